package app.bloom;

import com.google.protobuf.ByteString;

/**
 * The read side of DocumentPrecondition: its field getters, shared by the message and its builder.
 */
public interface DocumentPreconditionOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

  String getName();

  ByteString getNameBytes();

  boolean hasCurrentDocument();

  Precondition getCurrentDocument();
}
