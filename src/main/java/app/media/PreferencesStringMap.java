/*
 * Exposes a SharedPreferences file as a string key-value map. Reads go straight to the
 * preferences. Every write opens an editor and commits it with apply, which updates memory at once
 * and writes to disk in the background.
 */
package app.media;

import android.content.SharedPreferences;
import app.util.KeyValueMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PreferencesStringMap implements KeyValueMap<String, String> {
    private final SharedPreferences prefs;

    public PreferencesStringMap(@NotNull SharedPreferences pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        this.prefs = pref;
    }

    @Override // app.util.KeyValueMap
    public void putAll(@NotNull KeyValueMap<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        // Clears first, so putAll replaces the whole file instead of merging. The clear and all
        // puts are committed together by one apply, and for a repeated key the last pair wins.
        SharedPreferences.Editor editor = this.prefs.edit().clear();
        for (Pair<String, String> pair : map.getEntries()) {
            editor.putString(pair.getFirst(), pair.getSecond());
        }
        editor.apply();
    }

    @Override // app.util.KeyValueMap
    @NotNull
    public List<Pair<String, String>> getEntries() {
        Map<String, ?> all = this.prefs.getAll();
        Intrinsics.checkNotNullExpressionValue(all, "pref.all");
        ArrayList<Pair<String, String>> arrayList = new ArrayList<>(all.size());
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            // Values that are not strings are turned into text: an int 5 becomes "5", and a null
            // value becomes "null".
            arrayList.add(TuplesKt.to(entry.getKey(), String.valueOf(entry.getValue())));
        }
        return arrayList;
    }

    @Override // app.util.KeyValueMap
    @Nullable
    public String get(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.prefs.getString(key, null);
    }

    @Override // app.util.KeyValueMap
    public void set(@NotNull String key, @Nullable String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A null value removes the key instead of storing anything, so get then returns null.
        if (value == null) {
            this.prefs.edit().remove(key).apply();
        } else {
            this.prefs.edit().putString(key, value).apply();
        }
    }

    @Override // app.util.KeyValueMap
    public void clear() {
        this.prefs.edit().clear().apply();
    }
}
