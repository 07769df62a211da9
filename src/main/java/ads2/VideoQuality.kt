package ads2

/**
 * A video quality as offered to the user: [resolution] is the quality level shown (e.g. 720),
 * [bitrate] in bits per second (0 when unknown).
 */
data class VideoQuality(
    val id: String,
    val width: Int = 0,
    val height: Int = 0,
    val resolution: Int = 0,
    val bitrate: Int = 0,
    val codecs: String? = null
) {
    /** The video track this quality stands for (its resolution is the track's quality level). */
    fun toVideoTrack(): VideoTrack = VideoTrack(
        uniqueId = id,
        bitrate = bitrate,
        width = width,
        height = height,
        qualityLevel = resolution,
        codecs = codecs
    )

    companion object {
        /** No particular quality: the player chooses. */
        @JvmStatic
        val default: VideoQuality = VideoQuality("")
    }
}
