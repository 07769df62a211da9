/*
 * Immutable value holder for six nullable strings that describe a giveaway reward: its image,
 * name, shipment input deadline and link, a type and a winner notification. The constructor stores
 * each argument as given, and the getters and componentN methods return them unchanged. copy
 * builds a fresh instance from six explicit values, while copy$default lets a caller replace only
 * some fields, chosen by mask. equals, hashCode and toString all cover the same six fields, so two
 * rewards holding equal strings act as the same key in hash-based maps and sets.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexPromotionEventReward {

    /**
     * No field is validated, and any or all six may be null.
     */
    @Nullable
    private final String giveawayImageUrl;
    @Nullable
    private final String giveawayName;
    @Nullable
    private final String shipmentInputDeadline;
    @Nullable
    private final String shipmentInputUrl;
    @Nullable
    private final String type;
    @Nullable
    private final String winnerNotification;

    /**
     * Accepts null for every argument and stores each string without checking or trimming it.
     */
    public CalreDexPromotionEventReward(@Nullable String giveawayImageUrl,
                                            @Nullable String giveawayName,
                                            @Nullable String shipmentInputDeadline,
                                            @Nullable String shipmentInputUrl,
                                            @Nullable String type,
                                            @Nullable String winnerNotification) {
        this.giveawayImageUrl = giveawayImageUrl;
        this.giveawayName = giveawayName;
        this.shipmentInputDeadline = shipmentInputDeadline;
        this.shipmentInputUrl = shipmentInputUrl;
        this.type = type;
        this.winnerNotification = winnerNotification;
    }

    // Copies the reward; every field whose bit is set in mask is taken from the given reward.
    public static CalreDexPromotionEventReward copy$default(CalreDexPromotionEventReward reward, String giveawayImageUrl, String giveawayName, String shipmentInputDeadline, String shipmentInputUrl, String type, String winnerNotification, int mask, Object obj) {
        // Example: mask 1 | 32 = 33 keeps giveawayImageUrl and winnerNotification from reward and
        // uses the passed values for the other four; mask 0 uses all six passed values.
        if ((mask & 1) != 0) {
            giveawayImageUrl = reward.giveawayImageUrl;
        }
        if ((mask & 2) != 0) {
            giveawayName = reward.giveawayName;
        }
        if ((mask & 4) != 0) {
            shipmentInputDeadline = reward.shipmentInputDeadline;
        }
        if ((mask & 8) != 0) {
            shipmentInputUrl = reward.shipmentInputUrl;
        }
        if ((mask & 16) != 0) {
            type = reward.type;
        }
        if ((mask & 32) != 0) {
            winnerNotification = reward.winnerNotification;
        }
        // Delegates to copy, so the result is a new instance even when mask is 63, which keeps
        // every field of the source.
        return reward.copy(giveawayImageUrl, giveawayName, shipmentInputDeadline, shipmentInputUrl, type, winnerNotification);
    }

    /**
     * componentN numbering follows constructor parameter order, from 1 for giveawayImageUrl to 6
     * for winnerNotification, whatever order the methods are written in.
     */
    @Nullable
    public final String component1() {
        return this.giveawayImageUrl;
    }

    @Nullable
    public final String component2() {
        return this.giveawayName;
    }

    @Nullable
    public final String component3() {
        return this.shipmentInputDeadline;
    }

    @Nullable
    public final String component4() {
        return this.shipmentInputUrl;
    }

    @Nullable
    public final String component5() {
        return this.type;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalreDexPromotionEventReward)) {
            return false;
        }
        CalreDexPromotionEventReward other = (CalreDexPromotionEventReward) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so fields
        // compare by string content; the first mismatch returns false.
        if (!Intrinsics.areEqual(this.giveawayImageUrl, other.giveawayImageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.giveawayName, other.giveawayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shipmentInputDeadline, other.shipmentInputDeadline)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shipmentInputUrl, other.shipmentInputUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, other.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.winnerNotification, other.winnerNotification)) {
            return false;
        }
        return true;
    }

    @Nullable
    public final String component6() {
        return this.winnerNotification;
    }

    @NotNull
    public final CalreDexPromotionEventReward copy(@Nullable String giveawayImageUrl, @Nullable String giveawayName, @Nullable String shipmentInputDeadline, @Nullable String shipmentInputUrl, @Nullable String type, @Nullable String winnerNotification) {
        return new CalreDexPromotionEventReward(giveawayImageUrl, giveawayName, shipmentInputDeadline, shipmentInputUrl, type, winnerNotification);
    }

    @Override
    public int hashCode() {
        String giveawayImageUrl = this.giveawayImageUrl;
        int winnerNotificationHash = 0;
        // Folds the fields in declaration order, multiplying by 31 at each step, and a null field
        // adds 0. A reward whose fields are all null hashes to 0, and one with only
        // winnerNotification set hashes to that string's hash.
        int result = (giveawayImageUrl == null ? 0 : giveawayImageUrl.hashCode()) * 31;
        String giveawayName = this.giveawayName;
        result = (result + (giveawayName == null ? 0 : giveawayName.hashCode())) * 31;
        String shipmentInputDeadline = this.shipmentInputDeadline;
        result = (result + (shipmentInputDeadline == null ? 0 : shipmentInputDeadline.hashCode())) * 31;
        String shipmentInputUrl = this.shipmentInputUrl;
        result = (result + (shipmentInputUrl == null ? 0 : shipmentInputUrl.hashCode())) * 31;
        String type = this.type;
        result = (result + (type == null ? 0 : type.hashCode())) * 31;
        String winnerNotification = this.winnerNotification;
        if (winnerNotification != null) {
            winnerNotificationHash = winnerNotification.hashCode();
        }
        return result + winnerNotificationHash;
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
    public final String getShipmentInputDeadline() {
        return this.shipmentInputDeadline;
    }

    @Nullable
    public final String getShipmentInputUrl() {
        return this.shipmentInputUrl;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    @Nullable
    public final String getWinnerNotification() {
        return this.winnerNotification;
    }

    @Override
    @NotNull
    public String toString() {
        // A null field prints as the text null.
        return "CalreDexPromotionEventReward(giveawayImageUrl=" + this.giveawayImageUrl + ", giveawayName=" + this.giveawayName + ", shipmentInputDeadline=" + this.shipmentInputDeadline + ", shipmentInputUrl=" + this.shipmentInputUrl + ", type=" + this.type + ", winnerNotification=" + this.winnerNotification + ")";
    }
}
