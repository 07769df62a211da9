package app.model;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;

/**
 * Message with year, month and day fields.
 */
public final class Date2 extends
        GeneratedMessageLite<Date2, Date2.DateBuilder> implements
        DateOrBuilder {
  private Date2() {
  }
  public static final int YEAR_FIELD_NUMBER = 1;
  private int year_;
  /**
   * <code>int32 year = 1;</code>
   * @return The year.
   */
  @Override
  public int getYear() {
    return year_;
  }
  /**
   * <code>int32 year = 1;</code>
   * @param value The year to set.
   */
  private void setYear(int value) {
    
    year_ = value;
  }
  /**
   * <code>int32 year = 1;</code>
   */
  private void clearYear() {
    
    year_ = 0;
  }

  public static final int MONTH_FIELD_NUMBER = 2;
  private int month_;
  /**
   * <code>int32 month = 2;</code>
   * @return The month.
   */
  @Override
  public int getMonth() {
    return month_;
  }
  /**
   * <code>int32 month = 2;</code>
   * @param value The month to set.
   */
  private void setMonth(int value) {
    
    month_ = value;
  }
  /**
   * <code>int32 month = 2;</code>
   */
  private void clearMonth() {
    
    month_ = 0;
  }

  public static final int DAY_FIELD_NUMBER = 3;
  private int day_;
  /**
   * <code>int32 day = 3;</code>
   * @return The day.
   */
  @Override
  public int getDay() {
    return day_;
  }
  /**
   * <code>int32 day = 3;</code>
   * @param value The day to set.
   */
  private void setDay(int value) {
    
    day_ = value;
  }
  /**
   * <code>int32 day = 3;</code>
   */
  private void clearDay() {
    
    day_ = 0;
  }

  public static Date2 parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Date2 parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Date2 parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Date2 parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Date2 parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static Date2 parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Date2 parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Date2 parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Date2 parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Date2 parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Date2 parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static Date2 parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static DateBuilder newBuilder() {
    return (DateBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static DateBuilder newBuilder(Date2 prototype) {
    return (DateBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for {@link Date2}.
   */
  public static final class DateBuilder extends
      GeneratedMessageLite.Builder<
          Date2, DateBuilder> implements
      DateOrBuilder {
    private DateBuilder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>int32 year = 1;</code>
     * @return The year.
     */
    @Override
    public int getYear() {
      return instance.getYear();
    }
    /**
     * <code>int32 year = 1;</code>
     * @param value The year to set.
     */
    public DateBuilder setYear(int value) {
      copyOnWrite();
      instance.setYear(value);
      return this;
    }
    /**
     * <code>int32 year = 1;</code>
     * @return This builder for chaining.
     */
    public DateBuilder clearYear() {
      copyOnWrite();
      instance.clearYear();
      return this;
    }

    /**
     * <code>int32 month = 2;</code>
     * @return The month.
     */
    @Override
    public int getMonth() {
      return instance.getMonth();
    }
    /**
     * <code>int32 month = 2;</code>
     * @param value The month to set.
     */
    public DateBuilder setMonth(int value) {
      copyOnWrite();
      instance.setMonth(value);
      return this;
    }
    /**
     * <code>int32 month = 2;</code>
     * @return This builder for chaining.
     */
    public DateBuilder clearMonth() {
      copyOnWrite();
      instance.clearMonth();
      return this;
    }

    /**
     * <code>int32 day = 3;</code>
     * @return The day.
     */
    @Override
    public int getDay() {
      return instance.getDay();
    }
    /**
     * <code>int32 day = 3;</code>
     * @param value The day to set.
     */
    public DateBuilder setDay(int value) {
      copyOnWrite();
      instance.setDay(value);
      return this;
    }
    /**
     * <code>int32 day = 3;</code>
     * @return This builder for chaining.
     */
    public DateBuilder clearDay() {
      copyOnWrite();
      instance.clearDay();
      return this;
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Date2();
      }
      case NEW_BUILDER: {
        return new DateBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "year_",
            "month_",
            "day_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003"
              + "\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<Date2> parser = PARSER;
        if (parser == null) {
          synchronized (Date2.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }

  private static final Date2 DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Date2();
    GeneratedMessageLite.registerDefaultInstance(
        Date2.class, DEFAULT_INSTANCE);
  }

  public static Date2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Date2> PARSER;

  public static Parser<Date2> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
