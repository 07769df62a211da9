package app.bloom;

import java.util.List;

public final class ValueList extends
    com.google.protobuf.GeneratedMessageLite<
        ValueList, ValueList.Builder> implements ValueListOrBuilder2 {
  private ValueList() {
    values_ = emptyProtobufList();
  }
  public static final int VALUES_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<FieldValue> values_;
  @java.lang.Override
  public List<FieldValue>
      getValuesList() {
    return values_;
  }
  public List<? extends TransactionContextOrBuilder>
      getValuesOrBuilderList() {
    return values_;
  }
  @java.lang.Override
  public int getValueCount() {
    return values_.size();
  }
  @java.lang.Override
  public FieldValue getValues(int index) {
    return values_.get(index);
  }
  public TransactionContextOrBuilder getValueOrBuilder(
      int index) {
    return values_.get(index);
  }
  // Replaces the list with a mutable copy when the current one can't be changed.
  private void ensureValuesMutable() {
    com.google.protobuf.Internal.ProtobufList<FieldValue> tmp = values_;
    if (!tmp.C()) {
      values_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }
  private void setValue(
      int index, FieldValue value) {
    value.getClass();
  ensureValuesMutable();
    values_.set(index, value);
  }
  private void addValue(FieldValue value) {
    value.getClass();
  ensureValuesMutable();
    values_.add(value);
  }
  private void addAllValues(
      Iterable<? extends FieldValue> values) {
    ensureValuesMutable();
    com.google.protobuf.AbstractMessageLite.addAll(values, values_);
  }
  private void clearValues() {
    values_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
  }
  private void removeValue(int index) {
    ensureValuesMutable();
    values_.remove(index);
  }
  private void insertValue(
      int index, FieldValue value) {
    value.getClass();
  ensureValuesMutable();
    values_.add(index, value);
  }

  public static ValueList parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ValueList parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ValueList parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ValueList parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ValueList parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ValueList parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ValueList parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ValueList parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ValueList parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ValueList parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ValueList parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ValueList parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ValueList.Builder newBuilder() {
    return (ValueList.Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static ValueList.Builder newBuilder(ValueList prototype) {
    return (ValueList.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          ValueList, ValueList.Builder> implements ValueListOrBuilder2 {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @java.lang.Override
    public List<FieldValue> getValuesList() {
      return java.util.Collections.unmodifiableList(
          instance.getValuesList());
    }
    @java.lang.Override
    public int getValueCount() {
      return instance.getValueCount();
    }
    @java.lang.Override
    public FieldValue getValues(int index) {
      return instance.getValues(index);
    }
    public Builder setValue(
        int index, FieldValue value) {
      copyOnWrite();
      instance.setValue(index, value);
      return this;
    }
    public Builder setValue(
        int index, FieldValue.Builder builderForValue) {
      copyOnWrite();
      instance.setValue(index, builderForValue.build());
      return this;
    }
    public Builder addValue(FieldValue value) {
      copyOnWrite();
      instance.addValue(value);
      return this;
    }
    public Builder addValue(
        int index, FieldValue value) {
      copyOnWrite();
      instance.insertValue(index, value);
      return this;
    }
    public Builder addValue(
        FieldValue.Builder builderForValue) {
      copyOnWrite();
      instance.addValue(builderForValue.build());
      return this;
    }
    public Builder addValue(
        int index, FieldValue.Builder builderForValue) {
      copyOnWrite();
      instance.insertValue(index, builderForValue.build());
      return this;
    }
    public Builder addAllValues(
        Iterable<? extends FieldValue> values) {
      copyOnWrite();
      instance.addAllValues(values);
      return this;
    }
    public Builder clearValues() {
      copyOnWrite();
      instance.clearValues();
      return this;
    }
    public Builder removeValue(int index) {
      copyOnWrite();
      instance.removeValue(index);
      return this;
    }
  }
  @SuppressWarnings("unchecked")
  @Override
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ValueList();
      }
      case NEW_BUILDER: {
        return new ValueList.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "values_",
            FieldValue.class,
          };
          String info =
              "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b";
          return com.google.protobuf.GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ValueList> parser = PARSER;
      if (parser == null) {
        synchronized (ValueList.class) {
          parser = PARSER;
          if (parser == null) {
            parser =
                new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<ValueList>(
                    DEFAULT_INSTANCE);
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

    private static final ValueList DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ValueList();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ValueList.class, DEFAULT_INSTANCE);
    }
    public static ValueList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ValueList> PARSER;

  public static com.google.protobuf.Parser<ValueList> parser() {
  return DEFAULT_INSTANCE.getParserForType();
 }
}
