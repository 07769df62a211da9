/*
 * Stores key-value pairs in a HashMap behind the KeyValueMap interface. Setting a null value
 * deletes the key instead of storing null, so get returns null both for keys never set and for
 * keys that were cleared.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MapAdapter<K, V> implements KeyValueMap<K, V> {
    private final HashMap<K, V> map = new HashMap<>();

    @Override
    public void putAll(@NotNull KeyValueMap<K, V> keyValueMap) {
        Intrinsics.checkNotNullParameter(keyValueMap, "map");
        // Copying is delegated to the interface's shared copier, which receives this map as the
        // target.
        KeyValueMap.KeyValueMapCopier.putAll(this, keyValueMap);
    }

    @Override
    @NotNull
    public List<Pair<K, V>> getEntries() {
        Set<Map.Entry<K, V>> entries = this.map.entrySet();
        Intrinsics.checkNotNullExpressionValue(entries, "map.entries");
        // The list is sized from the entry count, with 10 as the default when the size is unknown.
        // The pairs follow HashMap iteration order, which is not insertion order.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        Iterator<Map.Entry<K, V>> it = entries.iterator();
        while (it.hasNext()) {
            Map.Entry<K, V> entry = it.next();
            arrayList.add(TuplesKt.to(entry.getKey(), entry.getValue()));
        }
        return arrayList;
    }

    @Override
    public void set(K k, @Nullable V v) {
        if (v == null) {
            this.map.remove(k);
        } else {
            this.map.put(k, v);
        }
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    @Nullable
    public V get(K k) {
        return this.map.get(k);
    }
}
