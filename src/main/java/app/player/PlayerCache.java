/*
 * Keeps one process-wide disk cache for media and runs background preloading into it. The
 * directory and size limits are static and are read when the cache is lazily created, so once it
 * exists, changing them needs configure, which releases the old cache and builds a new one.
 * Preloading resolves a source to media, picks a stream, builds an upstream chain and hands it to
 * a shared preloader; each job is tagged so remove can cancel it. A user count and a started flag
 * pause the preloader while players load or buffer, and resume it when none are active.
 */
package app.player;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import ads.AdEvent;
import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;
import app.hls.concat.MediaSourceFactory;
import app.media.Dimension;
import app.media.Media;
import app.media.MediaLoader;
import app.media.MediaSource;
import app.media.MediaText;
import app.media.MultiTrack;
import app.media.StreamSource;
import app.media.preload.CacheKeyFactory;
import app.media.preload.PreLoader;
import app.media2.Metadata2;
import app.util.DisposableBag;
import app.util.RxExtensionsKt;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.naver.prismplayer.live.LiveStatus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 미디어 사전 로딩(Preload) 과 캐시 제어를 담당하는 매니저입니다.
 *
 * 미디어 재생 시 캐시 히트를 위해서는 [MediaMeta] 의 cacheKey 값을 명시적으로 지정해주어야 합니다.
 * cacheKey 값이 지정되지 않은 미디어는 사전 로딩하지 않습니다.
 *
 * 또한 [PlayerCache.obtainCache$app_release] 를 통해 [Cache] 인스턴스 제어도 가능합니다.
 */
public final class PlayerCache {

    // null 이면 앱 캐시 디렉터리 아래의 기본 경로를 사용한다.
    private static @Nullable File cacheDirectory;

    /**
     * Shared cache, created lazily by obtainCache; volatile so the unlocked first read there sees
     * an instance fully published by another thread.
     */
    private static @Nullable volatile Cache simpleCache;

    public static final @NotNull PlayerCache INSTANCE = new PlayerCache();

    /**
     * Default maximum segment bytes for preloading: 750000 divided by the default playback speed,
     * truncated to long; a speed of 1.5 would give 500000.
     */
    private static final long defaultChunkSize = (long) (750000L / PlaybackParams.DEFAULT.getSpeed());

    /**
     * Initial value of cacheBytes: 100 × 1024 × 1024 = 104857600 bytes.
     */
    public static final long DEFAULT_CACHE_BYTES = 100 * 1024 * 1024L; // 100MB

    /**
     * Initial value of fileBytes: 20971520 bytes, used with cacheBytes when the cache is created.
     */
    public static final long DEFAULT_FILE_CACHE_BYTES = 20 * 1024 * 1024L; // 20MB

    /**
     * Initial value of prefetchBytes: 2097152 bytes, passed to each playback cache factory.
     */
    public static final long DEFAULT_PREFETCH_BYTES = 2 * 1024 * 1024L; // 2MB

    private static long cacheBytes = DEFAULT_CACHE_BYTES;

    private static long fileBytes = DEFAULT_FILE_CACHE_BYTES;

    private static long prefetchBytes = DEFAULT_PREFETCH_BYTES;

    /**
     * Single preloader shared by every cacheMedia call; acquire, release, enableCache and
     * disableCache pause and resume it.
     */
    private static final @NotNull PreLoader cacheManager = new PreLoader();

    /**
     * Holds preload subscriptions tagged by source id, so that remove can dispose a single job.
     */
    private static final @NotNull DisposableBag loader = new DisposableBag();

    /**
     * True between enableCache and disableCache; getAndSet turns repeated calls to either one into
     * no-ops.
     */
    private static final @NotNull AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Count of active player users; the preloader resumes only when release brings it back to
     * zero.
     */
    private static final @NotNull AtomicInteger users = new AtomicInteger(0);

    private PlayerCache() {
    }

    // Public apis

    @Nullable
    @JvmStatic
    public static File getCacheDirectory() {
        return cacheDirectory;
    }

    /**
     * Read by resolveCacheDirectory. clearCache uses a new value at once, but a live cache uses it
     * only after it is recreated.
     */
    public static void setCacheDirectory(@Nullable File directory) {
        cacheDirectory = directory;
    }

