package app.bloom;



/**
 * The read side of ListDocumentsRequest: its field getters, shared by the message and its builder.
 */
public interface ListDocumentsRequestOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

  String getParent();

  com.google.protobuf.ByteString getParentBytes();

  int getPageSize();

  String getPageToken();

  com.google.protobuf.ByteString getPageTokenBytes();
}
