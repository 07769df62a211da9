/*
 * Front end of a video preloader: cache takes an id, a URI, two byte limits and a cache data
 * source factory, clamps the limits, wraps them in a DownloadRequest and queues it on a
 * DefaultExecutor sized by the pool size (two unless given). The same id is later used to ask
 * whether the entry is cached or to drop it, and pause and resume go straight to the executor. The
 * Companion builds what callers set up beforehand: a SimpleCache governed by SpanEvictor, and data
 * source factories that read and write that cache under a cache key factory made from the video
 * id.
 */
package app.media.preload;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;

import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import kotlin.ranges.RangesKt;

import kotlin.jvm.JvmOverloads;

import kotlin.jvm.functions.Function0;

public final class PreLoader {

    /**
     * When true, every factory built by createCacheFactory gets a new CacheEventLogger as its
     * event listener; otherwise it gets none.
     */
    public static final boolean DEBUG = false;

    private static final int DEFAULT_POOL_SIZE = 2;

    @NotNull
    private static final String TAG = "PreLoader." + PreLoader.class.getSimpleName();

    /**
     * All queuing, removal, cache queries and pausing are delegated to this executor.
     */
    private final DefaultExecutor executor;

    @JvmOverloads
    public PreLoader() {
        this(DEFAULT_POOL_SIZE);
    }

    @JvmOverloads
    public PreLoader(int poolSize) {
        this.executor = new DefaultExecutor(poolSize);
    }

    public void remove(@NotNull String id) {
        executor.remove(id);
    }

    public void cache(
            @NotNull String id
            , @NotNull Uri videoUri
            , long useSpanCacheBytes
            , long maxBytesPerSpan
            , @NotNull CacheDataSource.Factory cacheDataSourceFactory
    ) {
        // A negative span byte count becomes 0, e.g. -100 gives 0, while 4096 stays 4096.
        useSpanCacheBytes = clampMinBytes(useSpanCacheBytes);
        maxBytesPerSpan = clampMaxBytes(maxBytesPerSpan);
        DownloadRequest request = new DownloadRequest(id, videoUri, useSpanCacheBytes, maxBytesPerSpan, cacheDataSourceFactory);
        executor.enqueue(request);
    }

    public boolean isCached(@NotNull String id) {
        return executor.isCached(id);
    }

    public void pause() {
        executor.pause();
    }

    public void resume() {
        executor.resume();
    }

    private long clampMinBytes(long minBytes) {
        return RangesKt.coerceAtLeast(minBytes, 0L);
    }

