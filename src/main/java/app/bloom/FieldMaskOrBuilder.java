package app.bloom;

import java.util.List;

/**
 * The read side of FieldMask: its field getters, shared by the message and its builder.
 */
public interface FieldMaskOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

  int getPathsCount();

  List<String> getPathsList();

  String getPaths(int index);

  com.google.protobuf.ByteString getPathBytes(int index);
}
