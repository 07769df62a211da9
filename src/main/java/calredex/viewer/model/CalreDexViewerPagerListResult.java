package calredex.viewer.model;

import java.util.List;

import py.l0_2;
import w20.l_2;
import w20.m_2;

/**
 * One page of viewer results with its paging key; either may be null.
 */
public final class CalreDexViewerPagerListResult {

    @m_2
    private final String pagingKey;
    @m_2
    private final List<CalreDexViewerPageResult> contents;

    public CalreDexViewerPagerListResult(@m_2 String pagingKey,
                                             @m_2 List<CalreDexViewerPageResult> contents) {
        this.pagingKey = pagingKey;
        // The list is kept by reference, not copied, so later changes by the caller show in
        // contents, equals and hashCode.
        this.contents = contents;
    }

    // Copies the result; every field whose bit is set in mask is taken from the given result.
    public static CalreDexViewerPagerListResult copy$default(CalreDexViewerPagerListResult listResult, String pagingKey, List list, int mask, Object obj) {
        // Bit 1 keeps pagingKey and bit 2 keeps contents; 3 keeps both.
        if ((mask & 1) != 0) {
            pagingKey = listResult.pagingKey;
        }
        if ((mask & 2) != 0) {
            list = listResult.contents;
        }
        return listResult.copy(pagingKey, list);
    }

    @m_2
    public final String component1() {
        return this.pagingKey;
    }

    @m_2
    public final List<CalreDexViewerPageResult> component2() {
        return this.contents;
    }

    @l_2
    public final CalreDexViewerPagerListResult copy(@m_2 String pagingKey, @m_2 List<CalreDexViewerPageResult> contents) {
        return new CalreDexViewerPagerListResult(pagingKey, contents);
    }

    @m_2
    public final List<CalreDexViewerPageResult> getContents() {
        return this.contents;
    }

    @Override
    public boolean equals(@m_2 Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalreDexViewerPagerListResult)) {
            return false;
        }
        CalreDexViewerPagerListResult other = (CalreDexViewerPagerListResult) obj;
        if (!l0_2.g(this.pagingKey, other.pagingKey)) {
            return false;
        }
        if (!l0_2.g(this.contents, other.contents)) {
            return false;
        }
        return true;
    }

    @m_2
    public final String getPagingKey() {
        return this.pagingKey;
    }

    @Override
    public int hashCode() {
        String pagingKey = this.pagingKey;
        // pagingKey's hash times 31 plus the contents hash, with null counting as 0; both null
        // hashes to 0.
        int result = (pagingKey == null ? 0 : pagingKey.hashCode()) * 31;
        List<CalreDexViewerPageResult> contents = this.contents;
        return result + (contents != null ? contents.hashCode() : 0);
    }

    @Override
    @l_2
    public String toString() {
        return "CalreDexViewerPagerListResult(pagingKey=" + this.pagingKey + ", contents=" + this.contents + ")";
    }
}
