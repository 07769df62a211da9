package track

/**
 * How a stream's segments are given, stored in a track's extras under "Track.extra_key_segment_type":
 * [TEMPLATE] for a video with an HLS playlist template (the player builds its playlist), else [NONE].
 */
enum class SegmentType(val value: String) {
    NONE("none"),
    TEMPLATE("template")
}
