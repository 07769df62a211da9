/*
 * Reads a message's presence-checked kind, raw name bytes and integer version.
 */
package app.config;

public interface ServerInfo extends com.google.protobuf.MessageLiteOrBuilder {

	Lambda getKind();

	boolean hasKind();

	com.google.protobuf.ByteString getNameBytes();

	int getVersion();
}
