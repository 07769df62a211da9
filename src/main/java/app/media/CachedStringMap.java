package app.media;

import android.util.LruCache;

import java.util.List;

/**
 * A read-through cache in front of baseMap. It stays consistent only for changes made through this
 * wrapper.
 */
public final class CachedStringMap implements app.util.KeyValueMap<String, String> {
    private final app.util.KeyValueMap<String, String> baseMap;
    private final LruCache<String, String> cache;

    @Override
    public void putAll(@w20.l_2 app.util.KeyValueMap<String, String> map) {
        py.l0_2.p(map, "map");
        app.util.KeyValueMap.KeyValueMapCopier.putAll(this, map);
    }

    @Override
    @w20.l_2
    public List<px.u0_2<String, String>> getEntries() {
        // Entries always come from baseMap, never from the cache.
        return this.baseMap.getEntries();
    }

    @Override
    @w20.m_2
    public String get(@w20.l_2 String name) {
        py.l0_2.p(name, "key");
        // Null results are not cached, so a missing key reaches baseMap on every call.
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
    public void set(@w20.l_2 String name, @w20.m_2 String value) {
        py.l0_2.p(name, "key");
        // The cached entry is removed for a null value so that a later get falls through to
        // baseMap instead of returning the old value.
        if (value == null) {
            this.cache.remove(name);
        } else {
            this.cache.put(name, value);
        }

        this.baseMap.set(name, value);
    }

    /**
     * Bit 2 of mask sets the cache size to 20.
     */
    public CachedStringMap(app.util.KeyValueMap baseMap, int cacheSize, int mask, py.w_2 marker) {
        this(baseMap, (mask & 2) != 0 ? 20 : cacheSize);
    }

    public CachedStringMap(@w20.l_2 app.util.KeyValueMap<String, String> baseMap, int cacheSize) {
        py.l0_2.p(baseMap, "baseMap");
        this.baseMap = baseMap;
        this.cache = new LruCache(cacheSize);
    }
}
