package ads2

/**
 * A video, audio or text track of a media: the common part. [uniqueId] is the same as [id] and
 * [isAdaptive] the same as [isAuto] (an adaptive track stands for all tracks of its kind).
 */
abstract class Track {
    abstract val uniqueId: String
    abstract val bitrate: Int
    abstract val trackKind: Int
    abstract val isAuto: Boolean
    abstract val label: String
    abstract val mimeType: String?
    abstract val codecs: String?
    abstract val containerMimeType: String?

    /** Free values carried with the track, e.g. "Track.extra_key_segment_type". */
    val extras: MutableMap<String, Any> = LinkedHashMap()

    val id: String
        get() = uniqueId

    val isAdaptive: Boolean
        get() = isAuto

    /** The quality level shown for the track (e.g. 720); 0 for tracks without a picture. */
    open val resolution: Int
        get() = 0

    /** Flagged as the track to pick when the user has chosen none. */
    open val isDefault: Boolean
        get() = false

    /** A track with an id; a placeholder track (empty id) is not valid. */
    val isValid: Boolean
        get() = uniqueId.isNotEmpty()

    abstract fun toBuilder(): Builder

    /** Builds a changed copy of a track; the extras are carried over. */
    abstract class Builder(track: Track) {
        protected var id: String = track.id
        protected var bitrate: Int = track.bitrate
        protected var trackKind: Int = track.trackKind
        protected var auto: Boolean = track.isAuto
        protected var label: String = track.label
        protected var mimeType: String? = track.mimeType
        protected var codecs: String? = track.codecs
        protected var containerMimeType: String? = track.containerMimeType
        private val extras: Map<String, Any> = LinkedHashMap(track.extras)

        fun setId(id: String): Builder = apply { this.id = id }
        fun setBitrate(bitrate: Int): Builder = apply { this.bitrate = bitrate }
        fun setTrackKind(trackKind: Int): Builder = apply { this.trackKind = trackKind }
        fun setAuto(auto: Boolean): Builder = apply { this.auto = auto }
        fun setLabel(label: String): Builder = apply { this.label = label }
        fun setMimeType(mimeType: String?): Builder = apply { this.mimeType = mimeType }
        fun setCodecs(codecs: String?): Builder = apply { this.codecs = codecs }
        fun setContainerMimeType(containerMimeType: String?): Builder = apply { this.containerMimeType = containerMimeType }

        protected abstract fun create(): Track

        fun build(): Track = create().also { it.extras.putAll(extras) }
    }
}
