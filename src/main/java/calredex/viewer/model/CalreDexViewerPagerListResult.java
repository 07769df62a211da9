/*
 * Immutable page of CalreDexViewerPageResult items together with the paging key returned with
 * them; both may be null. The list reference is stored as given, so later changes the caller makes
 * to that list show through getContents and component2. equals and hashCode rely on the list's own
 * equals and hashCode, so two results are equal when their keys match and their lists hold equal
 * items in the same order.
 */
package calredex.viewer.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexViewerPagerListResult {

    @Nullable
    private final String pagingKey;
    @Nullable
    private final List<CalreDexViewerPageResult> contents;

    public CalreDexViewerPagerListResult(@Nullable String pagingKey,
                                             @Nullable List<CalreDexViewerPageResult> contents) {
        this.pagingKey = pagingKey;
        this.contents = contents;
    }

    // Copies the result; every field whose bit is set in mask is taken from the given result.
    public static CalreDexViewerPagerListResult copy$default(CalreDexViewerPagerListResult listResult, String pagingKey, List list, int mask, Object obj) {
        // Bit 1 keeps pagingKey and bit 2 keeps contents, so mask 3 copies both and mask 0 takes
        // both arguments.
        if ((mask & 1) != 0) {
            pagingKey = listResult.pagingKey;
        }
        if ((mask & 2) != 0) {
            list = listResult.contents;
        }
        return listResult.copy(pagingKey, list);
    }

    @Nullable
    public final String component1() {
        return this.pagingKey;
    }

    @Nullable
    public final List<CalreDexViewerPageResult> component2() {
        return this.contents;
    }

    @NotNull
    public final CalreDexViewerPagerListResult copy(@Nullable String pagingKey, @Nullable List<CalreDexViewerPageResult> contents) {
        return new CalreDexViewerPagerListResult(pagingKey, contents);
    }

    @Nullable
    public final List<CalreDexViewerPageResult> getContents() {
        return this.contents;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalreDexViewerPagerListResult)) {
            return false;
        }
        CalreDexViewerPagerListResult other = (CalreDexViewerPagerListResult) obj;
        if (!Intrinsics.areEqual(this.pagingKey, other.pagingKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contents, other.contents)) {
            return false;
        }
        return true;
    }

    @Nullable
    public final String getPagingKey() {
        return this.pagingKey;
    }

    @Override
    public int hashCode() {
        String pagingKey = this.pagingKey;
        // With both fields null the hash is 0; with only contents set it is the list's hash.
        int result = (pagingKey == null ? 0 : pagingKey.hashCode()) * 31;
        List<CalreDexViewerPageResult> contents = this.contents;
        return result + (contents != null ? contents.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // Prints the whole list through its toString, so every item's eight fields appear in the
        // output.
        return "CalreDexViewerPagerListResult(pagingKey=" + this.pagingKey + ", contents=" + this.contents + ")";
    }
}
