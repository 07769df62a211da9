/*
 * Immutable value holding one media item's metadata: ids, title and description, service and
 * tracking data, live status, user fields and timing values. One constructor fills omitted
 * arguments from a bit mask, and the no-argument constructor sets every bit, so all fields take
 * defaults. copy builds a new instance from explicit values; copyWithDefaults uses the same mask
 * layout to keep chosen fields of an existing instance. The componentN accessors expose fields by
 * position, while equals, hashCode and toString cover all twenty-four fields. A few getters return
 * an existing field under a second name.
 */
package app.media;

import com.naver.prismplayer.live.LiveStatus;

import app.player.Player;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class MediaMeta {
    /**
     * Also returned by getCacheKey, and the source of videoId's default when videoId's mask bit is
     * set but mediaId's is not.
     */
    @Nullable
    private final String mediaId;
    @Nullable
    private final String contentId;
    /**
     * Its default is not a constant: the masked constructor copies the passed mediaId, or null
     * when mediaId is defaulted as well.
     */
    @Nullable
    private final String videoId;
    @Nullable
    private final String transactionId;
    @Nullable
    private final String trackingId;
    /**
     * Defaults to Player.companion.getConfig().getServiceId(), read each time the masked
     * constructor runs, so a later config change affects only instances built after it.
     */
    private final int trackingServiceId;
    @Nullable
    private final String title;
    @Nullable
    private final String description;
    /**
     * Defaults to 0L when its mask bit is set.
     */
    private final long startTime;
    /**
     * Shares its default with trackingServiceId: both come from the player config's service id.
     */
    private final int serviceId;
    @Nullable
    private final String serviceName;
    @Nullable
    private final LiveStatus liveStatus;
    /**
     * LiveMediaLoader2 stores its live-and-autoplay flag in this slot.
     */
    private final boolean isTimeMachine;
    @Nullable
    private final String cloudName;
    @Nullable
    private final String providerName;
    private final boolean isSupportVideoSlide;
    private final boolean isOutStreamAd;
    private final boolean isPreview;
    private final long trafficThrottling;
    @Nullable
    private final String userId;
    /**
     * Read through getUserNameAlias and component21; the class has no getUserName.
     */
    @Nullable
    private final String userName;
    @Nullable
    private final String userUrl;
    /**
     * Defaults to 0L when its mask bit is set, like startTime and trafficThrottling.
     */
    private final long expireTime;
    /**
     * The list reference is stored as passed; equals and hashCode use the list's own element-wise
     * versions, so a caller that later changes the list changes this instance's equality and hash.
     */
    @Nullable
    private final List<String> serviceCategoryCode;

    /**
     * Mask 16777215 is 2^24 - 1, setting all 24 bits: strings, lists and liveStatus become null,
     * flags false, longs 0, videoId null because mediaId is defaulted too, and both service ids
     * come from the player config.
     */
    public MediaMeta() {
        this(null, null, null, null, null, 0, null, null, 0L, 0, null, null, false, null, null, false, false, false, 0L, null, null, null, 0L, null, 16777215, null);
    }

    /**
     * Assigns every argument directly, with no checks or defaults; null is accepted for each
     * reference field.
     */
    public MediaMeta(@Nullable String mediaId, @Nullable String contentId, @Nullable String videoId, @Nullable String transactionId, @Nullable String trackingId, int trackingServiceId, @Nullable String title, @Nullable String description, long startTime, int serviceId, @Nullable String serviceName, @Nullable LiveStatus liveStatus, boolean isTimeMachine, @Nullable String cloudName, @Nullable String providerName, boolean isSupportVideoSlide, boolean isOutStreamAd, boolean isPreview, long trafficThrottling, @Nullable String userId, @Nullable String userName, @Nullable String userUrl, long expireTime, @Nullable List<String> serviceCategoryCode) {
        this.mediaId = mediaId;
        this.contentId = contentId;
        this.videoId = videoId;
        this.transactionId = transactionId;
        this.trackingId = trackingId;
        this.trackingServiceId = trackingServiceId;
        this.title = title;
        this.description = description;
        this.startTime = startTime;
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.liveStatus = liveStatus;
        this.isTimeMachine = isTimeMachine;
        this.cloudName = cloudName;
        this.providerName = providerName;
        this.isSupportVideoSlide = isSupportVideoSlide;
        this.isOutStreamAd = isOutStreamAd;
        this.isPreview = isPreview;
        this.trafficThrottling = trafficThrottling;
        this.userId = userId;
        this.userName = userName;
        this.userUrl = userUrl;
        this.expireTime = expireTime;
        this.serviceCategoryCode = serviceCategoryCode;
    }

    // Each set bit of mask replaces the matching parameter with its default value.
    public /* synthetic */ MediaMeta(
            String mediaId,
            String contentId,
            String videoId,
            String transactionId,
            String trackingId,
            int trackingServiceId,
            String title,
            String description,
            long startTime,
            int serviceId,
            String serviceName,
            LiveStatus liveStatus,
            boolean isTimeMachine,
            String cloudName,
            String providerName,
            boolean isSupportVideoSlide,
            boolean isOutStreamAd,
            boolean isPreview,
            long trafficThrottling,
            String userId,
            String userName,
            String userUrl,
            long expireTime,
            List serviceCategoryCode,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bit 2^n stands for the parameter at zero-based position n. Example: mask 4 makes videoId
        // equal to the passed mediaId, while mask 5 defaults mediaId as well, so videoId ends up
        // null. The marker argument is never read.
        this((mask & 1) != 0 ? null : mediaId,
                (mask & 2) != 0 ? null : contentId,
                (mask & 4) != 0 ? (mask & 1) != 0 ? null : mediaId : videoId,
                (mask & 8) != 0 ? null : transactionId,
                (mask & 16) != 0 ? null : trackingId,
                (mask & 32) != 0 ? Player.companion.getConfig().getServiceId() : trackingServiceId,
                (mask & 64) != 0 ? null : title,
                (mask & 128) != 0 ? null : description,
                (mask & 256) != 0 ? 0L : startTime,
                (mask & 512) != 0 ? Player.companion.getConfig().getServiceId() : serviceId,
                (mask & 1024) != 0 ? null : serviceName,
                (mask & 2048) != 0 ? null : liveStatus,
                (mask & 4096) != 0 ? false : isTimeMachine,
                (mask & 8192) != 0 ? null : cloudName,
                (mask & 16384) != 0 ? null : providerName,
                (mask & 32768) != 0 ? false : isSupportVideoSlide,
                (mask & 65536) != 0 ? false : isOutStreamAd,
                (mask & 131072) != 0 ? false : isPreview,
                (mask & 262144) != 0 ? 0L : trafficThrottling,
                (mask & 524288) != 0 ? null : userId,
                (mask & 1048576) != 0 ? null : userName,
                (mask & 2097152) != 0 ? null : userUrl,
                (mask & 4194304) != 0 ? 0L : expireTime,
                (mask & 8388608) != 0 ? null : serviceCategoryCode);
    }

    // Each set bit of mask keeps the current value of the matching field.
    public static /* synthetic */ MediaMeta copyWithDefaults(
            MediaMeta mediaMeta,
            String mediaId,
            String contentId,
            String videoId,
            String transactionId,
            String trackingId,
            int trackingServiceId,
            String title,
            String description,
            long startTime,
            int serviceId,
            String serviceName,
            LiveStatus liveStatus,
            boolean isTimeMachine,
            String cloudName,
            String providerName,
            boolean isSupportVideoSlide,
            boolean isOutStreamAd,
            boolean isPreview,
            long trafficThrottling,
            String userId,
            String userName,
            String userUrl,
            long expireTime,
            List serviceCategoryCode,
            int mask,
            Object marker
    ) {
        // The bits follow the masked constructor's layout, but here a set bit keeps the field, and
        // videoId does not follow mediaId. Example: mask 16777151 (all bits but 64) keeps every
        // field except title, which takes the passed title. The marker is never read.
        return mediaMeta.copy(
                (mask & 1) != 0 ? mediaMeta.mediaId : mediaId,
                (mask & 2) != 0 ? mediaMeta.contentId : contentId,
                (mask & 4) != 0 ? mediaMeta.videoId : videoId,
                (mask & 8) != 0 ? mediaMeta.transactionId : transactionId,
                (mask & 16) != 0 ? mediaMeta.trackingId : trackingId,
                (mask & 32) != 0 ? mediaMeta.trackingServiceId : trackingServiceId,
                (mask & 64) != 0 ? mediaMeta.title : title,
                (mask & 128) != 0 ? mediaMeta.description : description,
                (mask & 256) != 0 ? mediaMeta.startTime : startTime,
                (mask & 512) != 0 ? mediaMeta.serviceId : serviceId,
                (mask & 1024) != 0 ? mediaMeta.serviceName : serviceName,
                (mask & 2048) != 0 ? mediaMeta.liveStatus : liveStatus,
                (mask & 4096) != 0 ? mediaMeta.isTimeMachine : isTimeMachine,
                (mask & 8192) != 0 ? mediaMeta.cloudName : cloudName,
                (mask & 16384) != 0 ? mediaMeta.providerName : providerName,
                (mask & 32768) != 0 ? mediaMeta.isSupportVideoSlide : isSupportVideoSlide,
                (mask & 65536) != 0 ? mediaMeta.isOutStreamAd : isOutStreamAd,
                (mask & 131072) != 0 ? mediaMeta.isPreview : isPreview,
                (mask & 262144) != 0 ? mediaMeta.trafficThrottling : trafficThrottling,
                (mask & 524288) != 0 ? mediaMeta.userId : userId,
                (mask & 1048576) != 0 ? mediaMeta.userName : userName,
                (mask & 2097152) != 0 ? mediaMeta.userUrl : userUrl,
                (mask & 4194304) != 0 ? mediaMeta.expireTime : expireTime,
                (mask & 8388608) != 0 ? mediaMeta.serviceCategoryCode : serviceCategoryCode
        );
    }

    @Nullable
    public final String getCloudName() {
        return this.cloudName;
    }

    @Nullable
    public final String getContentId() {
        return this.contentId;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    @Nullable
    public final String getMediaId() {
        return this.mediaId;
    }

    /** The key the player cache keeps this media under: its media id. */
    @Nullable
    public final String getCacheKey() {
        return this.mediaId;
    }

    /** The meta keeps no manifest url of its own (null): the manifest is fetched from the stream's uri. */
    @Nullable
    public final String getManifestUrl() {
        return null;
    }

    @Nullable
    public final LiveStatus getLiveStatus() {
        return this.liveStatus;
    }

    /** The meta's kind, i.e. its live status (live, VOD, time machine). */
    @Nullable
    public final LiveStatus getType() {
        return this.liveStatus;
    }

    @Nullable
    public final String getProviderName() {
        return this.providerName;
    }

    @Nullable
    public final List<String> getServiceCategoryCode() {
        return this.serviceCategoryCode;
    }

    public final int getServiceId() {
        return this.serviceId;
    }

    @Nullable
    public final String getServiceName() {
        return this.serviceName;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getTrackingId() {
        return this.trackingId;
    }

    public final int getTrackingServiceId() {
        return this.trackingServiceId;
    }

    public final long getTrafficThrottling() {
        return this.trafficThrottling;
    }

    @Nullable
    public final String getTransactionId() {
        return this.transactionId;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    @Nullable
    public final String getUserUrl() {
        return this.userUrl;
    }

    @Nullable
    public final String getVideoId() {
        return this.videoId;
    }

    public final boolean isOutStreamAd() {
        return this.isOutStreamAd;
    }

    public final boolean isPreview() {
        return this.isPreview;
    }

    public final boolean isSupportVideoSlide() {
        return this.isSupportVideoSlide;
    }

    public final boolean isTimeMachine() {
        return this.isTimeMachine;
    }

    /**
     * Each componentN returns the field at one-based position N of the constructor, so component21
     * is userName and component24 the category list; these allow positional destructuring.
     */
    @Nullable
    public final String component1() {
        return this.mediaId;
    }

    public final int component10() {
        return this.serviceId;
    }

    @Nullable
    public final String component11() {
        return this.serviceName;
    }

    @Nullable
    public final LiveStatus component12() {
        return this.liveStatus;
    }

    public final boolean component13() {
        return this.isTimeMachine;
    }

    @Nullable
    public final String component14() {
        return this.cloudName;
    }

    @Nullable
    public final String component15() {
        return this.providerName;
    }

    public final boolean component16() {
        return this.isSupportVideoSlide;
    }

    public final boolean component17() {
        return this.isOutStreamAd;
    }

    public final boolean component18() {
        return this.isPreview;
    }

    public final long component19() {
        return this.trafficThrottling;
    }

    @Nullable
    public final String component2() {
        return this.contentId;
    }

    @Nullable
    public final String component20() {
        return this.userId;
    }

    @Nullable
    public final String component21() {
        return this.userName;
    }

    @Nullable
    public final String component22() {
        return this.userUrl;
    }

    public final long component23() {
        return this.expireTime;
    }

    @Nullable
    public final List<String> component24() {
        return this.serviceCategoryCode;
    }

    @Nullable
    public final String component3() {
        return this.videoId;
    }

    @Nullable
    public final String component4() {
        return this.transactionId;
    }

    @Nullable
    public final String component5() {
        return this.trackingId;
    }

    public final int component6() {
        return this.trackingServiceId;
    }

    @Nullable
    public final String component7() {
        return this.title;
    }

    @Nullable
    public final String component8() {
        return this.description;
    }

    public final long component9() {
        return this.startTime;
    }

    /**
     * No defaults apply here: every field takes exactly the value passed, so keeping an existing
     * field means passing it back in or going through copyWithDefaults.
     */
    @NotNull
    public final MediaMeta copy(
            @Nullable String mediaId,
            @Nullable String contentId,
            @Nullable String videoId,
            @Nullable String transactionId,
            @Nullable String trackingId,
            int trackingServiceId,
            @Nullable String title,
            @Nullable String description,
            long startTime,
            int serviceId,
            @Nullable String serviceName,
            @Nullable LiveStatus liveStatus,
            boolean isTimeMachine,
            @Nullable String cloudName,
            @Nullable String providerName,
            boolean isSupportVideoSlide,
            boolean isOutStreamAd,
            boolean isPreview,
            long trafficThrottling,
            @Nullable String userId,
            @Nullable String userName,
            @Nullable String userUrl,
            long expireTime,
            @Nullable List<String> serviceCategoryCode
    ) {
        return new MediaMeta(mediaId, contentId, videoId, transactionId, trackingId, trackingServiceId, title, description, startTime, serviceId, serviceName, liveStatus, isTimeMachine, cloudName, providerName, isSupportVideoSlide, isOutStreamAd, isPreview, trafficThrottling, userId, userName, userUrl, expireTime, serviceCategoryCode);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same instance is equal at once; otherwise the other object must be a MediaMeta
        // matching on all 24 fields, with areEqual treating two nulls as equal and longs, ints and
        // flags compared by value.
        if (this != other) {
            if (other instanceof MediaMeta) {
                MediaMeta meta = (MediaMeta) other;
                if (Intrinsics.areEqual(this.mediaId, meta.mediaId)
                        && Intrinsics.areEqual(this.contentId, meta.contentId)
                        && Intrinsics.areEqual(this.videoId, meta.videoId)
                        && Intrinsics.areEqual(this.transactionId, meta.transactionId)
                        && Intrinsics.areEqual(this.trackingId, meta.trackingId)
                        && this.trackingServiceId == meta.trackingServiceId
                        && Intrinsics.areEqual(this.title, meta.title)
                        && Intrinsics.areEqual(this.description, meta.description)
                        && this.startTime == meta.startTime
                        && this.serviceId == meta.serviceId
                        && Intrinsics.areEqual(this.serviceName, meta.serviceName)
                        && Intrinsics.areEqual(this.liveStatus, meta.liveStatus)
                        && this.isTimeMachine == meta.isTimeMachine
                        && Intrinsics.areEqual(this.cloudName, meta.cloudName)
                        && Intrinsics.areEqual(this.providerName, meta.providerName)
                        && this.isSupportVideoSlide == meta.isSupportVideoSlide
                        && this.isOutStreamAd == meta.isOutStreamAd
                        && this.isPreview == meta.isPreview
                        && this.trafficThrottling == meta.trafficThrottling
                        && Intrinsics.areEqual(this.userId, meta.userId)
                        && Intrinsics.areEqual(this.userName, meta.userName)
                        && Intrinsics.areEqual(this.userUrl, meta.userUrl)
                        && this.expireTime == meta.expireTime
                        && Intrinsics.areEqual(this.serviceCategoryCode, meta.serviceCategoryCode)) {
                    return true;
                }
            }
            // Reached for null, for other types, and for a MediaMeta that differs in any field.
            return false;
        }
        return true;
    }

    @Nullable
    public final String getUserNameAlias() {
        return this.userName;
    }

    @Override
    public int hashCode() {
        // Holds only the serviceCategoryCode hash, which is added last without a further multiply;
        // it stays 0 when the list is null.
        int result = 0;
        // Each step adds one field's hash to the running value, then multiplies by 31; a null
        // field adds 0, and int overflow simply wraps.
        int result2 = (this.mediaId != null ? this.mediaId.hashCode() : 0) * 31;
        result2 = (result2 + (this.contentId != null ? this.contentId.hashCode() : 0)) * 31;
        result2 = (result2 + (this.videoId != null ? this.videoId.hashCode() : 0)) * 31;
        result2 = (result2 + (this.transactionId != null ? this.transactionId.hashCode() : 0)) * 31;
        result2 = (result2 + (this.trackingId != null ? this.trackingId.hashCode() : 0)) * 31;
        // This step and the serviceId one multiply the running value by 31 once more and also
        // scale the id by 31 before adding it.
        result2 = ((result2) * 31) + this.trackingServiceId * 31;
        result2 = (result2 + (this.title != null ? this.title.hashCode() : 0)) * 31;
        result2 = (result2 + (this.description != null ? this.description.hashCode() : 0)) * 31;
        // Long.hashCode xors the high and low 32 bits, so a startTime of 0 adds 0.
        result2 = (result2 + Long.hashCode(this.startTime)) * 31;
        result2 = ((result2) * 31) + this.serviceId * 31;
        result2 = (result2 + (this.serviceName != null ? this.serviceName.hashCode() : 0)) * 31;
        result2 = (result2 + (this.liveStatus != null ? this.liveStatus.hashCode() : 0)) * 31;
        // Each flag adds 1 when true and 0 when false.
        result2 = (result2 + (this.isTimeMachine ? 1 : 0)) * 31;
        result2 = (result2 + (this.cloudName != null ? this.cloudName.hashCode() : 0)) * 31;
        result2 = (result2 + (this.providerName != null ? this.providerName.hashCode() : 0)) * 31;
        result2 = (result2 + (this.isSupportVideoSlide ? 1 : 0)) * 31;
        result2 = (result2 + (this.isOutStreamAd ? 1 : 0)) * 31;
        result2 = (result2 + (this.isPreview ? 1 : 0)) * 31;
        result2 = (result2 + Long.hashCode(this.trafficThrottling)) * 31;
        result2 = (result2 + (this.userId != null ? this.userId.hashCode() : 0)) * 31;
        result2 = (result2 + (this.userName != null ? this.userName.hashCode() : 0)) * 31;
        result2 = (result2 + (this.userUrl != null ? this.userUrl.hashCode() : 0)) * 31;
        result2 = (result2 + Long.hashCode(this.expireTime)) * 31;
        if (this.serviceCategoryCode != null) {
            result = this.serviceCategoryCode.hashCode();
        }
        // Only fields that equals compares feed the result, so instances that are equal always
        // hash alike.
        return result2 + result;
    }

    @Override
    @NotNull
    public String toString() {
        // mediaId is labelled "id"; null fields print as "null", and the list prints through its
        // own toString.
        return "MediaMeta(id=" + this.mediaId + ", contentId=" + this.contentId + ", videoId=" + this.videoId + ", transactionId=" +
                this.transactionId + ", trackingId=" + this.trackingId + ", trackingServiceId=" + this.trackingServiceId +
                ", title=" + this.title + ", description=" + this.description + ", startTime=" + this.startTime + ", serviceId=" +
                this.serviceId + ", serviceName=" + this.serviceName + ", liveStatus=" + this.liveStatus + ", isTimeMachine=" +
                this.isTimeMachine + ", cloudName=" + this.cloudName + ", providerName=" + this.providerName +
                ", isSupportVideoSlide=" + this.isSupportVideoSlide + ", isOutStreamAd=" + this.isOutStreamAd +
                ", isPreview=" + this.isPreview + ", trafficThrottling=" + this.trafficThrottling + ", userId=" + this.userId +
                ", userName=" + this.userName + ", userUrl=" + this.userUrl + ", expireTime=" + this.expireTime +
                ", serviceCategoryCode=" + this.serviceCategoryCode + ")";
    }
}
