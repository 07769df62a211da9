package ads2

/**
 * The tracks found in a media, by kind. A kind with no track is null.
 */
data class TrackBundle(
    val videoTracks: List<VideoTrack>? = null,
    val audioTracks: List<AudioTrack>? = null,
    val textTracks: List<TextTrack>? = null
) {
    fun isEmpty(): Boolean = videoTracks.isNullOrEmpty() && audioTracks.isNullOrEmpty() && textTracks.isNullOrEmpty()
}
