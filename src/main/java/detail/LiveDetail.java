package detail;

/**
 * The detail of a broadcast that the shopping viewer's state holds and hands to its listeners
 * (SolreRaState.getDetail, SolreRaCallbacks.setDetail, SolreRaListener.onDetailChanged): on a replay page, the
 * replay's extras (v2/broadcast/{broadcastId}/replays/extras, read by Gson), which the replay store stores.
 */
public final class LiveDetail {
    /** Where playback starts, if the replay names a position. */
    @org.jetbrains.annotations.Nullable
    private Integer startPosition;

    @org.jetbrains.annotations.Nullable
    public final Integer getStartPosition() {
        return startPosition;
    }

    /** The pace of the like events the replay like view model posts (ms). */
    @org.jetbrains.annotations.Nullable
    private Long likeIntervalMs;

    @org.jetbrains.annotations.Nullable
    public final Long getLikeIntervalMs() {
        return likeIntervalMs;
    }

    /** The replay's like count so far (the like button's count before any tap). */
    @org.jetbrains.annotations.Nullable
    private Long likeCount;

    @org.jetbrains.annotations.Nullable
    public final Long getLikeCount() {
        return likeCount;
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
