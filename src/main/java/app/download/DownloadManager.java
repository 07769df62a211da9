package app.download;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import bc.v1_2;
import bc.x1_2;

import app.downloader.DownloaderFactory;
import app.downloader.FileDownloader;

import app.playback.SecureHlsDownloadKt;

import app.media.ContentProtection;
import app.media.DrmSystem;
import app.media.DrmSystemsKt;
import app.media.Media;
import app.media.MediaLoader;
import app.media.MediaSource;
import app.media.MediaStreamSet;
import app.media.MediaText;
import app.media.PlayerFeature;
import app.media.StreamSource;

import app.media.preload.CacheKeyFactory;

import app.hls.concat.HttpDataSourceFactoryKt;

import app.player.PrismPlayer;
import app.player.VideoTrackSelector;

import app.exoplayer.ExtendedRenderersFactory;
import app.renderer.FeatureCodecSelector;

import app.scheduler.PlayerSchedulersKt;

import app.storage.DownloadStorage;

import app.track.Track;
import app.track.VideoTrack;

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

import j.g0_2;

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

import ov.k0_2;
import ov.m0_2;
import ov.o0_2;

import px.d0_2;
import px.d1_2;
import px.e0_2;
import px.e1_2;
import px.s2_2;

import py.h0_2;
import py.l0_2;
import py.n0_2;
import py.w_2;

import ua.d3_2;
import ua.o_2;
import ua.p2_2;
import ua.y2_2;

import vc.b0_2;

