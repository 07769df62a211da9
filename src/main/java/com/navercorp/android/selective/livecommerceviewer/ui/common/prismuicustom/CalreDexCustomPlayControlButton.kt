/*
 * A clickable play/pause image button for the player UI. Once a UiContext is stored, the button's
 * selected state follows the player: it is selected while PLAYING, cleared on PAUSED or FINISHED,
 * and left unchanged for any other state. A click reads that selected state and the player state
 * to choose one action: pause, request a replay, call the replay listener, or play.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.event.ReplyButtonType
import kotlin.jvm.JvmOverloads
import app.player.Player
import app.ui.NextVideoListener
import app.ui.UiContext

class CalreDexCustomPlayControlButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), NextVideoListener {
    /**
     * Holds findCachedView results by view id. Entries stay until clearViewCache is called.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    private var uiContext: UiContext? = null
    private var replayListener: OnReplayListener? = null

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
            // States not listed here, such as IDLE, keep the current selection, so only a definite
            // play, pause or finish changes it.
            isSelected = when (it) {
                Player.PlayerState.PLAYING -> true
                Player.PlayerState.PAUSED,
                Player.PlayerState.FINISHED,
                -> false

                else -> isSelected
            }
        }
    }

    fun setOnReplayListener(listener: OnReplayListener) {
        this.replayListener = listener
    }

    override fun performClick(): Boolean {
        uiContext?.listeners?.run {
            // Listeners are notified of the click before the player command below is issued.
            notifyView(this@CalreDexCustomPlayControlButton, -11)
        }

        when {
            // Selected means playing, so a click pauses. Otherwise the player state picks the
            // action.
            isSelected -> uiContext?.player?.pause()
            !isSelected -> {
                when (uiContext?.player?.state) {
                    // IDLE does not call play(). It raises the replay-requested flag and tells
                    // each listener the button is now a REPLAY button.
                    Player.PlayerState.IDLE -> {
                        uiContext?.apply {
                            replayRequested().value = true
                            listeners?.forEach { listener ->
                                listener.onReplyButtonChanged(true, ReplyButtonType.REPLAY)
                            }
                        }
                    }

                    else -> {
                        when (uiContext?.player?.state) {
                            // A FINISHED player goes to the replay listener if one is set, and
                            // nothing happens if none is set. Any other state calls play().
                            Player.PlayerState.FINISHED -> replayListener?.onReplay()
                            else -> uiContext?.player?.play()
                        }
                    }
                }
            }
        }

        // Calling super keeps standard click handling, so a set OnClickListener still runs after
        // the player action.
        return super.performClick()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Ids that are not found are never cached, so each lookup for them searches the view hierarchy
     * again.
     */
    fun findCachedView(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }

    fun interface OnReplayListener { fun onReplay() }
}
