/*
 * Immutable description of one viewer page item as it arrives in a list: an id, image URLs, a
 * link, recommendation data and an event flag. getContentType sorts the link into live, replay or
 * short clip. withExternalServiceId returns a copy whose link carries an extra service id.
 * makePagerItemInfo turns the item into a PagerItemInfo for a pager and picks the pager id by
 * checking the current item and the existing list. All three work from linkUrl, so an item with no
 * link gives null from getContentType and makePagerItemInfo and keeps a null link in
 * withExternalServiceId.
 */
package calredex.viewer.model;

import app.extensions.BooleanExtensionKt;
import app.extensions.StringExtensionKt;
import logging.AppLogger;
import app.pager.PagerItemInfo;
import app.calredex.viewer.ViewerKind;
import app.util.LinkUrlUtil;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.List;

public final class CalreDexViewerPageResult {

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Simple class name, used both as the log tag and as the message prefix in makePagerItemInfo.
     */
    private static final String tag = CalreDexViewerPageResult.class.getSimpleName();

    @Nullable
    private final Long id;
    @Nullable
    private final String standByImageUrl;
    @Nullable
    private final String vid;

    // Link to a live, replay or short clip viewer.
    @Nullable
    private final String linkUrl;

    @Nullable
    private final String backgroundImageUrl;

    @Nullable
    private final Boolean recommend;
    @Nullable
    private final String recommendTooltip;

    @Nullable
    private final Boolean event;

    /**
     * The second parameter is stored in standByImageUrl, and every argument may be null.
     */
    public CalreDexViewerPageResult(@Nullable Long id, @Nullable String stanbyImageUrl, @Nullable String vid, @Nullable String linkUrl, @Nullable String backgroundImageUrl, @Nullable Boolean recommend, @Nullable String recommendTooltip, @Nullable Boolean event) {
        this.id = id;
        this.standByImageUrl = stanbyImageUrl;
        this.vid = vid;
        this.linkUrl = linkUrl;
        this.backgroundImageUrl = backgroundImageUrl;
        this.recommend = recommend;
        this.recommendTooltip = recommendTooltip;
        this.event = event;
    }

    // Copies the result; every field whose bit is set in mask is taken from the given result.
    public static CalreDexViewerPageResult copy$default(CalreDexViewerPageResult result, Long id, String standByImageUrl, String vid, String linkUrl, String backgroundImageUrl, Boolean recommend, String recommendTooltip, Boolean event, int mask, Object obj) {
        // Mask bits run 1, 2, 4 up to 128 in constructor order, so a mask of 255 would keep all
        // eight fields.
        if ((mask & 1) != 0) {
            id = result.id;
        }
        if ((mask & 2) != 0) {
            standByImageUrl = result.standByImageUrl;
        }
        if ((mask & 4) != 0) {
            vid = result.vid;
        }
        if ((mask & 8) != 0) {
            linkUrl = result.linkUrl;
        }
        if ((mask & 16) != 0) {
            backgroundImageUrl = result.backgroundImageUrl;
        }
        if ((mask & 32) != 0) {
            recommend = result.recommend;
        }
        if ((mask & 64) != 0) {
            recommendTooltip = result.recommendTooltip;
        }
        if ((mask & 128) != 0) {
            event = result.event;
        }
        return result.copy(id, standByImageUrl, vid, linkUrl, backgroundImageUrl, recommend, recommendTooltip, event);
    }

    /**
     * Only null counts as absent. The result is passed to CalreDexViewerRequestInfo in
     * makePagerItemInfo.
     */
    private final boolean hasVid() {
        return this.vid != null;
    }

    @Nullable
    public final Long component1() {
        return this.id;
    }

    @Nullable
    public final String component2() {
        return this.standByImageUrl;
    }

    @Nullable
    public final String component3() {
        return this.vid;
    }

    @Nullable
    public final String component4() {
        return this.linkUrl;
    }

