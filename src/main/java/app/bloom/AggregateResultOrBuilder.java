package app.bloom;



/**
 * The read side of AggregateResult: its field getters, shared by the message and its builder.
 */
public interface AggregateResultOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

  int getAggregateFieldsCount();

  /**
   * Use {@link #getAggregateFieldsMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, FieldValue> getAggregateFields();

  boolean containsAggregateFields(java.lang.String key);

  java.util.Map<java.lang.String, FieldValue> getAggregateFieldsMap();

  FieldValue getAggregateFieldsOrDefault(java.lang.String key, FieldValue defaultValue);

  FieldValue getAggregateFieldsOrThrow(java.lang.String key);
}
