/*
 * Holds the outcome of a notification subscribe call as six nullable values: a channel string, an
 * id string and four Boolean flags. Every field may be null, and a null Boolean stays distinct
 * from false in equals, hashCode and toString, so callers must decide how to treat an absent flag.
 * The no-argument constructor goes through the mask constructor with every bit set, which gives an
 * instance whose fields are all null. copy and copy$default build new instances; nothing changes
 * an existing one.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexNotificationSubscribeResult {
    private final String channel;
    private final Boolean eventSupplied;
    private final String idNo;
    private final Boolean nightPushAgreed;
    private final Boolean rewardCompleteAlready;
    private final Boolean subscribed;

    /**
     * 63 is binary 111111, one bit for each of the six parameters, so the mask constructor
     * replaces every argument with null; the trailing null is the unread marker.
     */
    public CalreDexNotificationSubscribeResult() {
        this(null, null, null, null, null, null, 63, null);
    }

    /**
     * Stores the arguments as given with no checks; the flags are boxed Booleans so they can be
     * null.
     */
    public CalreDexNotificationSubscribeResult(@Nullable String channel, @Nullable Boolean eventSupplied, @Nullable String idNo, @Nullable Boolean nightPushAgreed, @Nullable Boolean rewardCompleteAlready, @Nullable Boolean subscribed) {
        this.channel = channel;
        this.eventSupplied = eventSupplied;
        this.idNo = idNo;
        this.nightPushAgreed = nightPushAgreed;
        this.rewardCompleteAlready = rewardCompleteAlready;
        this.subscribed = subscribed;
    }

    // Bits in mask select which values are taken from the existing instance.
    public static CalreDexNotificationSubscribeResult copy$default(CalreDexNotificationSubscribeResult calreDexNotificationSubscribeResult, String channel, Boolean eventSupplied, String idNo, Boolean nightPushAgreed, Boolean rewardCompleteAlready, Boolean subscribed, int mask, Object marker) {
        // Bits follow parameter order: 1 channel, 2 eventSupplied, 4 idNo, 8 nightPushAgreed, 16
        // rewardCompleteAlready, 32 subscribed. For example, mask 40 (8 + 32) keeps the stored
        // nightPushAgreed and subscribed and takes the other four from the arguments.
        if ((mask & 1) != 0) {
            channel = calreDexNotificationSubscribeResult.channel;
        }
        if ((mask & 2) != 0) {
            eventSupplied = calreDexNotificationSubscribeResult.eventSupplied;
        }
        if ((mask & 4) != 0) {
            idNo = calreDexNotificationSubscribeResult.idNo;
        }
        if ((mask & 8) != 0) {
            nightPushAgreed = calreDexNotificationSubscribeResult.nightPushAgreed;
        }
        if ((mask & 16) != 0) {
            rewardCompleteAlready = calreDexNotificationSubscribeResult.rewardCompleteAlready;
        }
        if ((mask & 32) != 0) {
            subscribed = calreDexNotificationSubscribeResult.subscribed;
        }
        // These locals only rename the resolved values before they are passed, in parameter order,
        // to copy.
        Boolean subscribedValue = subscribed;
        String idNoValue = idNo;
        Boolean nightPushAgreedValue = nightPushAgreed;
        Boolean rewardCompleteAlreadyValue = rewardCompleteAlready;
        return calreDexNotificationSubscribeResult.copy(channel, eventSupplied, idNoValue, nightPushAgreedValue, rewardCompleteAlreadyValue, subscribedValue);
    }

    @Nullable
    public final String component1() {
        return this.channel;
    }

    @Nullable
    public final Boolean component2() {
        return this.eventSupplied;
    }

    @Nullable
    public final String component3() {
        return this.idNo;
    }

    @Nullable
    public final Boolean component4() {
        return this.nightPushAgreed;
    }

    @Nullable
    public final Boolean component5() {
        return this.rewardCompleteAlready;
    }

    @Nullable
    public final Boolean component6() {
        return this.subscribed;
    }

    @NotNull
    public final CalreDexNotificationSubscribeResult copy(@Nullable String channel, @Nullable Boolean eventSupplied, @Nullable String idNo, @Nullable Boolean nightPushAgreed, @Nullable Boolean rewardCompleteAlready, @Nullable Boolean subscribed) {
        return new CalreDexNotificationSubscribeResult(channel, eventSupplied, idNo, nightPushAgreed, rewardCompleteAlready, subscribed);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalreDexNotificationSubscribeResult)) {
            return false;
        }
        CalreDexNotificationSubscribeResult calreDexNotificationSubscribeResult = (CalreDexNotificationSubscribeResult) obj;
        // Fields are compared in declaration order and the first mismatch returns false;
        // Intrinsics.areEqual counts two nulls as equal, so an instance with subscribed null
        // differs from one with subscribed false.
        if (!Intrinsics.areEqual(this.channel, calreDexNotificationSubscribeResult.channel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventSupplied, calreDexNotificationSubscribeResult.eventSupplied)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idNo, calreDexNotificationSubscribeResult.idNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nightPushAgreed, calreDexNotificationSubscribeResult.nightPushAgreed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rewardCompleteAlready, calreDexNotificationSubscribeResult.rewardCompleteAlready)) {
            return false;
        }
        return Intrinsics.areEqual(this.subscribed, calreDexNotificationSubscribeResult.subscribed);
    }

    @Nullable
    public final String getChannel() {
        return this.channel;
    }

    @Nullable
    public final Boolean getEventSupplied() {
        return this.eventSupplied;
    }

    @Nullable
    public final String getIdNo() {
        return this.idNo;
    }

    @Nullable
    public final Boolean getNightPushAgreed() {
        return this.nightPushAgreed;
    }

    @Nullable
    public final Boolean getRewardCompleteAlready() {
        return this.rewardCompleteAlready;
    }

    @Nullable
    public final Boolean getSubscribed() {
        return this.subscribed;
    }

    @Override
    public int hashCode() {
        String channel = this.channel;
        // Stays 0 when subscribed is null, matching the 0 used for every other null field.
        int subscribedHash = 0;
        // Each step adds the next field's hash to the running total and multiplies by 31; for
        // example, with every field null except subscribed set to TRUE, each earlier term is 0 and
        // the result is Boolean.TRUE.hashCode(), 1231.
        int channelResult = (channel == null ? 0 : channel.hashCode()) * 31;
        Boolean eventSupplied = this.eventSupplied;
        int eventSuppliedResult = (channelResult + (eventSupplied == null ? 0 : eventSupplied.hashCode())) * 31;
        String idNo = this.idNo;
        int idNoResult = (eventSuppliedResult + (idNo == null ? 0 : idNo.hashCode())) * 31;
        Boolean nightPushAgreed = this.nightPushAgreed;
        int nightPushAgreedResult = (idNoResult + (nightPushAgreed == null ? 0 : nightPushAgreed.hashCode())) * 31;
        Boolean rewardCompleteAlready = this.rewardCompleteAlready;
        int rewardCompleteAlreadyResult = (nightPushAgreedResult + (rewardCompleteAlready == null ? 0 : rewardCompleteAlready.hashCode())) * 31;
        Boolean subscribed = this.subscribed;
        if (subscribed != null) {
            subscribedHash = subscribed.hashCode();
        }
        return rewardCompleteAlreadyResult + subscribedHash;
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexNotificationSubscribeResult(channel=" + this.channel + ", eventSupplied=" + this.eventSupplied + ", idNo=" + this.idNo + ", nightPushAgreed=" + this.nightPushAgreed + ", rewardCompleteAlready=" + this.rewardCompleteAlready + ", subscribed=" + this.subscribed + ")";
    }

    /**
     * Each set bit replaces its argument with null, bit 1 for channel through bit 32 for
     * subscribed; with mask 0 every argument passes through unchanged. The marker parameter only
     * keeps this signature distinct and is not read.
     */
    public CalreDexNotificationSubscribeResult(String channel, Boolean eventSupplied, String idNo, Boolean nightPushAgreed, Boolean rewardCompleteAlready, Boolean subscribed, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : channel, (mask & 2) != 0 ? null : eventSupplied, (mask & 4) != 0 ? null : idNo, (mask & 8) != 0 ? null : nightPushAgreed, (mask & 16) != 0 ? null : rewardCompleteAlready, (mask & 32) != 0 ? null : subscribed);
    }
}
