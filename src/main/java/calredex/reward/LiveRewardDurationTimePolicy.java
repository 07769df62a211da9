/*
 * Describes one reward tier: a duration in milliseconds paired with a point amount, plus ids and
 * creation and update strings that are carried along unchanged. The two format methods turn the
 * duration into minutes and fill a two-argument string resource with the minutes and the points,
 * showing a missing point amount as 0. isValid filters out tiers that lack either value.
 * LiveRewardConfigResult.findDurationTimePolicy reads durationTime to choose a tier. The rest
 * gives value semantics over all six fields: positional accessors, a masked copy, field-wise
 * equals and hashCode, and a labelled toString.
 */
package calredex.reward;

import app.ui.util.ResourceUtil;

import java.util.concurrent.TimeUnit;

import app.extensions.NumberExtKt;
import app.extensions.TimeExtKt;

import kotlin.jvm.internal.Intrinsics;

import go.AppResources;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveRewardDurationTimePolicy {
    @Nullable
    private final Integer broadcastId;
    @Nullable
    private final String createdAt;
    /**
     * Milliseconds, as formatDurationMinutesAndPoint shows by converting it with
     * TimeUnit.MILLISECONDS. When it is null the tier has no threshold, and
     * LiveRewardConfigResult.findDurationTimePolicy skips it.
     */
    @Nullable
    private final Long durationTime;
    @Nullable
    private final Long id;
    /**
     * The point amount shown by both format methods, each of which prints null as 0.
     */
    @Nullable
    private final Integer naverPayPoint;
    @Nullable
    private final String updatedAt;

    public LiveRewardDurationTimePolicy(@Nullable String createdAt, @Nullable String updatedAt, @Nullable Long id, @Nullable Integer broadcastId, @Nullable Long durationTime, @Nullable Integer naverPayPoint) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.id = id;
        this.broadcastId = broadcastId;
        this.durationTime = durationTime;
        this.naverPayPoint = naverPayPoint;
    }

    /**
     * Fills AppResources.Live.durationAndPoint with the value TimeExtKt.millisToMinutes gives for
     * durationTime, plus the point amount. The duration is passed even when null, so
     * millisToMinutes decides how null is handled. formatDurationMinutesAndPoint differs here,
     * because it substitutes 0 itself.
     */
    @NotNull
    public final String formatDurationAndPoint() {
        int resId = AppResources.Live.durationAndPoint;
        Object[] objArr = new Object[2];
        objArr[0] = TimeExtKt.millisToMinutes(this.durationTime);
        Integer num = this.naverPayPoint;
        // A null point amount becomes 0, so the format argument is never null.
        objArr[1] = num != null ? num.intValue() : 0;
        return ResourceUtil.getFormattedString(resId, objArr);
    }

    @NotNull
    public final String formatDurationMinutesAndPoint() {
        int resId = AppResources.Live.durationMinutesAndPoint;
        Object[] objArr = new Object[2];
        Long duration = this.durationTime;
        // A null duration becomes 0 minutes. TimeUnit truncates, so 90000 ms gives 1 and 300000 ms
        // gives 5.
        objArr[0] = Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(duration != null ? duration.longValue() : 0L));
        Integer num = this.naverPayPoint;
        objArr[1] = num != null ? num.intValue() : 0;
        return ResourceUtil.getFormattedString(resId, objArr);
    }

    /**
     * Kotlin default-argument bridge for copy. Each set bit in mask makes the matching argument
     * take this instance's value, from bit 1 for createdAt through bit 32 for naverPayPoint, in
     * constructor order. With mask 48, the caller's first four values are used and durationTime
     * and naverPayPoint come from the original.
     */
    public static LiveRewardDurationTimePolicy copy$default(LiveRewardDurationTimePolicy liveRewardDurationTimePolicy, String createdAt, String updatedAt, Long id, Integer broadcastId, Long durationTime, Integer naverPayPoint, int mask, Object obj) {
        if ((mask & 1) != 0) {
            createdAt = liveRewardDurationTimePolicy.createdAt;
        }
        if ((mask & 2) != 0) {
            updatedAt = liveRewardDurationTimePolicy.updatedAt;
        }
        String newUpdatedAt = updatedAt;
        if ((mask & 4) != 0) {
            id = liveRewardDurationTimePolicy.id;
        }
        Long newId = id;
        if ((mask & 8) != 0) {
            broadcastId = liveRewardDurationTimePolicy.broadcastId;
        }
        Integer newBroadcastId = broadcastId;
        if ((mask & 16) != 0) {
            durationTime = liveRewardDurationTimePolicy.durationTime;
        }
        Long newDurationTime = durationTime;
        if ((mask & 32) != 0) {
            naverPayPoint = liveRewardDurationTimePolicy.naverPayPoint;
        }
        // Arguments go in constructor order. Swapping the two Long or the two Integer values would
        // still compile, so the order has to be kept by hand.
        return liveRewardDurationTimePolicy.copy(createdAt, newUpdatedAt, newId, newBroadcastId, newDurationTime, naverPayPoint);
    }

    @Nullable
    public final String component1() {
        return this.createdAt;
    }

    @Nullable
    public final String component2() {
        return this.updatedAt;
    }

    @Nullable
    public final Long component3() {
        return this.id;
    }

    @Nullable
    public final Integer component4() {
        return this.broadcastId;
    }

    @Nullable
    public final Long component5() {
        return this.durationTime;
    }

    @Nullable
    public final Integer component6() {
        return this.naverPayPoint;
    }

    @NotNull
    public final LiveRewardDurationTimePolicy copy(@Nullable String createdAt, @Nullable String updatedAt, @Nullable Long id, @Nullable Integer broadcastId, @Nullable Long durationTime, @Nullable Integer naverPayPoint) {
        return new LiveRewardDurationTimePolicy(createdAt, updatedAt, id, broadcastId, durationTime, naverPayPoint);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveRewardDurationTimePolicy)) {
            return false;
        }
        LiveRewardDurationTimePolicy liveRewardDurationTimePolicy = (LiveRewardDurationTimePolicy) obj;
        // Compares all six fields, so two tiers with the same duration and points still differ
        // when their ids or timestamps differ.
        if (!Intrinsics.areEqual((Object) this.createdAt, (Object) liveRewardDurationTimePolicy.createdAt) || !Intrinsics.areEqual((Object) this.updatedAt, (Object) liveRewardDurationTimePolicy.updatedAt) || !Intrinsics.areEqual((Object) this.id, (Object) liveRewardDurationTimePolicy.id) || !Intrinsics.areEqual((Object) this.broadcastId, (Object) liveRewardDurationTimePolicy.broadcastId) || !Intrinsics.areEqual((Object) this.durationTime, (Object) liveRewardDurationTimePolicy.durationTime) || !Intrinsics.areEqual((Object) this.naverPayPoint, (Object) liveRewardDurationTimePolicy.naverPayPoint)) {
            return false;
        }
        return true;
    }

    @Nullable
    public final Integer getBroadcastId() {
        return this.broadcastId;
    }

    @Nullable
    public final String getCreatedAt() {
        return this.createdAt;
    }

    @Nullable
    public final Long getDurationTime() {
        return this.durationTime;
    }

    @Nullable
    public final Long getId() {
        return this.id;
    }

    @Nullable
    public final Integer getNaverPayPoint() {
        return this.naverPayPoint;
    }

    @Nullable
    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public int hashCode() {
        String createdAt = this.createdAt;
        int i = 0;
        // Each field's hash is added and the sum is multiplied by 31 before the next field, with
        // null counting as 0. It covers the same six fields as equals, so equal tiers get equal
        // hashes.
        int hashCode = (createdAt == null ? 0 : createdAt.hashCode()) * 31;
        String updatedAt = this.updatedAt;
        int hashCode2 = (hashCode + (updatedAt == null ? 0 : updatedAt.hashCode())) * 31;
        Long id = this.id;
        int hashCode3 = (hashCode2 + (id == null ? 0 : id.hashCode())) * 31;
        Integer broadcastId = this.broadcastId;
        int hashCode4 = (hashCode3 + (broadcastId == null ? 0 : broadcastId.hashCode())) * 31;
        Long durationTime = this.durationTime;
        int hashCode5 = (hashCode4 + (durationTime == null ? 0 : durationTime.hashCode())) * 31;
        Integer naverPayPoint = this.naverPayPoint;
        if (naverPayPoint != null) {
            i = naverPayPoint.hashCode();
        }
        return hashCode5 + i;
    }

    // A policy counts only when both a duration and a point amount are set.
    public final boolean isValid() {
        return !TimeExtKt.isEmptyDuration(this.durationTime) && !NumberExtKt.isNullOrZero(this.naverPayPoint);
    }

    @Override
    @NotNull
    public String toString() {
        String createdAt = this.createdAt;
        String updatedAt = this.updatedAt;
        Long id = this.id;
        Integer broadcastId = this.broadcastId;
        Long durationTime = this.durationTime;
        Integer naverPayPoint = this.naverPayPoint;
        // The printed label is CalreDexRewardDurationTimePolicyResult, not the class name.
        StringBuilder sb = new StringBuilder("CalreDexRewardDurationTimePolicyResult(createdAt=");
        sb.append(createdAt);
        sb.append(", updatedAt=");
        sb.append(updatedAt);
        sb.append(", id=");
        sb.append(id);
        sb.append(", broadcastId=");
        sb.append(broadcastId);
        sb.append(", durationTime=");
        sb.append(durationTime);
        sb.append(", naverPayPoint=");
        sb.append(naverPayPoint);
        sb.append(")");
        return sb.toString();
    }
}
