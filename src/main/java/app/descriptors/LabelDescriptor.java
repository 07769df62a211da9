package app.descriptors;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf message {@code LabelDescriptor}, as its callers use it (MonitoredResourceDescriptor's labels): they hold it whole
 * (default instance, builder, parser, class in their schema) and read none of its fields, so it
 * declares none. The fields it is sent stay in its unknown fields and are written back as they came.
 */
public final class LabelDescriptor extends
    GeneratedMessageLite<LabelDescriptor, LabelDescriptor.Builder> implements
    LabelDescriptorOrBuilder {
  private LabelDescriptor() {
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(LabelDescriptor prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<LabelDescriptor, Builder> implements
      LabelDescriptorOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new LabelDescriptor();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<LabelDescriptor> parser = PARSER;
        if (parser == null) {
          synchronized (LabelDescriptor.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<LabelDescriptor>(DEFAULT_INSTANCE);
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

  private static final LabelDescriptor DEFAULT_INSTANCE;

  static {
    LabelDescriptor defaultInstance = new LabelDescriptor();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(LabelDescriptor.class, defaultInstance);
  }

  public static LabelDescriptor getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<LabelDescriptor> PARSER;

  public static Parser<LabelDescriptor> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
