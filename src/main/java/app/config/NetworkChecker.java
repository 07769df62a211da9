package app.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf message {@code NetworkChecker}, as its callers use it (StatusInfo's state): they hold it whole
 * (default instance, builder, parser, class in their schema) and read none of its fields, so it
 * declares none. The fields it is sent stay in its unknown fields and are written back as they came.
 */
public final class NetworkChecker extends
    GeneratedMessageLite<NetworkChecker, NetworkChecker.Builder> {
  private NetworkChecker() {
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(NetworkChecker prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<NetworkChecker, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new NetworkChecker();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<NetworkChecker> parser = PARSER;
        if (parser == null) {
          synchronized (NetworkChecker.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<NetworkChecker>(DEFAULT_INSTANCE);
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

  private static final NetworkChecker DEFAULT_INSTANCE;

  static {
    NetworkChecker defaultInstance = new NetworkChecker();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(NetworkChecker.class, defaultInstance);
  }

  public static NetworkChecker getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<NetworkChecker> PARSER;

  public static Parser<NetworkChecker> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
