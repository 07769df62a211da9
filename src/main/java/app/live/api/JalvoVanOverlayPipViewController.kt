package app.live.api

import android.view.View
import app.player.Player
import com.navercorp.android.selective.livecommerceviewer.R

/**
 * The overlay PIP's view work for a short clip: the clip loops (played again from the start when it
 * ends) and the dimmed layer shows while the window is moved.
 */
class JalvoVanOverlayPipViewController(
    private val prismPlayerView: View,
    private val player: Player,
    private val viewModel: CalreDexViewerJalvoVanOverlayPipViewModel,
) : StateListener {

    private val layoutPipDimmed: View? = prismPlayerView.findViewById(R.id.layout_overlay_pip_dimmed)

    init {
        viewModel.onClipFinished = {
            player.seekTo(0)
            player.play()
        }
    }

    override fun onExpanded() {
        layoutPipDimmed?.visibility = View.GONE
    }

    override fun onClosed() {
        layoutPipDimmed?.visibility = View.VISIBLE
    }

    override fun release() {
        viewModel.onClipFinished = null
    }
}
