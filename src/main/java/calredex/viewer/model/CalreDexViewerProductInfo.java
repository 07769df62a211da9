/*
 * Pairs a short-form product with its display options and the kind of viewer showing it. It also
 * carries two optional replay fields: an exposure time in seconds and a flag for the first exposed
 * product. It is an immutable data-class style value, and the constructor and copy reject a null
 * product or viewer kind. The synthetic constructor and copy$default supply defaults or kept
 * fields through bit masks.
 */
package calredex.viewer.model;

import app.extensions.TimeExtKt;
import app.calredex.viewer.ViewerKind;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import shortform.ShortFormDisplayOptions;
import shortform.ShortFormProduct;

public final class CalreDexViewerProductInfo {

    @NotNull
    private final ShortFormProduct productItemDisplay;

    /**
     * Typed as the ShortFormDisplayOptions interface, so it can hold any implementation, such as a
     * CalreDexSessionStatus constant.
     */
    @Nullable
    private final ShortFormDisplayOptions liveProductStatus;

    @NotNull
    private final ViewerKind viewerType;

    @Nullable
    private final Long replayExposedIndexTimeSec;

    @Nullable
    private final Boolean firstReplayExposedIndexProduct;

    public CalreDexViewerProductInfo(@NotNull ShortFormProduct productItemDisplay, @Nullable ShortFormDisplayOptions liveProductStatus, @NotNull ViewerKind viewerType, @Nullable Long replayExposedIndexTimeSec, @Nullable Boolean firstReplayExposedIndexProduct) {
        // The two @NotNull parameters are checked on entry, and a null throws before any field is
        // set; the three nullable ones pass through unchecked.
        Intrinsics.checkNotNullParameter(productItemDisplay, "productItemDisplay");
        Intrinsics.checkNotNullParameter(viewerType, "viewerType");
        this.productItemDisplay = productItemDisplay;
        this.liveProductStatus = liveProductStatus;
        this.viewerType = viewerType;
        this.replayExposedIndexTimeSec = replayExposedIndexTimeSec;
        this.firstReplayExposedIndexProduct = firstReplayExposedIndexProduct;
    }

    public CalreDexViewerProductInfo(ShortFormProduct shortFormProductd, ShortFormDisplayOptions shortFormDisplayOptions, ViewerKind viewerKind, Long l, Boolean bool, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bits 8 and 16 of i are read, and they replace the replay time and first-product
        // flag with null. The first three arguments are always taken as given, so i = 24 builds an
        // object with both replay fields null.
        this(shortFormProductd, shortFormDisplayOptions, viewerKind, (i & 8) != 0 ? null : l, (i & 16) != 0 ? null : bool);
    }

    /**
     * Bits 1, 2, 4, 8 and 16 keep productItemDisplay, liveProductStatus, viewerType,
     * replayExposedIndexTimeSec and firstReplayExposedIndexProduct in that order. The result still
     * goes through copy, so a kept field passes the same null checks.
     */
    public static /* synthetic */ CalreDexViewerProductInfo copy$default(CalreDexViewerProductInfo calreDexViewerProductInfo, ShortFormProduct shortFormProductd, ShortFormDisplayOptions shortFormDisplayOptions, ViewerKind viewerKind, Long l, Boolean bool, int i, Object obj) {
        if ((i & 1) != 0) {
            shortFormProductd = calreDexViewerProductInfo.productItemDisplay;
        }
        if ((i & 2) != 0) {
            shortFormDisplayOptions = calreDexViewerProductInfo.liveProductStatus;
        }
        if ((i & 4) != 0) {
            viewerKind = calreDexViewerProductInfo.viewerType;
        }
        if ((i & 8) != 0) {
            l = calreDexViewerProductInfo.replayExposedIndexTimeSec;
        }
        if ((i & 16) != 0) {
            bool = calreDexViewerProductInfo.firstReplayExposedIndexProduct;
        }
        return calreDexViewerProductInfo.copy(shortFormProductd, shortFormDisplayOptions, viewerKind, l, bool);
    }

    @NotNull
    public final ShortFormProduct component1() {
        return this.productItemDisplay;
    }

    @Nullable
    public final ShortFormDisplayOptions component2() {
        return this.liveProductStatus;
    }

