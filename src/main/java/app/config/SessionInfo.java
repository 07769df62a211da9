/*
 * Reads a message's presence-checked status, integer version and token; both token getters return
 * bytes.
 */
package app.config;

public interface SessionInfo extends com.google.protobuf.MessageLiteOrBuilder {

	SessionStatus getStatus();

	boolean hasStatus();

	int getVersion();
	com.google.protobuf.ByteString getTokenBytes();
	com.google.protobuf.ByteString getToken();

}
