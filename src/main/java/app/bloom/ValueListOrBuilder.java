/*
 * Read access to a list of FieldValue messages, reachable by index, with a truncated flag.
 */
package app.bloom;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ValueListOrBuilder extends MessageLiteOrBuilder {
  java.util.List<app.bloom.FieldValue> 
      getValuesList();
  app.bloom.FieldValue getValues(int index);
  int getValuesCount();

  boolean isTruncated();
}