@b.a_2("StaticFieldLeak")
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
        void onStateChanged(@w20.l_2 ManagerState oldState,
                            @w20.l_2 ManagerState newState);

        /**
         * 다운로드 목록이 로딩되면 호출된다.
         *
         * @param downloads 로딩된 다운로드 목록
         */
        void onDownloadsLoaded(@w20.l_2 Map<String, zb.b_2> downloads);

        /**
         * 진행 중인 다운로드 정보가 주기적으로 갱신될 때 호출된다.
         *
         * @param download  갱신된 다운로드 정보
         */
        void onDownloadAdded(@w20.l_2 zb.b_2 download);

        /**
         * 다운로드 정보가 변경되면 호출된다.
         *
         * @param download  변경된 다운로드 정보
         * @param e         다운로드가 실패된 경우에 실패 원인
         */
        void onDownloadChanged(@w20.l_2 zb.b_2 download, @w20.m_2 Exception e);

        /**
         * 다운로드 정보가 콘텐츠 목록에서 삭제되면 호출된다.
         *
         * @param download  삭제된 다운로드 정보
         */
        void onDownloadRemoved(@w20.l_2 zb.b_2 download);

        /**
         * 다운로드 조건값이 변경되면 호출된다.
         *
         * @param requirements  변경된 다운로드 조건값
         * @param notMetFlags   만족하지 못한 조건값 플래그
         */
        void onRequirementsChanged(@w20.l_2 Requirements requirements, int notMetFlags);

        /**
         * Default bodies for the listener methods. They only check their non-null arguments and do
         * nothing else.
         */
        final class ListenerDefaults {
            /**
             * 다운로드 관리자의 상태가 변경되면 호출된다.
             *
             * @param oldState  변경되기 전의 다운로드 관리자 상태
             * @param newState  변경된 다운로드 관리자 상태
             */
            public static void onStateChanged(@w20.l_2 DownloadManagerListener listener,
                                              @w20.l_2 ManagerState oldState,
                                              @w20.l_2 ManagerState newState) {
                l0_2.p(oldState, "oldState");
                l0_2.p(newState, "newState");
            }

            /**
             * 다운로드 목록이 로딩되면 호출된다.
             *
             * @param downloads 로딩된 다운로드 목록
             */
            public static void onDownloadsLoaded(@w20.l_2 DownloadManagerListener listener,
                                                 @w20.l_2 Map<String, zb.b_2> downloads) {
                l0_2.p(downloads, "downloads");
            }

            /**
             * 진행 중인 다운로드 정보가 주기적으로 갱신될 때 호출된다.
             *
             * @param download  갱신된 다운로드 정보
             */
            public static void onDownloadAdded(@w20.l_2 DownloadManagerListener listener,
                                               @w20.l_2 zb.b_2 download) {
                l0_2.p(download, "download");
            }

            /**
             * 다운로드 정보가 변경되면 호출된다.
             *
             * @param download  변경된 다운로드 정보
             * @param e         다운로드가 실패된 경우에 실패 원인
             */
            public static void onDownloadChanged(@w20.l_2 DownloadManagerListener listener,
                                                 @w20.l_2 zb.b_2 download,
                                                 @w20.m_2 Exception e) {
                l0_2.p(download, "download");
            }

            /**
             * 다운로드 정보가 콘텐츠 목록에서 삭제되면 호출된다.
             *
             * @param download  삭제된 다운로드 정보
             */
            public static void onDownloadRemoved(@w20.l_2 DownloadManagerListener listener,
                                                 @w20.l_2 zb.b_2 download) {
                l0_2.p(download, "download");
            }

            /**
             * 다운로드 조건값이 변경되면 호출된다.
             *
             * @param requirements  변경된 다운로드 조건값
             * @param notMetFlags   만족하지 못한 조건값 플래그
             */
            public static void onRequirementsChanged(@w20.l_2 DownloadManagerListener listener,
                                                     @w20.l_2 Requirements requirements,
                                                     int notMetFlags) {
                l0_2.p(requirements, "requirements");
            }
        }
    }

    /**
     * The declaration order is part of the contract, because computeState picks a state by
     * ordinal: NONE 0, IDLE 1, PENDING 2, PAUSED 3, ACTIVE 4.
     */
    public enum ManagerState {
        NONE, IDLE, PENDING, PAUSED, ACTIVE
    }


    /**
     * 다운로드 관리자의 단일 인스턴스에 접근하는 객체
     */
    @w20.l_2
    public static final DownloadManager INSTANCE = new DownloadManager();

    @w20.l_2 private static final Context appContext =
            PrismPlayer.Companion.getConfiguration().getContext().getApplicationContext();

    @w20.l_2 private static final d0_2 serviceClassLazy = e0_2.b(ServiceClassProvider.INSTANCE);
    @w20.l_2 private static final d0_2 managerLazy = e0_2.b(ManagerProvider.INSTANCE);
    private static final ManagerListener internalListener = new ManagerListener();
    private static final CopyOnWriteArraySet<DownloadManagerListener> listeners = new CopyOnWriteArraySet<>();

    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    private static final AtomicReference<DownloadConfig> config =
            new AtomicReference<>(new DownloadConfig(0, 0, 0L, 7, null));
    /**
     * Network is the only requirement until setRequirements is called.
     */
    private static final AtomicInteger requirementsFlags =
            new AtomicInteger(DownloadRequirement.NETWORK.getFlag());
    private static final AtomicInteger notMetRequirementFlags = new AtomicInteger(0);
    private static final AtomicReference<ManagerState> state =
            new AtomicReference<>(ManagerState.NONE);

    private static final Map<String, zb.b_2> downloadsMap = new ConcurrentHashMap<>();
    /**
     * This must stay below downloadsMap. Static fields initialize in text order, and the
     * constructor captures downloadsMap, which would still be null if this line came first.
     */
    @w20.l_2 private static final Map<String, zb.b_2> readOnlyDownloads =
            new ReadOnlyDownloadMap();

    private static final String TAG = "DownloadManager";

    private static final String SERVICE_CLASS_NAME_KEY =
            "com.naver.prismplayer.offline.DOWNLOAD_SERVICE_CLASS_NAME";

    private static final HandlerThread eventHandlerThread;
    private static final EventHandler eventHandler;

    private DownloadManager() {
    }

    /**
     * 다운로드 관리자
     */
    @w20.l_2
    public final zb.p_2 getDownloadManager() {
        // Built lazily by buildDownloadManager, which also attaches internalListener.
        return (zb.p_2) managerLazy.getValue();
    }

    /**
     * 다운로드 관리자 설정
     */
    @w20.l_2
    public final DownloadConfig getConfig() {
        DownloadConfig value = config.get();
        l0_2.o(value, "config.get()");
        return (DownloadConfig) value;
    }

    /**
     * 다운로드 관리자 설정
     */
    public final void setConfig(@w20.l_2 DownloadConfig value) {
        l0_2.p(value, "value");
        // The config is stored before it is applied, so getConfig returns it even while the
        // manager still runs with the previous values.
        config.set(value);
        eventHandler.setConfigAsync(value);
    }

    /**
     * 모든 다운로드에 대한 조건값 설정
     */
    @w20.l_2
    public final Set<DownloadRequirement> getRequirements() {
        return DownloadRequirement.Companion.fromFlags(requirementsFlags.get());
    }

    /**
     * 모든 다운로드에 대한 조건값 설정
     */
    public final void setRequirements(@w20.l_2 Set<? extends DownloadRequirement> value) {
        l0_2.p(value, "value");
        int flags = DownloadRequirementsKt.toRequirementFlags(value);
        // The flags are stored before the manager receives them, so getRequirements reflects them
        // at once.
        requirementsFlags.set(flags);
        eventHandler.updateRequirements(flags);
    }

    /**
     * 다운로드 관리자의 상태
     */
    @w20.l_2
    public final ManagerState getState() {
        ManagerState managerState = state.get();
        l0_2.o(managerState, "_state.get()");
        return (ManagerState) managerState;
    }

    /**
     * 조건값을 만족하지 못한 다운로드에 대한 조건값
     */
    @w20.l_2
    public final Set<DownloadRequirement> getNotMetRequirements() {
        return DownloadRequirement.Companion.fromFlags(notMetRequirementFlags.get());
    }

    /**
     * 모든 다운로드 재개
     */
    public final void resumeAllDownloads() {
        zb.t_2.E(appContext, getServiceClass(), false);
    }

    /**
     * 모든 다운로드 일시 중지
     */
    public final void pauseAllDownloads() {
        zb.t_2.H(appContext, getServiceClass(), false);
    }

    /**
     * 모든 다운로드 삭제
     *
     * @see #removeDownload
     */
    public final void removeAllDownloads() {
        // The service is asked to remove every download, and the media and cover directories are
        // deleted at once, without waiting for the service.
        Context context = appContext;
        zb.t_2.F(context, getServiceClass(), false);
        iy.m_2.V(DownloadStorage.getMediaRootDirectory(context));
        iy.m_2.V(DownloadStorage.getCoverImageDirectory(context));
    }

    /**
     * 해당 {@code id}를 가진 다운로드 삭제
     *
     * @param id 삭제할 다운로드의 id
     *
     * @see #removeAllDownloads
     */
    public final void removeDownload(@w20.l_2 String id) {
        l0_2.p(id, "id");
        Context context = appContext;
        zb.t_2.G(context, getServiceClass(), id, false);
        // The cover file and media directory are deleted at once, independent of the service
        // request above.
        DownloadStorage.getCoverImageFile(context, id).delete();
        iy.m_2.V(DownloadStorage.getMediaDirectory(context, id));
    }

    /**
     * 다운로드 관리자가 전달해주는 이벤트를 관리할 리스너 추가
     *
     * @see #removeListener
     */
    public final void addListener(@w20.l_2 DownloadManagerListener listener) {
        l0_2.p(listener, "listener");
        listeners.add(listener);
    }

    /**
     * 다운로드 관리자가 전달해주는 이벤트를 관리할 리스너 삭제
     *
     * @see #addListener
     */
    public final void removeListener(@w20.l_2 DownloadManagerListener listener) {
        l0_2.p(listener, "listener");
        listeners.remove(listener);
    }

    /**
     * 애플리케이션 {@link Context} 반환
     */
    @w20.l_2
    public final Context getContext() {
        return appContext;
    }

    /**
     * 사용 가능한 공간이 지정된 퍼센트보다 적은 경우 {@link InsufficientStorageException}를 던진다.
     *
     * @param requiredPercent 최소 필요 공간 (단위: %)
     */
    public final void ensureFreeSpace(@g0_2(from = 0L, to = 100L) int requiredPercent) {
        // Free space is measured on the cache directory's volume. Example: 20 GB usable of 64 GB
        // total gives 2000 / 64 = 31 by integer division, so requiredPercent 31 passes and 32
        // throws. A volume reporting zero total space makes the division throw
        // ArithmeticException.
        File cacheDir = appContext.getCacheDir();
        l0_2.o(cacheDir, "cacheDir");
        long totalSpace = cacheDir.getTotalSpace();
        int freePercent = (int) (cacheDir.getUsableSpace() * 100L / totalSpace);
        if (freePercent < requiredPercent) {
            throw new InsufficientStorageException(freePercent, requiredPercent);
        }
    }

    @w20.l_2
    public final Class<? extends DownloadService> getServiceClass() {
        return (Class) serviceClassLazy.getValue();
    }

    /**
     * 미디어 다운로드 호출
     *
     * @param source    미디어 정보
     * @param params    미디어 다운로드 설정
     * @param loader    미디어 정보 로더
     */
    public static k0_2 downloadMediaWithDefaults(DownloadManager manager,
                                                 MediaSource source,
                                                 DownloadOptions params,
                                                 MediaLoader loader,
                                                 int mask,
                                                 Object marker) {
        // Bit 2 of mask replaces params with default VideoDownloadParams, and bit 4 replaces
        // loader with the configured one. source is always used as passed. Example: mask 6
        // replaces both, and mask 0 replaces neither.
        if ((mask & 2) != 0) {
            params = new VideoDownloadParams(0, false, false, 0, 15, null);
        }

        if ((mask & 4) != 0) {
            loader = PrismPlayer.Companion.getConfiguration().getMediaLoader();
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
    @w20.l_2
    public final k0_2<String> downloadMedia(@w20.l_2 MediaSource source,
                                            @w20.l_2 DownloadOptions params,
                                            @w20.l_2 MediaLoader loader) {
        l0_2.p(source, "source");
        l0_2.p(params, "params");
        l0_2.p(loader, "loader");

        // Resolves to the media id. The callable loads the media, fetches subtitles and cover,
        // prepares the helper, may fetch a license and hands the request to the service; any
        // failure surfaces as the original exception.
        Callable<String> callable = new PrepareDownloadCallable<>(params, loader, source);

        k0_2<String> single = k0_2.g0(callable);
        l0_2.o(single, "Single.fromCallable {\n\n \u2026lable media.mediaId\n    }");
        return single;
    }

    /**
     * Builds the item used for both the helper and the request. The download URI is used unless it
     * equals Uri.EMPTY, in which case the stream URI is used. Only progressive downloads get a
     * custom cache key, computed from the stream URI rather than the download URI. Title metadata
     * is set only for a non-null, non-empty title.
     */
    final y2_2 buildMediaItem(StreamSource streamSource,
                              String mediaId,
                              String title,
                              byte[] drmLicense) {
        y2_2.c_2 builder = new y2_2.c_2();
        builder.D(mediaId);

        Uri uri = l0_2.g(streamSource.getDownloadUri(), Uri.EMPTY) ? streamSource.getUri() : streamSource.getDownloadUri();
        builder.L(uri);

        DownloadType downloadType = DownloadTypeKt.getDownloadType(streamSource);
        if (downloadType == DownloadType.PROGRESSIVE) {
            String cacheKey = CacheKeyFactory.INSTANCE.createCacheKey(streamSource.getUri());
            builder.l(cacheKey);
        }
        builder.F(downloadType.getMimeType());

        // No DRM configuration is added when toDrmConfiguration returns null.
        y2_2.f_2 drmConfiguration = DrmSessionFactoryKt.toDrmConfiguration(streamSource.getContentProtections(), drmLicense);
        if (drmConfiguration != null) {
            builder.m(drmConfiguration);
        }

        boolean isTitleEmpty = title == null || title.length() == 0;

        if (!isTitleEmpty) {
            d3_2 mediaMetadata = new d3_2.b_2()
                    .j0(title)
                    .F();
            builder.E(mediaMetadata);
        }

        y2_2 mediaItem = builder.a();
        l0_2.o(mediaItem, "MediaItem.Builder().appl\u2026)\n        }\n    }.build()");
        return mediaItem;
    }

    /**
     * Replaces the helper's track selections for every period using the default selector
     * parameters. Renderers disabled in the parameters get no selection. The others get their
     * override when one exists, and an empty override list otherwise.
     */
    private final void applyTrackSelection(DownloadHelper downloadHelper) {
        vc.m_2.d_2 parameters = DownloadHelper.getDefaultTrackSelectorParameters(appContext);
        l0_2.o(parameters, "DownloadHelper.getDefaul\u2026lectorParameters(context)");

        int periodCount = downloadHelper.getPeriodCount();
        for (int periodIndex = 0; periodIndex < periodCount; periodIndex++) {
            // Clearing first leaves only the selections added below for this period.
            downloadHelper.clearTrackSelections(periodIndex);

            b0_2.a_2 mappedTrackInfo = downloadHelper.getMappedTrackInfo(periodIndex);
            l0_2.o(mappedTrackInfo, "getMappedTrackInfo(periodIndex)");
            int rendererCount = mappedTrackInfo.d();

            for (int rendererIndex = 0; rendererIndex < rendererCount; ++rendererIndex) {
                x1_2 trackGroups = mappedTrackInfo.h(rendererIndex);
                l0_2.o(trackGroups, "mappedTrackInfo.getTrackGroups(rendererIndex)");

                vc.m_2.f_2 override = parameters.p(rendererIndex, trackGroups);

                boolean isDisabled = parameters.o(rendererIndex);
                if (!isDisabled) {
                    List overrides;
                    if (override == null) {
                        overrides = rx.u_2.E();
                    } else {
                        overrides = rx.u_2.k(override);
                    }

                    downloadHelper.addTrackSelectionForSingleRenderer(periodIndex, rendererIndex, parameters, overrides);
                }
            }
        }
    }

    /**
     * DRM 초기화 데이터를 가진 첫 번째 포맷을 찾는다.
     */
    private final p2_2 findDrmFormat(DownloadHelper downloadHelper) {
        // Scans periods, renderers, track groups and formats in that order. Returns the first
        // format whose R1 is non-null, or null when the helper has none.
        int periodCount = downloadHelper.getPeriodCount();
        for (int periodIndex = 0; periodIndex < periodCount; periodIndex++) {
            b0_2.a_2 mappedTrackInfo = downloadHelper.getMappedTrackInfo(periodIndex);
            l0_2.o(mappedTrackInfo, "getMappedTrackInfo(periodIndex)");
            int rendererCount = mappedTrackInfo.d();
            for (int rendererIndex = 0; rendererIndex < rendererCount; rendererIndex++) {
                x1_2 trackGroups = mappedTrackInfo.h(rendererIndex);
                l0_2.o(trackGroups, "mappedTrackInfo.getTrackGroups(rendererIndex)");
                int trackGroupCount = trackGroups.X;
                for (int trackGroupIndex = 0; trackGroupIndex < trackGroupCount; trackGroupIndex++) {
                    v1_2 trackGroup = trackGroups.c(trackGroupIndex);
                    l0_2.o(trackGroup, "trackGroups.get(trackGroupIndex)");
                    int formatCount = trackGroup.X;
                    for (int formatIndex = 0; formatIndex < formatCount; formatIndex++) {
                        p2_2 format = trackGroup.d(formatIndex);
                        l0_2.o(format, "trackGroup.getFormat(formatIndex)");
                        if (format.R1 != null) {
                            return format;
                        }
                    }
                }
            }
        }
        return null;
    }

    @w20.l_2
    private final zb.p_2 buildDownloadManager() {
        zb.p_2 manager = new zb.p_2(
                appContext,
                new DefaultDownloadIndex(
                        DownloadStorage.getDatabaseProvider(appContext)
                ),
                new DownloaderFactory()
        );

        // The internal listener is attached before the instance is returned.
        // notMetRequirementFlags is seeded from l(), so getNotMetRequirements has a value before
        // the first requirements callback.
        manager.e(internalListener);
        notMetRequirementFlags.set(manager.l());

        return manager;
    }

    /**
     * Adds an offline Widevine license to the request, using only the first WIDEVINE protection.
     * The request comes back unchanged when there is none, when its license URL is null or empty,
     * when no session manager is created, or when no format in the helper has R1 set. A
     * DrmSessionException from the license request propagates.
     */
    private final DownloadRequest attachDrmLicense(DownloadHelper downloadHelper,
                                                   DownloadRequest request,
                                                   Iterable<ContentProtection> license)
            throws DrmSession.DrmSessionException {
        if (license != null) {
            ContentProtection widevine = null;
            for (ContentProtection protection : license) {
                if (protection.getDrmSystem() == DrmSystem.WIDEVINE) {
                    widevine = protection;
                    break;
                }
            }

            if (widevine != null) {
                CharSequence licenseUrl = widevine.getLicenseUrl();
                if (licenseUrl == null || licenseUrl.length() == 0) {
                    return request;
                }

                DefaultDrmSessionManager drmSessionManager = DrmSessionFactoryKt.createDrmSessionManager$default(
                        rx.u_2.k(widevine),
                        null,
                        2,
                        null);
                if (drmSessionManager != null) {
                    DrmSessionEventListener.EventDispatcher eventDispatcher = new DrmSessionEventListener.EventDispatcher();

                    OfflineLicenseHelper offlineLicenseHelper = new OfflineLicenseHelper(
                            drmSessionManager,
                            eventDispatcher
                    );

                    try {
                        p2_2 format = INSTANCE.findDrmFormat(downloadHelper);
                        if (format == null) {
                            return request;
                        }
                        byte[] keySetId = offlineLicenseHelper.downloadLicense(format);
                        l0_2.o(keySetId, "offlineLicenseHelper.downloadLicense(format)");
                        request = request.copyWithKeySetId(keySetId);
                        l0_2.o(request, "request.copyWithKeySetId(keySetId)");
                    } finally {
                        // The helper is released on every path, including the early return when no
                        // format is found.
                        offlineLicenseHelper.release();
                    }
                }
            }
        }
        return request;
    }

    /**
     * The DownloadService subclass is named by manifest meta-data under SERVICE_CLASS_NAME_KEY. A
     * missing entry gives IllegalStateException, a name that does not load gives
     * ClassNotFoundException, and a class that is not a DownloadService gives ClassCastException
     * from asSubclass. All of these leave unwrapped through rethrow.
     */
    private final Class<? extends DownloadService> resolveServiceClass() {
        try {
            Context context = appContext;
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            l0_2.o(appInfo, "context.packageManager.g\u2026ageManager.GET_META_DATA)");
            String className = appInfo.metaData.getString(SERVICE_CLASS_NAME_KEY);
            if (className == null) {
                throw new IllegalStateException("Failed to find DownloadService class. It must be declared in the manifest.".toString());
            }

            Class serviceClass = Class.forName(className).asSubclass(DownloadService.class);
            l0_2.o(serviceClass, "Class.forName(className)\u2026nloadService::class.java)");
            return serviceClass;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Fails with IllegalStateException when the item has no local configuration. The license file
     * is resolved only for the first protection whose DRM system is supported; with none, or a
     * null list, it stays null. Params other than VideoDownloadParams count as license download
     * enabled.
     */
    private final DownloadMeta createDownloadRequest(y2_2 item,
                                                     Uri coverImage,
                                                     int bitrate,
                                                     DownloadOptions params,
                                                     Map<String, String> headers,
                                                     List<ContentProtection> contentProtections,
                                                     List<MediaText> mediaTexts,
                                                     String originalUrl) {
        y2_2.h_2 props = item.Y;
        if (props == null) {
            throw new IllegalStateException("'localConfiguration' must not be null.".toString());
        }

        // 지원되는 DRM 시스템을 가진 첫 번째 보호 정보를 사용한다
        DrmSystem drmSystem;
        if (contentProtections != null) {
            ContentProtection supported = null;
            for (ContentProtection protection : contentProtections) {
                if (DrmSystemsKt.isSupported(protection.getDrmSystem())) {
                    supported = protection;
                    break;
                }
            }
            drmSystem = supported != null ? supported.getDrmSystem() : null;
        } else {
            drmSystem = null;
        }

        Uri uri = props.a;
        l0_2.o(uri, "props.uri");
        File licenseFile;
        if (drmSystem != null) {
            String mediaId = item.X;
            l0_2.o(mediaId, "mediaId");
            licenseFile = DownloadStorage.getLicenseFile(appContext, drmSystem, mediaId);
        } else {
            licenseFile = null;
        }

        CharSequence title = item.H1.X;
        String titleText = title != null ? title.toString() : null;
        VideoDownloadParams videoParams = params instanceof VideoDownloadParams ? (VideoDownloadParams) params : null;
        boolean licenseDownloadEnabled = videoParams != null ? videoParams.isLicenseDownloadEnabled() : true;
        return new DownloadMeta(uri, licenseFile, originalUrl, titleText, coverImage, bitrate, 0, licenseDownloadEnabled,
                headers, contentProtections, mediaTexts, null, 2112, null);
    }

    // 검사 예외를 선언 없이 그대로 다시 던진다
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns this cast into a no-op, so it never fails. The RuntimeException return
        // type exists so callers can write throw rethrow(e) and the compiler sees the branch end;
        // the method always throws.
        throw (T) thrown;
    }

    /**
     * Turns manager callbacks into state changes and events, all handed to eventHandler.
     */
    private static final class ManagerListener implements zb.p_2.d_2 {
        @Override
        public void b(@w20.l_2 zb.p_2 downloadManager) {
            l0_2.p(downloadManager, "downloadManager");
        }

        @Override
        public void f(@w20.l_2 zb.p_2 downloadManager) {
            l0_2.p(downloadManager, "downloadManager");
            // This callback is ignored until loadDownloads has finished, so IDLE cannot be set
            // ahead of the NONE to IDLE change that also delivers the loaded list.
            if (!initialized.get()) {
                return;
            }
            eventHandler.setState(ManagerState.IDLE);
        }

        @Override
        public void c(@w20.l_2 zb.p_2 downloadManager,
                      @w20.l_2 zb.b_2 download,
                      @w20.m_2 Exception e) {
            l0_2.p(downloadManager, "downloadManager");
            l0_2.p(download, "download");
            // The state update is handed to the handler before the change event.
            eventHandler.setState(computeState(downloadManager));
            eventHandler.notifyDownloadChanged(download, e);
        }

        @Override
        public void e(@w20.l_2 zb.p_2 downloadManager,
                      @w20.l_2 zb.b_2 download) {
            l0_2.p(downloadManager, "downloadManager");
            l0_2.p(download, "download");
            eventHandler.notifyDownloadRemoved(download);
        }

        @Override
        public void a(@w20.l_2 zb.p_2 downloadManager, boolean paused) {
            l0_2.p(downloadManager, "downloadManager");
            // A pause sets PAUSED directly; resuming recomputes the state from the manager.
            if (paused) {
                eventHandler.setState(ManagerState.PAUSED);
            } else {
                eventHandler.setState(computeState(downloadManager));
            }
        }

        @Override
        public void d(@w20.l_2 zb.p_2 downloadManager, boolean waiting) {
            l0_2.p(downloadManager, "downloadManager");
            // While waiting, PENDING is set directly; otherwise the state is recomputed.
            if (waiting) {
                eventHandler.setState(ManagerState.PENDING);
            } else {
                eventHandler.setState(computeState(downloadManager));
            }
        }

        @Override
        public void g(@w20.l_2 zb.p_2 downloadManager, @w20.l_2 Requirements requirements, int requirementFlags) {
            l0_2.p(downloadManager, "downloadManager");
            l0_2.p(requirements, "requirements");
            eventHandler.setState(computeState(downloadManager));
            eventHandler.notifyRequirementsChanged(requirements, requirementFlags);
        }

        // ManagerState 의 순서(ordinal)에 맞춘 인덱스로 현재 상태를 계산한다
        private final ManagerState computeState(zb.p_2 downloadManager) {
            short stateIndex;
            if (!initialized.get()) {
                stateIndex = 0;
            } else {

                if (downloadManager.q()) {
                    stateIndex = 2;
                } else if (downloadManager.i()) {
                    stateIndex = 3;
                } else if (downloadManager.o()) {
                    stateIndex = 1;
                } else {
                    stateIndex = 4;
                }
            }

            // ManagerState.values() is indexed by position, so stateIndex 0 to 4 means NONE, IDLE,
            // PENDING, PAUSED, ACTIVE. Reordering the enum silently changes every computed state.
            return ManagerState.values()[stateIndex];
        }
    }


    /**
     * All updates to state, downloadsMap, notMetRequirementFlags and listeners are handed to this
     * handler.
     */
    static final class EventHandler extends Handler {
        private static final int MSG_UPDATE_PROGRESS = 1;

        @w20.l_2 public static final Companion Companion = new Companion(null);
        private boolean started;

        public EventHandler(@w20.l_2 Looper looper) {
            super(looper);
            l0_2.p(looper, "looper");
        }

        /**
         * Applies the parallel-download and retry values to the manager, then restarts the
         * progress loop so a new interval takes effect.
         */
        public final void setConfigAsync(@w20.l_2 final DownloadConfig config) {
            l0_2.p(config, "config");
            final class ConfigUpdateTask extends n0_2 implements oy.a_2 {
                ConfigUpdateTask() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invokeBody();
                    return s2_2.a;
                }

                public final void invokeBody() {
                    DownloadManager.INSTANCE.getDownloadManager()
                            .E(config.getMaxParallelDownloadCount());

                    DownloadManager.INSTANCE.getDownloadManager()
                            .F(config.getMinRetryCountValue());

                    updateDownloadProgress();
                }
            }
            PlayerSchedulersKt.runOnHandler(this, new ConfigUpdateTask());
        }

        private final void updateDownloadProgress() {
            // Queued MSG_UPDATE_PROGRESS messages are cleared first. When not started, nothing
            // more runs, which ends the loop. Otherwise every download from g() is reported as
            // added and the next round is posted. The interval is read from config each round, so
            // a new value applies from the next tick.
            removeMessages(MSG_UPDATE_PROGRESS);
            if (!started) {
                return;
            }

            Iterator iterator = DownloadManager.INSTANCE.getDownloadManager().g().iterator();

            while (iterator.hasNext()) {
                zb.b_2 download = (zb.b_2) iterator.next();
                l0_2.o(download, "download");
                notifyDownloadAdded(download);
            }

            final class ProgressUpdateTask extends h0_2 implements oy.a_2 {
                public final void update() {
                    ((EventHandler) receiver).updateDownloadProgress();
                }

                ProgressUpdateTask(EventHandler handler) {
                    super(0, handler, EventHandler.class, "updateDownloadProgress", "updateDownloadProgress()V", 0);
                }

                @Override
                public Object invoke() {
                    update();
                    return s2_2.a;
                }
            }

            postDelayed(new InvokeRunnable(new ProgressUpdateTask(this)), ((DownloadConfig) config.get()).getProgressUpdateIntervalValue());
        }

        private final void notifyDownloadAdded(zb.b_2 download) {
            PlayerSchedulersKt.runOnHandler(this, new AddDownloadTask(download));
        }

        public final void notifyDownloadChanged(@w20.l_2 zb.b_2 download, @w20.m_2 Exception exception) {
            l0_2.p(download, "download");
            PlayerSchedulersKt.runOnHandler(this, new AddFailedDownloadTask(download, exception));
        }

        public final void notifyDownloadRemoved(@w20.l_2 zb.b_2 download) {
            l0_2.p(download, "download");
            PlayerSchedulersKt.runOnHandler(this, new RemoveDownloadTask(download));
        }

        public final void notifyDownloadsLoaded(@w20.l_2 Map<String, zb.b_2> downloads) {
            l0_2.p(downloads, "downloads");
            PlayerSchedulersKt.runOnHandler(this, new ReplaceDownloadsTask(downloads));
        }

        public final void notifyRequirementsChanged(@w20.l_2 Requirements requirements, int requirementsFlags) {
            l0_2.p(requirements, "requirements");
            PlayerSchedulersKt.runOnHandler(this, new RequirementsChangedTask(requirementsFlags, requirements));
        }

        public final void notifyStateChanged(@w20.l_2 ManagerState oldState, @w20.l_2 ManagerState newState) {
            l0_2.p(oldState, "oldState");
            l0_2.p(newState, "newState");
            PlayerSchedulersKt.runOnHandler(this, new StateChangedTask(oldState, newState));
        }

        public final void setState(@w20.l_2 final ManagerState newState) {
            l0_2.p(newState, "newState");

            final class StateUpdateTask extends n0_2 implements oy.a_2 {
                StateUpdateTask() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invokeBody();
                    return s2_2.a;
                }

                public final void invokeBody() {
                    // getAndSet keeps repeated requests for the same state silent; listeners hear
                    // only about real changes.
                    ManagerState oldState = (ManagerState) state.getAndSet(newState);
                    if (oldState != newState) {
                        Iterator iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            DownloadManagerListener listener = (DownloadManagerListener) iterator.next();
                            l0_2.o(oldState, "oldState");
                            listener.onStateChanged(oldState, newState);
                        }
                        // Only ACTIVE keeps the progress loop running; the call below starts the
                        // loop or lets it end.
                        started = newState == ManagerState.ACTIVE;
                        updateDownloadProgress();
                    }
                }
            }

            PlayerSchedulersKt.runOnHandler(this, new StateUpdateTask());
        }

        @Override
        public void handleMessage(@w20.l_2 Message msg) {
            l0_2.p(msg, "msg");
            if (msg.what == MSG_UPDATE_PROGRESS) {
                updateDownloadProgress();
            }
        }

        public final void loadDownloads() {
            final class LoadDownloadsTask extends n0_2 implements oy.a_2 {
                LoadDownloadsTask() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invokeBody();
                    return s2_2.a;
                }

                public final void invokeBody() {
                    try (zb.d_2 loadedDownloads = DownloadManager.INSTANCE.getDownloadManager().h().d()) {
                        while (loadedDownloads.moveToNext()) {
                            l0_2.o(loadedDownloads, "loadedDownloads");
                            zb.b_2 download = loadedDownloads.J0();
                            l0_2.o(download, "loadedDownloads.download");
                            downloadsMap.put(download.a.id, download);
                        }

                        // initialized is set before the compare-and-set. Callbacks arriving after
                        // this point then compute a real state instead of NONE.
                        initialized.set(true);
                        ManagerState oldState = ManagerState.NONE;
                        ManagerState newState = ManagerState.IDLE;
                        // Listeners receive the loaded map only if the state is still NONE. If a
                        // pause or waiting callback has already set a state, the compare fails and
                        // both notifications are skipped.
                        if (state.compareAndSet(oldState, newState)) {
                            notifyStateChanged(oldState, newState);
                            notifyDownloadsLoaded(downloadsMap);
                        }
                    } catch (IOException e) {
                        Logger2.w(DownloadManager.TAG, "Failed to query downloads", e);
                    }
                }
            }
            PlayerSchedulersKt.runOnHandler(this, new LoadDownloadsTask());
        }

        public final void updateRequirements(int requirementsFlags) {
            PlayerSchedulersKt.runOnHandler(this, new SetRequirementsTask(requirementsFlags));
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(w_2 marker) {
                this();
            }
        }
    }

    /**
     * Map view over downloadsMap, exposed by getReadOnlyDownloads. Every mutating method throws
     * UnsupportedOperationException. In the code shown, downloadsMap is written only by
     * loadDownloads and the handler tasks below.
     */
    private static final class ReadOnlyDownloadMap implements Map, qy.a_2 {
        private final Map<String, zb.b_2> downloads;

        public ReadOnlyDownloadMap() {
            this.downloads = downloadsMap;
        }

        @Override
        public final boolean containsKey(Object key) {
            return key instanceof String ? this.containsDownloadKey((String) key) : false;
        }

        /**
         * Only lookups by key fall back to the index while the state is NONE. size, isEmpty,
         * keySet, values and entrySet always read downloadsMap, which is empty or partial until
         * loading finishes.
         */
        public boolean containsDownloadKey(@w20.l_2 String key) {
            try {
                l0_2.p(key, "key");
                // 목록을 불러오기 전에는 다운로드 인덱스에서 직접 조회한다
                return DownloadManager.INSTANCE.getState() == ManagerState.NONE ? DownloadManager.INSTANCE.getDownloadManager().h().g(key) != null : downloadsMap.containsKey(key);
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }


        @Override
        public final boolean containsValue(Object value) {
            return value instanceof zb.b_2 ? this.containsDownloadValue((zb.b_2) value) : false;
        }

        public boolean containsDownloadValue(@w20.l_2 zb.b_2 value) {
            l0_2.p(value, "value");
            return this.downloads.containsValue(value);
        }

        @w20.l_2
        public Set<Map.Entry<String, zb.b_2>> getDownloadEntries() {
            return this.downloads.entrySet();
        }

        @Override
        public final Set<Map.Entry<String, zb.b_2>> entrySet() {
            return this.getDownloadEntries();
        }

        @Override
        public final Object get(Object key) {
            return key instanceof String ? this.getDownload((String) key) : null;
        }

        @w20.m_2
        public zb.b_2 getDownload(@w20.l_2 String key) {
            try {
                l0_2.p(key, "key");
                return DownloadManager.INSTANCE.getState() == ManagerState.NONE ? DownloadManager.INSTANCE.getDownloadManager().h().g(key) : (zb.b_2) downloadsMap.get(key);
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }


        @w20.l_2
        public Set<String> getDownloadKeys() {
            return this.downloads.keySet();
        }

        @Override
        public final Set<String> keySet() {
            return this.getDownloadKeys();
        }

        @Override
        public boolean isEmpty() {
            return this.downloads.isEmpty();
        }

        public int getDownloadCount() {
            return this.downloads.size();
        }

        @Override
        public final int size() {
            return this.getDownloadCount();
        }

        @w20.l_2
        public Collection<zb.b_2> getDownloadValues() {
            return this.downloads.values();
        }

        @Override
        public final Collection<zb.b_2> values() {
            return this.getDownloadValues();
        }

        @Override
        public void clear() {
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

        public zb.b_2 putDownload(String key, zb.b_2 value) {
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

        public zb.b_2 putIfAbsentDownload(String key, zb.b_2 value) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public boolean replace(Object key, Object oldValue, Object newValue) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        public zb.b_2 replaceDownload(String key, zb.b_2 value) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        public boolean replaceDownloadIf(String key, zb.b_2 oldValue, zb.b_2 newValue) {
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

        public zb.b_2 computeIfAbsentDownload(String key, Function<? super String, ? extends zb.b_2> function) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public Object computeIfPresent(Object key, BiFunction function) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        public zb.b_2 computeDownload(String key, BiFunction<? super String, ? super zb.b_2, ? extends zb.b_2> function) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        public zb.b_2 computeIfPresentDownload(String key, BiFunction<? super String, ? super zb.b_2, ? extends zb.b_2> function) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public Object merge(Object key, Object value, BiFunction function) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        public zb.b_2 mergeDownload(String key, zb.b_2 value, BiFunction<? super zb.b_2, ? super zb.b_2, ? extends zb.b_2> function) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }


    private static final class RemoveDownloadTask extends n0_2 implements oy.a_2 {

        final zb.b_2 download;

        RemoveDownloadTask(zb.b_2 download) {
            super(0);
            this.download = download;
        }

        @Override
        public Object invoke() {
            invokeBody();
            return s2_2.a;
        }


        public final void invokeBody() {
            // The entry is removed before listeners run, so lookups made from the callback no
            // longer find it.
            downloadsMap.remove(download.a.id);
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                DownloadManagerListener listener = (DownloadManagerListener) iterator.next();
                listener.onDownloadRemoved(download);
            }
        }
    }

    private static final class AddFailedDownloadTask extends n0_2 implements oy.a_2 {

        final zb.b_2 download;

        final Exception exception;

        AddFailedDownloadTask(zb.b_2 download, Exception exception) {
            super(0);
            this.download = download;
            this.exception = exception;
        }

        @Override
        public Object invoke() {
            invokeBody();
            return s2_2.a;
        }


        public final void invokeBody() {
            Map map = downloadsMap;
            // The entry is stored before listeners run; exception is null unless the download
            // failed.
            map.put(download.a.id, download);

            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                DownloadManagerListener listener = (DownloadManagerListener) iterator.next();
                listener.onDownloadChanged(download, exception);
            }
        }
    }

    private static final class ReplaceDownloadsTask extends n0_2 implements oy.a_2 {

        final Map downloads;

        ReplaceDownloadsTask(Map downloads) {
            super(0);
            this.downloads = downloads;
        }

        @Override
        public Object invoke() {
            invokeBody();
            return s2_2.a;
        }

        public final void invokeBody() {
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                DownloadManagerListener listener = (DownloadManagerListener) iterator.next();
                // Listeners receive the map passed in, which from loadDownloads is downloadsMap
                // itself, so later tasks change what they hold.
                listener.onDownloadsLoaded(downloads);
            }
        }
    }


    private static final class RequirementsChangedTask extends n0_2 implements oy.a_2 {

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
            return s2_2.a;
        }

        public final void invokeBody() {
            // The flags are stored before listeners run, so getNotMetRequirements called inside
            // the callback already returns them.
            notMetRequirementFlags.set(flags);
            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                DownloadManagerListener listener = (DownloadManagerListener) iterator.next();
                listener.onRequirementsChanged(requirements, flags);
            }

        }
    }

    private static final class SetRequirementsTask extends n0_2 implements oy.a_2 {

        final int flags;

        SetRequirementsTask(int flags) {
            super(0);

            this.flags = flags;
        }

        @Override
        public Object invoke() {
            invokeBody();
            return s2_2.a;
        }


        public final void invokeBody() {
            DownloadManager.INSTANCE.getDownloadManager()
                    .G(new Requirements(flags));
        }
    }

    private static final class StateChangedTask extends n0_2 implements oy.a_2 {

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
            return s2_2.a;
        }

        public final void invokeBody() {
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                DownloadManagerListener listener = (DownloadManagerListener) iterator.next();
                listener.onStateChanged(oldState, newState);
            }
        }
    }

    private static final class AddDownloadTask extends n0_2 implements oy.a_2 {

        final zb.b_2 download;

        AddDownloadTask(zb.b_2 download) {
            super(0);
            this.download = download;
        }

        @Override
        public Object invoke() {
            invokeBody();
            return s2_2.a;
        }

        public final void invokeBody() {

            Map map = downloadsMap;
            // Each progress round overwrites the entry for the same id.
            map.put(download.a.id, download);

            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                DownloadManagerListener listener = (DownloadManagerListener) iterator.next();
                listener.onDownloadAdded(download);
            }
        }
    }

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
        public final String call() throws DrmSession.DrmSessionException, x20.g_2 {
            // Every throwable, checked or not, leaves through rethrow unchanged, so the caller
            // receives the original exception type.
            try {
                // Only a positive value triggers the free-space check; zero or a negative value
                // skips it.
                if (params.getParallelism() > 0) {
                    DownloadManager.INSTANCE.ensureFreeSpace(params.getParallelism());
                }

                // Only VideoDownloadParams are accepted; any other DownloadOptions ends in
                // IllegalStateException.
                if (params instanceof VideoDownloadParams) {

                    MediaLoader mediaLoader = loader;

                    Media media = (Media) MediaLoader.LoadDefaults.load$default(mediaLoader, source, null, 2, null).i();
                    l0_2.o(media, "media");
                    String mediaId;

                    // Ads and live media yield no id and are rejected with
                    // IllegalArgumentException, as is media whose id is null.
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

                    // Each subtitle with a uriAlias is fetched to a per-media file, and its entry
                    // is rewritten to point at the local file. Entries without an alias, or whose
                    // fetch fails, are kept as they were. The order and count of entries are
                    // preserved, and a failed subtitle never stops the download.
                    List<MediaText> originalMediaTexts = media.getMediaTexts();
                    if (originalMediaTexts != null) {
                        Iterable<MediaText> mediaTexts = (Iterable<MediaText>) originalMediaTexts;
                        ArrayList mediaTextList = new ArrayList(rx.u_2.Y(mediaTexts, 10));

                        for (MediaText mediaText : mediaTexts) {

                            MediaText modifySubtitle;

                            Uri subtitleUri = mediaText.getUriAlias();

                            if (subtitleUri != null) {

                                File destination = DownloadStorage.getSubtitleFile(INSTANCE.getContext(), mediaId, subtitleUri);

                                FileDownloader downloader = new FileDownloader(subtitleUri, destination, null, null, null, 28, null);
                                Object result;
                                try {
                                    downloader.remove();
                                    downloader.download(null);
                                    result = d1_2.b(s2_2.a);

                                } catch (Throwable e) {

                                    result = d1_2.b(e1_2.a(e));
                                }

                                Throwable error = d1_2.e(result);
                                if (error == null) {
                                    modifySubtitle = MediaText.copy$default(mediaText, null, AppUtilsKt.fileToUri(destination), null, null,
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

                    // Only the first stream set is used. With no set, or a set without streams, an
                    // empty list goes to the selector.
                    MediaStreamSet streamSet = (MediaStreamSet) rx.u_2.B2(media.getMediaStreamSets());

                    List streams;
                    if (streamSet != null) {
                        streams = streamSet.getStreams();
                        if (streams == null)
                            streams = rx.u_2.E();
                    } else {
                        streams = rx.u_2.E();
                    }

                    StreamSource streamSource = VideoTrackSelector.selectStream$default(selector, streams, ((VideoDownloadParams) params).getQuality(), VideoTrackSelector.SelectionPolicy.DEFAULT_HIGH, 0, 8, null);

                    xc.h0_2.c_2 factory = HttpDataSourceFactoryKt.createHttpDataSourceFactory$default(PrismPlayer.Companion.getConfiguration().getUserAgent(),
                            null, 0, 0, 14, null);

                    Track track = streamSource.getTrack();

                    if (!(track instanceof VideoTrack)) {
                        track = null;
                    }

                    VideoTrack videoTrack = (VideoTrack) track;

                    // The bitrate stays 0 when the selected track is not a VideoTrack.
                    int bitrate = 0;
                    if (videoTrack != null) {
                        bitrate = videoTrack.getBitrate();
                    }

                    // The item is built without a license. A license, if any, is added later by
                    // attachDrmLicense as a key set id on the request.
                    y2_2 item = INSTANCE.buildMediaItem(streamSource, mediaId, media.getMediaMeta().getTitle(), null);

                    DownloadManager manager = INSTANCE;
                    Context context = manager.getContext();
                    o_2 renderersFactory = (o_2) (new ExtendedRenderersFactory(manager.getContext(),
                            null, null, null, null, null,
                            null, 126,
                            null));
                    renderersFactory.s(new FeatureCodecSelector(PlayerFeature.Companion.getDefaultFeatures()));
                    DownloadHelper downloadHelper = DownloadHelper.forMediaItem(context, item, renderersFactory, factory);
                    l0_2.o(downloadHelper, "DownloadHelper.forMediaI\u2026nManger \ub123\uc5b4\uc57c \ud560\uc9c0?\n        )");
                    DownloadRequest downloadRequest;
                    try {
                        INSTANCE.prepareHelper(downloadHelper);
                        INSTANCE.applyTrackSelection(downloadHelper);

                        Uri coverImage;

                        // When enabled, the cover is fetched to local storage and its file URI is
                        // stored. Otherwise the remote URI is stored as is, or Uri.EMPTY when the
                        // media has none.
                        if (params.isEnabled()) {

                            Uri mediaResource = media.getMediaResource().getCoverImage();

                            if (mediaResource == null)
                                mediaResource = Uri.EMPTY;
                            l0_2.o(mediaResource, "media.mediaResource.coverImage ?: Uri.EMPTY");

                            coverImage = INSTANCE.downloadCover(mediaId, mediaResource);
                        } else {
                            Uri temp = media.getMediaResource().getCoverImage();
                            if (temp == null) {
                                coverImage = Uri.EMPTY;
                            } else {
                                coverImage = temp;
                            }
                        }

                        DownloadMeta metadata = INSTANCE.createDownloadRequest(item, coverImage, bitrate, params,
                                streamSource.getHeaders(), streamSource.getContentProtections(), downloadedMediaTexts,
                                (String) SecureHlsDownloadKt.parseSecureHlsDownloadUri(streamSource.getDownloadUri())
                                        .f());

                        downloadRequest = downloadHelper.getDownloadRequest(mediaId, DownloadMetaKt.toByteArray(metadata));
                        l0_2.o(downloadRequest, "downloadHelper.getDownlo\u2026wnloadMeta.toByteArray())");
                        // The license is requested only when params enable it, and only after the
                        // request exists, since it is attached through copyWithKeySetId.
                        if (((VideoDownloadParams) params).isLicenseDownloadEnabled()) {
                            downloadRequest = DownloadManager.INSTANCE.attachDrmLicense(downloadHelper, downloadRequest,
                                    streamSource.getContentProtections());
                        }
                    } finally {
                        // The helper is released in finally, so a failed prepare, track selection
                        // or license request still frees it. The service below is contacted only
                        // after a request was built without error.
                        downloadHelper.release();
                    }


                    Context serviceContext = INSTANCE.getContext();
                    Class serviceClass = INSTANCE.getServiceClass();
                    zb.t_2.D(serviceContext, serviceClass, downloadRequest, true);
                    String downloadedMediaId;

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
                throw rethrow(throwable);
            }
        }
    }


    private static final class PrepareOnSubscribe<T> implements o0_2<s2_2> {

        final DownloadHelper helper;

        PrepareOnSubscribe(DownloadHelper helper) {
            this.helper = helper;
        }

        @Override
        public final void a(@w20.l_2 m0_2<s2_2> emitter) {
            l0_2.p(emitter, "emitter");
            DownloadManager.PrepareCallback callback =
                    new DownloadManager.PrepareCallback(emitter);

            this.helper.prepare(callback);
        }
    }


    public static final class PrepareCallback implements DownloadHelper.Callback {

        final m0_2<s2_2> emitter;

        PrepareCallback(m0_2<s2_2> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onPrepared(@w20.l_2 DownloadHelper helper) {
            l0_2.p(helper, "helper");
            m0_2 singleEmitter = this.emitter;
            l0_2.o(singleEmitter, "emitter");
            // The result is emitted only while the subscriber is still attached. A prepare result
            // that arrives after disposal is dropped.
            if (!singleEmitter.isDisposed()) {
                this.emitter.onSuccess(s2_2.a);
            }

        }

        @Override
        public void onPrepareError(@w20.l_2 DownloadHelper helper, @w20.l_2 IOException e) {
            l0_2.p(helper, "helper");
            l0_2.p(e, "e");
            m0_2 singleEmitter = this.emitter;
            l0_2.o(singleEmitter, "emitter");
            if (!singleEmitter.isDisposed()) {
                this.emitter.onError(e);
            }
        }
    }

    private static final class ServiceClassProvider extends n0_2<Class<? extends DownloadService>>
            implements oy.a_2<Class<? extends DownloadService>> {
        public static final ServiceClassProvider INSTANCE = new ServiceClassProvider();

        ServiceClassProvider() {
            super(0);
        }

        @Override
        @w20.l_2
        public final Class<? extends DownloadService> invoke() {
            return DownloadManager.INSTANCE.resolveServiceClass();
        }
    }

    private static final class ManagerProvider extends n0_2<zb.p_2> implements oy.a_2<zb.p_2> {
        public static final ManagerProvider INSTANCE = new ManagerProvider();

        ManagerProvider() {
            super(0);
        }

        @Override
        @w20.l_2
        public final zb.p_2 invoke() {
            return DownloadManager.INSTANCE.buildDownloadManager();
        }

    }


    // DownloadHelper 준비가 끝날 때까지 현재 스레드에서 대기한다
    private final void prepareHelper(DownloadHelper helper) {
        // The wait ends only when PrepareCallback reports success or error. This must therefore
        // not run on the thread whose looper delivers DownloadHelper callbacks.
        k0_2.A(new PrepareOnSubscribe<>(helper)).i();
    }

    /**
     * Returns the local file URI only when the fetch succeeds. A null or empty path, or a failed
     * fetch, returns remoteUri unchanged; failures are only logged.
     */
    @w20.l_2
    public final Uri downloadCover(@w20.l_2 String mediaId, @w20.l_2 Uri remoteUri) {
        l0_2.p(mediaId, "mediaId");
        l0_2.p(remoteUri, "remoteUri");

        CharSequence path = remoteUri.getPath();
        boolean isPathEmpty;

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
                downloader.remove();
                downloader.download(null);
                result = d1_2.b(s2_2.a);
            } catch (Throwable e) {
                result = d1_2.b(e1_2.a(e));
            }

            if (d1_2.j(result)) {
                remoteUri = AppUtilsKt.fileToUri(coverFile);
            }

            Throwable error = d1_2.e(result);
            if (error != null) {
                Logger2.w(TAG, "Failed to download cover image.", error);
            }
        }

        return remoteUri;
    }

    static {
        // This block runs after every static field above, so the load task handed to the handler
        // already sees listeners, downloadsMap, initialized and state set. The thread is started
        // before its looper is read, and loadDownloads is the first work given to this handler.
        HandlerThread thread = new HandlerThread("DownloadManager-EventHandler");
        thread.start();
        eventHandlerThread = thread;
        Looper looper = eventHandlerThread.getLooper();
        l0_2.o(looper, "eventHandlerThread.looper");
        eventHandler = new EventHandler(looper);
        eventHandler.loadDownloads();
    }


    @w20.l_2
    public final Map<String, zb.b_2> getReadOnlyDownloads() {
        return readOnlyDownloads;
    }

    /**
     * Returns null unless features contains OFFLINE_PLAYBACK and mediaId is non-null. The lookup
     * goes through readOnlyDownloads, so it also works before the list has loaded.
     */
    @w20.m_2
    public final zb.b_2 getOfflineDownload(@w20.m_2 String mediaId, @w20.l_2 Set<? extends PlayerFeature> features) {
        l0_2.p(features, "features");
        return features.contains(PlayerFeature.OFFLINE_PLAYBACK) && mediaId != null ? (zb.b_2) readOnlyDownloads.get(mediaId) : null;
    }
}
