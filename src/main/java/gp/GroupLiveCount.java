package gp;

/**
 * The counts of a broadcast group (GET v1/broadcast-group/{id}/counts, CalreDexViewerLiveApi.requestGroupLiveCount),
 * read from JSON by Gson. The group live view model takes its two counts under the names groupId and nextBroadcastId:
 * it keeps each only as it grows and the group live chart row (LiveStatsController) shows them as its numbers.
 */
public final class GroupLiveCount {
    /** The group's viewers and likes (our JSON names: no file gives them). */
    @org.jetbrains.annotations.Nullable
    private Long viewerCount;
    @org.jetbrains.annotations.Nullable
    private Long likeCount;

    /** The group's viewer count (the chart row's first number). */
    @org.jetbrains.annotations.Nullable
    public final Long getGroupId() {
        return viewerCount;
    }

    /** The group's like count (the chart row's second number). */
    @org.jetbrains.annotations.Nullable
    public final Long getNextBroadcastId() {
        return likeCount;
    }

    @Override
    public String toString() {
        return "GroupLiveCount(viewerCount=" + viewerCount + ", likeCount=" + likeCount + ")";
    }
}
