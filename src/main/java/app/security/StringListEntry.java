package app.security;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import x20.f_2;
import x20.g_2;
import x20.i_2;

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
    public void collect(i_2 jsonObject) throws g_2 {
        f_2 jsonArray = new f_2();
        for (String s : this.values) {
            jsonArray.I(s);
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
