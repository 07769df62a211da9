package hls

/** The segment template of a templated HLS media playlist: URI format, #EXTINF entries and first sequence number. */
data class SegmentInfo(
    val format: String?,
    val extInfos: List<String>?,
    val mediaSequence: Int
)
