package ads2

/** A text (subtitle or caption) track. [name] is its label. */
data class TextTrack(
    override val uniqueId: String,
    val name: String? = null,
    val language: String? = null,
    override val trackKind: Int = 0,
    override val mimeType: String? = null
) : Track() {
    override val bitrate: Int
        get() = 0

    override val isAuto: Boolean
        get() = false

    override val label: String
        get() = name ?: ""

    override val codecs: String?
        get() = null

    override val containerMimeType: String?
        get() = null

    override fun toBuilder(): TextTrackBuilder = TextTrackBuilder(this)

    class TextTrackBuilder(track: TextTrack) : Track.Builder(track) {
        private var language = track.language

        fun setLanguage(language: String?) = apply { this.language = language }

        override fun create(): Track = TextTrack(id, label, language, trackKind, mimeType)
    }
}
