package quality

import ads2.AudioTrack
import ads2.Track
import ads2.VideoTrack
import app.util.TrackSelectionKt

/**
 * The automatic ("adaptive") entry of stream set [index]: the player picks among the set's tracks.
 * Its id is the set's auto track id (TrackSelectionKt.autoTrackId).
 */
fun adaptiveTrackOf(index: Int, isAudio: Boolean): Track {
    val id = TrackSelectionKt.autoTrackId(index, isAudio)
    return if (isAudio) AudioTrack(uniqueId = id, auto = true) else VideoTrack(uniqueId = id, auto = true)
}

/**
 * The quality level (the resolution offered to the user, see VideoTrackMapper) of a picture:
 * the 16:9 resolution class it fills, i.e. the short side, or 9/16 of the long side when that is
 * larger (1280x534 is a 720 picture). 0 when the size is unknown; [bitrate] does not change it.
 */
@Suppress("UNUSED_PARAMETER")
fun qualityLevelOf(width: Int, height: Int, bitrate: Int): Int {
    if (width <= 0 || height <= 0) return 0
    val shortSide = minOf(width, height)
    val longSide = maxOf(width, height)
    return maxOf(shortSide, longSide * 9 / 16)
}
