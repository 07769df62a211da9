package replayextras

/**
 * What a replay adds to its broadcast (v2/broadcast/{broadcastId}/replays/extras, read by Gson): where
 * playback starts, if the replay names a position.
 */
data class ReplayExtras(
    val startPosition: Int? = null,
)
