package com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.player.Player
import app.ui.NextVideoListener
import app.ui.UiContext

/**
 * The PIP window's play/pause toggle; selected means playing. A tap while playing pauses, while
 * paused or buffering plays; with nothing to resume (idle, stopped, finished, error) it asks the
 * [OnPlayControlListener] to play the content again.
 */
class CalreDexCustomPipPlayControlButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), NextVideoListener {
    private var uiContext: UiContext? = null
    private var playControlListener: OnPlayControlListener? = null

    init {
        isClickable = true
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        isSelected = uiContext.player?.state == Player.PlayerState.PLAYING
        uiContext.stateObservable.subscribe {
            isSelected = it == Player.PlayerState.PLAYING
        }
    }

    fun setOnPlayControlListener(listener: OnPlayControlListener) {
        playControlListener = listener
    }

    override fun performClick(): Boolean {
        val player = uiContext?.player
        when (player?.state) {
            Player.PlayerState.PLAYING -> player.pause()
            Player.PlayerState.PAUSED,
            Player.PlayerState.BUFFERING,
            Player.PlayerState.INITIAL_BUFFERING -> player.play()
            else -> playControlListener?.onPlayControl()
        }
        return super.performClick()
    }

    fun interface OnPlayControlListener {
        fun onPlayControl()
    }
}
