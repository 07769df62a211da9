package ads2

/**
 * Maps video tracks to the qualities offered to the user.
 */
object VideoTrackMapper {
    /** The quality level of a track, else its height, is the resolution shown. */
    @JvmStatic
    fun toVideoQuality(track: VideoTrack): VideoQuality = VideoQuality(
        track.id,
        track.width,
        track.height,
        if (track.qualityLevel > 0) track.qualityLevel else track.height,
        track.bitrate,
        track.codecs
    )

    @JvmStatic
    fun map(track: VideoTrack): VideoQuality = toVideoQuality(track)

    @JvmStatic
    fun bitrateOf(quality: VideoQuality?): Int = quality?.bitrate ?: 0

    /** A format of unknown size is described by its bitrate, e.g. "1500kbps". */
    @JvmStatic
    fun describeColor(bitrate: Int): String = if (bitrate > 0) "${bitrate / 1000}kbps" else "unknown"
}
