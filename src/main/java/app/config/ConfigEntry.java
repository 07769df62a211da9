package app.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf message {@code ConfigEntry}: the entries of ConfigFile. Its fields are the ones its read side
 * ConfigInfo names (ConfigFile.getEntryOrBuilder returns an entry as ConfigInfo), numbered in the order
 * ConfigInfo declares them: count (1), title (2), description (3, with presence: hasDescription), label (4).
 */
public final class ConfigEntry extends
    GeneratedMessageLite<ConfigEntry, ConfigEntry.Builder> implements
    ConfigInfo {
  public static final int COUNT_FIELD_NUMBER = 1;
  public static final int TITLE_FIELD_NUMBER = 2;
  public static final int DESCRIPTION_FIELD_NUMBER = 3;
  public static final int LABEL_FIELD_NUMBER = 4;

  private int bitField0_;
  private int count_;
  private String title_ = "";
  private String description_ = "";
  private String label_ = "";

  private ConfigEntry() {
  }

  @Override
  public int getCount() {
    return count_;
  }

  @Override
  public String getTitle() {
    return title_;
  }

  @Override
  public ByteString getTitleBytes() {
    return ByteString.copyFromUtf8(title_);
  }

  @Override
  public boolean hasDescription() {
    return (bitField0_ & 0x1) != 0;
  }

  @Override
  public String getDescription() {
    return description_;
  }

  @Override
  public ByteString getDescriptionBytes() {
    return ByteString.copyFromUtf8(description_);
  }

  @Override
  public String getLabel() {
    return label_;
  }

  @Override
  public ByteString getLabelBytes() {
    return ByteString.copyFromUtf8(label_);
  }

  private void setCount(int value) {
    count_ = value;
  }

  private void setTitle(String value) {
    value.getClass();
    title_ = value;
  }

  private void setDescription(String value) {
    value.getClass();
    bitField0_ |= 0x1;
    description_ = value;
  }

  private void clearDescription() {
    bitField0_ &= ~0x1;
    description_ = getDefaultInstance().getDescription();
  }

  private void setLabel(String value) {
    value.getClass();
    label_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(ConfigEntry prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<ConfigEntry, Builder> implements
      ConfigInfo {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public int getCount() {
      return instance.getCount();
    }

    public Builder setCount(int value) {
      copyOnWrite();
      instance.setCount(value);
      return this;
    }

    @Override
    public String getTitle() {
      return instance.getTitle();
    }

    @Override
    public ByteString getTitleBytes() {
      return instance.getTitleBytes();
    }

    public Builder setTitle(String value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }

    @Override
    public boolean hasDescription() {
      return instance.hasDescription();
    }

    @Override
    public String getDescription() {
      return instance.getDescription();
    }

    @Override
    public ByteString getDescriptionBytes() {
      return instance.getDescriptionBytes();
    }

    public Builder setDescription(String value) {
      copyOnWrite();
      instance.setDescription(value);
      return this;
    }

    public Builder clearDescription() {
      copyOnWrite();
      instance.clearDescription();
      return this;
    }

    @Override
    public String getLabel() {
      return instance.getLabel();
    }

    @Override
    public ByteString getLabelBytes() {
      return instance.getLabelBytes();
    }

    public Builder setLabel(String value) {
      copyOnWrite();
      instance.setLabel(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ConfigEntry();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE,
            "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u1208\u0000\u0004\u0208",
            new Object[] {"bitField0_", "count_", "title_", "description_", "label_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<ConfigEntry> parser = PARSER;
        if (parser == null) {
          synchronized (ConfigEntry.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<ConfigEntry>(DEFAULT_INSTANCE);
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

  private static final ConfigEntry DEFAULT_INSTANCE;

  static {
    ConfigEntry defaultInstance = new ConfigEntry();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(ConfigEntry.class, defaultInstance);
  }

  public static ConfigEntry getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ConfigEntry> PARSER;

  public static Parser<ConfigEntry> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
