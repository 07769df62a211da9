package app.security;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringListEntry implements MapSerializable {

    public final String key;
    public final List<String> values;

    /**
     * A null list becomes an empty list, so collect writes an empty array. A non-null list is kept
     * by reference, so later changes to it affect collect, equals and hashCode.
     */
    public StringListEntry(String key, List<String> values) {
        this.key = key;
        if (values == null) {
            this.values = new ArrayList<>();
        } else {
            this.values = values;
        }
    }

    @Override
    public void collect(JSONObject jsonObject) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (String s : this.values) {
            jsonArray.put(s);
        }
        jsonObject.put(key, jsonArray);
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by key and list contents. update relies on this through containsAll.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StringListEntry that = (StringListEntry) o;
        return Objects.equals(key, that.key) &&
                Objects.equals(values, that.values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, values);
    }
}
