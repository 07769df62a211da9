package shop.live.player

import android.widget.ImageView
import app.media.MediaSource
import app.player.Player
import calredex.viewer.model.CalreDexPlayerInfo
import playback.load
import playback.toMediaSource

private const val SCALE_FIT = 0
private const val SCALE_STRETCH = 1
private const val SCALE_CROP = 2

/** The player plays a live whose meta allows time-machine (rewinding the broadcast). */
val Player.isLiveTimeMachine: Boolean
    get() = media?.let { it.isLive && it.mediaMeta.isTimeMachine } ?: false

/**
 * The player view's scale mode for a video in a view: crop (2) fills the view when the video and
 * the view are both portrait or both landscape, fit (0) shows the whole video otherwise. Unknown
 * sizes keep crop.
 */
fun getScaleMode(viewWidth: Int, viewHeight: Int, videoWidth: Int, videoHeight: Int): Int {
    if (viewWidth <= 0 || viewHeight <= 0 || videoWidth <= 0 || videoHeight <= 0) return SCALE_CROP
    return if ((viewWidth >= viewHeight) == (videoWidth >= videoHeight)) SCALE_CROP else SCALE_FIT
}

/** The page's content as the player's source (playback.toMediaSource); null when nothing can play. */
fun CalreDexPlayerInfo.toBaseRequest(): MediaSource? = toMediaSource(this)

/** Loads [request] into the player with the loader its configuration picks. */
fun Player.applySource(request: MediaSource) {
    load(request)
}

/** How an image over the player frames like the video: the scale mode the player keeps in its snapshot. */
fun Player.scaleType(): ImageView.ScaleType = when (snapshot?.scaleMode) {
    SCALE_CROP -> ImageView.ScaleType.CENTER_CROP
    SCALE_STRETCH -> ImageView.ScaleType.FIT_XY
    else -> ImageView.ScaleType.FIT_CENTER
}
