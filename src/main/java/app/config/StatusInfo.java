/*
 * Reads a message's raw data bytes, presence-checked state and integer version.
 */
package app.config;

public interface StatusInfo extends com.google.protobuf.MessageLiteOrBuilder {
	com.google.protobuf.ByteString getDataBytes();

	NetworkChecker getState();

	boolean hasState();

	int getVersion();
}
