package app.live.api

import app.player.Player
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo

/**
 * The overlay PIP's state for a short clip. Short clips have no live status, polling or socket: the
 * model only follows the player while the PIP runs and tells [onClipFinished] when the clip ends,
 * so the view controller can play it again from the start.
 */
class CalreDexViewerJalvoVanOverlayPipViewModel(
    val viewerRequestInfo: CalreDexViewerRequestInfo
) : PlaybackListener {

    /** Set by the view controller: the clip played to its end while the PIP runs. */
    var onClipFinished: (() -> Unit)? = null

    var playerState: Player.PlayerState = Player.PlayerState.IDLE
        private set

    /** The PIP is on screen and playing (between start/restart and stop/finish). */
    var isActive: Boolean = false
        private set

    override fun onStartPip(previousState: Player.PlayerState, currentState: Boolean) {
        playerState = previousState
        isActive = true
    }

    override fun onPlayerStateChanged(previousState: Player.PlayerState, currentState: Boolean) {
        playerState = previousState
        if (isActive && previousState == Player.PlayerState.FINISHED) {
            onClipFinished?.invoke()
        }
    }

    override fun onRestart() {
        isActive = true
    }

    override fun onStop() {
        isActive = false
    }

    override fun onPlayStarted() {
    }

    override fun onPipSizeChanged() {
    }

    override fun onPipMoved() {
    }

    override fun onFinishPip() {
        isActive = false
        onClipFinished = null
    }
}
