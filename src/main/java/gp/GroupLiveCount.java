package gp;

/**
 * The counts of a broadcast group (GET v1/broadcast-group/{id}/counts, CalreDexViewerLiveApi.requestGroupLiveCount),
 * read from JSON by Gson. It has the members its readers read.
 */
public final class GroupLiveCount {
    /** The group and its broadcast now on air, the one the group goes on with (the group live view model). */
    @org.jetbrains.annotations.Nullable
    private Long groupId;
    @org.jetbrains.annotations.Nullable
    private Long liveId;

    @org.jetbrains.annotations.Nullable
    public final Long getGroupId() {
        return groupId;
    }

    @org.jetbrains.annotations.Nullable
    public final Long getNextBroadcastId() {
        return liveId;
    }

    @Override
    public String toString() {
        return "GroupLiveCount(groupId=" + groupId + ", liveId=" + liveId + ")";
    }
}
