/*
 * Keeps one process-wide download coordinator on top of ExoPlayer's offline download manager. It
 * loads stored downloads into an in-memory map, turns the library's callbacks into a simple
 * manager state, and passes events on to registered listeners. Library callbacks enter through the
 * internal listener, which hands them to an event handler on its own HandlerThread. That handler
 * updates the shared map, the state and the not-met requirement flags, then calls each listener.
 * Starting a download is a blocking pipeline wrapped in a Single: load the media, fetch subtitles
 * and cover, pick a stream, prepare a DownloadHelper, build the request with its metadata and an
 * optional offline DRM license, and send it to the download service named in the manifest.
 */
package app.download;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import app.downloader.DownloaderFactory;
import app.downloader.FileDownloader;

import app.playback.SecureHlsDownloadKt;

import app.media.ContentProtection;
import app.media.DrmSystem;
import app.util.TrackSelectionKt;
import app.media.Media;
import app.media.MediaLoader;
import app.media.MediaSource;
import app.media.MediaStreamSet;
import app.media.MediaText;
import app.media.PlayerFeature;
import app.media.StreamSource;

import app.media.preload.CacheKeyFactory;

import app.hls.concat.HttpDataSourceFactoryKt;

import app.player.Player;
import app.player.VideoTrackSelector;

import app.exoplayer.ExtendedRenderersFactory;
import app.exoplayer.DecoderSelector;

import app.scheduler.PlayerSchedulersKt;

import app.storage.DownloadStorage;

import ads2.Track;
import ads2.VideoTrack;

import app.util.AppUtilsKt;
import app.util.DrmSessionFactoryKt;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.scheduler.Requirements;

import androidx.annotation.IntRange;

import logging.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiFunction;
import java.util.function.Function;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.Lazy;
import kotlin.Result;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

/**
 * Only the application context is held in a static field. It is taken from the player's context
 * when the class is initialized.
 */
@android.annotation.SuppressLint("StaticFieldLeak")
public final class DownloadManager {

    /**
     * {@link ManagerState} 변경에 대한 리스너 인터페이스
     */
    public interface DownloadManagerListener {
        /**
         * 다운로드 관리자의 상태가 변경되면 호출된다.
         *
         * @param oldState  변경되기 전의 다운로드 관리자 상태
         * @param newState  변경된 다운로드 관리자 상태
         */
        void onStateChanged(@org.jetbrains.annotations.NotNull ManagerState oldState,
                            @org.jetbrains.annotations.NotNull ManagerState newState);

        /**
         * 다운로드 목록이 로딩되면 호출된다.
         *
         * @param downloads 로딩된 다운로드 목록
         */
        void onDownloadsLoaded(@org.jetbrains.annotations.NotNull Map<String, com.google.android.exoplayer2.offline.Download> downloads);

        /**
         * 진행 중인 다운로드 정보가 주기적으로 갱신될 때 호출된다.
         *
         * @param download  갱신된 다운로드 정보
         */
        void onDownloadAdded(@org.jetbrains.annotations.NotNull com.google.android.exoplayer2.offline.Download download);

        /**
         * 다운로드 정보가 변경되면 호출된다.
         *
         * @param download  변경된 다운로드 정보
         * @param e         다운로드가 실패된 경우에 실패 원인
         */
        void onDownloadChanged(@org.jetbrains.annotations.NotNull com.google.android.exoplayer2.offline.Download download, @org.jetbrains.annotations.Nullable Exception e);

        /**
         * 다운로드 정보가 콘텐츠 목록에서 삭제되면 호출된다.
         *
         * @param download  삭제된 다운로드 정보
         */
        void onDownloadRemoved(@org.jetbrains.annotations.NotNull com.google.android.exoplayer2.offline.Download download);

        /**
         * 다운로드 조건값이 변경되면 호출된다.
         *
         * @param requirements  변경된 다운로드 조건값
         * @param notMetFlags   만족하지 못한 조건값 플래그
         */
        void onRequirementsChanged(@org.jetbrains.annotations.NotNull Requirements requirements, int notMetFlags);

        /**
         * Static bodies for each callback that do nothing beyond checking the non-null parameters.
         * An implementer can forward to them for events it does not care about.
         */
        final class ListenerDefaults {
            /**
             * 다운로드 관리자의 상태가 변경되면 호출된다.
             *
             * @param oldState  변경되기 전의 다운로드 관리자 상태
             * @param newState  변경된 다운로드 관리자 상태
             */
            public static void onStateChanged(@org.jetbrains.annotations.NotNull DownloadManagerListener listener,
                                              @org.jetbrains.annotations.NotNull ManagerState oldState,
                                              @org.jetbrains.annotations.NotNull ManagerState newState) {
                Intrinsics.checkNotNullParameter(oldState, "oldState");
                Intrinsics.checkNotNullParameter(newState, "newState");
            }

            /**
             * 다운로드 목록이 로딩되면 호출된다.
             *
             * @param downloads 로딩된 다운로드 목록
             */
            public static void onDownloadsLoaded(@org.jetbrains.annotations.NotNull DownloadManagerListener listener,
                                                 @org.jetbrains.annotations.NotNull Map<String, com.google.android.exoplayer2.offline.Download> downloads) {
                Intrinsics.checkNotNullParameter(downloads, "downloads");
            }

            /**
             * 진행 중인 다운로드 정보가 주기적으로 갱신될 때 호출된다.
             *
             * @param download  갱신된 다운로드 정보
             */
            public static void onDownloadAdded(@org.jetbrains.annotations.NotNull DownloadManagerListener listener,
                                               @org.jetbrains.annotations.NotNull com.google.android.exoplayer2.offline.Download download) {
                Intrinsics.checkNotNullParameter(download, "download");
            }

            /**
             * 다운로드 정보가 변경되면 호출된다.
             *
             * @param download  변경된 다운로드 정보
             * @param e         다운로드가 실패된 경우에 실패 원인
             */
            public static void onDownloadChanged(@org.jetbrains.annotations.NotNull DownloadManagerListener listener,
                                                 @org.jetbrains.annotations.NotNull com.google.android.exoplayer2.offline.Download download,
                                                 @org.jetbrains.annotations.Nullable Exception e) {
                Intrinsics.checkNotNullParameter(download, "download");
            }

            /**
             * 다운로드 정보가 콘텐츠 목록에서 삭제되면 호출된다.
             *
             * @param download  삭제된 다운로드 정보
             */
            public static void onDownloadRemoved(@org.jetbrains.annotations.NotNull DownloadManagerListener listener,
                                                 @org.jetbrains.annotations.NotNull com.google.android.exoplayer2.offline.Download download) {
                Intrinsics.checkNotNullParameter(download, "download");
            }

            /**
             * 다운로드 조건값이 변경되면 호출된다.
             *
             * @param requirements  변경된 다운로드 조건값
             * @param notMetFlags   만족하지 못한 조건값 플래그
             */
            public static void onRequirementsChanged(@org.jetbrains.annotations.NotNull DownloadManagerListener listener,
                                                     @org.jetbrains.annotations.NotNull Requirements requirements,
                                                     int notMetFlags) {
                Intrinsics.checkNotNullParameter(requirements, "requirements");
            }
        }
    }

    /**
     * Declaration order is load-bearing: computeState picks a constant by index into values(),
     * giving 0 NONE, 1 IDLE, 2 PENDING, 3 PAUSED and 4 ACTIVE. Reordering or inserting constants
     * silently changes which state each index yields.
     */
    public enum ManagerState {
        NONE, IDLE, PENDING, PAUSED, ACTIVE
    }

    /**
     * 다운로드 관리자의 단일 인스턴스에 접근하는 객체
     */
    @org.jetbrains.annotations.NotNull
    public static final DownloadManager INSTANCE = new DownloadManager();

    /**
     * The player singleton is read during class initialization, so it must be usable before
     * anything first touches DownloadManager. Otherwise class initialization fails.
     */
    @org.jetbrains.annotations.NotNull private static final Context appContext =
            Player.companion.getInstance().getContext().getApplicationContext();

    /**
     * The service class is resolved from the manifest on the first getServiceClass call. A Kotlin
     * lazy keeps only a successful result, so a lookup that throws is tried again on the next
     * access.
     */
    @org.jetbrains.annotations.NotNull private static final Lazy serviceClassLazy = LazyKt.lazy(ServiceClassProvider.INSTANCE);
    /**
     * The library manager is built on the first getDownloadManager call. Building it also
     * registers internalListener and seeds the not-met requirement flags.
     */
    @org.jetbrains.annotations.NotNull private static final Lazy managerLazy = LazyKt.lazy(ManagerProvider.INSTANCE);
    /**
     * Single receiver for all library callbacks. It changes nothing itself and forwards everything
     * to the event handler.
     */
    private static final ManagerListener internalListener = new ManagerListener();
    /**
     * Copy-on-write set: a listener added or removed while an event is being delivered does not
     * disturb the iteration in progress. Adding the same listener twice keeps one entry, so it is
     * called once per event.
     */
    private static final CopyOnWriteArraySet<DownloadManagerListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Becomes true once the stored downloads have been read from the index. Until then onIdle
     * reports are dropped and computeState answers NONE.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Holds the latest configuration. Reads see a new value at once, while the library settings
     * derived from it are applied later by the event handler.
     */
    private static final AtomicReference<DownloadConfig> config =
            new AtomicReference<>(new DownloadConfig(0, 0, 0L, 7, null));
    /**
     * Flags of the requirements set through setRequirements, starting with the network requirement
     * alone. getRequirements decodes these stored flags, not the library's live requirements.
     */
    private static final AtomicInteger requirementsFlags =
            new AtomicInteger(DownloadRequirement.NETWORK.getFlag());
    /**
     * Flags of the requirements the library last reported as not met. They are written when the
     * library manager is built and again on each requirements change.
     */
    private static final AtomicInteger notMetRequirementFlags = new AtomicInteger(0);
    /**
     * Current manager state. The event handler's state task changes it with getAndSet, and
     * loadDownloads changes it with a compare-and-set from NONE to IDLE.
     */
    private static final AtomicReference<ManagerState> state =
            new AtomicReference<>(ManagerState.NONE);

