package state

import app.player.Player
import app.state.CalreDexViewerState
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel

/** The player plays (a missing state: no). */
val Player.PlayerState?.isPlaying: Boolean
    get() = this == Player.PlayerState.PLAYING

/** Playback goes on while the viewer is in the background. */
object ShoppingLiveViewerBackground {
    val isBackgroundPlayback: Boolean
        get() = CalreDexViewerState.isInBackground()
}

/**
 * Hands a server-sent JSON payload (an event banner) to the live page; the page's caller supplies it.
 */
interface DataProvider {
    fun handle(json: String, viewModel: CalreDexViewerLiveViewModel)
}
