/*
 * Holds one pager response: the current page plus the page lists before and after it, any of which
 * may be null. buildPagerList flattens them into a single ordered list of previous pages, the
 * current page and next pages. When no current page came back, it puts in a page built from the
 * viewer request. getPrevPagerSize counts the pages ahead of the current one, which is also the
 * current page's index in that list.
 */
package calredex.viewer.model;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PagerResult {

    @Nullable
    private final CalreDexViewerPageResult current;

    @Nullable
    private final CalreDexViewerPagerListResult prevPager;

    @Nullable
    private final CalreDexViewerPagerListResult nextPager;

    public PagerResult(@Nullable CalreDexViewerPageResult current,
                       @Nullable CalreDexViewerPagerListResult prevPager,
                       @Nullable CalreDexViewerPagerListResult nextPager) {
        this.current = current;
        this.prevPager = prevPager;
        this.nextPager = nextPager;
    }

    @Nullable
    public final CalreDexViewerPageResult getCurrent() {
        return current;
    }

    @Nullable
    public final CalreDexViewerPagerListResult getPrevPager() {
        return prevPager;
    }

    @Nullable
    public final CalreDexViewerPagerListResult getNextPager() {
        return nextPager;
    }

    /**
     * 이전 페이저의 항목 수, 없으면 0
     */
    public final int getPrevPagerSize() {
        // A missing pager and a pager with null contents both count as 0. Example: three previous
        // pages give 3, and buildPagerList then places the current page at index 3.
        CalreDexViewerPagerListResult prev = this.prevPager;
        if (prev != null) {
            List<CalreDexViewerPageResult> list = prev.getContents();
            if (list != null) {
                return list.size();
            }
        }
        return 0;
    }

    /**
     * 화면 정보 생성
     *
     * @param viewerRequestInfo 화면 요청 정보
     * @return 페이저 리스트
     */
    @NotNull
    public final List<CalreDexViewerPageResult> buildPagerList(@NotNull final CalreDexViewerRequestInfo viewerRequestInfo) {
        // Fallback current page taken from the request's own fields; it is built on every call but
        // used only when current is null.
        CalreDexViewerPageResult newCurrent = new CalreDexViewerPageResult(viewerRequestInfo.getContentId(),
                viewerRequestInfo.getStandByImageUrl(), null,
                viewerRequestInfo.getUrl(),
                viewerRequestInfo.getBackgroundImageUrl(),
                viewerRequestInfo.getRecommend(),
                viewerRequestInfo.getRecommendTooltip(),
                viewerRequestInfo.isEventViewer()
        );
        // A new list per call, so callers can add or remove entries without touching the pagers'
        // own content lists.
        ArrayList mutableList = new ArrayList();

        List<CalreDexViewerPageResult> list;
        CalreDexViewerPagerListResult prev = this.prevPager;
        // Previous pages come first; a null pager or null contents adds nothing.
        mutableList.addAll((prev == null || (list = prev.getContents()) == null) ? CollectionsKt.emptyList() : list);

        CalreDexViewerPageResult currentPage = this.current;
        // Exactly one current entry is always added, so the result is never empty. Example: two
        // previous and one next page give four entries with the current at index 2.
        mutableList.add(currentPage == null ? newCurrent : currentPage);

        List<CalreDexViewerPageResult> list2;
        CalreDexViewerPagerListResult next = this.nextPager;
        mutableList.addAll((next == null || (list2 = next.getContents()) == null) ? CollectionsKt.emptyList() : list2);
        return mutableList;
    }

    @Nullable
    public final CalreDexViewerPageResult component1() {
        return current;
    }

    @Nullable
    public final CalreDexViewerPagerListResult component2() {
        return prevPager;
    }

    @Nullable
    public final CalreDexViewerPagerListResult component3() {
        return nextPager;
    }

    @NotNull
    public final PagerResult copy(@Nullable CalreDexViewerPageResult current, @Nullable CalreDexViewerPagerListResult prevPager, @Nullable CalreDexViewerPagerListResult nextPager) {
        return new PagerResult(current, prevPager, nextPager);
    }

    /**
     * @return {@link PagerResult}에 대한 문자열값
     */
    @NotNull
    @Override
    public String toString() {
        return "CalreDexViewerPagerResult(current=" + current + ", prevPager=" + prevPager + ", nextPager=" + nextPager + ")";
    }

    /**
     * @return {@link PagerResult}에 대한 해시값
     */
    @Override
    public int hashCode() {
        // Combines the three fields with multiplier 31, null counting as 0, matching the fields
        // equals compares.
        return (((current == null ? 0 : current.hashCode()) * 31) + (prevPager == null ? 0 : prevPager.hashCode())) * 31 + (nextPager == null ? 0 : nextPager.hashCode());
    }

    /**
     * @param o 비교 대상 객체
     * @return 두 객체가 같으면 {@code true}, 아니면 {@code false}를 반환.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        // Identity returns true at once; otherwise all three fields must match under null-safe
        // equality.
        if (this != o) {
            if (!(o instanceof PagerResult)) {
                return false;
            }

            PagerResult pagerResult = (PagerResult) o;
            if (!Intrinsics.areEqual(this.current, pagerResult.current)
                    || !Intrinsics.areEqual(this.prevPager, pagerResult.prevPager)
                    || !Intrinsics.areEqual(this.nextPager, pagerResult.nextPager)) {
                return false;
            }
        }

        return true;
    }
}
