/*
 * Puts a cache, keyed by source id, in front of another MediaLoader. When the params allow
 * caching, a hit returns at once as Single.just. A miss loads from the base loader and stores the
 * Media on success. When caching is not allowed, the base loader is called and the cache is not
 * touched. The LruCache is a static field shared by every instance, holds 50 entries by default,
 * and can be swapped with setCache or cleared through cacheConfig.
 */
package app.media;

import android.util.LruCache;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public class CachingLoader implements MediaLoader {
    /**
     * `Media`에 대한 {@link LruCache} 설정값을 저장한다.
     */
    public static final class CacheHolder {
        private CacheHolder() {
        }

        public CacheHolder(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final void evictAll() {
            getCache().evictAll();
        }

        public final void setCache(@org.jetbrains.annotations.NotNull LruCache<String, Media> cache) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cache, "cache");
            CachingLoader.setCache(cache);
        }
    }

    @org.jetbrains.annotations.NotNull
    public static final CacheHolder cacheConfig = new CacheHolder(null);

    /**
     * Swapping this field does not move entries. A load already in flight stores into whichever
     * cache is current when it succeeds, because the callback reads getCache() at that moment.
     */
    private static LruCache<String, Media> cache = new LruCache(50);

    public static final LruCache getCache() {
        return cache;
    }

    public static final void setCache(LruCache lruCache) {
        cache = lruCache;
    }

    private final MediaLoader baseLoader;

    public CachingLoader(@org.jetbrains.annotations.NotNull MediaLoader baseLoader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseLoader, "baseLoader");
        this.baseLoader = baseLoader;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public Single<Media> load(@org.jetbrains.annotations.NotNull final MediaSource source, @org.jetbrains.annotations.NotNull MediaLoader.LoadParams param) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(param, "param");
        if (!param.getAllowCache()) {
            return baseLoader.load(source, param);
        }
        Media it = (Media) cache.get(source.getId());
        if (it != null) {
            Single<Media> single = Single.just(it);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(single, "Single.just(it)");
            return single;
        }
        // Mask 27 (binary 11011) keeps the params' own first, second, fourth and fifth values and
        // sets only the third to false for the base call.
        Single<Media> loaded = baseLoader.load(source, MediaLoader.LoadParams.copyWithDefaults$default(param, false, false, false, false, null, 27, null))
                .doOnSuccess(new Consumer<Media>() {
                    @Override
                    public final void accept(Media it) {
                        CachingLoader.getCache().put(source.getId(), it);
                    }
                });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loaded, "baseLoader.load(source, …rce.id, it)\n            }");
        return loaded;
    }
}
