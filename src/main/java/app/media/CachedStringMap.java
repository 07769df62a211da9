/*
 * Wraps a base string map with an in-memory LruCache. get reads the cache first, and on a miss it
 * reads the base map and caches only non-null results. set and clear update the cache first and
 * then write through to the base map. getEntries reads the base map directly and bypasses the
 * cache.
 */
package app.media;

import android.util.LruCache;

import java.util.List;

public final class CachedStringMap implements app.util.KeyValueMap<String, String> {
    private final app.util.KeyValueMap<String, String> baseMap;
    private final LruCache<String, String> cache;

    @Override
    public void putAll(@org.jetbrains.annotations.NotNull app.util.KeyValueMap<String, String> map) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "map");
        app.util.KeyValueMap.KeyValueMapCopier.putAll(this, map);
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public List<kotlin.Pair<String, String>> getEntries() {
        return this.baseMap.getEntries();
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public String get(@org.jetbrains.annotations.NotNull String name) {
        // A miss for an absent key is not remembered, so each lookup of a missing name reaches the
        // base map again.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "key");
        String it = (String) this.cache.get(name);
        if (it != null) {
            return it;
        }
        String value = baseMap.get(name);
        if (value != null) {
            this.cache.put(name, value);
        }
        return value;
    }

    @Override
    public void clear() {
        this.cache.evictAll();
        baseMap.clear();
    }

    @Override
    public void set(@org.jetbrains.annotations.NotNull String name, @org.jetbrains.annotations.Nullable String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "key");
        if (value == null) {
            // LruCache rejects null values, so a null write evicts the cached entry and passes the
            // null on to the base map, leaving no stale value behind.
            this.cache.remove(name);
        } else {
            this.cache.put(name, value);
        }

        this.baseMap.set(name, value);
    }

    public CachedStringMap(app.util.KeyValueMap baseMap, int cacheSize, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 2 of mask marks cacheSize as omitted: mask 2 gives a 20-entry cache, while mask 0
        // keeps the given size.
        this(baseMap, (mask & 2) != 0 ? 20 : cacheSize);
    }

    public CachedStringMap(@org.jetbrains.annotations.NotNull app.util.KeyValueMap<String, String> baseMap, int cacheSize) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseMap, "baseMap");
        this.baseMap = baseMap;
        this.cache = new LruCache(cacheSize);
    }
}
