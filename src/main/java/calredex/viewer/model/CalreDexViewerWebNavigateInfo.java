/*
 * Carries a navigation request from web content as three nullable values: a type string, a boxed
 * broadcast id and a link. Nothing is validated, so any mix of nulls is allowed and callers must
 * check which values are present. equals and hashCode compare and fold all three fields in
 * declaration order, with null hashed as 0.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexViewerWebNavigateInfo {
    private final String type;
    /**
     * A boxed Long so an absent id stays null rather than becoming 0.
     */
    private final Long broadcastId;
    private final String link;

    public CalreDexViewerWebNavigateInfo(@Nullable String type, @Nullable Long broadcastId, @Nullable String link) {
        this.type = type;
        this.broadcastId = broadcastId;
        this.link = link;
    }

    // Bits in mask select which values are taken from the existing instance.
    public static CalreDexViewerWebNavigateInfo copy$default(CalreDexViewerWebNavigateInfo calreDexViewerWebNavigateInfo, String type, Long broadcastId, String link, int mask, Object marker) {
        // Bit 1 keeps type, bit 2 broadcastId and bit 4 link; for example, mask 6 replaces only
        // type.
        if ((mask & 1) != 0) {
            type = calreDexViewerWebNavigateInfo.type;
        }
        if ((mask & 2) != 0) {
            broadcastId = calreDexViewerWebNavigateInfo.broadcastId;
        }
        if ((mask & 4) != 0) {
            link = calreDexViewerWebNavigateInfo.link;
        }
        return calreDexViewerWebNavigateInfo.copy(type, broadcastId, link);
    }

    @Nullable
    public final String component1() {
        return this.type;
    }

    @Nullable
    public final Long component2() {
        return this.broadcastId;
    }

    @Nullable
    public final String component3() {
        return this.link;
    }

    @NotNull
    public final CalreDexViewerWebNavigateInfo copy(@Nullable String type, @Nullable Long broadcastId, @Nullable String link) {
        return new CalreDexViewerWebNavigateInfo(type, broadcastId, link);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalreDexViewerWebNavigateInfo)) {
            return false;
        }
        CalreDexViewerWebNavigateInfo calreDexViewerWebNavigateInfo = (CalreDexViewerWebNavigateInfo) obj;
        if (!Intrinsics.areEqual(this.type, calreDexViewerWebNavigateInfo.type)) {
            return false;
        }
        // Intrinsics.areEqual compares the boxed ids by value rather than by reference, so two
        // separately boxed equal longs match.
        if (!Intrinsics.areEqual(this.broadcastId, calreDexViewerWebNavigateInfo.broadcastId)) {
            return false;
        }
        return Intrinsics.areEqual(this.link, calreDexViewerWebNavigateInfo.link);
    }

    @Nullable
    public final Long getBroadcastId() {
        return this.broadcastId;
    }

    @Nullable
    public final String getLink() {
        return this.link;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        String type = this.type;
        int linkHash = 0;
        // The result is (t*31 + b)*31 + l for the three hashes, where Long.hashCode folds the
        // 64-bit id into an int and a null link leaves linkHash at 0.
        int typeResult = (type == null ? 0 : type.hashCode()) * 31;
        Long broadcastId = this.broadcastId;
        int broadcastIdResult = (typeResult + (broadcastId == null ? 0 : broadcastId.hashCode())) * 31;
        String link = this.link;
        if (link != null) {
            linkHash = link.hashCode();
        }
        return broadcastIdResult + linkHash;
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexViewerWebNavigateInfo(type=" + this.type + ", broadcastId=" + this.broadcastId + ", link=" + this.link + ")";
    }
}
