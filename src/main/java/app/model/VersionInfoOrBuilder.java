package app.model;

import com.google.protobuf.ByteString;

/**
 * The read side of VersionInfo: its field getters, shared by the message and its builder.
 */
public interface VersionInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

  String getId();

  ByteString getIdBytes();

  String getVersion();

  ByteString getVersionBytes();
}
