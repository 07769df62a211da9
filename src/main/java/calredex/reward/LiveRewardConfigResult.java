/*
 * Holds a reward configuration and picks which duration policy applies to a span of time. The
 * configuration has an optional broadcast id, an optional id string and a list of duration-time
 * policies. findDurationTimePolicy walks the policies from the end of the list toward the start
 * and compares each policy's durationTime with the bounds of the span. The other members give
 * value semantics over the three fields: positional accessors, a masked copy, field-wise equals
 * and hashCode, and a labelled toString.
 */
package calredex.reward;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import viewer.ViewerViewModel;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveRewardConfigResult {
    @Nullable
    private final Integer broadcastId;
    /**
     * May be null, and findDurationTimePolicy then returns null. Policies whose durationTime is
     * null stay in the list, but the search skips them.
     */
    @Nullable
    private final List<LiveRewardDurationTimePolicy> durationTimePolicies;
    @Nullable
    private final String idNo;

    public LiveRewardConfigResult(@Nullable Integer broadcastId, @Nullable List<LiveRewardDurationTimePolicy> durationTimePolicies, @Nullable String idNo) {
        this.broadcastId = broadcastId;
        this.durationTimePolicies = durationTimePolicies;
        this.idNo = idNo;
    }

    /**
     * Scans from the last policy backwards and returns the first one whose durationTime lies
     * strictly between the adjusted fromTime and toTime. It returns null at the first policy whose
     * durationTime is at or below the adjusted fromTime. Only fromTime goes through
     * ViewerViewModel.timeSource.adjust; toTime is compared as given. Example: durations 60000,
     * 300000 and 600000, adjusted fromTime 100000, toTime 400000. For 600000, 400000 does not
     * exceed it, so the scan goes on; 300000 lies between the bounds and is returned. With an
     * adjusted fromTime of 700000, the check on 600000 fails at once and null comes back.
     */
    @Nullable
    public final LiveRewardDurationTimePolicy findDurationTimePolicy(long fromTime, long toTime) {
        Long durationTime;
        List<LiveRewardDurationTimePolicy> list = this.durationTimePolicies;
        // CollectionsKt.reversed builds a new reversed list, so the stored list keeps its order.
        if (!(list == null || (list = CollectionsKt.reversed(list)) == null)) {
            for (LiveRewardDurationTimePolicy liveRewardDurationTimePolicy : list) {
                if ((durationTime = liveRewardDurationTimePolicy.getDurationTime()) != null) {
                    long longValue = durationTime.longValue();
                    if (ViewerViewModel.timeSource.adjust(fromTime) < longValue) {
                        if (toTime > longValue) {
                            return liveRewardDurationTimePolicy;
                        }
                    } else {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Kotlin default-argument bridge for copy. Each set bit in mask replaces the matching argument
     * with this instance's field: 1 broadcastId, 2 durationTimePolicies, 4 idNo. With mask 6, the
     * passed num is used and the list and idNo are carried over.
     */
    public static LiveRewardConfigResult copy$default(LiveRewardConfigResult liveRewardConfigResult, Integer num, List list, String str, int mask, Object obj) {
        if ((mask & 1) != 0) {
            num = liveRewardConfigResult.broadcastId;
        }
        if ((mask & 2) != 0) {
            list = liveRewardConfigResult.durationTimePolicies;
        }
        if ((mask & 4) != 0) {
            str = liveRewardConfigResult.idNo;
        }
        return liveRewardConfigResult.copy(num, list, str);
    }

    @Nullable
    public final Integer component1() {
        return this.broadcastId;
    }

    @Nullable
    public final List<LiveRewardDurationTimePolicy> component2() {
        return this.durationTimePolicies;
    }

    @Nullable
    public final String component3() {
        return this.idNo;
    }

    @NotNull
    public final LiveRewardConfigResult copy(@Nullable Integer num, @Nullable List<LiveRewardDurationTimePolicy> list, @Nullable String str) {
        return new LiveRewardConfigResult(num, list, str);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveRewardConfigResult)) {
            return false;
        }
        LiveRewardConfigResult liveRewardConfigResult = (LiveRewardConfigResult) obj;
        // The lists compare with List.equals, so two results are equal only when their policies
        // match element by element and in the same order.
        if (!Intrinsics.areEqual((Object) this.broadcastId, (Object) liveRewardConfigResult.broadcastId) || !Intrinsics.areEqual((Object) this.durationTimePolicies, (Object) liveRewardConfigResult.durationTimePolicies) || !Intrinsics.areEqual((Object) this.idNo, (Object) liveRewardConfigResult.idNo)) {
            return false;
        }
        return true;
    }

    @Nullable
    public final Integer getBroadcastId() {
        return this.broadcastId;
    }

    @Nullable
    public final List<LiveRewardDurationTimePolicy> getDurationTimePolicies() {
        return this.durationTimePolicies;
    }

    @Nullable
    public final String getIdNo() {
        return this.idNo;
    }

    @Override
    public int hashCode() {
        // Folds the three fields with multiplier 31, counting null as 0, so equal results hash
        // alike; if all three fields are null the hash is 0.
        Integer num = this.broadcastId;
        int i = 0;
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        List<LiveRewardDurationTimePolicy> list = this.durationTimePolicies;
        int hashCode2 = (hashCode + (list == null ? 0 : list.hashCode())) * 31;
        String str = this.idNo;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    @NotNull
    public String toString() {
        Integer num = this.broadcastId;
        List<LiveRewardDurationTimePolicy> list = this.durationTimePolicies;
        String str = this.idNo;
        // The printed label is CalreDexRewardConfigurationResult, not the class name, so
        // searches of logged output must use that label.
        StringBuilder sb = new StringBuilder("CalreDexRewardConfigurationResult(broadcastId=");
        sb.append(num);
        sb.append(", durationTimePolicies=");
        sb.append(list);
        sb.append(", idNo=");
        sb.append(str);
        sb.append(")");
        return sb.toString();
    }
}
