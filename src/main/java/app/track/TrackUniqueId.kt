package app.track

/**
 * Where a track of the player's Tracks sits: its type code (0 video, 1 audio, 2 text), the index
 * of its group, its index in the group (-1 for the adaptive entry) and its format id. The string
 * form "type:group:index:id" is the track's uniqueId; [parse] reads it back.
 */
data class TrackUniqueId(
    val trackType: Int,
    val groupIndex: Int,
    val trackIndex: Int,
    val trackId: String?
) {
    override fun toString(): String = "$trackType:$groupIndex:$trackIndex:${trackId.orEmpty()}"

    companion object {
        /** A string that is not in the "type:group:index:id" form keeps only its text, as the id, with indices -1. */
        @JvmStatic
        fun parse(uniqueId: String): TrackUniqueId {
            val parts = uniqueId.split(':', limit = 4)
            val type = parts.getOrNull(0)?.toIntOrNull()
            val group = parts.getOrNull(1)?.toIntOrNull()
            val index = parts.getOrNull(2)?.toIntOrNull()
            return if (parts.size == 4 && type != null && group != null && index != null) {
                TrackUniqueId(type, group, index, parts[3].ifEmpty { null })
            } else {
                TrackUniqueId(-1, -1, -1, uniqueId)
            }
        }
    }
}
