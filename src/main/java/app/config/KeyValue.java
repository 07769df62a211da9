package app.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf message {@code KeyValue}, as its callers use it (Header's key value): they hold it whole
 * (default instance, builder, parser, class in their schema) and read none of its fields, so it
 * declares none. The fields it is sent stay in its unknown fields and are written back as they came.
 */
public final class KeyValue extends
    GeneratedMessageLite<KeyValue, KeyValue.Builder> {
  private KeyValue() {
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(KeyValue prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<KeyValue, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new KeyValue();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<KeyValue> parser = PARSER;
        if (parser == null) {
          synchronized (KeyValue.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<KeyValue>(DEFAULT_INSTANCE);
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

  private static final KeyValue DEFAULT_INSTANCE;

  static {
    KeyValue defaultInstance = new KeyValue();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(KeyValue.class, defaultInstance);
  }

  public static KeyValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<KeyValue> PARSER;

  public static Parser<KeyValue> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
