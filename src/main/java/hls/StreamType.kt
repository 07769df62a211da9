package hls

/** The kind of a templated HLS variant. */
enum class StreamType {
    VIDEO,
    AUDIO,
    SUBTITLE
}
