package app.model;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Both Date2 and Date2.DateBuilder implement this, so readers accept either.
 */
public interface DateOrBuilder extends
    MessageLiteOrBuilder {
  /**
   * <code>int32 year = 1;</code>
   * @return The year.
   */
  int getYear();

  /**
   * <code>int32 month = 2;</code>
   * @return The month.
   */
  int getMonth();

  /**
   * <code>int32 day = 3;</code>
   * @return The day.
   */
  int getDay();
}
