package app.security;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/** A report entry of one key and one text value (like StringListEntry for a list). */
public class ParamEntry implements MapSerializable {
    public final String key;
    public final String value;

    public ParamEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void collect(JSONObject jsonObject) throws JSONException {
        jsonObject.put(key, value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParamEntry that = (ParamEntry) o;
        return Objects.equals(key, that.key) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }
}
