/*
 * Converts loosely typed JSON values into Java types, and builds JSON from maps, iterables, URIs
 * and strings. Most opt* readers share one lookup pair, getOrNullFromObject and
 * getOrNullFromArray. Each either hands a slash-prefixed path to JsonPointer.INSTANCE.query or
 * does a plain key or index lookup. The result then passes through a to* converter that accepts
 * the exact boxed type, any Number, or a parseable String. The put* writers rely on org.json
 * removing a key when put is given null, so empty input clears a field instead of storing an empty
 * value.
 */
package app.util;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static helpers for reading and writing JSONObject and JSONArray values. Lookups return null
 * rather than throwing when a value is missing or has the wrong type.
 */
public final class JsonUtilsKt {

    @Nullable
    public static final String getStringOrNull(@NotNull JSONObject json, @NotNull String key) {
        // The null fallback replaces optString's usual empty-string default, so a missing key
        // yields null instead of "".
        return json.optString(key, null);
    }

    @NotNull
    public static final JSONArray toJsonArray(@NotNull Iterable<? extends JSONObject> json) {
        final JSONArray jsonArray = new JSONArray();
        for (JSONObject it : json) jsonArray.put(it);
        return jsonArray;
    }

    @Nullable
    public static final String toStringOrNull(@Nullable Object obj) {
        // A String is returned as is, and any other non-null value uses its toString, so 12
        // becomes "12" and a nested JSONObject becomes its JSON text.
        final String str = obj instanceof String ? ((String) obj) : null;
        if (str != null) return str;
        return obj != null ? obj.toString() : null;
    }

    @Nullable
    public static final Integer toInt(@Nullable Object obj) {
        // Integers pass through, other Numbers are truncated by intValue (3.9 gives 3, and a Long
        // beyond int range wraps), and Strings must parse as a whole integer ("12" gives 12,
        // "12.0" gives null); every other type, including Boolean, gives null.
        if (obj instanceof Integer) return ((Integer) obj);
        if (obj instanceof Number) return ((Number) obj).intValue();
        if (obj instanceof String) return StringsKt.toIntOrNull((String) obj);
        return null;
    }

    @Nullable
    public static final JSONArray optArray(@NotNull JSONObject json, @NotNull String path) {
        final Object any = getOrNullFromObject(json, path);
        return any instanceof JSONArray ? (JSONArray) any : null;
    }

    @Nullable
    public static final JSONArray optArrayAt(@NotNull JSONArray json, @NotNull String path) {
        final Object any = getOrNullFromArray(json, path);
        return any instanceof JSONArray ? (JSONArray) any : null;
    }

