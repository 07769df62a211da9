package broadcast;

/**
 * The view counts of a broadcast group, as the socket's group-counts event sends them (read by Gson).
 * The files in the build pass it on to the event listeners; it has the members its readers
 * read.
 */
public final class MapSerializable {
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
        return "MapSerializable(groupId=" + groupId + ", liveId=" + liveId + ")";
    }
}
