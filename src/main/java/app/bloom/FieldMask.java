package app.bloom;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.Parser;

public final class FieldMask extends com.google.protobuf.GeneratedMessageLite<FieldMask, FieldMask.Builder> implements FieldMaskOrBuilder {
  private FieldMask() {
  }

  public static final int
      FIELD_PATHS_FIELD_NUMBER = 1;

  private com.google.protobuf.Internal.ProtobufList<String> fieldPaths_ = emptyProtobufList();

  private void setPathAt(int index, String value) {
    value.getClass();
    ensureFieldPathsMutable();
    fieldPaths_.set(index, value);
  }

  private void addAllPaths(Iterable<String> values) {
    ensureFieldPathsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(values, fieldPaths_);
  }

  // Replaces a shared immutable list with a mutable copy before it is changed.
  private void ensureFieldPathsMutable() {
    com.google.protobuf.Internal.ProtobufList<String> tmp = fieldPaths_;
    if (!tmp.isModifiable()) {
      fieldPaths_ =
          mutableCopy(tmp);
    }
  }

  private void addPath(String value) {
    value.getClass();
    ensureFieldPathsMutable();
    fieldPaths_.add(value);
  }

  private void addPathBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    ensureFieldPathsMutable();
    fieldPaths_.add(value.toStringUtf8());
  }

  private void clearPaths() {
    fieldPaths_ = emptyProtobufList();
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new FieldMask();
      }
      case NEW_BUILDER: {
        return new FieldMask.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "fieldPaths_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u021a";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<FieldMask> parser = PARSER;
        if (parser == null) {
          synchronized (FieldMask.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  @Override
  public int getPathsCount() {
    return fieldPaths_.size();
  }

  @Override
  public List<String> getPathsList() {
    return fieldPaths_;
  }

  @Override
  public String getPaths(int index) {
    return fieldPaths_.get(index);
  }

  @Override
  public com.google.protobuf.ByteString getPathBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        fieldPaths_.get(index));
  }

  public static FieldMask parseFrom(
      ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static FieldMask parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static FieldMask parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static FieldMask parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static FieldMask parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static FieldMask parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static FieldMask parseFrom(InputStream input) throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static FieldMask parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static FieldMask parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static FieldMask parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static FieldMask parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static FieldMask parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(FieldMask prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        FieldMask, Builder> implements
      FieldMaskOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public int getPathsCount() {
      return instance.getPathsCount();
    }

    @Override
    public List<String> getPathsList() {
      return Collections.unmodifiableList(instance.getPathsList());
    }

    @Override
    public String getPaths(int index) {
      return instance.getPaths(index);
    }

    @Override
    public com.google.protobuf.ByteString getPathBytes(int index) {
      return instance.getPathBytes(index);
    }

    public Builder setPaths(
        int index, String value) {
      copyOnWrite();
      instance.setPathAt(index, value);
      return this;
    }

    public Builder addAllPaths(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllPaths(values);
      return this;
    }

    public Builder addPaths(String value) {
      copyOnWrite();
      instance.addPath(value);
      return this;
    }

    public Builder addPathsBytes(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addPathBytes(value);
      return this;
    }

    public Builder clearPaths() {
      copyOnWrite();
      instance.clearPaths();
      return this;
    }
  }

  private static final FieldMask DEFAULT_INSTANCE;
  static {
    FieldMask defaultInstance = new FieldMask();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      FieldMask.class, defaultInstance);
  }

  public static FieldMask getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<FieldMask> PARSER;

  public static Parser<FieldMask> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