    @Nullable
    public static final List<String> optStringListOrNull(@NotNull JSONObject json, @NotNull String path) throws JSONException {
        // Returns null only when the path does not resolve to an array, and an empty list for an
        // empty array; non-string elements are kept as their toString text rather than dropped.
        final JSONArray jsonArray = optArray(json, path);
        if (jsonArray == null) return null;
        final ArrayList<String> list = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            final String s = toStringOrNull(jsonArray.get(i));
            if (s != null) {
                list.add(s);
            }
        }
        return list;
    }

    @Nullable
    public static final List<JSONObject> optObjectList(@NotNull JSONObject json, @NotNull String path) throws JSONException {
        final JSONArray jsonArray = optArray(json, path);
        // Stays null when the path holds no array, so callers can tell a missing array from one
        // holding no objects, which yields an empty list; elements that are not JSONObject are
        // skipped silently.
        ArrayList<JSONObject> arrayList = null;
        if (jsonArray != null) {
            arrayList = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                final Object obj = jsonArray.get(i);
                final JSONObject jsonObject = obj instanceof JSONObject ? (JSONObject) obj : null;
                if (jsonObject != null) arrayList.add(jsonObject);
            }
        }
        return arrayList;
    }

    @Nullable
    public static final Long toLong(@Nullable Object obj) {
        // Same rules as toInt but with long range, so a value already stored as Long keeps all 64
        // bits.
        if (obj instanceof Long) return (Long) obj;
        if (obj instanceof Number) return ((Number) obj).longValue();
        if (obj instanceof String) return (StringsKt.toLongOrNull((String) obj));
        return null;
    }

    @Nullable
    public static final Double toDouble(@Nullable Object obj) {
        if (obj instanceof Double) return (Double) obj;
        if (obj instanceof Number) return ((Number) obj).doubleValue();
        if (obj instanceof String) return (StringsKt.toDoubleOrNull((String) obj));
        return null;
    }

    @Nullable
    public static final Boolean toBoolean(@Nullable Object obj) {
        // Only a Boolean or the strings "true" and "false" in any letter case are accepted, so
        // "TRUE" gives true, while 1, 0 and "yes" all give null.
        if (obj instanceof Boolean) return (Boolean) obj;
        if (obj instanceof String) {
            if (StringsKt.equals((String) obj, "true", true)) return true;

            if (StringsKt.equals((String) obj, "false", true)) return false;
        }

        return null;
    }

    @Nullable
    public static final <V> JSONObject toJsonObject(@Nullable final Map<String, ? extends V> json) throws JSONException {
        // A null or empty map yields null rather than an empty object.
        if (json == null || json.isEmpty()) return null;

        JSONObject jsonObject = new JSONObject();
        // putOpt skips entries whose key or value is null, so a map such as {"a": null} leaves the
        // object empty.
        for (Map.Entry<String, ? extends V> it : json.entrySet())
            jsonObject.putOpt(it.getKey(), it.getValue());

        // An object left empty by skipped entries is reported as null too, matching the empty-map
        // case.
        return jsonObject.length() > 0 ? jsonObject : null;
    }

    @Nullable
    public static final JSONObject optObjectFromArray(@NotNull JSONArray json, @NotNull String path) {
        final Object any = getOrNullFromArray(json, path);
        return any instanceof JSONObject ? ((JSONObject) any) : null;
    }

    @Nullable
    public static final JSONObject optObject(@NotNull JSONObject json, @NotNull String path) {
        final Object any = getOrNullFromObject(json, path);
        return any instanceof JSONObject ? ((JSONObject) any) : null;
    }

    public static final void putUri(@NotNull JSONObject json, @NotNull String key, @Nullable Uri uri) throws JSONException {
        // Passing null to put removes any existing key, so a null or Uri.EMPTY clears the field;
        // any other Uri is stored as its string form.
        json.put(key, uri == null || Intrinsics.areEqual(uri, Uri.EMPTY) ? null : String.valueOf(uri));
    }

    public static final void putNotEmpty(@NotNull JSONObject json, @NotNull String key, @Nullable String value) throws JSONException {
        // Same removal rule: null or "" deletes the key instead of storing an empty string.
        json.put(key, (value == null || value.length() == 0) ? null : value);
    }

    @Nullable
    public static final Integer optInt(@NotNull JSONObject json, @NotNull String path) {
        final Object any = getOrNullFromObject(json, path);
        // The null check only short-circuits a missing value; a present value of the wrong type,
        // such as a JSONObject, still reaches toInt and yields null there.
        return any != null ? toInt(any) : null;
    }

    @Nullable
    public static final Boolean optBoolean(@NotNull JSONObject json, @NotNull String path) {
        final Object any = getOrNullFromObject(json, path);
        return any != null ? toBoolean(any) : null;
    }

    @Nullable
    public static final Double optDouble(@NotNull JSONObject json, @NotNull String path) {
        final Object any = getOrNullFromObject(json, path);
        return any != null ? toDouble(any) : null;
    }

    @Nullable
    public static final Float optFloat(@NotNull JSONObject json, @NotNull String path) {
        final Double double_ = optDouble(json, path);
        // Narrowing to float keeps only about seven significant digits, and doubles outside float
        // range become infinity.
        return double_ != null ? (float) double_.doubleValue() : null;
    }

    public static final float getFloat(@NotNull JSONObject json, @NotNull String path) throws JSONException {
        // Unlike the opt readers, path goes straight to getDouble as a literal key, so a
        // "/"-prefixed pointer is not resolved. A missing or non-numeric value throws
        // JSONException instead of returning null.
        return (float) json.getDouble(path);
    }

    @Nullable
    public static final String optStringAtPath(@NotNull JSONObject json, @NotNull String path) {
        final Object any = getOrNullFromObject(json, path);
        return any != null ? toStringOrNull(any) : null;
    }

    @Nullable
    public static final Long optLong(@NotNull JSONObject json, @NotNull String path) {
        final Object any = getOrNullFromObject(json, path);
        return any != null ? toLong(any) : null;
    }

    public static final void forEachIndexed(@NotNull JSONArray json, @NotNull Function2<? super Integer, Object ,Unit> action) throws JSONException {
        // Length is re-read on every pass, so elements the action appends to the array are visited
        // as well.
        for (int index = 0; index < json.length(); index++) {
            final int i = index;
            final Object any = json.get(i);
            action.invoke(i, any);
        }
    }

    public static final void forEachValue(@NotNull JSONArray json, @NotNull Function1<Object ,Unit> action) throws JSONException {
        for (int index = 0; index < json.length(); index++) {
            final Object obj = json.get(index);
            action.invoke(obj);
        }
    }

    @NotNull
    public static final <R> List<R> map(@NotNull JSONArray json, @NotNull Function1<Object ,? extends R> transform) throws JSONException {
        // Results are kept one-for-one in element order, including null results; mapNotNull is the
        // variant that drops them.
        final List<R> list = new ArrayList<>(json.length());
        for (int index = 0; index < json.length(); index++) {
            final Object obj = json.get(index);
            list.add(transform.invoke(obj));
        }
        return list;
    }

    @NotNull
    public static final <R> List<R> mapNotNull(@NotNull JSONArray json, @NotNull Function1<Object ,? extends R> transform) throws JSONException {
        final List<R> list = new ArrayList<>(json.length());
        for (int index = 0; index < json.length(); index++) {
            final Object obj = json.get(index);
            final R result = transform.invoke(obj);
            // Dropping nulls can make the list shorter than the array, so list positions no longer
            // match source indices.
            if (result != null) {
                list.add(result);
            }
        }
        return list;
    }

    public static final void forEachEntry(@NotNull JSONObject json, @NotNull Function2<? super String, Object ,Unit> action) throws JSONException {
        // Keys come from the object's own iterator, and each value is fetched with get inside the
        // loop rather than collected first.
        final Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            final Object value = json.get(key);
            action.invoke(key, value);
        }
    }

    /**
     * Paths starting with "/" are resolved as pointers; any other path is a plain key.
     */
    @Nullable
    public static final Object getOrNullFromObject(@NotNull JSONObject json, @NotNull String path) {
        // Only a leading "/" selects pointer lookup, so "a/b" is read as a single key literally
        // named a/b.
        return StringsKt.startsWith(path, "/", false) ? JsonPointer.INSTANCE.query(json, path) : json.opt(path);
    }

    /**
     * Paths starting with "/" are resolved as pointers; any other path is parsed as an index.
     */
    @Nullable
    public static final Object getOrNullFromArray(@NotNull JSONArray json, @NotNull String path) {
        if (StringsKt.startsWith(path, "/", false)) return JsonPointer.INSTANCE.query(json, path);

        // Non-numeric text such as "x" gives null, and "2" reads index 2; an index outside the
        // array makes opt return null rather than throw.
        final Integer intOrNull = StringsKt.toIntOrNull(path);
        return intOrNull == null ? null : json.opt(intOrNull);
    }
}
