/*
 * Describes which neighbouring viewers a swipe pager should request: content id, channel,
 * referrer, video type, external service id, sort, pager type and paging key, all nullable. The
 * companion's parseRequestInfo takes the swipe JSON carried by a viewer request and decodes it
 * with Gson. When there is no swipe text, decoding throws, or it yields null, it returns a default
 * built from the request and the SDK config managers instead. Instances are immutable values whose
 * equality and hash cover all eight fields.
 */
package calredex.viewer.model;

import com.google.gson.Gson;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLogger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 라이브 쇼핑 전달받은 정보를 기준으로 뷰어 스와이프(Rolling) Pager 요청 정보
 */
public final class PagerRequestInfo {

    /**
     * Default video type for a request that is not of the jalvovan kind; see getVideoTypeFor.
     */
    @NotNull
    private static final String VIDEO_TYPE_LIVE = "LIVE";
    @NotNull
    private static final String VIDEO_TYPE_LIVE_REPLAY = "LIVE_REPLAY";
    @NotNull
    private static final String VIDEO_TYPE_JALVOVAN = "JALVOVAN";
    /**
     * Referrer sent for the in-app viewer; the external viewer uses REFERRER_LIVE_SOLUTION
     * instead, as chosen by getReferrerTypeForViewer.
     */
    @NotNull
    private static final String REFERRER_LIVE = "LIVE";
    @NotNull
    private static final String REFERRER_LIVE_SOLUTION = "LIVE_SOLUTION";
    /**
     * Returned by getVideoTypeForViewer whenever the SDK config says the viewer is not external.
     */
    @NotNull
    public static final String VIDEO_TYPE_ALL = "ALL";

    @NotNull
    private static final String SORT_JALVOVAN = "JALVOVAN";

    @NotNull
    public static final String SORT_LATEST = "LATEST";

    /**
     * The only companion instance, since its constructor is private; LazyPagerRequestInfo calls
     * through it to build defaults.
     */
    @NotNull
    public static final PagerRequestInfoCompanion Companion = new PagerRequestInfoCompanion();

    /**
     * viewerId
     */
    @Nullable
    private final Long id;

    /**
     * channelId
     */
    @Nullable
    private final Long channelId;

    /**
     * referrerType
     */
    @Nullable
    private final String referrerType;

    /**
     * videoType
     */
    @Nullable
    private final String videoType;

    /**
     * externalServiceId
     */
    @Nullable
    private final String externalServiceId;

    /**
     * sortType
     */
    @Nullable
    private final String sortType;

    /**
     * pagerType
     */
    @Nullable
    private final String pagerType;

    /**
     * pagingKey
     */
    @Nullable
    private final String pagingKey;

    /**
     * 로그용 TAG
     */
    private static final String TAG = PagerRequestInfo.class.getSimpleName();

    /**
     * Gson fills instances by field name rather than through this constructor, so keys absent from
     * the swipe JSON leave their fields null.
     */
    public PagerRequestInfo(@Nullable Long id,
                            @Nullable Long channelId,
                            @Nullable String referrerType,
                            @Nullable String videoType,
                            @Nullable String externalServiceId,
                            @Nullable String sortType,
                            @Nullable String pagerType,
                            @Nullable String pagingKey) {
        this.id = id;
        this.channelId = channelId;
        this.referrerType = referrerType;
        this.videoType = videoType;
        this.externalServiceId = externalServiceId;
        this.sortType = sortType;
        this.pagerType = pagerType;
        this.pagingKey = pagingKey;
    }

    @Nullable
    public final Long getId() {
        return id;
    }

    @Nullable
    public final Long getChannelId() {
        return channelId;
    }

    @Nullable
    public final String getReferrerType() {
        return referrerType;
    }

    @Nullable
    public final String getVideoType() {
        return videoType;
    }

    @Nullable
    public final String getExternalServiceId() {
        return externalServiceId;
    }

    @Nullable
    public final String getSortType() {
        return sortType;
    }

    @Nullable
    public final String getPagerType() {
        return pagerType;
    }

    @Nullable
    public final String getPagingKey() {
        return pagingKey;
    }

    public static final class PagerRequestInfoCompanion {

        private PagerRequestInfoCompanion() {
            /*no-op*/
        }

