/*
 * Declares read access to a protobuf message's description and type, each as a string and as
 * bytes.
 */
package app.descriptors;

public interface DescriptorFields
    extends com.google.protobuf.MessageLiteOrBuilder {

  String getDescription();

  com.google.protobuf.ByteString
      getDescriptionBytes();

  String getType();

  com.google.protobuf.ByteString
      getTypeBytes();
}
