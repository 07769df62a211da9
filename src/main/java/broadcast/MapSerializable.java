package broadcast;

/**
 * The view counts of a broadcast group, as the socket's group-counts event sends them (read by Gson): the counts
 * answer's two counts (gp.GroupLiveCount), under the names the group live view model reads.
 */
public final class MapSerializable {
    /** The group's viewers and likes (our JSON names, as the counts answer's). */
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
        return "MapSerializable(viewerCount=" + viewerCount + ", likeCount=" + likeCount + ")";
    }
}
