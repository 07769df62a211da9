package app.bloom;

import java.util.Map;

import vj.i4_2;

/**
 * Read accessors for a name, a map of FieldValue entries keyed by string, and two details with
 * has-checks.
 */
public interface StructWithName extends
        vj.t2_2 {

    String getName();
    vj.u_2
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

    i4_2 getPrimaryDetail();

    boolean hasPrimaryDetail();

    i4_2 getSecondaryDetail();

    boolean hasSecondaryDetail();
}
