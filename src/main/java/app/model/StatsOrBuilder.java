/*
 * Declares int getters for count, size, limit and total, extending protobuf's
 * MessageLiteOrBuilder.
 */
package app.model;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StatsOrBuilder extends
    MessageLiteOrBuilder {
  int getCount();

  int getSize();

  int getLimit();

  int getTotal();
}
