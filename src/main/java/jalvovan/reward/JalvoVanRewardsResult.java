/*
 * Immutable value carrying a rewards response: optional heads-up text, an optional Boolean
 * login-icon flag and an optional list of JalvoVanRewardResult items. Every field may be null and
 * none is checked. copy$default picks between the arguments and the receiver's fields, then builds
 * the new object through copy, which calls the constructor directly. equals and hashCode both
 * cover all three fields, with null equal only to null and hashed as 0.
 */
package jalvovan.reward;

import com.navercorp.android.selective.livecommerceviewer.data.jalvovan.model.rewards.JalvoVanRewardResult;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JalvoVanRewardsResult {

    @Nullable
    private final String headsUpText;
    /**
     * Boxed Boolean with three states, true, false or null; callers must handle null before
     * unboxing it.
     */
    @Nullable
    private final Boolean exposeNeedLoginIcon;
    @Nullable
    private final List<JalvoVanRewardResult> jalvovanRewards;

    /**
     * Stores the list reference as given, so later changes made through that list by its holder
     * show up in getJalvovanRewards, equals and hashCode.
     */
    public JalvoVanRewardsResult(@Nullable final String headsUpText, @Nullable final Boolean exposeNeedLoginIcon, @Nullable final List<JalvoVanRewardResult> jalvovanRewards) {
        this.headsUpText = headsUpText;
        this.exposeNeedLoginIcon = exposeNeedLoginIcon;
        this.jalvovanRewards = jalvovanRewards;
    }

    /**
     * Each set bit keeps the receiver's field: bit 1 keeps headsUpText, bit 2 exposeNeedLoginIcon
     * and bit 4 jalvovanRewards. Mask 7 returns an equal copy that shares the same list instance.
     */
    public static JalvoVanRewardsResult copy$default(JalvoVanRewardsResult result, String headsUpText, Boolean exposeNeedLoginIcon, List jalvovanRewards, int mask, Object marker) {
        if ((mask & 1) != 0) {
            headsUpText = result.headsUpText;
        }

        if ((mask & 2) != 0) {
            exposeNeedLoginIcon = result.exposeNeedLoginIcon;
        }

        if ((mask & 4) != 0) {
            jalvovanRewards = result.jalvovanRewards;
        }

        return result.copy(headsUpText, exposeNeedLoginIcon, jalvovanRewards);
    }

    @Nullable
    public final String getHeadsUpText() {
        return this.headsUpText;
    }

    @Nullable
    public final Boolean getExposeNeedLoginIcon() {
        return this.exposeNeedLoginIcon;
    }

    @Nullable
    public final List<JalvoVanRewardResult> getJalvovanRewards() {
        return this.jalvovanRewards;
    }

    @NotNull
    public final JalvoVanRewardsResult copy(@Nullable final String headsUpText, @Nullable final Boolean exposeNeedLoginIcon, @Nullable final List<JalvoVanRewardResult> jalvovanRewards) {
        return new JalvoVanRewardsResult(headsUpText, exposeNeedLoginIcon, jalvovanRewards);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof JalvoVanRewardsResult)) {
            return false;
        } else {
            JalvoVanRewardsResult result = (JalvoVanRewardsResult)other;
            if (!Intrinsics.areEqual(this.headsUpText, result.headsUpText)) {
                return false;
            } else if (!Intrinsics.areEqual(this.exposeNeedLoginIcon, result.exposeNeedLoginIcon)) {
                return false;
            } else {
                // List equality is element-wise under the List contract, so two results holding
                // distinct but equal lists compare equal; a null list equals only another null
                // list.
                return Intrinsics.areEqual(this.jalvovanRewards, result.jalvovanRewards);
            }
        }
    }

    /**
     * Returns the same field as getExposeNeedLoginIcon; the two getters below likewise mirror
     * getHeadsUpText and getJalvovanRewards.
     */
    @Nullable
    public final Boolean getExposeNeedLoginIconFlag() {
        return this.exposeNeedLoginIcon;
    }

    @Nullable
    public final String getHeadsUpTextValue() {
        return this.headsUpText;
    }

    @Nullable
    public final List<JalvoVanRewardResult> getJalvovanRewardsList() {
        return this.jalvovanRewards;
    }

    @Override
    public int hashCode() {
        String headsUpText = this.headsUpText;
        int rewardsHash = 0;
        int headsUpTextHash;
        if (headsUpText == null) {
            headsUpTextHash = 0;
        } else {
            headsUpTextHash = headsUpText.hashCode();
        }

        Boolean exposeNeedLoginIcon = this.exposeNeedLoginIcon;
        int exposeNeedLoginIconHash;
        if (exposeNeedLoginIcon == null) {
            exposeNeedLoginIconHash = 0;
        } else {
            exposeNeedLoginIconHash = exposeNeedLoginIcon.hashCode();
        }

        List<JalvoVanRewardResult> jalvovanRewards = this.jalvovanRewards;
        if (jalvovanRewards != null) {
            // The list hash is computed from its elements, so it changes if the list's contents
            // change after construction.
            rewardsHash = jalvovanRewards.hashCode();
        }

        // Example: headsUpText null, flag Boolean.TRUE (hash 1231) and list null gives (0 * 31 +
        // 1231) * 31 + 0 = 38161.
        return (headsUpTextHash * 31 + exposeNeedLoginIconHash) * 31 + rewardsHash;
    }

    @Override
    @NotNull
    public String toString() {
        // The output label is CalreDexViewerJalvoVanRewardsResult rather than this class's
        // simple name.
        return "CalreDexViewerJalvoVanRewardsResult(headsUpText=" + this.headsUpText + ", exposeNeedLoginIcon=" + this.exposeNeedLoginIcon + ", jalvovanRewards=" + this.jalvovanRewards + ')';
    }
}
