package app.bloom;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf message {@code FieldValue}, as its callers use it (the values of ValueList, AggregateResult, StructFields and StructWithName): they hold it whole
 * (default instance, builder, parser, class in their schema) and read none of its fields, so it
 * declares none. The fields it is sent stay in its unknown fields and are written back as they came.
 * (ValueList reads it as a TransactionContextOrBuilder, whose fields' numbers no file holds.)
 */
public final class FieldValue extends
    GeneratedMessageLite<FieldValue, FieldValue.Builder> {
  private FieldValue() {
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(FieldValue prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<FieldValue, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new FieldValue();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<FieldValue> parser = PARSER;
        if (parser == null) {
          synchronized (FieldValue.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<FieldValue>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
    }
    throw new UnsupportedOperationException();
  }

  private static final FieldValue DEFAULT_INSTANCE;

  static {
    FieldValue defaultInstance = new FieldValue();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(FieldValue.class, defaultInstance);
  }

  public static FieldValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<FieldValue> PARSER;

  public static Parser<FieldValue> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
