package ads2

/**
 * The selected track ids keyed by track type, as PlaybackBuilder reads them (0 video, 1 audio,
 * 2 text, 3 multi track - the types selectTrack takes); a null id leaves its type out.
 */
fun trackSelectionOf(videoId: String?, audioId: String?, textId: String?, multiTrackId: String?): Map<Int, String> =
    listOf(videoId, audioId, textId, multiTrackId).withIndex()
        .filter { it.value != null }
        .associate { it.index to it.value!! }