    @Nullable
    public final String component5() {
        return this.backgroundImageUrl;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalreDexViewerPageResult)) {
            return false;
        }
        CalreDexViewerPageResult other = (CalreDexViewerPageResult) obj;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.standByImageUrl, other.standByImageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vid, other.vid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkUrl, other.linkUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundImageUrl, other.backgroundImageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recommend, other.recommend)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recommendTooltip, other.recommendTooltip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.event, other.event)) {
            return false;
        }
        return true;
    }

    @Nullable
    public final Boolean component6() {
        return this.recommend;
    }

    @Nullable
    public final String component7() {
        return this.recommendTooltip;
    }

    @Nullable
    public final Boolean component8() {
        return this.event;
    }

    @Override
    public int hashCode() {
        Long id = this.id;
        // Uses the same 31-multiplier fold as the other value types here: the Long and Boolean
        // fields use their boxed hashCode, and a null field adds 0.
        int result = (id == null ? 0 : id.hashCode()) * 31;
        String standByImageUrl = this.standByImageUrl;
        result = (result + (standByImageUrl == null ? 0 : standByImageUrl.hashCode())) * 31;
        String vid = this.vid;
        result = (result + (vid == null ? 0 : vid.hashCode())) * 31;
        String linkUrl = this.linkUrl;
        result = (result + (linkUrl == null ? 0 : linkUrl.hashCode())) * 31;
        String backgroundImageUrl = this.backgroundImageUrl;
        result = (result + (backgroundImageUrl == null ? 0 : backgroundImageUrl.hashCode())) * 31;
        Boolean recommend = this.recommend;
        result = (result + (recommend == null ? 0 : recommend.hashCode())) * 31;
        String recommendTooltip = this.recommendTooltip;
        result = (result + (recommendTooltip == null ? 0 : recommendTooltip.hashCode())) * 31;
        Boolean event = this.event;
        return result + (event != null ? event.hashCode() : 0);
    }

    @NotNull
    public final CalreDexViewerPageResult copy(@Nullable Long id, @Nullable String stanbyImageUrl, @Nullable String vid, @Nullable String linkUrl, @Nullable String backgroundImageUrl, @Nullable Boolean recommend, @Nullable String recommendTooltip, @Nullable Boolean event) {
        return new CalreDexViewerPageResult(id, stanbyImageUrl, vid, linkUrl, backgroundImageUrl, recommend, recommendTooltip, event);
    }

    @Nullable
    public final String getBackgroundImageUrl() {
        return this.backgroundImageUrl;
    }

    @Nullable
    public final Boolean getEvent() {
        return this.event;
    }

    @Nullable
    public final Long getId() {
        return this.id;
    }

    @Nullable
    public final String getLinkUrl() {
        return this.linkUrl;
    }

    @Nullable
    public final Boolean getRecommend() {
        return this.recommend;
    }

    @Nullable
    public final String getRecommendTooltip() {
        return this.recommendTooltip;
    }

    @Nullable
    public final String getStandByImageUrl() {
        return this.standByImageUrl;
    }

    @Nullable
    public final String getVid() {
        return this.vid;
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexViewerPageResult(id=" + this.id + ", standByImageUrl=" + this.standByImageUrl + ", vid=" + this.vid + ", linkUrl=" + this.linkUrl + ", backgroundImageUrl=" + this.backgroundImageUrl + ", recommend=" + this.recommend + ", recommendTooltip=" + this.recommendTooltip + ", event=" + this.event + ")";
    }

    /**
     * Checks run live, then replay, then the JalvoVan type, and the first true check wins, so a
     * link reporting both live and replay is LIVE. A null link, or a link matching none of the
     * checks, returns null.
     */
    @Nullable
    public final ViewerKind getContentType() {
        ViewerKind viewerKind = null;
        if (linkUrl != null) {
            // Each call parses a new request info, and nothing is cached between calls.
            CalreDexViewerRequestInfo calreDexViewerRequestInfo = new CalreDexViewerRequestInfo(linkUrl);
            if (calreDexViewerRequestInfo.isLive()) {
                viewerKind = ViewerKind.LIVE;
            } else if (calreDexViewerRequestInfo.isReplay()) {
                viewerKind = ViewerKind.REPLAY;
            } else if (calreDexViewerRequestInfo.isJalvoVanType()) {
                viewerKind = ViewerKind.SHORT_CLIP;
            }
        }
        return viewerKind;
    }

    /**
     * Returns a copy in which only linkUrl changes.
     */
    @NotNull
    public final CalreDexViewerPageResult withExternalServiceId(@NotNull String externalServiceId) {
        Intrinsics.checkNotNullParameter(externalServiceId, "externalServiceId");
        // Mask 247 is 255 minus 8, so only bit 8 (linkUrl) is cleared. The seven other fields come
        // from this instance, and linkUrl becomes the appended link, or null when there was none.
        return copy$default(this, null, null, null, linkUrl != null ? LinkUrlUtil.INSTANCE.appendExternalServiceId(linkUrl, externalServiceId) : null, null, null, null, null, 247, null);
    }

    /**
     * Holds no members, and the second constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Returns null and logs an error when id or linkUrl is null. Apart from that check, id is not
     * used: the pager id is either the request info's content id or fallbackItemId.
     */
    @Nullable
    public final PagerItemInfo makePagerItemInfo(@Nullable List<PagerItemInfo> list, @Nullable Long currentItemId, long fallbackItemId, @NotNull CalreDexViewerRequestInfo currentViewerRequestInfo, @Nullable String entryPoint) {
        Intrinsics.checkNotNullParameter(currentViewerRequestInfo, "currentViewerRequestInfo");
        Boolean containsItem = null;
        PagerItemInfo pagerItemInfo = null;
        if (this.id != null && this.linkUrl != null) {
            // The link gets a swipe id taken from currentViewerRequestInfo, and prevUrl is copied
            // from it. The remaining display fields and hasVid come from this item.
            CalreDexViewerRequestInfo calreDexViewerRequestInfo = new CalreDexViewerRequestInfo(StringExtensionKt.appendSwipeId(this.linkUrl, currentViewerRequestInfo), this.standByImageUrl, currentViewerRequestInfo.getPrevUrl(), this.event, this.backgroundImageUrl, this.recommend, this.recommendTooltip, hasVid(), entryPoint);
            long itemId = calreDexViewerRequestInfo.getContentId();
            boolean useOwnId = false;
            // The own id is used only when it is not the current item and the list already holds it.
            if (currentItemId == null || currentItemId.longValue() != itemId) {
                // A null list leaves containsItem null rather than false, and that value goes to
                // isTrue.
                if (list != null) {
                    boolean found = false;
                    Iterator<PagerItemInfo> it = list.iterator();
                    while (it.hasNext()) {
                        if (it.next().getItemId() == itemId) {
                            found = true;
                            break;
                        }
                    }
                    containsItem = found;
                }
                if (BooleanExtensionKt.isTrue(containsItem)) {
                    useOwnId = true;
                }
            }
            // Example: currentItemId 5, content id 7 and a list holding item 7 give itemId 7. If
            // currentItemId were also 7, the list would not be searched and fallbackItemId, say
            // 100, would be used instead.
            if (!useOwnId) {
                itemId = fallbackItemId;
            }
            pagerItemInfo = new PagerItemInfo(itemId, calreDexViewerRequestInfo);
        } else {
            AppLogger appLogger = AppLogger.INSTANCE;
            String TAG = tag;
            Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
            // The message includes both id and linkUrl, so whichever was null shows in the log.
            AppLogger.logError(appLogger, TAG, tag + " > makePagerItemInfo error id:" + this.id + " > linkUrl:" + this.linkUrl, null, 4, null);
        }
        return pagerItemInfo;
    }
}
