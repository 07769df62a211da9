/*
 * Holds one promotion winner record as an immutable value: an id, a name, a view type, a reward, a
 * winning load status and a list of chat winner id numbers, all nullable. It follows the Kotlin
 * data class pattern. Equality, hashing and toString cover all six fields, and the componentN
 * methods allow destructuring in constructor order. copy$default fills each omitted argument from
 * the source object before delegating to copy.
 */
package calredex.viewer.model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexSessionIoPromotionWinnerDataResult {

    @Nullable
    private final String id;

    @Nullable
    private final String name;

    @Nullable
    private final CalreDexViewType type;

    @Nullable
    private final CalreDexSessionIoPromotionWinnerDataRewardResult reward;

    @Nullable
    private final LoadStatus winningStatus;

    /**
     * Stored by reference as passed in, so later changes to the caller's list show through this
     * object and through equals and hashCode.
     */
    @Nullable
    private final List<String> chatWinnerIdNos;

    public CalreDexSessionIoPromotionWinnerDataResult(@Nullable String str, @Nullable String str2, @Nullable CalreDexViewType calreDexViewType, @Nullable CalreDexSessionIoPromotionWinnerDataRewardResult calreDexSessionIoPromotionWinnerDataRewardResult, @Nullable LoadStatus loadStatus, @Nullable List<String> list) {
        this.id = str;
        this.name = str2;
        this.type = calreDexViewType;
        this.reward = calreDexSessionIoPromotionWinnerDataRewardResult;
        this.winningStatus = loadStatus;
        this.chatWinnerIdNos = list;
    }

    /**
     * Each set bit in i takes that field from the source instead of the argument: 1 id, 2 name, 4
     * type, 8 reward, 16 winningStatus, 32 chatWinnerIdNos. For example i = 40 (8 + 32) keeps the
     * reward and list and uses the passed id, name, type and status; obj is not read.
     */
    public static /* synthetic */ CalreDexSessionIoPromotionWinnerDataResult copy$default(CalreDexSessionIoPromotionWinnerDataResult calreDexSessionIoPromotionWinnerDataResult, String str, String str2, CalreDexViewType calreDexViewType, CalreDexSessionIoPromotionWinnerDataRewardResult calreDexSessionIoPromotionWinnerDataRewardResult, LoadStatus loadStatus, List list, int i, Object obj) {
        if ((i & 1) != 0) {
            str = calreDexSessionIoPromotionWinnerDataResult.id;
        }
        if ((i & 2) != 0) {
            str2 = calreDexSessionIoPromotionWinnerDataResult.name;
        }
        if ((i & 4) != 0) {
            calreDexViewType = calreDexSessionIoPromotionWinnerDataResult.type;
        }
        if ((i & 8) != 0) {
            calreDexSessionIoPromotionWinnerDataRewardResult = calreDexSessionIoPromotionWinnerDataResult.reward;
        }
        if ((i & 16) != 0) {
            loadStatus = calreDexSessionIoPromotionWinnerDataResult.winningStatus;
        }
        if ((i & 32) != 0) {
            list = calreDexSessionIoPromotionWinnerDataResult.chatWinnerIdNos;
        }
        List list2 = list;
        LoadStatus loadStatus2 = loadStatus;
        CalreDexViewType calreDexViewType2 = calreDexViewType;
        return calreDexSessionIoPromotionWinnerDataResult.copy(str, str2, calreDexViewType2, calreDexSessionIoPromotionWinnerDataRewardResult, loadStatus2, list2);
    }

    /**
     * The componentN methods return the fields in constructor order, from component1 as id to
     * component6 as chatWinnerIdNos.
     */
    @Nullable
    public final String component1() {
        return this.id;
    }

    @Nullable
    public final String component2() {
        return this.name;
    }

    @Nullable
    public final CalreDexViewType component3() {
        return this.type;
    }

    @Nullable
    public final CalreDexSessionIoPromotionWinnerDataRewardResult component4() {
        return this.reward;
    }

    @Nullable
    public final LoadStatus component5() {
        return this.winningStatus;
    }

    @Nullable
    public final List<String> component6() {
        return this.chatWinnerIdNos;
    }

    @NotNull
    public final CalreDexSessionIoPromotionWinnerDataResult copy(@Nullable String str, @Nullable String str2, @Nullable CalreDexViewType calreDexViewType, @Nullable CalreDexSessionIoPromotionWinnerDataRewardResult calreDexSessionIoPromotionWinnerDataRewardResult, @Nullable LoadStatus loadStatus, @Nullable List<String> list) {
        return new CalreDexSessionIoPromotionWinnerDataResult(str, str2, calreDexViewType, calreDexSessionIoPromotionWinnerDataRewardResult, loadStatus, list);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalreDexSessionIoPromotionWinnerDataResult)) {
            return false;
        }
        CalreDexSessionIoPromotionWinnerDataResult calreDexSessionIoPromotionWinnerDataResult = (CalreDexSessionIoPromotionWinnerDataResult) obj;
        // type and winningStatus are compared by reference with ==, while the other fields use
        // Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals.
        return Intrinsics.areEqual(this.id, calreDexSessionIoPromotionWinnerDataResult.id) && Intrinsics.areEqual(this.name, calreDexSessionIoPromotionWinnerDataResult.name) && this.type == calreDexSessionIoPromotionWinnerDataResult.type && Intrinsics.areEqual(this.reward, calreDexSessionIoPromotionWinnerDataResult.reward) && this.winningStatus == calreDexSessionIoPromotionWinnerDataResult.winningStatus && Intrinsics.areEqual(this.chatWinnerIdNos, calreDexSessionIoPromotionWinnerDataResult.chatWinnerIdNos);
    }

    @Nullable
    public final List<String> getChatWinnerIdNos() {
        return this.chatWinnerIdNos;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final CalreDexSessionIoPromotionWinnerDataRewardResult getReward() {
        return this.reward;
    }

    @Nullable
    public final CalreDexViewType getType() {
        return this.type;
    }

    @Nullable
    public final LoadStatus getWinningStatus() {
        return this.winningStatus;
    }

    /**
     * Folds the six fields in constructor order as h = h * 31 + fieldHash, with a null field
     * counting as 0, so an object whose fields are all null hashes to 0. Equal objects give equal
     * hashes because the same fields feed both methods.
     */
    public int hashCode() {
        String str = this.id;
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.name;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        CalreDexViewType calreDexViewType = this.type;
        int iHashCode3 = (iHashCode2 + (calreDexViewType == null ? 0 : calreDexViewType.hashCode())) * 31;
        CalreDexSessionIoPromotionWinnerDataRewardResult calreDexSessionIoPromotionWinnerDataRewardResult = this.reward;
        int iHashCode4 = (iHashCode3 + (calreDexSessionIoPromotionWinnerDataRewardResult == null ? 0 : calreDexSessionIoPromotionWinnerDataRewardResult.hashCode())) * 31;
        LoadStatus loadStatus = this.winningStatus;
        int iHashCode5 = (iHashCode4 + (loadStatus == null ? 0 : loadStatus.hashCode())) * 31;
        List<String> list = this.chatWinnerIdNos;
        return iHashCode5 + (list != null ? list.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        String str = this.id;
        String str2 = this.name;
        CalreDexViewType calreDexViewType = this.type;
        CalreDexSessionIoPromotionWinnerDataRewardResult calreDexSessionIoPromotionWinnerDataRewardResult = this.reward;
        LoadStatus loadStatus = this.winningStatus;
        List<String> list = this.chatWinnerIdNos;
        // Prints each field by name in constructor order; string concatenation shows null fields
        // as null.
        return "CalreDexSessionIoPromotionWinnerDataResult(id=" + str + ", name=" + str2 + ", type=" + calreDexViewType + ", reward=" + calreDexSessionIoPromotionWinnerDataRewardResult + ", winningStatus=" + loadStatus + ", chatWinnerIdNos=" + list + ")";
    }
}
