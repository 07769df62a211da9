package grouplive;

/**
 * A broadcast group with the broadcast asked for (GET v1/broadcast-group/{id}?broadcastId=,
 * CalreDexViewerLiveApi.requestGroupLiveInfo), read from JSON by Gson. The files that join so far only pass it on;
 * members are added as their callers join.
 */
public final class GroupLiveInfo {
    /** The group's broadcast now on air (the overlay PIP leaves its live when another one is). */
    @org.jetbrains.annotations.Nullable
    private Long liveId;

    @org.jetbrains.annotations.Nullable
    public final Long getLiveId() {
        return liveId;
    }
}
