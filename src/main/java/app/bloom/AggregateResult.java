package app.bloom;

import com.google.protobuf.WireFormat;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;

public final class AggregateResult extends
    GeneratedMessageLite<
        AggregateResult, AggregateResult.AggregateResultBuilder> implements
    AggregateResultOrBuilder {
  private AggregateResult() {
  }
  public static final int AGGREGATE_FIELDS_FIELD_NUMBER = 2;
  private static final class AggregateFieldsDefaults {
    static final MapEntryLite<
        java.lang.String, FieldValue> aggregateFieldsDefaultEntry =
            MapEntryLite.newDefaultInstance(
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.MESSAGE,
                FieldValue.getDefaultInstance());
  }
  private MapFieldLite<
      java.lang.String, FieldValue> aggregateFields_ =
      MapFieldLite.emptyMapField();
  private MapFieldLite<java.lang.String, FieldValue>
  internalGetAggregateFields() {
    return aggregateFields_;
  }
  // Copies the shared map before the first change.
  private MapFieldLite<java.lang.String, FieldValue>
  internalGetMutableAggregateFields() {
    if (!aggregateFields_.isMutable()) {
      aggregateFields_ = aggregateFields_.mutableCopy();
    }
    return aggregateFields_;
  }

  @java.lang.Override
  public int getAggregateFieldsCount() {
    return internalGetAggregateFields().size();
  }
  /**
   * <code>map&lt;string, FieldValue&gt; aggregate_fields = 2;</code>
   */

  @java.lang.Override
  public boolean containsAggregateFields(
      java.lang.String key) {
    key.getClass();// isn't null
    return internalGetAggregateFields().containsKey(key);
  }
  /**
   * Use {@link #getAggregateFieldsMap()} instead.
   */
  @java.lang.Override
  @java.lang.Deprecated
  public java.util.Map<java.lang.String, FieldValue> getAggregateFields() {
    return getAggregateFieldsMap();
  }
  /**
   * <code>map&lt;string, FieldValue&gt; aggregate_fields = 2;</code>
   */
  @java.lang.Override

  public java.util.Map<java.lang.String, FieldValue> getAggregateFieldsMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetAggregateFields());
  }
  /**
   * <code>map&lt;string, FieldValue&gt; aggregate_fields = 2;</code>
   */
  @java.lang.Override

  public FieldValue getAggregateFieldsOrDefault(
      java.lang.String key,

      FieldValue defaultValue) {
    key.getClass();// isn't null
    java.util.Map<java.lang.String, FieldValue> map =
        internalGetAggregateFields();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, FieldValue&gt; aggregate_fields = 2;</code>
   */
  @java.lang.Override

  public FieldValue getAggregateFieldsOrThrow(
      java.lang.String key) {
    key.getClass();// isn't null
    java.util.Map<java.lang.String, FieldValue> map =
        internalGetAggregateFields();
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }
  private java.util.Map<java.lang.String, FieldValue>
  getMutableAggregateFieldsMap() {
    return internalGetMutableAggregateFields();
  }
  public static app.bloom.AggregateResult parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static app.bloom.AggregateResult parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static app.bloom.AggregateResult parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static app.bloom.AggregateResult parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static app.bloom.AggregateResult parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static app.bloom.AggregateResult parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static app.bloom.AggregateResult parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static app.bloom.AggregateResult parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static app.bloom.AggregateResult parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static app.bloom.AggregateResult parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static app.bloom.AggregateResult parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static app.bloom.AggregateResult parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static AggregateResultBuilder newBuilder() {
    return (AggregateResultBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static AggregateResultBuilder newBuilder(AggregateResult prototype) {
    return (AggregateResultBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  public static final class AggregateResultBuilder extends
      GeneratedMessageLite.Builder<
        app.bloom.AggregateResult, AggregateResultBuilder> implements
      AggregateResultOrBuilder {
    // Construct using app.bloom.AggregateResult.newBuilder()
    private AggregateResultBuilder() {
      super(DEFAULT_INSTANCE);
    }

    @java.lang.Override
    public int getAggregateFieldsCount() {
      return instance.getAggregateFieldsMap().size();
    }
    /**
     * <code>map&lt;string, FieldValue&gt; aggregate_fields = 2;</code>
     */
    @java.lang.Override

    public boolean containsAggregateFields(
        java.lang.String key) {
      key.getClass();// isn't null
      return instance.getAggregateFieldsMap().containsKey(key);
    }
    /**
     * Use {@link #getAggregateFieldsMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, FieldValue> getAggregateFields() {
      return getAggregateFieldsMap();
    }
    /**
     * <code>map&lt;string, FieldValue&gt; aggregate_fields = 2;</code>
     */
    @java.lang.Override

    public java.util.Map<java.lang.String, FieldValue> getAggregateFieldsMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getAggregateFieldsMap());
    }
    /**
     * <code>map&lt;string, FieldValue&gt; aggregate_fields = 2;</code>
     */
    @java.lang.Override

    public FieldValue getAggregateFieldsOrDefault(
        java.lang.String key,

        FieldValue defaultValue) {
      key.getClass();// isn't null
      java.util.Map<java.lang.String, FieldValue> map =
          instance.getAggregateFieldsMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, FieldValue&gt; aggregate_fields = 2;</code>
     */
    @java.lang.Override

    public FieldValue getAggregateFieldsOrThrow(
        java.lang.String key) {
      key.getClass();// isn't null
      java.util.Map<java.lang.String, FieldValue> map =
          instance.getAggregateFieldsMap();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }

    public AggregateResultBuilder clearAggregateFields() {
      copyOnWrite();
      instance.getMutableAggregateFieldsMap().clear();
      return this;
    }
    /**
     * <code>map&lt;string, FieldValue&gt; aggregate_fields = 2;</code>
     */

    public AggregateResultBuilder removeAggregateFields(
        java.lang.String key) {
      key.getClass();// isn't null
      copyOnWrite();
      instance.getMutableAggregateFieldsMap().remove(key);
      return this;
    }
    /**
     * <code>map&lt;string, FieldValue&gt; aggregate_fields = 2;</code>
     */

    public AggregateResultBuilder putAggregateFields(
        java.lang.String key,

        FieldValue value) {
      key.getClass();// isn't null
      value.getClass();// isn't null
      copyOnWrite();
      instance.getMutableAggregateFieldsMap().put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, FieldValue&gt; aggregate_fields = 2;</code>
     */

    public AggregateResultBuilder putAllAggregateFields(
        java.util.Map<java.lang.String, FieldValue> values) {
      copyOnWrite();
      instance.getMutableAggregateFieldsMap().putAll(values);
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AggregateResult();
      }
      case NEW_BUILDER: {
        return new AggregateResultBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "aggregateFields_",
            AggregateFieldsDefaults.aggregateFieldsDefaultEntry,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0002\u0002\u0001\u0001\u0000\u0000\u00022";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<app.bloom.AggregateResult> parser = PARSER;
        if (parser == null) {
          synchronized (app.bloom.AggregateResult.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<
                      app.bloom.AggregateResult>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return Byte.valueOf((byte) 1);
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static final app.bloom.AggregateResult DEFAULT_INSTANCE;
  static {
    AggregateResult defaultInstance = new AggregateResult();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      AggregateResult.class, defaultInstance);
  }

  public static app.bloom.AggregateResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<app.bloom.AggregateResult> PARSER;

  public static Parser<app.bloom.AggregateResult> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
