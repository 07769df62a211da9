package ads2

/** An audio track. [name] is its label. */
data class AudioTrack(
    override val uniqueId: String,
    override val bitrate: Int = 0,
    val language: String? = null,
    val name: String? = null,
    val channelCount: Int = 0,
    override val trackKind: Int = 0,
    val auto: Boolean = false,
    override val mimeType: String? = null,
    override val codecs: String? = null,
    val sampleRateHz: Int = 0,
    override val containerMimeType: String? = null,
    override val isDefault: Boolean = false
) : Track() {

    /** The Kotlin default-argument form, for Java callers: each bit of mask set takes that parameter's default. */
    constructor(
        uniqueId: String, bitrate: Int, language: String?, name: String?, channelCount: Int, trackKind: Int,
        auto: Boolean, mimeType: String?, codecs: String?, sampleRateHz: Int, containerMimeType: String?,
        mask: Int, marker: Any?
    ) : this(
        uniqueId,
        if (mask and 2 != 0) 0 else bitrate,
        if (mask and 4 != 0) null else language,
        if (mask and 8 != 0) null else name,
        if (mask and 16 != 0) 0 else channelCount,
        if (mask and 32 != 0) 0 else trackKind,
        if (mask and 64 != 0) false else auto,
        if (mask and 128 != 0) null else mimeType,
        if (mask and 256 != 0) null else codecs,
        if (mask and 512 != 0) 0 else sampleRateHz,
        if (mask and 1024 != 0) null else containerMimeType
    )

    override val isAuto: Boolean
        get() = auto

    override val label: String
        get() = name ?: ""

    val sampleRate: Int
        get() = sampleRateHz

    /**
     * How many of the sound's attributes (language, channel count, sample rate, codecs) [other]
     * shares with this track; the best stand-in for a track that is gone has the highest score.
     */
    fun similarityTo(other: AudioTrack): Int =
        listOf(language == other.language, channelCount == other.channelCount, sampleRateHz == other.sampleRateHz,
            codecs == other.codecs).count { it }

    override fun toBuilder(): AudioTrackBuilder = AudioTrackBuilder(this)

    class AudioTrackBuilder(track: AudioTrack) : Track.Builder(track) {
        private var language = track.language
        private var channelCount = track.channelCount
        private var sampleRate = track.sampleRateHz
        private val isDefault = track.isDefault

        fun setLanguage(language: String?) = apply { this.language = language }
        fun setChannelCount(channelCount: Int) = apply { this.channelCount = channelCount }
        fun setSampleRate(sampleRate: Int) = apply { this.sampleRate = sampleRate }

        override fun create(): Track = AudioTrack(
            id, bitrate, language, label, channelCount, trackKind, auto, mimeType, codecs, sampleRate, containerMimeType,
            isDefault
        )
    }
}
