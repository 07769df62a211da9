package detail;

/**
 * The detail of a broadcast that the shopping viewer's state holds and hands to its listeners
 * (SolreRaState.getDetail, SolreRaCallbacks.setDetail, SolreRaListener.onDetailChanged).
 * The files that join so far only pass it on; members are added as their callers join.
 */
public final class LiveDetail {
    /** The pace of the like events the replay like view model posts (ms). */
    @org.jetbrains.annotations.Nullable
    private Long likeIntervalMs;

    @org.jetbrains.annotations.Nullable
    public final Long getLikeIntervalMs() {
        return likeIntervalMs;
    }

    /** The replay's first page of notices (the replay chat view model pages on from it). */
    @org.jetbrains.annotations.Nullable
    private response.ReplayNoticeResponse broadcastItem;

    @org.jetbrains.annotations.Nullable
    public final response.ReplayNoticeResponse getBroadcastItem() {
        return broadcastItem;
    }

    /** The replay's highlights (its highlight index); null when the broadcast has none. */
    @org.jetbrains.annotations.Nullable
    private java.util.List<pp.HighlightItem> highlights;

    @org.jetbrains.annotations.Nullable
    public final java.util.List<pp.HighlightItem> getHighlights() {
        return highlights;
    }
}