    /**
     * In-memory copy of the downloads, keyed by request id. loadDownloads fills it, and the add,
     * change and remove tasks keep it up to date afterwards.
     */
    private static final Map<String, com.google.android.exoplayer2.offline.Download> downloadsMap = new ConcurrentHashMap<>();
    /**
     * Public view of downloadsMap that rejects writes. It answers keyed lookups from the index
     * while the state is still NONE.
     */
    @org.jetbrains.annotations.NotNull private static final Map<String, com.google.android.exoplayer2.offline.Download> readOnlyDownloads =
            new ReadOnlyDownloadMap();

    private static final String TAG = "DownloadManager";

    /**
     * Key of the manifest meta-data entry whose value names the download service class.
     */
    private static final String SERVICE_CLASS_NAME_KEY =
            "com.naver.prismplayer.offline.DOWNLOAD_SERVICE_CLASS_NAME";

    /**
     * Both fields are assigned in the static block at the end of the class, which runs after all
     * field initializers above.
     */
    private static final HandlerThread eventHandlerThread;
    private static final EventHandler eventHandler;

    private DownloadManager() {
    }

    /**
     * 다운로드 관리자
     */
    @org.jetbrains.annotations.NotNull
    public final com.google.android.exoplayer2.offline.DownloadManager getDownloadManager() {
        // The first call builds the library manager on the calling thread, and later calls return
        // the same object.
        return (com.google.android.exoplayer2.offline.DownloadManager) managerLazy.getValue();
    }

    /**
     * 다운로드 관리자 설정
     */
    @org.jetbrains.annotations.NotNull
    public final DownloadConfig getConfig() {
        DownloadConfig value = config.get();
        Intrinsics.checkNotNullExpressionValue(value, "config.get()");
        return (DownloadConfig) value;
    }

    /**
     * 다운로드 관리자 설정
     */
    public final void setConfig(@org.jetbrains.annotations.NotNull DownloadConfig value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The value is stored before the handler applies it, so getConfig and the next progress
        // tick already use the new value. The parallelism and retry limits change only when the
        // handler task runs.
        config.set(value);
        eventHandler.setConfigAsync(value);
    }

    /**
     * 모든 다운로드에 대한 조건값 설정
     */
    @org.jetbrains.annotations.NotNull
    public final Set<DownloadRequirement> getRequirements() {
        return DownloadRequirement.Companion.fromFlags(requirementsFlags.get());
    }

    /**
     * 모든 다운로드에 대한 조건값 설정
     */
    public final void setRequirements(@org.jetbrains.annotations.NotNull Set<? extends DownloadRequirement> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The flags are stored immediately so getRequirements reflects them at once. The library
        // manager receives them only when the handler runs SetRequirementsTask.
        int flags = DownloadRequirementsKt.toRequirementFlags(value);
        requirementsFlags.set(flags);
        eventHandler.updateRequirements(flags);
    }

    /**
     * 다운로드 관리자의 상태
     */
    @org.jetbrains.annotations.NotNull
    public final ManagerState getState() {
        ManagerState managerState = state.get();
        Intrinsics.checkNotNullExpressionValue(managerState, "_state.get()");
        return (ManagerState) managerState;
    }

    /**
     * 조건값을 만족하지 못한 다운로드에 대한 조건값
     */
    @org.jetbrains.annotations.NotNull
    public final Set<DownloadRequirement> getNotMetRequirements() {
        // Reflects only what the library has reported so far, so it can lag behind a
        // setRequirements call until the library reports the change.
        return DownloadRequirement.Companion.fromFlags(notMetRequirementFlags.get());
    }

    /**
     * 모든 다운로드 재개
     */
    public final void resumeAllDownloads() {
        // Sends a resume command to the service named in the manifest. The false argument asks
        // that the service not be started in the foreground.
        com.google.android.exoplayer2.offline.DownloadService.sendResumeDownloads(appContext, getServiceClass(), false);
    }

    /**
     * 모든 다운로드 일시 중지
     */
    public final void pauseAllDownloads() {
        // Same as resume: a pause command goes to the manifest service without starting it in the
        // foreground.
        com.google.android.exoplayer2.offline.DownloadService.sendPauseDownloads(appContext, getServiceClass(), false);
    }

    /**
     * 모든 다운로드 삭제
     *
     * @see #removeDownload
     */
    public final void removeAllDownloads() {
        Context context = appContext;
        // The remove-all command is only queued to the service. The media and cover directories
        // below are deleted right away, without waiting for the service to act.
        com.google.android.exoplayer2.offline.DownloadService.sendRemoveAllDownloads(context, getServiceClass(), false);
        kotlin.io.FilesKt.deleteRecursively(DownloadStorage.getMediaRootDirectory(context));
        kotlin.io.FilesKt.deleteRecursively(DownloadStorage.getCoverImageDirectory(context));
    }

    /**
     * 해당 {@code id}를 가진 다운로드 삭제
     *
     * @param id 삭제할 다운로드의 id
     *
     * @see #removeAllDownloads
     */
    public final void removeDownload(@org.jetbrains.annotations.NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Context context = appContext;
        // The service removes the download record later. The cover file and media directory for
        // this id are deleted at once, and a missing cover file does not raise an error.
        com.google.android.exoplayer2.offline.DownloadService.sendRemoveDownload(context, getServiceClass(), id, false);
        DownloadStorage.getCoverImageFile(context, id).delete();
        kotlin.io.FilesKt.deleteRecursively(DownloadStorage.getMediaDirectory(context, id));
    }

    /**
     * 다운로드 관리자가 전달해주는 이벤트를 관리할 리스너 추가
     *
     * @see #removeListener
     */
    public final void addListener(@org.jetbrains.annotations.NotNull DownloadManagerListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Takes effect for the next event; nothing is replayed. A listener added late should read
        // getState and getReadOnlyDownloads for the current picture.
        listeners.add(listener);
    }

    /**
     * 다운로드 관리자가 전달해주는 이벤트를 관리할 리스너 삭제
     *
     * @see #addListener
     */
    public final void removeListener(@org.jetbrains.annotations.NotNull DownloadManagerListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listeners.remove(listener);
    }

    /**
     * 애플리케이션 {@link Context} 반환
     */
    @org.jetbrains.annotations.NotNull
    public final Context getContext() {
        return appContext;
    }