    private long clampMaxBytes(long maxBytesPerSpan) {
        // Long.MIN_VALUE is checked before the clamp so it is returned as is; any other negative
        // value, e.g. -1, becomes 0.
        return maxBytesPerSpan == Long.MIN_VALUE ? maxBytesPerSpan : RangesKt.coerceAtLeast(maxBytesPerSpan, 0L);
    }

    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {

        /**
         * Builds a new CacheDataSource per call from the fields kept at construction, creating
         * fresh upstream and cache-read sources each time.
         */
        private static final class CacheFactory implements DataSource.Factory {

            @NotNull
            private final com.google.android.exoplayer2.upstream.cache.Cache cache;
            @NotNull
            private final DataSource.Factory upstreamFactory;
            @NotNull
            private final DataSource.Factory cacheReadFactory;
            @Nullable
            private final DataSink.Factory cacheWriteFactory;
            @NotNull
            private final app.media.preload.CacheKeyFactory cacheKeyFactory;
            private final int flags;
            @Nullable
            private final CacheDataSource.EventListener eventListener;

            public CacheFactory(
                    @NotNull com.google.android.exoplayer2.upstream.cache.Cache cache
                    , @NotNull DataSource.Factory upstreamFactory
                    , @NotNull DataSource.Factory cacheReadDataSourceFactory
                    , @Nullable DataSink.Factory cacheWriteDataSourceFactory
                    , int flags
                    , @Nullable CacheDataSource.EventListener eventListener
                    , @NotNull app.media.preload.CacheKeyFactory cacheKeyFactory
            ) {
                this.cache = cache;
                this.upstreamFactory = upstreamFactory;
                this.cacheReadFactory = cacheReadDataSourceFactory;
                this.cacheWriteFactory = cacheWriteDataSourceFactory;
                this.flags = flags;
                this.eventListener = eventListener;
                this.cacheKeyFactory = cacheKeyFactory;
            }

            @NotNull
            @Override
            public DataSource createDataSource() {
                // A null write factory yields a null data sink, so bytes fetched from upstream are
                // not written to the cache and the source only reads from it.
                return new CacheDataSource(cache, upstreamFactory.createDataSource(), cacheReadFactory.createDataSource()
                        , cacheWriteFactory != null ? cacheWriteFactory.createDataSink() : null
                        , flags, eventListener, cacheKeyFactory
                );
            }
        }

        private Companion() {
        }

        @NotNull
        public String getTag() {
            return TAG;
        }

        @Nullable
        private CacheDataSource.EventListener getEventListener() {
            CacheDataSource.EventListener listener;
            // Each call makes a separate logger, so no listener is shared between factories.
            if (!DEBUG) {
                listener = null;
            } else {
                listener = new CacheEventLogger();
            }
            return listener;
        }

        @NotNull
        public com.google.android.exoplayer2.upstream.cache.Cache createCache(
                @NotNull Context context
                , @NotNull File rootFolder
                , long capacityBytes
                , long evictorMinKeyBytes
                , @Nullable Function0<Unit> callback //invoked once the cache has been initialized
        ) {
            // Runs before SimpleCache is built on rootFolder, which SimpleCache then uses for its
            // span files.
            CacheFolders.INSTANCE.prepare(rootFolder);
            // capacityBytes bounds the total size SpanEvictor keeps. evictorMinKeyBytes is the
            // per-key size below which the evictor's first pass leaves a key alone. callback runs
            // from the evictor's onCacheInitialized.
            com.google.android.exoplayer2.upstream.cache.CacheEvictor evictor = new SpanEvictor(capacityBytes, evictorMinKeyBytes, callback);
            com.google.android.exoplayer2.database.DatabaseProvider databaseProvider = ll.CacheFactories.databaseProvider(context);
            // SimpleCache allows only one instance per folder at a time, so a given rootFolder
            // should be passed here once until that cache is released.
            com.google.android.exoplayer2.upstream.cache.Cache cache = new com.google.android.exoplayer2.upstream.cache.SimpleCache(rootFolder, evictor, databaseProvider);
            return cache;
        }

        @NotNull
        public DataSource.Factory createCacheFactory(
                @NotNull com.google.android.exoplayer2.upstream.cache.Cache cache
                , @NotNull DataSource.Factory upstreamFactory
                , @NotNull String videoId
                , boolean allowCachingOfSpans
                , long maxBytesPerSpan
                , int flags
        ) {
            @NotNull
            final CacheFactory factory = new CacheFactory(cache, upstreamFactory
                    , ll.CacheFactories.cacheReadFactory()
                    , (allowCachingOfSpans ? ll.CacheFactories.cacheWriteFactory(cache, maxBytesPerSpan) : null)
                    , flags, getEventListener(), ll.CacheFactories.cacheKeyFactory(videoId)
            );
            return factory;
        }

        @NotNull
        public CacheDataSource.Factory createDataSourceFactory(
                @NotNull com.google.android.exoplayer2.upstream.cache.Cache cache
                , @NotNull DataSource.Factory upstreamFactory
                , @NotNull String videoId
                , long maxBytesPerSpan
        ) {
            @NotNull
            final CacheDataSource.Factory factory = new CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(upstreamFactory)
                    .setCacheKeyFactory(ll.CacheFactories.cacheKeyFactory(videoId))
                    .setCacheWriteDataSinkFactory(ll.CacheFactories.cacheWriteFactory(cache, maxBytesPerSpan))
                    .setCacheReadDataSourceFactory(ll.CacheFactories.cacheReadFactory());
            return factory;
        }
    }
}
