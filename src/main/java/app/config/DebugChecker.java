package app.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf message {@code DebugChecker}, as its callers use it (RequestInfo's body): they hold it whole
 * (default instance, builder, parser, class in their schema) and read none of its fields, so it
 * declares none. The fields it is sent stay in its unknown fields and are written back as they came.
 */
public final class DebugChecker extends
    GeneratedMessageLite<DebugChecker, DebugChecker.Builder> {
  private DebugChecker() {
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(DebugChecker prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<DebugChecker, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new DebugChecker();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<DebugChecker> parser = PARSER;
        if (parser == null) {
          synchronized (DebugChecker.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<DebugChecker>(DEFAULT_INSTANCE);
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

  private static final DebugChecker DEFAULT_INSTANCE;

  static {
    DebugChecker defaultInstance = new DebugChecker();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(DebugChecker.class, defaultInstance);
  }

  public static DebugChecker getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DebugChecker> PARSER;

  public static Parser<DebugChecker> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
