package app.descriptors;

/** Read side of {@link Descriptor}, as its message and builder implement it. */
public interface DescriptorOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  String getName();

  com.google.protobuf.ByteString getNameBytes();

  int getTypeValue();

  Descriptor.Type2 getType();

  String getDescription();

  com.google.protobuf.ByteString getDescriptionBytes();
}
