package hls

import ads2.Track

/** One variant of a templated HLS manifest: its cache key, kind, track, HLS version and segment template. */
data class HlsVariant(
    val key: String,
    val streamType: StreamType,
    val track: Track,
    val version: Int,
    val sequenceInfo: SegmentInfo
)
