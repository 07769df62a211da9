/*
 * Declares read access to a named record: a name as a String or ByteString, a string-keyed map of
 * FieldValue entries, and two Timestamp fields.
 */
package app.bloom;

import java.util.Map;

import com.google.protobuf.Timestamp;

public interface StructWithName extends
        com.google.protobuf.MessageLiteOrBuilder {

    String getName();
    com.google.protobuf.ByteString
            getNameBytes();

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

    /**
     * Each Timestamp getter pairs with a has-check, so callers can tell whether that field is set.
     */
    Timestamp getPrimaryDetail();

    boolean hasPrimaryDetail();

    Timestamp getSecondaryDetail();

    boolean hasSecondaryDetail();
}
