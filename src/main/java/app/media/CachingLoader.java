package app.media;

import android.util.LruCache;
import ov.k0_2;
import wv.g_2;

public class CachingLoader implements MediaLoader {
    /**
     * `Media`에 대한 {@link LruCache} 설정값을 저장한다.
     */
    public static final class CacheHolder {
        private CacheHolder() {
        }

        public CacheHolder(py.w_2 marker) {
            this();
        }

        public final void evictAll() {
            getCache().evictAll();
        }

        public final void setCache(@w20.l_2 LruCache<String, Media> cache) {
            py.l0_2.p(cache, "cache");
            CachingLoader.setCache(cache);
        }
    }

    @w20.l_2
    public static final CacheHolder cacheConfig = new CacheHolder(null);

    /**
     * One cache of 50 entries, shared by every CachingLoader instance.
     */
    private static LruCache<String, Media> cache = new LruCache(50);

    public static final LruCache getCache() {
        return cache;
    }

    public static final void setCache(LruCache lruCache) {
        cache = lruCache;
    }

    private final MediaLoader baseLoader;

    public CachingLoader(@w20.l_2 MediaLoader baseLoader) {
        py.l0_2.p(baseLoader, "baseLoader");
        this.baseLoader = baseLoader;
    }

    @Override
    @w20.l_2
    public k0_2<Media> load(@w20.l_2 final MediaSource source, @w20.l_2 MediaLoader.LoadParams param) {
        py.l0_2.p(source, "source");
        py.l0_2.p(param, "param");
        // With caching off, the cache is neither read nor written.
        if (!param.getAllowCache()) {
            return baseLoader.load(source, param);
        }
        // The cache key is the source id alone, so a hit returns the same Media whatever the other
        // load params are.
        Media it = (Media) cache.get(source.getId());
        if (it != null) {
            k0_2<Media> single = k0_2.p0(it);
            py.l0_2.o(single, "Single.just(it)");
            return single;
        }
        // Mask 27 (0b11011) keeps fields 1, 2, 4 and 5 from param and sets only the third one to
        // false.
        k0_2<Media> loaded = baseLoader.load(source, MediaLoader.LoadParams.copy$default(param, false, false, false, false, null, 27, null))
                .U(new g_2<Media>() {
                    @Override
                    public final void accept(Media it) {
                        // Runs only when the load succeeds, so failures are never cached. Writes
                        // go to whichever cache setCache last installed.
                        CachingLoader.getCache().put(source.getId(), it);
                    }
                });
        py.l0_2.o(loaded, "baseLoader.load(source, …rce.id, it)\n            }");
        return loaded;
    }
}