        @NotNull
        public final PagerRequestInfo parseRequestInfo(@NotNull CalreDexViewerRequestInfo viewerRequestInfo) {
            // Raw JSON text for the pager request; null means the viewer request carries none.
            String swipe = viewerRequestInfo.getSwipe();

            // Wrapping the default builder in a lazy defers the config-manager reads until
            // getRequestInfoValue first asks for the value.
            final Lazy<PagerRequestInfo> requestInfo = LazyKt.lazy(new LazyPagerRequestInfo(viewerRequestInfo));
            // Without swipe text there is nothing to decode, so the default is returned directly.
            if (swipe == null) {
                return getRequestInfoValue(requestInfo);
            }

            PagerRequestInfo pagerRequestInfo = null;
            Throwable throwable = null;
            // Catching Throwable means any failure inside Gson, not only malformed JSON, is logged
            // and replaced by the default rather than propagating to the caller.
            try {
                pagerRequestInfo = new Gson().fromJson(swipe, PagerRequestInfo.class);
            } catch (Throwable e) {
                throwable = e;
            }
            // The log line carries the content id and the raw swipe text so the rejected input can
            // be traced.
            if (throwable != null) {
                AppLogger logger = AppLogger.INSTANCE;
                logger.error(
                    TAG,
                    TAG + " > makePagerRequestInfo() 실패 > viewerId:" + viewerRequestInfo.getContentId() + " > swipe:" + swipe + " > message:" + throwable.getMessage(),
                        throwable
                    );
            }

            // 기본 값은 파싱 성공 여부와 관계없이 항상 생성됨
            PagerRequestInfo defaultRequestInfo = getRequestInfoValue(requestInfo);
            // A thrown error or a null result selects the default; otherwise Gson's result is
            // returned.
            return throwable != null || pagerRequestInfo == null ? defaultRequestInfo : pagerRequestInfo;
        }

        /**
         * Builds the fallback. The content id becomes the id, and channel and paging key are left
         * empty. Referrer and external service id follow the external-viewer flag, video type
         * follows the request's jalvovan flag, and sort and pager type come from the UI config.
         * For an external viewer with a jalvovan request this gives referrer LIVE_SOLUTION, video
         * type JALVOVAN and the configured service id. For an in-app viewer with a plain request
         * it gives referrer LIVE, video type LIVE and no service id.
         */
        @NotNull
        private final PagerRequestInfo buildRequestInfo(CalreDexViewerRequestInfo viewerRequestInfo) {
            return new PagerRequestInfo(
                    viewerRequestInfo.getContentId(),
                    null,
                    getReferrerTypeForViewer(),
                    getVideoTypeFor(viewerRequestInfo.isJalvoVanType()),
                    CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer() ? CalreDexViewerSdkConfigsManager.INSTANCE.getExternalServiceId() : null,
                    CalreDexViewerSdkUiConfigsManager.INSTANCE.getSwipeSortType(),
                    CalreDexViewerSdkUiConfigsManager.INSTANCE.getSwipePagerType(),
                    null
            );
        }

        /**
         * {@link LazyPagerRequestInfo} 에서 기본 요청 정보를 만들 때 사용
         */
        public static final PagerRequestInfo buildRequestInfoOf(PagerRequestInfoCompanion companion, CalreDexViewerRequestInfo viewerRequestInfo) {
            // Static entry point so LazyPagerRequestInfo can reach the private buildRequestInfo
            // through the given companion.
            return companion.buildRequestInfo(viewerRequestInfo);
        }

        @NotNull
        public final String getReferrerTypeForViewer() {
            return CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer() ? REFERRER_LIVE_SOLUTION : REFERRER_LIVE;
        }

        @NotNull
        private static final PagerRequestInfo getRequestInfoValue(Lazy<PagerRequestInfo> lazy) {
            // Reading the lazy runs LazyPagerRequestInfo.invoke once and returns the same instance
            // on later reads.
            return (PagerRequestInfo) lazy.getValue();
        }

        @NotNull
        public final String getVideoTypeFor(boolean isJalvoVan) {
            return isJalvoVan ? VIDEO_TYPE_JALVOVAN : VIDEO_TYPE_LIVE;
        }