    @JvmStatic
    public static long getPrefetchBytes() {
        return PlayerCache.prefetchBytes;
    }

    /**
     * Read on each createDataSourceFactory call, so a new value applies to factories built
     * afterwards.
     */
    public static void setPrefetchBytes(long bytes) {
        prefetchBytes = bytes;
    }

    @JvmStatic
    public static long getCacheBytes() {
        return PlayerCache.cacheBytes;
    }

    /**
     * Read at cache creation and on each cacheMedia call; an existing cache keeps the size it was
     * built with.
     */
    public static void setCacheBytes(long bytes) {
        cacheBytes = bytes;
    }

    @JvmStatic
    public static long getFileBytes() {
        return PlayerCache.fileBytes;
    }

    /**
     * Read only when the cache is created.
     */
    public static void setFileBytes(long bytes) {
        fileBytes = bytes;
    }

    @JvmOverloads
    @JvmStatic
    @Nullable
    public static String cacheMedia(@NotNull Context context,
                                    @NotNull Media media,
                                    long startPosition,
                                    int maxVideoHeight,
                                    long duration,
                                    long maxSegmentBytes,
                                    @Nullable List<? extends DataFetcher> dataFetcherList) {
        // Media without a cache key are not preloaded, and the method returns null for them.
        String cacheKey = media.getMediaMeta().getCacheKey();
        if (cacheKey != null) {
            Context appContext = context.getApplicationContext();
            // Picks one stream from the media's streams, capped by maxVideoHeight. Its URI, secure
            // parameters and content protections feed every later step.
            StreamSource selectedStreamSource = VideoTrackSelector.findVideoTrack$default(
                    VideoTrackSelector.INSTANCE,
                    media.getMediaStreams(),
                    maxVideoHeight,
                    null,
                    0,
                    12,
                    null
            );
            // Upstream chain for the chosen stream. It is keyed by cacheKey, limited to
            // maxSegmentBytes, and carries the caller's data fetchers and a copy of the media
            // extras.
            DataSource.Factory upstream = MediaSourceFactory.createDataSourceFactoryWithDefaults(
                    appContext,
                    null,
                    selectedStreamSource.getSecureParameters(),
                    maxVideoHeight,
                    maxSegmentBytes,
                    null,
                    cacheKey,
                    true,
                    true,
                    null,
                    null,
                    dataFetcherList,
                    selectedStreamSource.getContentProtections(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    MapsKt.toMap(media.getExtras()),
                    255520,
                    null
            );
            // Wraps the upstream in a cache data source over the shared cache, which is created
            // here if needed, so bytes fetched by the preloader are stored under cacheKey.
            CacheDataSource.Factory factory = PreLoader.Companion.createDataSourceFactory(
                    PlayerCache.INSTANCE.obtainCache$app_release(appContext),
                    upstream,
                    cacheKey,
                    cacheBytes
            );
            // The preloader fetches the stream URI from startPosition for duration. The key is
            // returned so callers can later check it with isCached.
            cacheManager.cache(cacheKey, selectedStreamSource.getUri(), startPosition, duration, factory);
            return cacheKey;
        }
        return null;
    }

    @JvmOverloads
    @JvmStatic
    @Nullable
    public static String cacheMedia(@NotNull Context context, @NotNull Media media) {
        // Defaults are start 0, height cap 0, duration 3000, segment limit defaultChunkSize and no
        // data fetchers. The overloads below fill in only the arguments they omit.
        return cacheMedia(context, media, 0L, 0, 3000L, defaultChunkSize, null);
    }

    @JvmOverloads
    @JvmStatic
    @Nullable
    public static String cacheMedia(@NotNull Context context, @NotNull Media media, long startPosition) {
        return cacheMedia(context, media, startPosition, 0, 3000L, defaultChunkSize, null);
    }

    @JvmOverloads
    @JvmStatic
    @Nullable
    public static String cacheMedia(@NotNull Context context, @NotNull Media media, long startPosition,
                                    int maxVideoHeight) {
        return cacheMedia(context, media, startPosition, maxVideoHeight, 3000L, defaultChunkSize, null);
    }

    @JvmOverloads
    @JvmStatic
    @Nullable
    public static String cacheMedia(@NotNull Context context, @NotNull Media media, long startPosition,
                                    int maxVideoHeight, long duration) {
        return cacheMedia(context, media, startPosition, maxVideoHeight, duration, defaultChunkSize, null);
    }

    @JvmOverloads
    @JvmStatic
    @Nullable
    public static String cacheMedia(@NotNull Context context, @NotNull Media media, long startPosition,
                                    int maxVideoHeight, long duration, long maxSegmentBytes) {
        return cacheMedia(context, media, startPosition, maxVideoHeight, duration, maxSegmentBytes, null);
    }

    @JvmOverloads
    @JvmStatic
    @Nullable
    public static String preload(@NotNull Context context,
                                 @NotNull MediaSource source,
                                 long startPosition,
                                 int maxVideoHeight,
                                 long duration,
                                 long maxSegmentBytes,
                                 @Nullable List<? extends DataFetcher> dataFetcherList) {
        // Fire-and-forget form of preloadAsync: the result callback does nothing, and the value
        // returned is the source id, not the cache key.
        return INSTANCE.preloadAsync(context, source, startPosition, maxVideoHeight, duration, maxSegmentBytes,
                dataFetcherList, NoOpCallback.INSTANCE);
    }

    @JvmOverloads
    @JvmStatic
    @Nullable
    public static String preload(@NotNull Context context, @NotNull MediaSource source) {
        return preload(context, source, 0L, 0, 3000L, defaultChunkSize, null);
    }

    @JvmOverloads
    @JvmStatic
    @Nullable
    public static String preload(@NotNull Context context, @NotNull MediaSource source, long startPosition) {
        return preload(context, source, startPosition, 0, 3000L, defaultChunkSize, null);
    }

    @JvmOverloads
    @JvmStatic
    @Nullable
    public static String preload(@NotNull Context context, @NotNull MediaSource source, long startPosition,
                                 int maxVideoHeight) {
        return preload(context, source, startPosition, maxVideoHeight, 3000L, defaultChunkSize, null);
    }

    @JvmOverloads
    @JvmStatic
    @Nullable
    public static String preload(@NotNull Context context, @NotNull MediaSource source, long startPosition,
                                 int maxVideoHeight, long duration) {
        return preload(context, source, startPosition, maxVideoHeight, duration, defaultChunkSize, null);
    }

    @JvmOverloads
    @JvmStatic
    @Nullable
    public static String preload(@NotNull Context context, @NotNull MediaSource source, long startPosition,
                                 int maxVideoHeight, long duration, long maxSegmentBytes) {
        return preload(context, source, startPosition, maxVideoHeight, duration, maxSegmentBytes, null);
    }

    @JvmStatic
    public static void configure(
            @NotNull Context context,
            @Nullable File directory,
            long cacheBytes,
            long fileBytes,
            long prefetchBytes,
            @Nullable Function0<Unit> onFinish
    ) {
        // The old cache is released and the field cleared before the new settings are stored. This
        // makes the obtainCache call below build a fresh cache with the new directory and limits
        // instead of returning the old one.
        Cache cache = simpleCache;
        if (cache != null) {
            cache.release();
        }
        simpleCache = null;
        cacheDirectory = directory;
        PlayerCache.cacheBytes = cacheBytes;
        PlayerCache.fileBytes = fileBytes;
        PlayerCache.prefetchBytes = prefetchBytes;
        // Creates the cache right away. onFinish goes to cache creation, or runs at once if
        // another thread created a cache in between.
        PlayerCache.INSTANCE.obtainCache$app_release(context, onFinish);
    }

    /**
     * vid 를 기준으로 preload 기능을 구현해야 하는 경우 아래 메서드를 사용할 것
     */
    @VisibleForTesting
    @Nullable
    public final String preloadAsync(@NotNull Context context,
                                    @NotNull MediaSource source,
                                    long startPosition,
                                    int maxVideoHeight,
                                    long duration,
                                    long maxSegmentBytes,
                                    @Nullable List<? extends DataFetcher> dataFetcherList,
                                    @NotNull Function1<? super String, Unit> onLoaded) {
        // The source id serves as the tag in the loader bag, as the value passed to onLoaded, and
        // as the return value.
        String id = source.getId();
        MediaLoader mediaLoader = Player.companion.getInstance().getSourceFactory();
        // Ties the load subscription to the cache entry. Once the media is loaded it also carries
        // the cache key, so disposing it cancels the load and removes the preloaded entry.
        CacheDisposable disposable = new CacheDisposable();
        // Loads the source into media through the player's source factory. On success
        // PreloadConsumer starts the caching; an error goes to ErrorSink and is dropped, so
        // onLoaded does not run for a failed load.
        disposable.setDisposable(RxExtensionsKt.ioToUiSingle(
                MediaLoader.LoadDefaults.load(mediaLoader, source, null, 2, null)
        ).subscribe(
                new PreloadConsumer(
                        context,
                        startPosition,
                        maxVideoHeight,
                        duration,
                        maxSegmentBytes,
                        dataFetcherList,
                        disposable,
                        id,
                        onLoaded
                ),
                ErrorSink.INSTANCE
        ));
        // Tagging with the id lets remove(id) dispose this job.
        loader.addTagged(id, disposable);
        return id;
    }

    public final void acquire() {
        // Only the first user (count 0 → 1) pauses the preloader; a second player moves the count
        // 1 → 2 without another pause.
        if (users.getAndIncrement() == 0) {
            cacheManager.pause();
        }
    }

    public final void release() {
        // With no users the count is not decremented, so it never goes below zero, and resume is
        // still called. Otherwise only the last user resumes: with two players, 2 → 1 does nothing
        // and 1 → 0 resumes.
        if (users.get() == 0 || users.decrementAndGet() == 0) {
            cacheManager.resume();
        }
    }

    @NotNull
    public final DataSource.Factory createDataSourceFactory$app_release(@NotNull Context context,
                                                                       @NotNull String cacheKey,
                                                                       @NotNull DataSource.Factory upstreamFactory) {
        // fallback defaults to true.
        return createDataSourceFactory$app_release(context, cacheKey, upstreamFactory, true);
    }

    @NotNull
    public final DataSource.Factory createDataSourceFactory$app_release(@NotNull Context context,
                                                                       @NotNull String cacheKey,
                                                                       @NotNull DataSource.Factory upstreamFactory,
                                                                       boolean fallback) {
        // Playback reads from the same cache the preloader fills, so a preloaded cacheKey can be
        // served from it.
        Cache cache = obtainCache$app_release(context);
        // The current prefetchBytes value is read on every call, so a changed setting applies to
        // factories built after the change.
        return PreLoader.Companion.createCacheFactory(
                cache,
                upstreamFactory,
                cacheKey,
                fallback,
                PlayerCache.prefetchBytes,
                0
        );
    }

    @JvmStatic
    public static final void clearCache(@NotNull Context context) {
        // Deletes the directory that resolveCacheDirectory returns right now, together with all
        // its contents.
        FilesKt.deleteRecursively(INSTANCE.resolveCacheDirectory(context));
    }

    @VisibleForTesting
    @NotNull
    public final Cache obtainCache$app_release(@NotNull Context context,
                                              @Nullable Function0<Unit> onFinish) {
        // Double-checked creation: a lock-free read of the volatile field comes first, then a
        // second read under the instance lock, so two threads racing here create only one cache.
        Cache cache = simpleCache;
        if (cache == null) {
            synchronized (this) {
                cache = simpleCache;
                if (cache == null) {
                    // onFinish is handed to cache creation here; in the other branches the cache
                    // already exists, so onFinish is invoked directly.
                    cache = PreLoader.Companion.createCache(context, PlayerCache.INSTANCE.resolveCacheDirectory(context), PlayerCache.cacheBytes, PlayerCache.fileBytes, onFinish);
                    simpleCache = cache;
                } else if (onFinish != null) {
                    onFinish.invoke();
                }
            }
        } else if (onFinish != null) {
            onFinish.invoke();
        }
        return cache;
    }

    @NotNull
    public final Cache obtainCache$app_release(@NotNull Context context) {
        return obtainCache$app_release(context, null);
    }

    // 사전 로딩을 일시 정지한다.
    @JvmStatic
    public static final void enableCache() {
        // Only the call that flips started from false to true pauses the preloader; calling
        // enableCache twice pauses it once.
        if (!started.getAndSet(true)) {
            cacheManager.pause();
        }
    }

    // 사용 중인 플레이어가 없을 때만 사전 로딩을 재개한다.
    @JvmStatic
    public static final void disableCache() {
        // Only a call that finds started true acts. If players still hold the count, release
        // resumes the preloader when the count reaches zero.
        if (started.getAndSet(false)) {
            if (users.get() == 0) {
                cacheManager.resume();
            }
        }
    }

    @JvmStatic
    public static final synchronized boolean isCached(@NotNull String cacheKey) {
        Cache cache = simpleCache;
        // False when no cache has been created yet. Otherwise it reports whether the first byte
        // (position 0, length 1) is cached for the key, which says nothing about the rest of the
        // media.
        return cache != null && cache.isCached(cacheKey, 0L, 1L);
    }

    @JvmStatic
    public static final void remove(@NotNull String cacheKey) {
        // Disposes the loader job tagged with this value and drops the value from the preloader.
        loader.disposeTagged(cacheKey);
        cacheManager.remove(cacheKey);
    }

    @JvmStatic
    public static final synchronized void evict(@NotNull String id) {
        Cache cache = simpleCache;
        if (cache != null) {
            // Keys are matched by the query parameter that CacheKeyFactory extracts from them, so
            // one id can match several cache keys.
            Iterable<String> keys = cache.getKeys();
            List<String> matchingKeys = new ArrayList<>();
            for (String key : keys) {
                if (Intrinsics.areEqual(CacheKeyFactory.INSTANCE.extractQueryParameter(key), id)) {
                    matchingKeys.add(key);
                }
            }
            // Removal runs in a second pass after all keys are collected, so iteration over the
            // keys finishes before any span is removed.
            for (String key : matchingKeys) {
                for (CacheSpan span : cache.getCachedSpans(key)) {
                    cache.removeSpan(span);
                }
            }
        }
    }

    public final long getDefaultChunkSize() {
        return defaultChunkSize;
    }

    @NotNull
    private final File resolveCacheDirectory(@NotNull Context context) {
        File directory = cacheDirectory;
        // Falls back to a fixed subdirectory of the app's cache directory when none is configured.
        return directory == null ? new File(context.getCacheDir(), "prismplayer_cache") : directory;
    }

    @Nullable
    public final Cache getSimpleCache() {
        return simpleCache;
    }

    /**
     * Replaces the shared cache directly; unlike configure, this does not release the previous
     * instance.
     */
    public final void setSimpleCache(@Nullable Cache cache) {
        simpleCache = cache;
    }

    /**
     * PlayerCache 에 대한 [PlayerEventListener] 리스너
     *
     * PlayerCache 의 활성화 여부를 조절한다.
     * 즉, 미디어 재생 (Player 의 상태가 [Player.State.LOADING], [Player.State.INITIAL_BUFFERING], [Player.State.BUFFERING]) 이 일어나는 경우
     * Preloading 작업을 멈추게 된다.
     *
     * @see [PlayerCache]
     */
    public static final class CacheLifecycleListener implements PlayerEventListener {
        /**
         * Lets this listener hold at most one user count, however many loading or buffering events
         * arrive.
         */
        private boolean active = false;

        @Override
        public void onError(@NotNull PlayerException e) {
            // This callback and the others below, apart from onStateChanged, only forward to the
            // interface defaults.
            PlayerEventListener.DefaultImpls.onError(this, e);
        }

        @Override
        @Deprecated(message = "use [onVideoTrackChanged]")
        public void onVideoQualityChanged(@NotNull VideoQuality videoQuality) {
            PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, videoQuality);
        }

        @Override
        public void onPrivateEvent(@NotNull String action, @Nullable Object extra) {
            PlayerEventListener.DefaultImpls.onPrivateEvent(this, action, extra);
        }

        @Override
        public void onDimensionChanged(@NotNull Dimension dimension) {
            PlayerEventListener.DefaultImpls.onDimensionChanged(this, dimension);
        }

        @Override
        public void onCueText(@NotNull String text) {
            PlayerEventListener.DefaultImpls.onCueText(this, text);
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            PlayerEventListener.DefaultImpls.onAudioFocusChange(this, focusChange);
        }

        @Override
        public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
            PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, currentPosition, isSeekByUser);
        }

        @Override
        public void onSeekFinished(long position, boolean isSeekByUser) {
            PlayerEventListener.DefaultImpls.onSeekFinished(this, position, isSeekByUser);
        }

        @Override
        public void onMediaTextChanged(@Nullable MediaText mediaText) {
            PlayerEventListener.DefaultImpls.onMediaTextChanged(this, mediaText);
        }

        @Override
        public void onMultiTrackChanged(@NotNull MultiTrack multiTrack) {
            PlayerEventListener.DefaultImpls.onMultiTrackChanged(this, multiTrack);
        }

        @Override
        public void onVideoTrackChanged(@NotNull VideoTrack videoTrack) {
            PlayerEventListener.DefaultImpls.onVideoTrackChanged(this, videoTrack);
        }

        @Override
        public void onAudioTrackChanged(@NotNull AudioTrack audioTrack) {
            PlayerEventListener.DefaultImpls.onAudioTrackChanged(this, audioTrack);
        }

        @Override
        public void onStateChanged(@NotNull Player.PlayerState state) {
            // Any state not listed falls through to deactivate.
            switch (state) {
                case LOADING:
                case INITIAL_BUFFERING:
                case BUFFERING:
                    // pause preloading while the player is loading or buffering
                    activate();
                    break;
                default:
                    // give the preloader back once the player leaves those states
                    deactivate();
                    break;
            }
        }

        @Override
        public void onAudioSessionId(int audioSessionId) {
            PlayerEventListener.DefaultImpls.onAudioSessionId(this, audioSessionId);
        }

        @Override
        public void onLiveStatusChanged(@NotNull LiveStatus status, @Nullable LiveStatus previousStatus) {
            PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, status, previousStatus);
        }

        @Override
        public void onLiveMetadataChanged(@NotNull Object metadata) {
            PlayerEventListener.DefaultImpls.onLiveMetadataChanged(this, metadata);
        }

        @Override
        public void onLiveLatencyChanged(@NotNull LatencyMode liveLatencyMode, @NotNull String hint) {
            PlayerEventListener.DefaultImpls.onLiveLatencyChanged(this, liveLatencyMode, hint);
        }

        @Override
        public void onAdEvent(@NotNull AdEvent event) {
            PlayerEventListener.DefaultImpls.onAdEvent(this, event);
        }

        @Override
        public void onPlaybackParamsChanged(@NotNull PlaybackParams params, @NotNull PlaybackParams previousParams) {
            PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, params, previousParams);
        }

        @Override
        public void onMetadataChanged(@NotNull List<? extends Metadata2> metadata) {
            PlayerEventListener.DefaultImpls.onMetadataChanged(this, metadata);
        }

        @Override
        @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
        public void onSeekStarted(long position, boolean isSeekByUser) {
            PlayerEventListener.DefaultImpls.onSeekStarted(this, position, isSeekByUser);
        }

        @Override
        public void onLoaded() {
            PlayerEventListener.DefaultImpls.onLoaded(this);
        }

        @Override
        public void onPlayStarted() {
            PlayerEventListener.DefaultImpls.onPlayStarted(this);
        }

        @Override
        public void onPlaybackSpeedChanged(int speed) {
            PlayerEventListener.DefaultImpls.onPlaybackSpeedChanged(this, speed);
        }

        @Override
        public void onProgress(long position, long duration, long bufferedPosition) {
            PlayerEventListener.DefaultImpls.onProgress(this, position, duration, bufferedPosition);
        }

        @Override
        public void onRenderedFirstFrame() {
            PlayerEventListener.DefaultImpls.onRenderedFirstFrame(this);
        }

        @Override
        public void onTimelineChanged(boolean changed) {
            PlayerEventListener.DefaultImpls.onTimelineChanged(this, changed);
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            PlayerEventListener.DefaultImpls.onVideoSizeChanged(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }

        private void activate() {
            if (!active) {
                active = true;
                PlayerCache.INSTANCE.acquire();
            }
        }

        private void deactivate() {
            // Releases only if this listener had acquired, so a non-loading state that arrives
            // first cannot lower another player's count.
            if (active) {
                active = false;
                PlayerCache.INSTANCE.release();
            }
        }
    }

    // Companions and sinks

    private static final class NoOpCallback extends Lambda<Unit> implements Function1<String, Unit> {
        /**
         * Shared callback used by preload; it ignores the id it receives.
         */
        public static final @NotNull PlayerCache.NoOpCallback INSTANCE = new PlayerCache.NoOpCallback();

        @Override
        public Unit invoke(@Nullable String id) {
            return Unit.INSTANCE;
        }

        NoOpCallback() {
            super(1);
        }
    }

    // 사전 로딩 실패는 무시한다.
    private static final class ErrorSink implements Consumer<Throwable> {
        public static final @NotNull PlayerCache.ErrorSink INSTANCE = new PlayerCache.ErrorSink();

        /**
         * The empty body consumes the error; passing this as onError keeps RxJava from treating
         * the failure as unhandled.
         */
        @Override
        public final void accept(Throwable throwable) {
        }
    }

    static final class CacheDisposable implements Disposable {
        /**
         * Ensures dispose runs its body once, even when it is called repeatedly or from several
         * threads.
         */
        private final @NotNull AtomicBoolean disposed = new AtomicBoolean(false);
        private @Nullable Disposable disposable;
        /**
         * Cache key set by PreloadConsumer after caching starts; null until then.
         */
        private @Nullable String key;

        public CacheDisposable() {
        }

        @Override
        public boolean isDisposed() {
            return this.disposed.get();
        }

        @Override
        public void dispose() {
            // compareAndSet lets only the first call through, which also stops re-entry when
            // remove disposes tagged entries again.
            if (this.disposed.compareAndSet(false, true)) {
                Disposable current = this.disposable;
                if (current != null) {
                    current.dispose();
                }

                String currentKey = this.key;
                // Without a key, when the load has not finished yet, only the subscription is
                // cancelled.
                if (currentKey != null) {
                    PlayerCache.remove(currentKey);
                }
            }

        }

        @Nullable
        public final Disposable getDisposable() {
            return this.disposable;
        }

        public final void setDisposable(@Nullable Disposable disposable) {
            this.disposable = disposable;
        }

        @Nullable
        public final String getKey() {
            return this.key;
        }

        public final void setKey(@Nullable String key) {
            this.key = key;
        }
    }

    /**
     * Success handler for preloadAsync; it holds the preload arguments until the media is loaded.
     */
    private static final class PreloadConsumer implements Consumer<Media> {
        final Context context;
        final long startPosition;
        final int maxVideoHeight;
        final long duration;
        final long maxSegmentBytes;
        final List<? extends DataFetcher> dataFetcherList;
        final PlayerCache.CacheDisposable disposable;
        final String key;
        final Function1<? super String, Unit> onFinish;

        PreloadConsumer(Context context,
                        long startPosition,
                        int maxVideoHeight,
                        long duration,
                        long maxSegmentBytes,
                        List<? extends DataFetcher> dataFetcherList,
                        PlayerCache.CacheDisposable disposable,
                        String key,
                        Function1<? super String, Unit> onFinish) {
            this.context = context;
            this.startPosition = startPosition;
            this.maxVideoHeight = maxVideoHeight;
            this.duration = duration;
            this.maxSegmentBytes = maxSegmentBytes;
            this.dataFetcherList = dataFetcherList;
            this.disposable = disposable;
            this.key = key;
            this.onFinish = onFinish;
        }

        @Override
        public final void accept(Media media) {
            // Starts caching with the loaded media; a null result means the media had no cache
            // key.
            String cacheKey = PlayerCache.cacheMedia(
                    this.context,
                    media,
                    this.startPosition,
                    this.maxVideoHeight,
                    this.duration,
                    this.maxSegmentBytes,
                    this.dataFetcherList
            );
            // The key is set after cacheMedia so that a later dispose also removes the preloaded
            // entry. It is the media's cache key returned by cacheMedia, not the source id.
            this.disposable.setKey(cacheKey);
            // Reports the source id given to preloadAsync, not the cache key.
            this.onFinish.invoke(this.key);
        }
    }

}
