package app.bloom;

import java.util.List;

/**
 * The read side of ListCollectionIdsResponse: its field getters, shared by the message and its builder.
 */
public interface ListCollectionIdsResponseOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

  com.google.protobuf.ByteString getItemBytes(int index);

  String getToken();

  com.google.protobuf.ByteString getTokenBytes();

  String getItem(final int index);

  int getItemCount();

  List<String> getItemsList();
}
