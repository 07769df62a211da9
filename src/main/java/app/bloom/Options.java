package app.bloom;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf message {@code Options}, as its callers use it (ProductItem's options): they hold it whole
 * (default instance, builder, parser, class in their schema) and read none of its fields, so it
 * declares none. The fields it is sent stay in its unknown fields and are written back as they came.
 */
public final class Options extends
    GeneratedMessageLite<Options, Options.Builder> {
  private Options() {
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(Options prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<Options, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Options();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<Options> parser = PARSER;
        if (parser == null) {
          synchronized (Options.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<Options>(DEFAULT_INSTANCE);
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

  private static final Options DEFAULT_INSTANCE;

  static {
    Options defaultInstance = new Options();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(Options.class, defaultInstance);
  }

  public static Options getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Options> PARSER;

  public static Parser<Options> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