        /**
         * Unlike getVideoTypeFor, this reads the flags from the global SDK config rather than from
         * a passed request. An in-app viewer gets ALL. An external viewer gets JALVOVAN when its
         * stored request is of that kind and LIVE_REPLAY otherwise, including when no request is
         * stored.
         */
        @NotNull
        public final String getVideoTypeForViewer() {
            CalreDexViewerSdkConfigsManager manager = CalreDexViewerSdkConfigsManager.INSTANCE;
            if (!manager.isExternalViewer()) {
                return VIDEO_TYPE_ALL;
            }

            CalreDexViewerRequestInfo viewerRequestInfo = manager.getViewerRequestInfo();

            return viewerRequestInfo != null && viewerRequestInfo.isJalvoVanType() ? VIDEO_TYPE_JALVOVAN : VIDEO_TYPE_LIVE_REPLAY;
        }
    }

    /**
     * component1 to component8 return the fields in constructor order, the order Kotlin
     * destructuring calls them in.
     */
    @Nullable
    public final Long component1() {
        return id;
    }

    @Nullable
    public final Long component2() {
        return channelId;
    }

    @Nullable
    public final String component3() {
        return referrerType;
    }

    @Nullable
    public final String component4() {
        return videoType;
    }

    @Nullable
    public final String component5() {
        return externalServiceId;
    }

    @Nullable
    public final String component6() {
        return sortType;
    }

    @Nullable
    public final String component7() {
        return pagerType;
    }

    @Nullable
    public final String component8() {
        return pagingKey;
    }

    /**
     * Java has no default arguments here, so every field must be passed, including unchanged ones;
     * no validation is applied.
     */
    @NotNull
    public final PagerRequestInfo copy(@Nullable Long id, @Nullable Long channelId,
                                       @Nullable String referrerType, @Nullable String videoType,
                                       @Nullable String externalServiceId, @Nullable String sortType,
                                       @Nullable String pagerType, @Nullable String pagingKey) {
        return new PagerRequestInfo(id, channelId, referrerType, videoType, externalServiceId, sortType, pagerType, pagingKey);
    }

    /**
     * @return {@link PagerRequestInfo}에 대한 문자열값
     */
    @NotNull
    @Override
    public String toString() {
        // The printed name is CalreDexViewerPagerRequestInfo, not the class name.
        return "CalreDexViewerPagerRequestInfo(id=" + id + ", channelId=" + channelId + ", referrerType=" + referrerType + ", videoType=" + videoType + ", externalServiceId=" + externalServiceId + ", sortType=" + sortType + ", pagerType=" + pagerType + ", pagingKey=" + pagingKey + ")";
    }

    /**
     * @return {@link PagerRequestInfo}에 대한 해시값
     */
    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, counting a null field as 0, so
        // objects equal under equals share a hash.
        return ((((((((((((((id == null ? 0 : id.hashCode()) * 31) + (channelId == null ? 0 : channelId.hashCode())) * 31) + (referrerType == null ? 0 : referrerType.hashCode())) * 31) + (videoType == null ? 0 : videoType.hashCode())) * 31) + (externalServiceId == null ? 0 : externalServiceId.hashCode())) * 31) + (sortType == null ? 0 : sortType.hashCode())) * 31) + (pagerType == null ? 0 : pagerType.hashCode())) * 31) + (pagingKey == null ? 0 : pagingKey.hashCode());
    }

    /**
     * @param o 비교 대상 객체
     * @return 두 객체가 같으면 {@code true}, 아니면 {@code false}를 반환.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        // The same reference is equal at once; otherwise every field is compared with null-safe
        // equality, so two all-null requests are equal.
        if (this != o) {
            if (!(o instanceof PagerRequestInfo)) {
                return false;
            }

            PagerRequestInfo pagerRequestInfo = (PagerRequestInfo) o;
            if (!Intrinsics.areEqual(this.id, pagerRequestInfo.id)
                    || !Intrinsics.areEqual(this.channelId, pagerRequestInfo.channelId)
                    || !Intrinsics.areEqual(this.referrerType, pagerRequestInfo.referrerType)
                    || !Intrinsics.areEqual(this.videoType, pagerRequestInfo.videoType)
                    || !Intrinsics.areEqual(this.externalServiceId, pagerRequestInfo.externalServiceId)
                    || !Intrinsics.areEqual(this.sortType, pagerRequestInfo.sortType)
                    || !Intrinsics.areEqual(this.pagerType, pagerRequestInfo.pagerType)
                    || !Intrinsics.areEqual(this.pagingKey, pagerRequestInfo.pagingKey)) {
                return false;
            }
        }

        return true;
    }
}
