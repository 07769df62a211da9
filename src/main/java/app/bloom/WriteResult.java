package app.bloom;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf message {@code WriteResult}, as its callers use it (CommitResponse's write results): they hold it whole
 * (default instance, builder, parser, class in their schema) and read none of its fields, so it
 * declares none. The fields it is sent stay in its unknown fields and are written back as they came.
 */
public final class WriteResult extends
    GeneratedMessageLite<WriteResult, WriteResult.Builder> implements
    WriteResultOrBuilder {
  private WriteResult() {
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(WriteResult prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<WriteResult, Builder> implements
      WriteResultOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new WriteResult();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<WriteResult> parser = PARSER;
        if (parser == null) {
          synchronized (WriteResult.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<WriteResult>(DEFAULT_INSTANCE);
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

  private static final WriteResult DEFAULT_INSTANCE;

  static {
    WriteResult defaultInstance = new WriteResult();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(WriteResult.class, defaultInstance);
  }

  public static WriteResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<WriteResult> PARSER;

  public static Parser<WriteResult> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
