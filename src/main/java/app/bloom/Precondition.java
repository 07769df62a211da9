package app.bloom;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf message {@code Precondition}, as its callers use it (DocumentPrecondition's current document): they hold it whole
 * (default instance, builder, parser, class in their schema) and read none of its fields, so it
 * declares none. The fields it is sent stay in its unknown fields and are written back as they came.
 */
public final class Precondition extends
    GeneratedMessageLite<Precondition, Precondition.PreconditionBuilder> {
  private Precondition() {
  }

  public static PreconditionBuilder newBuilder() {
    return (PreconditionBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static PreconditionBuilder newBuilder(Precondition prototype) {
    return (PreconditionBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class PreconditionBuilder extends
      GeneratedMessageLite.Builder<Precondition, PreconditionBuilder> {
    private PreconditionBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Precondition();
      case NEW_BUILDER:
        return new PreconditionBuilder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<Precondition> parser = PARSER;
        if (parser == null) {
          synchronized (Precondition.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<Precondition>(DEFAULT_INSTANCE);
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

  private static final Precondition DEFAULT_INSTANCE;

  static {
    Precondition defaultInstance = new Precondition();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(Precondition.class, defaultInstance);
  }

  public static Precondition getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Precondition> PARSER;

  public static Parser<Precondition> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