    @NotNull
    public final ViewerKind component3() {
        return this.viewerType;
    }

    @Nullable
    public final Long component4() {
        return this.replayExposedIndexTimeSec;
    }

    @Nullable
    public final Boolean component5() {
        return this.firstReplayExposedIndexProduct;
    }

    @NotNull
    public final CalreDexViewerProductInfo copy(@NotNull ShortFormProduct shortFormProductd, @Nullable ShortFormDisplayOptions shortFormDisplayOptions, @NotNull ViewerKind viewerKind, @Nullable Long l, @Nullable Boolean bool) {
        Intrinsics.checkNotNullParameter(shortFormProductd, "productItemDisplay");
        Intrinsics.checkNotNullParameter(viewerKind, "viewerType");
        return new CalreDexViewerProductInfo(shortFormProductd, shortFormDisplayOptions, viewerKind, l, bool);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalreDexViewerProductInfo)) {
            return false;
        }
        CalreDexViewerProductInfo calreDexViewerProductInfo = (CalreDexViewerProductInfo) obj;
        // viewerType is compared by reference with ==; liveProductStatus goes through areEqual, so
        // two statuses match under their own equals.
        return Intrinsics.areEqual(this.productItemDisplay, calreDexViewerProductInfo.productItemDisplay) && Intrinsics.areEqual(this.liveProductStatus, calreDexViewerProductInfo.liveProductStatus) && this.viewerType == calreDexViewerProductInfo.viewerType && Intrinsics.areEqual(this.replayExposedIndexTimeSec, calreDexViewerProductInfo.replayExposedIndexTimeSec) && Intrinsics.areEqual(this.firstReplayExposedIndexProduct, calreDexViewerProductInfo.firstReplayExposedIndexProduct);
    }

    @Nullable
    public final Boolean getFirstReplayExposedIndexProduct() {
        return this.firstReplayExposedIndexProduct;
    }

    public int hashCode() {
        // productItemDisplay and viewerType are hashed without null checks because the constructor
        // guarantees them non-null; each nullable field adds 0 when null.
        int iHashCode = ((this.productItemDisplay.hashCode() * 31) + (this.liveProductStatus == null ? 0 : this.liveProductStatus.hashCode())) * 31;
        int iHashCode2 = (iHashCode + this.viewerType.hashCode()) * 31;
        Long l = this.replayExposedIndexTimeSec;
        int iHashCode3 = (iHashCode2 + (l == null ? 0 : l.hashCode())) * 31;
        Boolean bool = this.firstReplayExposedIndexProduct;
        return iHashCode3 + (bool != null ? bool.hashCode() : 0);
    }

    @Nullable
    public final ShortFormDisplayOptions getLiveProductStatus() {
        return this.liveProductStatus;
    }

    @NotNull
    public final ShortFormProduct getProductItemDisplay() {
        return this.productItemDisplay;
    }

    /** The product the row shows, as the product panels' click handlers read it. */
    @NotNull
    public final ShortFormProduct getProductItemDisplayAlt() {
        return this.productItemDisplay;
    }

    @Nullable
    public final Long getReplayExposedIndexTimeSec() {
        return this.replayExposedIndexTimeSec;
    }

    @NotNull
    public final ViewerKind getViewerType() {
        return this.viewerType;
    }

    public final boolean hasReplayExposedIndexTimeSec() {
        // True only when TimeExtKt.nonNegativeOrNull returns a non-null value for the stored
        // seconds; the first-product flag plays no part.
        return TimeExtKt.nonNegativeOrNull(this.replayExposedIndexTimeSec) != null;
    }

    @NotNull
    public String toString() {
        ShortFormProduct shortFormProductd = this.productItemDisplay;
        ShortFormDisplayOptions shortFormDisplayOptions = this.liveProductStatus;
        ViewerKind viewerKind = this.viewerType;
        Long l = this.replayExposedIndexTimeSec;
        Boolean bool = this.firstReplayExposedIndexProduct;
        return "CalreDexViewerProductInfo(productItemDisplay=" + shortFormProductd + ", liveProductStatus=" + shortFormDisplayOptions + ", viewerType=" + viewerKind + ", replayExposedIndexTimeSec=" + l + ", firstReplayExposedIndexProduct=" + bool + ")";
    }
}
