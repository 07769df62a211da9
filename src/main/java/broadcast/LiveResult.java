package broadcast;

/**
 * The group live a broadcast belongs to, as the socket's group-live event sends it (read by Gson).
 * The files in the build pass it on to the event listeners; it has the members its readers
 * read.
 */
public final class LiveResult {
    /** The group's broadcast now on air (the overlay PIP leaves its live when another one is). */
    @org.jetbrains.annotations.Nullable
    private Long liveId;

    @org.jetbrains.annotations.Nullable
    public final Long getLiveId() {
        return liveId;
    }

    /** The broadcast the group goes on with: its broadcast now on air ({@link #getLiveId()}; the group live view model). */
    @org.jetbrains.annotations.Nullable
    public final Long getNextBroadcastId() {
        return liveId;
    }
}
