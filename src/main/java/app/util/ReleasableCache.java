/*
 * Keeps two insertion-ordered maps keyed by the same strings, one for values and one for per-key
 * clear callbacks. put fills both maps, remove and take drop both, and clearAll hands each stored
 * value to its callback before emptying the values.
 */
package app.util;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stores objects by key together with callbacks that are invoked for each stored object when the cache is cleared.
 */
public final class ReleasableCache {
    private final Map<String, Object> values = new LinkedHashMap();

    private final Map<String, Function1<Object, Unit>> clearCallbacks = new LinkedHashMap();

    public final void clearAll() {
        // Values are visited in insertion order; a key without a callback has its value dropped
        // without any call.
        for (Map.Entry<String, Object> entry : this.values.entrySet()) {
            String key = entry.getKey();
            Object recyclable = entry.getValue();
            Function1<Object, Unit> onClear = this.clearCallbacks.get(key);
            if (onClear != null) {
                onClear.invoke(recyclable);
            }
        }

        // Only the values map is emptied. Callbacks stay registered, so a later putValue under the
        // same key is again handed to that callback on the next clearAll.
        this.values.clear();
    }

    public final boolean contains(@NotNull String key) {
        return this.values.containsKey(key);
    }

    @Nullable
    public final Object peek(@NotNull String key) {
        return this.values.get(key);
    }

    @Nullable
    public final Object take(@NotNull String key) {
        // Removing the callback as well means the caller now owns the object, and clearAll will
        // not pass it to onClear.
        return this.remove(key);
    }

    public final void put(@NotNull String key, @NotNull Object recyclable, @NotNull Function1<Object, Unit> onClear) {
        // An existing entry under the same key is overwritten without its old callback being
        // invoked.
        this.putValue(key, recyclable);
        this.putClearCallback(key, onClear);
    }

    @Nullable
    public final Object remove(@NotNull String key) {
        this.clearCallbacks.remove(key);
        return this.values.remove(key);
    }

    /**
     * Storing a value alone keeps whatever callback is already registered for the key.
     */
    public final void putValue(@NotNull String key, @NotNull Object recyclable) {
        this.values.put(key, recyclable);
    }

    public final void putClearCallback(@NotNull String key, @NotNull Function1<Object, Unit> onClear) {
        this.clearCallbacks.put(key, onClear);
    }
}
