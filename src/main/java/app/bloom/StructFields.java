/*
 * Declares read access to a string-keyed map of FieldValue entries, shared by a message type and
 * its builder through MessageLiteOrBuilder.
 */
package app.bloom;

import java.util.Map;

public interface StructFields extends
        com.google.protobuf.MessageLiteOrBuilder {

    int getFieldsCount();
    boolean containsFields(
            String key);
    /**
     * Use {@link #getFieldsMap()} instead.
     */
    @Deprecated
    Map<String, FieldValue>
    getFields();
    Map<String, FieldValue>
    getFieldsMap();

    FieldValue getFieldsOrDefault(
            String key,
            FieldValue defaultValue);

    FieldValue getFieldsOrThrow(
            String key);
}
