/*
 * Carries the data for reporting one comment: the comment number plus an optional reason and
 * report type. The synthetic constructor supplies defaults for omitted text, and the rest follows
 * the data class pattern over all three fields.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexViewerReportCreate {

    private final long commentNo;

    @Nullable
    private final String reportReason;

    @Nullable
    private final String reportType;

    public CalreDexViewerReportCreate(long j, @Nullable String str, @Nullable String str2) {
        this.commentNo = j;
        this.reportReason = str;
        this.reportType = str2;
    }

    public CalreDexViewerReportCreate(long j, String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of i gives an empty reason and bit 4 the type "ETC". commentNo has no default, so
        // new CalreDexViewerReportCreate(7, null, null, 6, null) gives commentNo 7, an empty
        // reason and type ETC.
        this(j, (i & 2) != 0 ? "" : str, (i & 4) != 0 ? "ETC" : str2);
    }

    public static /* synthetic */ CalreDexViewerReportCreate copy$default(CalreDexViewerReportCreate calreDexViewerReportCreate, long j, String str, String str2, int i, Object obj) {
        if ((i & 1) != 0) {
            j = calreDexViewerReportCreate.commentNo;
        }
        if ((i & 2) != 0) {
            str = calreDexViewerReportCreate.reportReason;
        }
        if ((i & 4) != 0) {
            str2 = calreDexViewerReportCreate.reportType;
        }
        return calreDexViewerReportCreate.copy(j, str, str2);
    }

    public final long component1() {
        return this.commentNo;
    }

    @Nullable
    public final String component2() {
        return this.reportReason;
    }

    @Nullable
    public final String component3() {
        return this.reportType;
    }

    @NotNull
    public final CalreDexViewerReportCreate copy(long j, @Nullable String str, @Nullable String str2) {
        return new CalreDexViewerReportCreate(j, str, str2);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalreDexViewerReportCreate)) {
            return false;
        }
        CalreDexViewerReportCreate calreDexViewerReportCreate = (CalreDexViewerReportCreate) obj;
        // commentNo is compared as a primitive long, the strings through null-safe areEqual.
        return this.commentNo == calreDexViewerReportCreate.commentNo && Intrinsics.areEqual(this.reportReason, calreDexViewerReportCreate.reportReason) && Intrinsics.areEqual(this.reportType, calreDexViewerReportCreate.reportType);
    }

    public final long getCommentNo() {
        return this.commentNo;
    }

    @Nullable
    public final String getReportReason() {
        return this.reportReason;
    }

    @Nullable
    public final String getReportType() {
        return this.reportType;
    }

    public int hashCode() {
        // Long.hashCode folds the two 32-bit halves of commentNo. For commentNo 5 with both
        // strings null the result is (5 * 31 + 0) * 31 + 0 = 4805.
        int iHashCode = ((Long.hashCode(this.commentNo) * 31) + (this.reportReason == null ? 0 : this.reportReason.hashCode())) * 31;
        String str = this.reportType;
        return iHashCode + (str != null ? str.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        long j = this.commentNo;
        String str = this.reportReason;
        String str2 = this.reportType;
        return "CalreDexViewerReportCreate(commentNo=" + j + ", reportReason=" + str + ", reportType=" + str2 + ")";
    }
}
