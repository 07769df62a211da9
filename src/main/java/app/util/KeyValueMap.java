/*
 * Declares a mutable key-to-value store with bulk copy, entry listing and clearing, plus a helper
 * that copies every entry of one store into another.
 */
package app.util;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Map-like inteface.
 *
 * @property <K> The type of the key
 * @property <V> The type of the value
 */
public interface KeyValueMap<K, V> {
    void putAll(@NotNull KeyValueMap<K, V> from);

    @NotNull
    List<Pair<K, V>> getEntries();

    void clear();

    @Nullable
    V get(K key);

    void set(K key, @Nullable V value);

    final class KeyValueMapCopier {
        /**
         * Calls target.set for each pair in the order getEntries returns them, so with a repeated
         * key the pair set last is the later one; the target is not cleared first.
         */
        public static <K, V> void putAll(@NotNull KeyValueMap<K, V> target, @NotNull KeyValueMap<K, V> map) {
            Intrinsics.checkNotNullParameter(map, "map");
            Iterator<Pair<K, V>> iterator = map.getEntries().iterator();

            while(iterator.hasNext()) {
                Pair<K, V> e = iterator.next();
                target.set(e.getFirst(), e.getSecond());
            }

        }
    }
}
