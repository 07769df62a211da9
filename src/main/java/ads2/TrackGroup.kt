package ads2

import app.media.StreamType

/**
 * Tracks of one kind taken from one stream set; TrackSelectionKt.splitByType builds one per set and kind.
 * The id is the stream set's identifier, and callers that ask for the group's name get it too.
 */
data class TrackGroup<T : Track>(
    val id: String,
    val tracks: List<T>,
    val isMuxed: Boolean,
    val isLowLatency: Boolean,
    val streamType: StreamType
) {
    val name: String
        get() = id
}
