/*
 * Holds the reward attached to a promotion win as three nullable strings: a giveaway name, a
 * giveaway image URL and a shipment input URL. It is an immutable data-class style value whose
 * equals, hashCode and toString cover all three fields. Its copy$default rebuilds it through copy
 * with chosen fields kept.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexSessionIoPromotionWinnerDataRewardResult {

    @Nullable
    private final String giveawayName;

    @Nullable
    private final String giveawayImageUrl;

    @Nullable
    private final String shipmentInputUrl;

    /**
     * Stores each string as given with no null checks, since every field is nullable.
     */
    public CalreDexSessionIoPromotionWinnerDataRewardResult(@Nullable String str, @Nullable String str2, @Nullable String str3) {
        this.giveawayName = str;
        this.giveawayImageUrl = str2;
        this.shipmentInputUrl = str3;
    }

    /**
     * Bit 1 of i keeps giveawayName, bit 2 giveawayImageUrl and bit 4 shipmentInputUrl from the
     * source; i = 5 keeps the name and shipment URL and takes only the passed image URL.
     */
    public static /* synthetic */ CalreDexSessionIoPromotionWinnerDataRewardResult copy$default(CalreDexSessionIoPromotionWinnerDataRewardResult calreDexSessionIoPromotionWinnerDataRewardResult, String str, String str2, String str3, int i, Object obj) {
        if ((i & 1) != 0) {
            str = calreDexSessionIoPromotionWinnerDataRewardResult.giveawayName;
        }
        if ((i & 2) != 0) {
            str2 = calreDexSessionIoPromotionWinnerDataRewardResult.giveawayImageUrl;
        }
        if ((i & 4) != 0) {
            str3 = calreDexSessionIoPromotionWinnerDataRewardResult.shipmentInputUrl;
        }
        return calreDexSessionIoPromotionWinnerDataRewardResult.copy(str, str2, str3);
    }

    @Nullable
    public final String component1() {
        return this.giveawayName;
    }

    @Nullable
    public final String component2() {
        return this.giveawayImageUrl;
    }

    @Nullable
    public final String component3() {
        return this.shipmentInputUrl;
    }

    @NotNull
    public final CalreDexSessionIoPromotionWinnerDataRewardResult copy(@Nullable String str, @Nullable String str2, @Nullable String str3) {
        return new CalreDexSessionIoPromotionWinnerDataRewardResult(str, str2, str3);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalreDexSessionIoPromotionWinnerDataRewardResult)) {
            return false;
        }
        CalreDexSessionIoPromotionWinnerDataRewardResult calreDexSessionIoPromotionWinnerDataRewardResult = (CalreDexSessionIoPromotionWinnerDataRewardResult) obj;
        // Each field goes through Intrinsics.areEqual, so two rewards compare equal when their
        // fields match position by position, nulls included.
        return Intrinsics.areEqual(this.giveawayName, calreDexSessionIoPromotionWinnerDataRewardResult.giveawayName) && Intrinsics.areEqual(this.giveawayImageUrl, calreDexSessionIoPromotionWinnerDataRewardResult.giveawayImageUrl) && Intrinsics.areEqual(this.shipmentInputUrl, calreDexSessionIoPromotionWinnerDataRewardResult.shipmentInputUrl);
    }

    @Nullable
    public final String getGiveawayImageUrl() {
        return this.giveawayImageUrl;
    }

    @Nullable
    public final String getGiveawayName() {
        return this.giveawayName;
    }

    @Nullable
    public final String getShipmentInputUrl() {
        return this.shipmentInputUrl;
    }

    /**
     * Computes (nameHash * 31 + imageHash) * 31 + shipmentHash, with null as 0. A reward whose
     * only non-null field is shipmentInputUrl therefore hashes to that string's own hash.
     */
    public int hashCode() {
        String str = this.giveawayName;
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.giveawayImageUrl;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.shipmentInputUrl;
        return iHashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        String str = this.giveawayName;
        String str2 = this.giveawayImageUrl;
        String str3 = this.shipmentInputUrl;
        return "CalreDexSessionIoPromotionWinnerDataRewardResult(giveawayName=" + str + ", giveawayImageUrl=" + str2 + ", shipmentInputUrl=" + str3 + ")";
    }
}