    /**
     * 사용 가능한 공간이 지정된 퍼센트보다 적은 경우 {@link InsufficientStorageException}를 던진다.
     *
     * @param requiredPercent 최소 필요 공간 (단위: %)
     */
    public final void ensureFreeSpace(@IntRange(from = 0L, to = 100L) int requiredPercent) {
        // Measures the volume that holds the app's cache directory, not the download directories.
        File cacheDir = appContext.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "cacheDir");
        long totalSpace = cacheDir.getTotalSpace();
        // Integer percentage of usable over total space, rounded down. For example, 30 GB usable
        // of 120 GB total gives 3000/120 = 25, so requiredPercent 30 throws and 25 passes. A
        // volume reporting zero total space makes this long division throw ArithmeticException.
        int freePercent = (int) (cacheDir.getUsableSpace() * 100L / totalSpace);
        if (freePercent < requiredPercent) {
            throw new InsufficientStorageException(freePercent, requiredPercent);
        }
    }

    @org.jetbrains.annotations.NotNull
    public final Class<? extends DownloadForegroundNotification> getServiceClass() {
        // The first call reads the manifest and can throw. See resolveServiceClass for the failure
        // cases.
        return (Class) serviceClassLazy.getValue();
    }

    /**
     * 미디어 다운로드 호출
     *
     * @param source    미디어 정보
     * @param params    미디어 다운로드 설정
     * @param loader    미디어 정보 로더
     */
    public static Single downloadMediaWithDefaults(DownloadManager manager,
                                                 MediaSource source,
                                                 DownloadOptions params,
                                                 MediaLoader loader,
                                                 int mask,
                                                 Object marker) {
        // Bit 2 of mask replaces params with default VideoDownloadParams, and bit 4 replaces
        // loader with the player's source factory. For example, mask 6 replaces both and mask 0
        // keeps the caller's values; source is always passed through.
        if ((mask & 2) != 0) {
            params = new VideoDownloadParams(0, false, false, 0, 15, null);
        }

        if ((mask & 4) != 0) {
            loader = Player.companion.getInstance().getSourceFactory();
        }

        return manager.downloadMedia(source, params, loader);
    }

    /**
     * 미디어 다운로드 호출
     *
     * @param source    미디어 정보
     * @param params    미디어 다운로드 설정
     * @param loader    미디어 정보 로더
     */
    @org.jetbrains.annotations.NotNull
    public final Single<String> downloadMedia(@org.jetbrains.annotations.NotNull MediaSource source,
                                            @org.jetbrains.annotations.NotNull DownloadOptions params,
                                            @org.jetbrains.annotations.NotNull MediaLoader loader) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(loader, "loader");

        // Nothing runs until the Single is subscribed. The callable then performs the whole
        // blocking pipeline on the thread that subscribes and emits the media id. Any exception it
        // throws becomes the Single's error.
        Callable<String> callable = new PrepareDownloadCallable<>(params, loader, source);

        Single<String> single = Single.fromCallable(callable);
        Intrinsics.checkNotNullExpressionValue(single, "Single.fromCallable {\n\n \u2026lable media.mediaId\n    }");
        return single;
    }

    /**
     * Builds the item that DownloadHelper prepares. The media id becomes the request id, the
     * download URI is preferred over the playback URI, and DRM and title metadata are added only
     * when present.
     */
    final MediaItem buildMediaItem(StreamSource streamSource,
                              String mediaId,
                              String title,
                              byte[] drmLicense) {
        MediaItem.Builder builder = new MediaItem.Builder();
        builder.setMediaId(mediaId);

        // A download URI equal to Uri.EMPTY means none was supplied, so the playback URI is
        // fetched instead.
        Uri uri = Intrinsics.areEqual(streamSource.getDownloadUri(), Uri.EMPTY) ? streamSource.getUri() : streamSource.getDownloadUri();
        builder.setUri(uri);

        DownloadType downloadType = DownloadTypeKt.getDownloadType(streamSource);
        // Progressive items get a custom cache key derived from the playback URI, even when the
        // download URI is the one fetched. Other download types keep the library's default key.
        if (downloadType == DownloadType.PROGRESSIVE) {
            String cacheKey = CacheKeyFactory.INSTANCE.createCacheKey(streamSource.getUri());
            builder.setCustomCacheKey(cacheKey);
        }
        builder.setMimeType(downloadType.getMimeType());

        // The license bytes are passed straight through. The download flow passes null here and
        // later attaches an offline key set id to the request instead.
        MediaItem.DrmConfiguration drmConfiguration = DrmSessionFactoryKt.createDrmConfiguration(streamSource.getContentProtections(), drmLicense);
        if (drmConfiguration != null) {
            builder.setDrmConfiguration(drmConfiguration);
        }

        // Null and empty titles both skip the metadata, leaving the item's default metadata in
        // place.
        boolean isTitleEmpty = title == null || title.length() == 0;

        if (!isTitleEmpty) {
            MediaMetadata mediaMetadata = new MediaMetadata.Builder()
                    .setTitle(title)
                    .build();
            builder.setMediaMetadata(mediaMetadata);
        }

        MediaItem mediaItem = builder.build();
        Intrinsics.checkNotNullExpressionValue(mediaItem, "MediaItem.Builder().appl\u2026)\n        }\n    }.build()");
        return mediaItem;
    }

    /**
     * Replaces every period's track selections with the library's default selector parameters for
     * this context. Selections are cleared first. Each renderer those parameters do not disable
     * then gets one selection, using the parameters' override for its track groups when one exists
     * and an empty override list otherwise.
     */
    private final void applyTrackSelection(DownloadHelper downloadHelper) {
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters parameters = DownloadHelper.getDefaultTrackSelectorParameters(appContext);
        Intrinsics.checkNotNullExpressionValue(parameters, "DownloadHelper.getDefaul\u2026lectorParameters(context)");

        int periodCount = downloadHelper.getPeriodCount();
        for (int periodIndex = 0; periodIndex < periodCount; periodIndex++) {
            // Clearing first keeps selections made during preparation from being merged with the
            // ones added below.
            downloadHelper.clearTrackSelections(periodIndex);

            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = downloadHelper.getMappedTrackInfo(periodIndex);
            Intrinsics.checkNotNullExpressionValue(mappedTrackInfo, "getMappedTrackInfo(periodIndex)");
            int rendererCount = mappedTrackInfo.getRendererCount();

            for (int rendererIndex = 0; rendererIndex < rendererCount; ++rendererIndex) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                Intrinsics.checkNotNullExpressionValue(trackGroups, "mappedTrackInfo.getTrackGroups(rendererIndex)");

                com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(rendererIndex, trackGroups);

                // A renderer disabled by the default parameters gets no selection, so its tracks
                // stay out of the request.
                boolean isDisabled = parameters.getRendererDisabled(rendererIndex);
                if (!isDisabled) {
                    List overrides;
                    if (override == null) {
                        overrides = kotlin.collections.CollectionsKt.emptyList();
                    } else {
                        overrides = kotlin.collections.CollectionsKt.listOf(override);
                    }

                    downloadHelper.addTrackSelectionForSingleRenderer(periodIndex, rendererIndex, parameters, overrides);
                }
            }
        }
    }

    /**
     * DRM 초기화 데이터를 가진 첫 번째 포맷을 찾는다.
     */
    private final Format findDrmFormat(DownloadHelper downloadHelper) {
        // Search order is period, then renderer, then track group, then format, and the first
        // format with DRM init data wins. Null means no mapped track carries DRM data, which
        // attachDrmLicense treats as having nothing to license.
        int periodCount = downloadHelper.getPeriodCount();
        for (int periodIndex = 0; periodIndex < periodCount; periodIndex++) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = downloadHelper.getMappedTrackInfo(periodIndex);
            Intrinsics.checkNotNullExpressionValue(mappedTrackInfo, "getMappedTrackInfo(periodIndex)");
            int rendererCount = mappedTrackInfo.getRendererCount();
            for (int rendererIndex = 0; rendererIndex < rendererCount; rendererIndex++) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                Intrinsics.checkNotNullExpressionValue(trackGroups, "mappedTrackInfo.getTrackGroups(rendererIndex)");
                int trackGroupCount = trackGroups.length;
                for (int trackGroupIndex = 0; trackGroupIndex < trackGroupCount; trackGroupIndex++) {
                    TrackGroup trackGroup = trackGroups.get(trackGroupIndex);
                    Intrinsics.checkNotNullExpressionValue(trackGroup, "trackGroups.get(trackGroupIndex)");
                    int formatCount = trackGroup.length;
                    for (int formatIndex = 0; formatIndex < formatCount; formatIndex++) {
                        Format format = trackGroup.getFormat(formatIndex);
                        Intrinsics.checkNotNullExpressionValue(format, "trackGroup.getFormat(formatIndex)");
                        if (format.drmInitData != null) {
                            return format;
                        }
                    }
                }
            }
        }
        return null;
    }

    @org.jetbrains.annotations.NotNull
    private final com.google.android.exoplayer2.offline.DownloadManager buildDownloadManager() {
        // The download index is stored through the app's download database provider, so downloads
        // recorded earlier are what loadDownloads later reads back.
        com.google.android.exoplayer2.offline.DownloadManager manager = new com.google.android.exoplayer2.offline.DownloadManager(
                appContext,
                new DefaultDownloadIndex(
                        DownloadStorage.getDatabaseProvider(appContext)
                ),
                new DownloaderFactory()
        );

        // The internal listener is registered before the manager is returned, so no library
        // callback is missed. The not-met flags are seeded now so getNotMetRequirements has a
        // value before the first requirements callback.
        manager.addListener(internalListener);
        notMetRequirementFlags.set(manager.getNotMetRequirements());

        return manager;
    }

    /**
     * Returns the request unchanged unless all of these are available: a Widevine protection, a
     * non-empty license URL, a session manager and a format with DRM init data. When they are, it
     * downloads an offline license and returns a copy of the request carrying its key set id.
     */
    private final DownloadRequest attachDrmLicense(DownloadHelper downloadHelper,
                                                   DownloadRequest request,
                                                   Iterable<ContentProtection> license)
            throws DrmSession.DrmSessionException {
        if (license != null) {
            ContentProtection widevine = null;
            // Only the first Widevine entry is considered; protections of other DRM systems never
            // get an offline license here.
            for (ContentProtection protection : license) {
                if (protection.getProtectionSystem() == DrmSystem.WIDEVINE) {
                    widevine = protection;
                    break;
                }
            }

            if (widevine != null) {
                CharSequence licenseUrl = widevine.getLicenseUrl();
                if (licenseUrl == null || licenseUrl.length() == 0) {
                    return request;
                }

                DefaultDrmSessionManager drmSessionManager = DrmSessionFactoryKt.createSessionManager$default(
                        kotlin.collections.CollectionsKt.listOf(widevine),
                        null,
                        2,
                        null);
                // A null session manager leaves the request as it is, with no license attached.
                if (drmSessionManager != null) {
                    DrmSessionEventListener.EventDispatcher eventDispatcher = new DrmSessionEventListener.EventDispatcher();

                    OfflineLicenseHelper offlineLicenseHelper = new OfflineLicenseHelper(
                            drmSessionManager,
                            eventDispatcher
                    );

                    // release is in finally, so the helper is released on the early return for a
                    // missing format and when the license download throws. A DrmSessionException
                    // still propagates to the caller.
                    try {
                        Format format = INSTANCE.findDrmFormat(downloadHelper);
                        if (format == null) {
                            return request;
                        }
                        // Blocks until the license server responds. The key set id stored in the
                        // request is what lets the license be restored for offline playback.
                        byte[] keySetId = offlineLicenseHelper.downloadLicense(format);
                        Intrinsics.checkNotNullExpressionValue(keySetId, "offlineLicenseHelper.downloadLicense(format)");
                        request = request.copyWithKeySetId(keySetId);
                        Intrinsics.checkNotNullExpressionValue(request, "request.copyWithKeySetId(keySetId)");
                    } finally {
                        offlineLicenseHelper.release();
                    }
                }
            }
        }
        return request;
    }

    /**
     * Looks up the service class name in the application's manifest meta-data and loads it as a
     * DownloadForegroundNotification subclass. Missing meta-data or a missing entry gives
     * IllegalStateException. A class that cannot be found or has another type propagates its
     * exception unchanged through rethrow.
     */
    private final Class<? extends DownloadForegroundNotification> resolveServiceClass() {
        try {
            Context context = appContext;
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Intrinsics.checkNotNullExpressionValue(appInfo, "context.packageManager.g\u2026ageManager.GET_META_DATA)");
            String className = appInfo.metaData != null ? appInfo.metaData.getString(SERVICE_CLASS_NAME_KEY) : null;
            if (className == null) {
                throw new IllegalStateException("Failed to find DownloadService class. It must be declared in the manifest.".toString());
            }

            Class serviceClass = Class.forName(className).asSubclass(DownloadForegroundNotification.class);
            Intrinsics.checkNotNullExpressionValue(serviceClass, "Class.forName(className)\u2026nloadService::class.java)");
            return serviceClass;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds the metadata that is serialized into the request's data, not the request itself.
     */
    private final DownloadMeta createDownloadRequest(MediaItem item,
                                                     Uri coverImage,
                                                     int bitrate,
                                                     DownloadOptions params,
                                                     Map<String, String> headers,
                                                     List<ContentProtection> contentProtections,
                                                     List<MediaText> mediaTexts,
                                                     String originalUrl) {
        MediaItem.LocalConfiguration props = item.localConfiguration;
        if (props == null) {
            throw new IllegalStateException("'localConfiguration' must not be null.".toString());
        }

        // 지원되는 DRM 시스템을 가진 첫 번째 보호 정보를 사용한다
        DrmSystem drmSystem;
        if (contentProtections != null) {
            ContentProtection supported = null;
            for (ContentProtection protection : contentProtections) {
                if (TrackSelectionKt.isDrmSupported(protection.getProtectionSystem())) {
                    supported = protection;
                    break;
                }
            }
            drmSystem = supported != null ? supported.getProtectionSystem() : null;
        } else {
            drmSystem = null;
        }

        // props.uri is the URI the item was built with, so the download URI when one was given and
        // the playback URI otherwise.
        Uri uri = props.uri;
        Intrinsics.checkNotNullExpressionValue(uri, "props.uri");
        File licenseFile;
        // A license file path is assigned only when a supported DRM system was found. Its location
        // depends on both the DRM system and the media id.
        if (drmSystem != null) {
            String mediaId = item.mediaId;
            Intrinsics.checkNotNullExpressionValue(mediaId, "mediaId");
            licenseFile = DownloadStorage.getLicenseFile(appContext, drmSystem, mediaId);
        } else {
            licenseFile = null;
        }

        CharSequence title = item.mediaMetadata.title;
        String titleText = title != null ? title.toString() : null;
        VideoDownloadParams videoParams = params instanceof VideoDownloadParams ? (VideoDownloadParams) params : null;
        // Options other than VideoDownloadParams default to license download enabled. The download
        // flow only reaches here with VideoDownloadParams.
        boolean licenseDownloadEnabled = videoParams != null ? videoParams.isLicenseDownloadEnabled() : true;
        // Everything stored here travels inside the request data, so it comes back with the
        // Download record that listeners receive later.
        return new DownloadMeta(uri, licenseFile, originalUrl, titleText, coverImage, bitrate, 0, licenseDownloadEnabled,
                headers, contentProtections, mediaTexts, null, 2112, null);
    }

    // 검사 예외를 선언 없이 그대로 다시 던진다
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is not checked at run time, so any Throwable, checked or not, leaves here
        // unwrapped. Callers write throw rethrow(...) only so flow analysis sees a throw; no value
        // is ever returned.
        throw (T) thrown;
    }

    /**
     * Translates each library callback into state updates and events on the event handler. It
     * never calls a public listener directly.
     */
    private static final class ManagerListener implements com.google.android.exoplayer2.offline.DownloadManager.Listener {
        @Override
        public void onInitialized(@org.jetbrains.annotations.NotNull com.google.android.exoplayer2.offline.DownloadManager downloadManager) {
            Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
        }

        @Override
        public void onIdle(@org.jetbrains.annotations.NotNull com.google.android.exoplayer2.offline.DownloadManager downloadManager) {
            Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
            // Idle reports that arrive before the stored downloads are loaded are dropped, so the
            // state does not leave NONE early. loadDownloads makes the NONE to IDLE move itself.
            if (!initialized.get()) {
                return;
            }
            eventHandler.setState(ManagerState.IDLE);
        }

        @Override
        public void onDownloadChanged(@org.jetbrains.annotations.NotNull com.google.android.exoplayer2.offline.DownloadManager downloadManager,
                      @org.jetbrains.annotations.NotNull com.google.android.exoplayer2.offline.Download download,
                      @org.jetbrains.annotations.Nullable Exception e) {
            Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
            Intrinsics.checkNotNullParameter(download, "download");
            // The state is recomputed rather than set to a fixed value, because a single change
            // can start or end activity. Every change report, failed or not, is then queued for
            // the map and the listeners.
            eventHandler.setState(computeState(downloadManager));
            eventHandler.notifyDownloadChanged(download, e);
        }

        @Override
        public void onDownloadRemoved(@org.jetbrains.annotations.NotNull com.google.android.exoplayer2.offline.DownloadManager downloadManager,
                      @org.jetbrains.annotations.NotNull com.google.android.exoplayer2.offline.Download download) {
            Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
            Intrinsics.checkNotNullParameter(download, "download");
            // Only the map entry and the listeners are updated; the state is left as it is.
            eventHandler.notifyDownloadRemoved(download);
        }

        @Override
        public void onDownloadsPausedChanged(@org.jetbrains.annotations.NotNull com.google.android.exoplayer2.offline.DownloadManager downloadManager, boolean paused) {
            Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
            // PAUSED is set directly. On resume the state is recomputed, which gives PENDING, IDLE
            // or ACTIVE depending on the library flags.
            if (paused) {
                eventHandler.setState(ManagerState.PAUSED);
            } else {
                eventHandler.setState(computeState(downloadManager));
            }
        }

        @Override
        public void onWaitingForRequirementsChanged(@org.jetbrains.annotations.NotNull com.google.android.exoplayer2.offline.DownloadManager downloadManager, boolean waiting) {
            Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
            // PENDING is set directly while waiting. When waiting ends, the state is recomputed
            // from the library flags.
            if (waiting) {
                eventHandler.setState(ManagerState.PENDING);
            } else {
                eventHandler.setState(computeState(downloadManager));
            }
        }

        @Override
        public void onRequirementsStateChanged(@org.jetbrains.annotations.NotNull com.google.android.exoplayer2.offline.DownloadManager downloadManager, @org.jetbrains.annotations.NotNull Requirements requirements, int requirementFlags) {
            Intrinsics.checkNotNullParameter(downloadManager, "downloadManager");
            Intrinsics.checkNotNullParameter(requirements, "requirements");
            // The state is recomputed first. The task queued next records the not-met flags and
            // then notifies listeners.
            eventHandler.setState(computeState(downloadManager));
            eventHandler.notifyRequirementsChanged(requirements, requirementFlags);
        }

        // ManagerState 의 순서(ordinal)에 맞춘 인덱스로 현재 상태를 계산한다
        private final ManagerState computeState(com.google.android.exoplayer2.offline.DownloadManager downloadManager) {
            short stateIndex;
            if (!initialized.get()) {
                stateIndex = 0;
            } else {

                // The order of these checks decides precedence: waiting for requirements beats
                // paused, and paused beats idle. For example, a paused manager that is also
                // waiting reports PENDING, index 2.
                if (downloadManager.isWaitingForRequirements()) {
                    stateIndex = 2;
                } else if (downloadManager.getDownloadsPaused()) {
                    stateIndex = 3;
                } else if (downloadManager.isIdle()) {
                    stateIndex = 1;
                } else {
                    stateIndex = 4;
                }
            }

            // The index always lies between 0 and 4, matching the five constants in their declared
            // order.
            return ManagerState.values()[stateIndex];
        }
    }

    /**
     * Runs state changes and listener calls on the HandlerThread created in the static block. Its
     * public methods wrap their work in tasks handed to runOnHandler together with this handler.
     */
    static final class EventHandler extends Handler {
        /**
         * Message code that handleMessage answers with a progress refresh.
         */
        private static final int MSG_UPDATE_PROGRESS = 1;

        @org.jetbrains.annotations.NotNull public static final Companion Companion = new Companion(null);
        /**
         * True only while the state is ACTIVE. It gates the periodic progress loop and is read and
         * written only from this handler's tasks.
         */
        private boolean started;

        public EventHandler(@org.jetbrains.annotations.NotNull Looper looper) {
            super(looper);
            Intrinsics.checkNotNullParameter(looper, "looper");
        }

        /**
         * Applies the parallelism and retry limits to the library manager from the handler. It
         * then restarts the progress loop, so the next tick is scheduled with the new interval.
         */
        public final void setConfigAsync(@org.jetbrains.annotations.NotNull final DownloadConfig config) {
            Intrinsics.checkNotNullParameter(config, "config");
            final class ConfigUpdateTask extends Lambda implements kotlin.jvm.functions.Function0 {
                ConfigUpdateTask() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invokeBody();
                    return Unit.INSTANCE;
                }

                public final void invokeBody() {
                    // This may be the call that first builds the library manager, if nothing has
                    // touched it yet.
                    DownloadManager.INSTANCE.getDownloadManager()
                            .setMaxParallelDownloads(config.getMaxParallelDownloads());

                    DownloadManager.INSTANCE.getDownloadManager()
                            .setMinRetryCount(config.getMinRetryCount());

                    updateDownloadProgress();
                }
            }
            PlayerSchedulersKt.runOnHandler(this, new ConfigUpdateTask());
        }

        /**
         * Each tick reports every current download through notifyDownloadAdded, then schedules the
         * next tick after the configured interval. When started is false it returns before
         * reporting or scheduling, which ends the loop. setState starts the loop again when the
         * state becomes ACTIVE.
         */
        private final void updateDownloadProgress() {
            removeMessages(MSG_UPDATE_PROGRESS);
            if (!started) {
                return;
            }

            Iterator iterator = DownloadManager.INSTANCE.getDownloadManager().getCurrentDownloads().iterator();

            while (iterator.hasNext()) {
                com.google.android.exoplayer2.offline.Download download = (com.google.android.exoplayer2.offline.Download) iterator.next();
                Intrinsics.checkNotNullExpressionValue(download, "download");
                notifyDownloadAdded(download);
            }

            // A function reference back to updateDownloadProgress on this handler, so each delayed
            // tick re-enters the method above.
            final class ProgressUpdateTask extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
                public final void update() {
                    ((EventHandler) receiver).updateDownloadProgress();
                }

                ProgressUpdateTask(EventHandler handler) {
                    super(0, handler, EventHandler.class, "updateDownloadProgress", "updateDownloadProgress()V", 0);
                }

                @Override
                public Object invoke() {
                    update();
                    return Unit.INSTANCE;
                }
            }

            // The interval is read from the shared config at scheduling time. For example, 1000
            // gives about one report per active download per second while ACTIVE.
            postDelayed(new InvokeRunnable(new ProgressUpdateTask(this)), ((DownloadConfig) config.get()).getProgressUpdateIntervalMillis());
        }

        private final void notifyDownloadAdded(com.google.android.exoplayer2.offline.Download download) {
            PlayerSchedulersKt.runOnHandler(this, new AddDownloadTask(download));
        }

        public final void notifyDownloadChanged(@org.jetbrains.annotations.NotNull com.google.android.exoplayer2.offline.Download download, @org.jetbrains.annotations.Nullable Exception exception) {
            Intrinsics.checkNotNullParameter(download, "download");
            // The task stores the download in the map before telling listeners, so a listener
            // reading getReadOnlyDownloads already sees the new value.
            PlayerSchedulersKt.runOnHandler(this, new AddFailedDownloadTask(download, exception));
        }

        public final void notifyDownloadRemoved(@org.jetbrains.annotations.NotNull com.google.android.exoplayer2.offline.Download download) {
            Intrinsics.checkNotNullParameter(download, "download");
            // The task removes the entry before telling listeners, so the map no longer contains
            // it during the callback.
            PlayerSchedulersKt.runOnHandler(this, new RemoveDownloadTask(download));
        }

        public final void notifyDownloadsLoaded(@org.jetbrains.annotations.NotNull Map<String, com.google.android.exoplayer2.offline.Download> downloads) {
            Intrinsics.checkNotNullParameter(downloads, "downloads");
            // Listeners receive the map they are given, not a copy. loadDownloads passes the
            // shared map, so later event updates show through it.
            PlayerSchedulersKt.runOnHandler(this, new ReplaceDownloadsTask(downloads));
        }

        public final void notifyRequirementsChanged(@org.jetbrains.annotations.NotNull Requirements requirements, int requirementsFlags) {
            Intrinsics.checkNotNullParameter(requirements, "requirements");
            // The task records the flags before notifying, so getNotMetRequirements already
            // matches the flags passed to the callback.
            PlayerSchedulersKt.runOnHandler(this, new RequirementsChangedTask(requirementsFlags, requirements));
        }

        public final void notifyStateChanged(@org.jetbrains.annotations.NotNull ManagerState oldState, @org.jetbrains.annotations.NotNull ManagerState newState) {
            Intrinsics.checkNotNullParameter(oldState, "oldState");
            Intrinsics.checkNotNullParameter(newState, "newState");
            // Only notifies listeners. The caller must already have changed the state, as
            // loadDownloads does with compareAndSet.
            PlayerSchedulersKt.runOnHandler(this, new StateChangedTask(oldState, newState));
        }

        /**
         * Does all its work inside the handler task, so changes are applied one at a time.
         * Listeners hear only real transitions, and each transition also updates started and
         * either restarts or ends the progress loop.
         */
        public final void setState(@org.jetbrains.annotations.NotNull final ManagerState newState) {
            Intrinsics.checkNotNullParameter(newState, "newState");

            final class StateUpdateTask extends Lambda implements kotlin.jvm.functions.Function0 {
                StateUpdateTask() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invokeBody();
                    return Unit.INSTANCE;
                }

                public final void invokeBody() {
                    // getAndSet swaps in the new state and yields the old one in one step, so two
                    // updates cannot both report the same old state.
                    ManagerState oldState = (ManagerState) state.getAndSet(newState);
                    if (oldState != newState) {
                        Iterator iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            DownloadManagerListener listener = (DownloadManagerListener) iterator.next();
                            Intrinsics.checkNotNullExpressionValue(oldState, "oldState");
                            listener.onStateChanged(oldState, newState);
                        }
                        // For example, going from IDLE to ACTIVE sets started, and the following
                        // call reports all current downloads at once. Going from ACTIVE to PAUSED
                        // clears started, so the next tick stops without rescheduling.
                        started = newState == ManagerState.ACTIVE;
                        updateDownloadProgress();
                    }
                }
            }

            PlayerSchedulersKt.runOnHandler(this, new StateUpdateTask());
        }

        @Override
        public void handleMessage(@org.jetbrains.annotations.NotNull Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            // Other message codes are ignored.
            if (msg.what == MSG_UPDATE_PROGRESS) {
                updateDownloadProgress();
            }
        }

        /**
         * Reads every stored download from the index into the map, marks the manager initialized,
         * and moves the state from NONE to IDLE. This happens at most once, through the
         * compare-and-set below.
         */
        public final void loadDownloads() {
            final class LoadDownloadsTask extends Lambda implements kotlin.jvm.functions.Function0 {
                LoadDownloadsTask() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invokeBody();
                    return Unit.INSTANCE;
                }

                public final void invokeBody() {
                    // try-with-resources closes the cursor even when reading fails. Calling
                    // getDownloadManager here builds the library manager if nothing else has yet.
                    try (com.google.android.exoplayer2.offline.DownloadCursor loadedDownloads = DownloadManager.INSTANCE.getDownloadManager().getDownloadIndex().getDownloads()) {
                        while (loadedDownloads.moveToNext()) {
                            Intrinsics.checkNotNullExpressionValue(loadedDownloads, "loadedDownloads");
                            com.google.android.exoplayer2.offline.Download download = loadedDownloads.getDownload();
                            Intrinsics.checkNotNullExpressionValue(download, "loadedDownloads.download");
                            // Keyed by request id, the same key the event tasks use, so later
                            // events overwrite these entries instead of duplicating them.
                            downloadsMap.put(download.request.id, download);
                        }

                        // initialized is set before the state moves, so library callbacks after
                        // this point compute real states instead of NONE.
                        initialized.set(true);
                        ManagerState oldState = ManagerState.NONE;
                        ManagerState newState = ManagerState.IDLE;
                        // The move from NONE to IDLE happens at most once. If a library callback
                        // has already set another state, such as PAUSED, neither the state event
                        // nor the loaded event is sent from here.
                        if (state.compareAndSet(oldState, newState)) {
                            notifyStateChanged(oldState, newState);
                            notifyDownloadsLoaded(downloadsMap);
                        }
                    } catch (IOException e) {
                        // If the read fails before initialization, the warning is logged and the
                        // state stays NONE, so keyed lookups keep querying the index.
                        Logger2.w(DownloadManager.TAG, "Failed to query downloads", e);
                    }
                }
            }
            PlayerSchedulersKt.runOnHandler(this, new LoadDownloadsTask());
        }

        /**
         * The library manager receives the flags only when the task runs on the handler, not at
         * call time.
         */
        public final void updateRequirements(int requirementsFlags) {
            PlayerSchedulersKt.runOnHandler(this, new SetRequirementsTask(requirementsFlags));
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * Exposes downloadsMap with every write method throwing UnsupportedOperationException. While
     * the state is NONE, keyed lookups fall back to the persistent download index. size, isEmpty
     * and the key, value and entry views always reflect only the in-memory map, so before loading
     * they can look empty even when get finds a stored download.
     */
    private static final class ReadOnlyDownloadMap implements Map, kotlin.jvm.internal.markers.KMappedMarker {
        private final Map<String, com.google.android.exoplayer2.offline.Download> downloads;

        public ReadOnlyDownloadMap() {
            // Holds the shared map itself, so the views returned below are live and reflect later
            // event updates.
            this.downloads = downloadsMap;
        }

        @Override
        public final boolean containsKey(Object key) {
            // A key that is not a String can never match, so the answer is false without any
            // lookup.
            return key instanceof String ? this.containsDownloadKey((String) key) : false;
        }

        public boolean containsDownloadKey(@org.jetbrains.annotations.NotNull String key) {
            try {
                Intrinsics.checkNotNullParameter(key, "key");
                // 목록을 불러오기 전에는 다운로드 인덱스에서 직접 조회한다
                return DownloadManager.INSTANCE.getState() == ManagerState.NONE ? DownloadManager.INSTANCE.getDownloadManager().getDownloadIndex().getDownload(key) != null : downloadsMap.containsKey(key);
            } catch (Throwable throwable) {
                // An IOException from the index query leaves unchanged through rethrow, even
                // though containsKey declares no checked exception.
                throw rethrow(throwable);
            }
        }

        @Override
        public final boolean containsValue(Object value) {
            return value instanceof com.google.android.exoplayer2.offline.Download ? this.containsDownloadValue((com.google.android.exoplayer2.offline.Download) value) : false;
        }

        public boolean containsDownloadValue(@org.jetbrains.annotations.NotNull com.google.android.exoplayer2.offline.Download value) {
            Intrinsics.checkNotNullParameter(value, "value");
            // Value lookup never consults the index, so before loading it answers false for
            // downloads stored only on disk.
            return this.downloads.containsValue(value);
        }

        @org.jetbrains.annotations.NotNull
        public Set<Map.Entry<String, com.google.android.exoplayer2.offline.Download>> getDownloadEntries() {
            // Returns the live entry view of the shared map, not a snapshot.
            return this.downloads.entrySet();
        }

        @Override
        public final Set<Map.Entry<String, com.google.android.exoplayer2.offline.Download>> entrySet() {
            return this.getDownloadEntries();
        }

        @Override
        public final Object get(Object key) {
            // A key that is not a String gives null without touching the map or the index.
            return key instanceof String ? this.getDownload((String) key) : null;
        }

        @org.jetbrains.annotations.Nullable
        public com.google.android.exoplayer2.offline.Download getDownload(@org.jetbrains.annotations.NotNull String key) {
            try {
                Intrinsics.checkNotNullParameter(key, "key");
                // For example, before loading, get on a stored id reads that record from the
                // index. Once the state has left NONE, the same call returns the map entry, or
                // null if the id is absent.
                return DownloadManager.INSTANCE.getState() == ManagerState.NONE ? DownloadManager.INSTANCE.getDownloadManager().getDownloadIndex().getDownload(key) : (com.google.android.exoplayer2.offline.Download) downloadsMap.get(key);
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        @org.jetbrains.annotations.NotNull
        public Set<String> getDownloadKeys() {
            return this.downloads.keySet();
        }

        @Override
        public final Set<String> keySet() {
            return this.getDownloadKeys();
        }

        @Override
        public boolean isEmpty() {
            // Counts only what is in memory. Before loading this can be zero even though the index
            // holds downloads.
            return this.downloads.isEmpty();
        }

        public int getDownloadCount() {
            return this.downloads.size();
        }

        @Override
        public final int size() {
            return this.getDownloadCount();
        }

        @org.jetbrains.annotations.NotNull
        public Collection<com.google.android.exoplayer2.offline.Download> getDownloadValues() {
            return this.downloads.values();
        }

        @Override
        public final Collection<com.google.android.exoplayer2.offline.Download> values() {
            return this.getDownloadValues();
        }

        @Override
        public void clear() {
            // Every mutator below throws UnsupportedOperationException. Changes to the downloads
            // must go through the event tasks, which write downloadsMap directly.
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public void putAll(Map from) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public Object put(Object key, Object value) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        public com.google.android.exoplayer2.offline.Download putDownload(String key, com.google.android.exoplayer2.offline.Download value) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public Object remove(Object key) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public boolean remove(Object key, Object value) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public Object replace(Object key, Object value) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public Object putIfAbsent(Object key, Object value) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        public com.google.android.exoplayer2.offline.Download putIfAbsentDownload(String key, com.google.android.exoplayer2.offline.Download value) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public boolean replace(Object key, Object oldValue, Object newValue) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        public com.google.android.exoplayer2.offline.Download replaceDownload(String key, com.google.android.exoplayer2.offline.Download value) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        public boolean replaceDownloadIf(String key, com.google.android.exoplayer2.offline.Download oldValue, com.google.android.exoplayer2.offline.Download newValue) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public void replaceAll(BiFunction function) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public Object compute(Object key, BiFunction function) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public Object computeIfAbsent(Object key, Function function) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        public com.google.android.exoplayer2.offline.Download computeIfAbsentDownload(String key, Function<? super String, ? extends com.google.android.exoplayer2.offline.Download> function) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public Object computeIfPresent(Object key, BiFunction function) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        public com.google.android.exoplayer2.offline.Download computeDownload(String key, BiFunction<? super String, ? super com.google.android.exoplayer2.offline.Download, ? extends com.google.android.exoplayer2.offline.Download> function) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        public com.google.android.exoplayer2.offline.Download computeIfPresentDownload(String key, BiFunction<? super String, ? super com.google.android.exoplayer2.offline.Download, ? extends com.google.android.exoplayer2.offline.Download> function) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public Object merge(Object key, Object value, BiFunction function) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        public com.google.android.exoplayer2.offline.Download mergeDownload(String key, com.google.android.exoplayer2.offline.Download value, BiFunction<? super com.google.android.exoplayer2.offline.Download, ? super com.google.android.exoplayer2.offline.Download, ? extends com.google.android.exoplayer2.offline.Download> function) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * Drops the map entry, then tells each listener. Removing an id that is not in the map simply
     * leaves the map as it was.
     */
    private static final class RemoveDownloadTask extends Lambda implements kotlin.jvm.functions.Function0 {

        final com.google.android.exoplayer2.offline.Download download;

        RemoveDownloadTask(com.google.android.exoplayer2.offline.Download download) {
            super(0);
            this.download = download;
        }

        @Override
        public Object invoke() {
            invokeBody();
            return Unit.INSTANCE;
        }

        public final void invokeBody() {
            // Removal comes first, so listeners no longer see the download in the map during
            // onDownloadRemoved.
            downloadsMap.remove(download.request.id);
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                DownloadManagerListener listener = (DownloadManagerListener) iterator.next();
                listener.onDownloadRemoved(download);
            }
        }
    }

    /**
     * Handles every change report, failed or not. The download replaces any entry with the same
     * request id, and listeners get onDownloadChanged with the exception, which is null when the
     * change was not a failure.
     */
    private static final class AddFailedDownloadTask extends Lambda implements kotlin.jvm.functions.Function0 {

        final com.google.android.exoplayer2.offline.Download download;

        final Exception exception;

        AddFailedDownloadTask(com.google.android.exoplayer2.offline.Download download, Exception exception) {
            super(0);
            this.download = download;
            this.exception = exception;
        }

        @Override
        public Object invoke() {
            invokeBody();
            return Unit.INSTANCE;
        }

        public final void invokeBody() {
            Map map = downloadsMap;
            // Storing before notifying means listeners reading the map see this version of the
            // download.
            map.put(download.request.id, download);

            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                DownloadManagerListener listener = (DownloadManagerListener) iterator.next();
                listener.onDownloadChanged(download, exception);
            }
        }
    }

    /**
     * Hands the given map to each listener's onDownloadsLoaded and leaves the shared map
     * untouched.
     */
    private static final class ReplaceDownloadsTask extends Lambda implements kotlin.jvm.functions.Function0 {

        final Map downloads;

        ReplaceDownloadsTask(Map downloads) {
            super(0);
            this.downloads = downloads;
        }

        @Override
        public Object invoke() {
            invokeBody();
            return Unit.INSTANCE;
        }

        public final void invokeBody() {
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                DownloadManagerListener listener = (DownloadManagerListener) iterator.next();
                listener.onDownloadsLoaded(downloads);
            }
        }
    }

    /**
     * Records the not-met flags, then notifies listeners with the requirements and the same flags.
     */
    private static final class RequirementsChangedTask extends Lambda implements kotlin.jvm.functions.Function0 {

        final int flags;

        final Requirements requirements;

        RequirementsChangedTask(int flags, Requirements requirements) {
            super(0);
            this.flags = flags;
            this.requirements = requirements;
        }

        @Override
        public Object invoke() {
            invokeBody();
            return Unit.INSTANCE;
        }

        public final void invokeBody() {
            // Stored first, so getNotMetRequirements inside the callback already returns the flags
            // being reported.
            notMetRequirementFlags.set(flags);
            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                DownloadManagerListener listener = (DownloadManagerListener) iterator.next();
                listener.onRequirementsChanged(requirements, flags);
            }

        }
    }

    /**
     * Applies the stored flags to the library manager as new Requirements. Any resulting change
     * comes back through onRequirementsStateChanged.
     */
    private static final class SetRequirementsTask extends Lambda implements kotlin.jvm.functions.Function0 {

        final int flags;

        SetRequirementsTask(int flags) {
            super(0);

            this.flags = flags;
        }

        @Override
        public Object invoke() {
            invokeBody();
            return Unit.INSTANCE;
        }

        public final void invokeBody() {
            DownloadManager.INSTANCE.getDownloadManager()
                    .setRequirements(new Requirements(flags));
        }
    }

    /**
     * Only notifies listeners with the two states it was given and leaves the shared state
     * untouched.
     */
    private static final class StateChangedTask extends Lambda implements kotlin.jvm.functions.Function0 {

        final ManagerState oldState;

        final ManagerState newState;

        StateChangedTask(ManagerState oldState, ManagerState newState) {
            super(0);
            this.oldState = oldState;
            this.newState = newState;
        }

        @Override
        public Object invoke() {
            invokeBody();
            return Unit.INSTANCE;
        }

        public final void invokeBody() {
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                DownloadManagerListener listener = (DownloadManagerListener) iterator.next();
                listener.onStateChanged(oldState, newState);
            }
        }
    }

    /**
     * Used for progress ticks: it stores the latest copy of the download and calls
     * onDownloadAdded. Because every tick reports every current download, listeners receive
     * repeated calls for the same id.
     */
    private static final class AddDownloadTask extends Lambda implements kotlin.jvm.functions.Function0 {

        final com.google.android.exoplayer2.offline.Download download;

        AddDownloadTask(com.google.android.exoplayer2.offline.Download download) {
            super(0);
            this.download = download;
        }

        @Override
        public Object invoke() {
            invokeBody();
            return Unit.INSTANCE;
        }

        public final void invokeBody() {

            Map map = downloadsMap;
            // The fresh copy replaces the earlier entry for the same id, so the map always holds
            // the latest progress.
            map.put(download.request.id, download);

            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                DownloadManagerListener listener = (DownloadManagerListener) iterator.next();
                listener.onDownloadAdded(download);
            }
        }
    }

    /**
     * Runs the whole download preparation on the thread that subscribes and returns the media id.
     * Any failure leaves through rethrow unwrapped, so the Single errors with the original
     * exception type.
     */
    private static final class PrepareDownloadCallable<V> implements Callable<String> {

        final DownloadOptions params;

        final MediaLoader loader;

        final MediaSource source;

        PrepareDownloadCallable(DownloadOptions params, MediaLoader loader, MediaSource source) {
            this.params = params;
            this.loader = loader;
            this.source = source;
        }

        @Override
        public final String call() throws DrmSession.DrmSessionException, org.json.JSONException {
            try {
                // A positive parallelism value is passed as the required free-space percentage.
                // For example, 10 throws InsufficientStorageException when under 10% of the cache
                // volume is usable, and 0 skips the check.
                if (params.getParallelism() > 0) {
                    DownloadManager.INSTANCE.ensureFreeSpace(params.getParallelism());
                }

                // Options of any other type reach the else branch at the bottom and fail with
                // IllegalStateException before any work is done.
                if (params instanceof VideoDownloadParams) {

                    MediaLoader mediaLoader = loader;

                    // Blocks until the loader finishes. A load error surfaces here and ends the
                    // call before anything is written.
                    Media media = (Media) MediaLoader.LoadDefaults.load(mediaLoader, source, null, 2, null).blockingGet();
                    Intrinsics.checkNotNullExpressionValue(media, "media");
                    String mediaId;

                    // Ads and live media never get a downloadable id. Those cases and a missing id
                    // all fail with IllegalArgumentException, whose message shows the id, ad and
                    // live values.
                    if (!media.isAd() && !media.isLive()) {
                        mediaId = media.getMediaMeta().getMediaId();
                    } else {
                        mediaId = null;
                    }
                    if (mediaId == null) {
                        String msg = "Failed to get mediaId from Media. id: " + media.getMediaMeta().getMediaId() + ", isAd: " + media.isAd() + ", isLive: " + media.isLive();
                        throw new IllegalArgumentException(msg.toString());
                    }

                    List downloadedMediaTexts;

                    // Subtitles are fetched before the request is built, so the stored metadata
                    // can point at local copies. A failure only logs a warning and keeps the
                    // remote entry, so one bad subtitle never fails the whole download.
                    List<MediaText> originalMediaTexts = media.getMediaTexts();
                    if (originalMediaTexts != null) {
                        Iterable<MediaText> mediaTexts = (Iterable<MediaText>) originalMediaTexts;
                        ArrayList mediaTextList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(mediaTexts, 10));

                        for (MediaText mediaText : mediaTexts) {

                            MediaText modifySubtitle;

                            Uri subtitleUri = mediaText.getUri();

                            // Entries without a URI are kept unchanged, as the else branch shows.
                            if (subtitleUri != null) {

                                File destination = DownloadStorage.getSubtitleFile(INSTANCE.getContext(), mediaId, subtitleUri);

                                FileDownloader downloader = new FileDownloader(subtitleUri, destination, null, null, null, 28, null);
                                Object result;
                                try {
                                    // The destination is cleared first, so each attempt starts
                                    // from an empty file.
                                    downloader.remove();
                                    downloader.download(null);
                                    result = Unit.INSTANCE;

                                } catch (Throwable e) {

                                    // Failures are captured as a Kotlin Result failure instead of
                                    // being thrown, then unpacked just below.
                                    result = ResultKt.createFailure(e);
                                }

                                Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                                if (error == null) {
                                    // On success the entry is copied with the local file's URI in
                                    // place of the remote one.
                                    modifySubtitle = MediaText.copy$default(mediaText, null, AppUtilsKt.toUri(destination), null, null,
                                            null, null, null, null, null, null, false, 2045, null);
                                } else {
                                    Logger2.w(DownloadManager.TAG, "Failed to download subtitles.", error);
                                    modifySubtitle = mediaText;
                                }

                                if (modifySubtitle == null) {
                                    modifySubtitle = mediaText;
                                }

                            } else {

                                modifySubtitle = mediaText;

                            }

                            mediaTextList.add(modifySubtitle);
                        }
                        downloadedMediaTexts = mediaTextList;
                    } else {
                        downloadedMediaTexts = null;
                    }

                    VideoTrackSelector selector = VideoTrackSelector.INSTANCE;

                    // Only the first stream set is considered. A missing set or null streams give
                    // the selector an empty list.
                    MediaStreamSet streamSet = (MediaStreamSet) kotlin.collections.CollectionsKt.firstOrNull(media.getMediaStreamSets());

                    List streams;
                    if (streamSet != null) {
                        streams = streamSet.getStreams();
                        if (streams == null)
                            streams = kotlin.collections.CollectionsKt.emptyList();
                    } else {
                        streams = kotlin.collections.CollectionsKt.emptyList();
                    }

                    // Picks the stream for the requested quality using the DEFAULT_HIGH policy.
                    // The result is used below without a null check.
                    StreamSource streamSource = VideoTrackSelector.findVideoTrack$default(selector, streams, ((VideoDownloadParams) params).getQuality(), VideoTrackSelector.SelectionPolicy.DEFAULT_HIGH, 0, 8, null);

                    // HTTP requests made during preparation carry the player's user agent.
                    com.google.android.exoplayer2.upstream.HttpDataSource.Factory factory = HttpDataSourceFactoryKt.create$default(Player.companion.getUserAgent(),
                            null, 0, 0, 14, null);

                    Track track = streamSource.getTrack();

                    if (!(track instanceof VideoTrack)) {
                        track = null;
                    }

                    VideoTrack videoTrack = (VideoTrack) track;

                    // bitrate stays 0 when the selected stream's track is not a VideoTrack, and
                    // that 0 is what the metadata records.
                    int bitrate = 0;
                    if (videoTrack != null) {
                        bitrate = videoTrack.getBitrate();
                    }

                    // No license bytes are embedded in the item. An offline key set id is attached
                    // to the request later, when license download is enabled.
                    MediaItem item = INSTANCE.buildMediaItem(streamSource, mediaId, media.getMediaMeta().getTitle(), null);

                    DownloadManager manager = INSTANCE;
                    Context context = manager.getContext();
                    // The decoder selector is built from the player's feature set, so track
                    // mapping during preparation follows the decoders this player would use for
                    // playback.
                    DefaultRenderersFactory renderersFactory = (DefaultRenderersFactory) (new ExtendedRenderersFactory(manager.getContext(),
                            null, null, null, new app.media.Dimension(),
                            null,
                            null));
                    renderersFactory.setMediaCodecSelector(new DecoderSelector(PlayerFeature.getFeatureSet()));
                    // The helper is created here, so preparation and release in the block below
                    // always apply to this same helper.
                    DownloadHelper downloadHelper = DownloadHelper.forMediaItem(context, item, renderersFactory, factory);
                    Intrinsics.checkNotNullExpressionValue(downloadHelper, "DownloadHelper.forMediaI\u2026nManger \ub123\uc5b4\uc57c \ud560\uc9c0?\n        )");
                    DownloadRequest downloadRequest;
                    // The helper is released in finally whether preparation, track selection, the
                    // cover download or the license fetch fails.
                    try {
                        // Preparation must finish before track selection, because
                        // applyTrackSelection reads the mapped track info that preparation
                        // produces.
                        INSTANCE.prepareHelper(downloadHelper);
                        INSTANCE.applyTrackSelection(downloadHelper);

                        Uri coverImage;

                        // When enabled, the cover is downloaded to local storage and the file's
                        // URI is stored. Otherwise the remote URI is stored, or Uri.EMPTY when the
                        // media has no cover.
                        if (params.isEnabled()) {

                            Uri mediaResource = media.getMediaResource().getCoverImage();

                            if (mediaResource == null)
                                mediaResource = Uri.EMPTY;
                            Intrinsics.checkNotNullExpressionValue(mediaResource, "media.mediaResource.coverImage ?: Uri.EMPTY");

                            coverImage = INSTANCE.downloadCover(mediaId, mediaResource);
                        } else {
                            Uri temp = media.getMediaResource().getCoverImage();
                            if (temp == null) {
                                coverImage = Uri.EMPTY;
                            } else {
                                coverImage = temp;
                            }
                        }

                        // The last argument is the second element of the pair parsed from the
                        // download URI, stored as the original URL in the metadata.
                        DownloadMeta metadata = INSTANCE.createDownloadRequest(item, coverImage, bitrate, params,
                                streamSource.getSecureParameters(), streamSource.getContentProtections(), downloadedMediaTexts,
                                (String) SecureHlsDownloadKt.parseSecureHlsDownloadUri(streamSource.getDownloadUri())
                                        .getSecond());

                        // The media id becomes the request id. The same id keys downloadsMap and
                        // is what removeDownload and getOfflineDownload use.
                        downloadRequest = downloadHelper.getDownloadRequest(mediaId, DownloadMetaKt.toByteArray(metadata));
                        Intrinsics.checkNotNullExpressionValue(downloadRequest, "downloadHelper.getDownlo\u2026wnloadMeta.toByteArray())");
                        // Runs only after the request exists, because the license key set id is
                        // attached to a copy of that request.
                        if (((VideoDownloadParams) params).isLicenseDownloadEnabled()) {
                            downloadRequest = DownloadManager.INSTANCE.attachDrmLicense(downloadHelper, downloadRequest,
                                    streamSource.getContentProtections());
                        }
                    } finally {
                        downloadHelper.release();
                    }

                    Context serviceContext = INSTANCE.getContext();
                    Class serviceClass = INSTANCE.getServiceClass();
                    // Only after the helper is released is the request sent to the manifest
                    // service, which is started in the foreground to run the download.
                    com.google.android.exoplayer2.offline.DownloadService.sendAddDownload(serviceContext, serviceClass, downloadRequest, true);
                    String downloadedMediaId;

                    // Same condition as the check near the top, which already rejected ads, live
                    // media and a null id, so the returned value equals mediaId.
                    if (!media.isAd() && !media.isLive()) {
                        downloadedMediaId = media.getMediaMeta().getMediaId();
                    } else {
                        downloadedMediaId = null;
                    }
                    return downloadedMediaId;
                } else {
                    String message = "'params' must be 'VideoDownloadParams'.";
                    throw new IllegalStateException(message.toString());
                }
            } catch (Throwable throwable) {
                // Every failure, checked or not, propagates unwrapped to the Single.
                throw rethrow(throwable);
            }
        }
    }

    /**
     * When subscribed, starts helper preparation and leaves completion of the emitter to the
     * callback.
     */
    private static final class PrepareOnSubscribe<T> implements SingleOnSubscribe<Unit> {

        final DownloadHelper helper;

        PrepareOnSubscribe(DownloadHelper helper) {
            this.helper = helper;
        }

        @Override
        public final void subscribe(@org.jetbrains.annotations.NotNull SingleEmitter<Unit> emitter) {
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            DownloadManager.PrepareCallback callback =
                    new DownloadManager.PrepareCallback(emitter);

            this.helper.prepare(callback);
        }
    }

    /**
     * Bridges the helper's preparation callbacks to a Single emitter. Both callbacks skip emitting
     * once the subscriber has disposed, so a result that arrives after cancellation is dropped.
     */
    public static final class PrepareCallback implements DownloadHelper.Callback {

        final SingleEmitter<Unit> emitter;

        PrepareCallback(SingleEmitter<Unit> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onPrepared(@org.jetbrains.annotations.NotNull DownloadHelper helper) {
            Intrinsics.checkNotNullParameter(helper, "helper");
            SingleEmitter singleEmitter = this.emitter;
            Intrinsics.checkNotNullExpressionValue(singleEmitter, "emitter");
            if (!singleEmitter.isDisposed()) {
                this.emitter.onSuccess(Unit.INSTANCE);
            }

        }

        @Override
        public void onPrepareError(@org.jetbrains.annotations.NotNull DownloadHelper helper, @org.jetbrains.annotations.NotNull IOException e) {
            Intrinsics.checkNotNullParameter(helper, "helper");
            Intrinsics.checkNotNullParameter(e, "e");
            SingleEmitter singleEmitter = this.emitter;
            Intrinsics.checkNotNullExpressionValue(singleEmitter, "emitter");
            if (!singleEmitter.isDisposed()) {
                this.emitter.onError(e);
            }
        }
    }

    /**
     * Initializer for serviceClassLazy. It delegates to resolveServiceClass, so its exceptions
     * surface from getServiceClass.
     */
    private static final class ServiceClassProvider extends Lambda<Class<? extends DownloadForegroundNotification>>
            implements kotlin.jvm.functions.Function0<Class<? extends DownloadForegroundNotification>> {
        public static final ServiceClassProvider INSTANCE = new ServiceClassProvider();

        ServiceClassProvider() {
            super(0);
        }

        @Override
        @org.jetbrains.annotations.NotNull
        public final Class<? extends DownloadForegroundNotification> invoke() {
            return DownloadManager.INSTANCE.resolveServiceClass();
        }
    }

    /**
     * Initializer for managerLazy. It runs buildDownloadManager once, on whichever thread first
     * asks for the manager.
     */
    private static final class ManagerProvider extends Lambda<com.google.android.exoplayer2.offline.DownloadManager> implements kotlin.jvm.functions.Function0<com.google.android.exoplayer2.offline.DownloadManager> {
        public static final ManagerProvider INSTANCE = new ManagerProvider();

        ManagerProvider() {
            super(0);
        }

        @Override
        @org.jetbrains.annotations.NotNull
        public final com.google.android.exoplayer2.offline.DownloadManager invoke() {
            return DownloadManager.INSTANCE.buildDownloadManager();
        }

    }

    // DownloadHelper 준비가 끝날 때까지 현재 스레드에서 대기한다
    private final void prepareHelper(DownloadHelper helper) {
        // The calling thread stays blocked until one of the callbacks fires. A preparation
        // IOException is checked, so blockingGet rethrows it wrapped in a RuntimeException.
        Single.create(new PrepareOnSubscribe<>(helper)).blockingGet();
    }

    /**
     * Downloads the cover for mediaId into its fixed file and returns that file's URI. A URI with
     * no path is returned unchanged without any request. A failed download logs a warning and also
     * returns the remote URI unchanged.
     */
    @org.jetbrains.annotations.NotNull
    public final Uri downloadCover(@org.jetbrains.annotations.NotNull String mediaId, @org.jetbrains.annotations.NotNull Uri remoteUri) {
        Intrinsics.checkNotNullParameter(mediaId, "mediaId");
        Intrinsics.checkNotNullParameter(remoteUri, "remoteUri");

        CharSequence path = remoteUri.getPath();
        boolean isPathEmpty;

        // For example, an https URI with a path such as /img/cover.jpg goes to the download below,
        // while a URI whose path is null or empty is returned as it is.
        if (!(path == null || path.length() == 0)) {
            isPathEmpty = false;
        } else {
            isPathEmpty = true;
        }

        if (!isPathEmpty) {
            File coverFile = DownloadStorage.getCoverImageFile(appContext, mediaId);
            FileDownloader downloader = new FileDownloader(remoteUri, coverFile, null, null, null, 28, null);
            Object result;
            try {
                // Any earlier cover file is removed first, so a failed attempt does not leave the
                // previous image in place.
                downloader.remove();
                downloader.download(null);
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }

            // The local URI is returned only on success. Otherwise the remote URI stays the
            // result.
            if (!(result instanceof Result.Failure)) {
                remoteUri = AppUtilsKt.toUri(coverFile);
            }

            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error != null) {
                Logger2.w(TAG, "Failed to download cover image.", error);
            }
        }

        return remoteUri;
    }

    static {
        // Runs after every field initializer above, so the map, flags and state already exist when
        // loading is queued. Class initialization therefore starts this thread and queues
        // loadDownloads immediately.
        HandlerThread thread = new HandlerThread("DownloadManager-EventHandler");
        thread.start();
        eventHandlerThread = thread;
        // getLooper waits until the started thread has prepared its looper, so the handler can be
        // created right away.
        Looper looper = eventHandlerThread.getLooper();
        Intrinsics.checkNotNullExpressionValue(looper, "eventHandlerThread.looper");
        eventHandler = new EventHandler(looper);
        // Queued as the first handler task. Until it completes the state stays NONE and the
        // read-only map answers keyed lookups from the index.
        eventHandler.loadDownloads();
    }

    @org.jetbrains.annotations.NotNull
    public final Map<String, com.google.android.exoplayer2.offline.Download> getReadOnlyDownloads() {
        // The same instance is returned every time. Its contents and views change as events
        // arrive.
        return readOnlyDownloads;
    }

    @org.jetbrains.annotations.Nullable
    public final com.google.android.exoplayer2.offline.Download getOfflineDownload(@org.jetbrains.annotations.Nullable String mediaId, @org.jetbrains.annotations.NotNull Set<? extends PlayerFeature> features) {
        Intrinsics.checkNotNullParameter(features, "features");
        // A download is returned only when the features include OFFLINE_PLAYBACK and an id is
        // given. For example, a null id or a feature set without offline playback gives null. The
        // lookup goes through the read-only map, so before loading it reads the index.
        return features.contains(PlayerFeature.OFFLINE_PLAYBACK) && mediaId != null ? (com.google.android.exoplayer2.offline.Download) readOnlyDownloads.get(mediaId) : null;
    }
}
