package ads2

import app.media.HdrFormat

/** A video track. [qualityLevel] orders tracks of one media (a higher level is a better picture). */
data class VideoTrack(
    override val uniqueId: String,
    override val bitrate: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val frameRate: Float = 0.0f,
    val qualityLevel: Int = 0,
    override val trackKind: Int = 0,
    val auto: Boolean = false,
    override val label: String = "",
    override val mimeType: String? = null,
    override val codecs: String? = null,
    override val containerMimeType: String? = null,
    val hdrFormat: HdrFormat = HdrFormat.NONE
) : Track() {

    /** The option sheet's title: the label the media mappers give a variant (`TrackSelectionKt.trackLabel`, "720p"), else the id. */
    val title: String
        get() = label.ifEmpty { id }

    /** The same track id under the live more menu's name (the message it posts for the player manager's setResolution). */
    val url: String
        get() = id

    /** The Kotlin default-argument form, for Java callers: each bit of mask set takes that parameter's default. */
    constructor(
        uniqueId: String, bitrate: Int, width: Int, height: Int, frameRate: Float, qualityLevel: Int, trackKind: Int,
        auto: Boolean, label: String?, mimeType: String?, codecs: String?, containerMimeType: String?,
        hdrFormat: HdrFormat?, mask: Int, marker: Any?
    ) : this(
        uniqueId,
        if (mask and 2 != 0) 0 else bitrate,
        if (mask and 4 != 0) 0 else width,
        if (mask and 8 != 0) 0 else height,
        if (mask and 16 != 0) 0.0f else frameRate,
        if (mask and 32 != 0) 0 else qualityLevel,
        if (mask and 64 != 0) 0 else trackKind,
        if (mask and 128 != 0) false else auto,
        if (mask and 256 != 0) "" else label ?: "",
        if (mask and 512 != 0) null else mimeType,
        if (mask and 1024 != 0) null else codecs,
        if (mask and 2048 != 0) null else containerMimeType,
        if (mask and 4096 != 0) HdrFormat.NONE else hdrFormat ?: HdrFormat.NONE
    )

    override val isAuto: Boolean
        get() = auto

    /** The quality level, else the height (as [VideoTrackMapper] shows it). */
    override val resolution: Int
        get() = if (qualityLevel > 0) qualityLevel else height

    /**
     * How many of the picture's attributes (width, height, frame rate, codecs, HDR format) [other]
     * shares with this track; the best stand-in for a track that is gone has the highest score.
     */
    fun similarityTo(other: VideoTrack): Int =
        listOf(width == other.width, height == other.height, frameRate == other.frameRate,
            codecs == other.codecs, hdrFormat == other.hdrFormat).count { it }

    override fun toBuilder(): VideoTrackBuilder = VideoTrackBuilder(this)

    class VideoTrackBuilder(track: VideoTrack) : Track.Builder(track) {
        private var width = track.width
        private var height = track.height
        private var frameRate = track.frameRate
        private var level = track.qualityLevel
        private var hdrFormat = track.hdrFormat

        fun setWidth(width: Int) = apply { this.width = width }
        fun setHeight(height: Int) = apply { this.height = height }
        fun setFrameRate(frameRate: Float) = apply { this.frameRate = frameRate }
        fun setLevel(level: Int) = apply { this.level = level }
        fun setHdrFormat(hdrFormat: HdrFormat) = apply { this.hdrFormat = hdrFormat }

        override fun create(): Track = VideoTrack(
            id, bitrate, width, height, frameRate, level, trackKind, auto, label, mimeType, codecs,
            containerMimeType, hdrFormat
        )
    }
}
