/*
 * Holds a session id string together with the epoch milliseconds of its creation, and tells
 * whether that id is still within its two-hour window. The value must be non-null; equality and
 * hashing cover both fields.
 */
package calredex.viewer.model;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexViewerSlSessionIdInfo {

    @NotNull
    private final String value;

    private final long createdAtMillis;

    public CalreDexViewerSlSessionIdInfo(@NotNull String str, long j) {
        Intrinsics.checkNotNullParameter(str, "value");
        this.value = str;
        this.createdAtMillis = j;
    }

    public static /* synthetic */ CalreDexViewerSlSessionIdInfo copy$default(CalreDexViewerSlSessionIdInfo calreDexViewerSlSessionIdInfo, String str, long j, int i, Object obj) {
        if ((i & 1) != 0) {
            str = calreDexViewerSlSessionIdInfo.value;
        }
        if ((i & 2) != 0) {
            j = calreDexViewerSlSessionIdInfo.createdAtMillis;
        }
        return calreDexViewerSlSessionIdInfo.copy(str, j);
    }

    @NotNull
    public final String component1() {
        return this.value;
    }

    public final long component2() {
        return this.createdAtMillis;
    }

    @NotNull
    public final CalreDexViewerSlSessionIdInfo copy(@NotNull String str, long j) {
        Intrinsics.checkNotNullParameter(str, "value");
        return new CalreDexViewerSlSessionIdInfo(str, j);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalreDexViewerSlSessionIdInfo)) {
            return false;
        }
        CalreDexViewerSlSessionIdInfo calreDexViewerSlSessionIdInfo = (CalreDexViewerSlSessionIdInfo) obj;
        return Intrinsics.areEqual(this.value, calreDexViewerSlSessionIdInfo.value) && this.createdAtMillis == calreDexViewerSlSessionIdInfo.createdAtMillis;
    }

    public final long getCreatedAtMillis() {
        return this.createdAtMillis;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    public int hashCode() {
        // value is never null after the constructor check, so it is hashed directly.
        return (this.value.hashCode() * 31) + Long.hashCode(this.createdAtMillis);
    }

    // created less than two hours ago
    public final boolean isRecentlyCreated() {
        // Wrapping the millis in a Date and reading getTime returns the same number, so this is
        // just createdAtMillis.
        long time = new Date(this.createdAtMillis).getTime();
        // 7200000 is 2 * 60 * 60 * 1000 milliseconds, and the comparison is strict. An id created
        // 7,199,999 ms ago is recent, one created exactly 7,200,000 ms ago is not, and a creation
        // time in the future gives a negative age and counts as recent.
        return new Date().getTime() - time < 7200000L;
    }

    @NotNull
    public String toString() {
        String str = this.value;
        long j = this.createdAtMillis;
        return "CalreDexViewerSlSessionIdInfo(value=" + str + ", createdAtMillis=" + j + ")";
    }
}
