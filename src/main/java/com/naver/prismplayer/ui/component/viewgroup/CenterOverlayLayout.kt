/*
 * Shows or hides a centered overlay from the player state and hide flag of a UiContext.
 * removeListener stores the context and subscribes to centerOverlayHidden and playerState.
 * onPlaybackStarted hides the overlay and marks it as hidden by the user. onReset clears that mark
 * and shows the overlay again when the player is paused or playing and the hidden flag is not set.
 */
package com.naver.prismplayer.ui.component.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.player.Player
import app.ui.NextVideoListener
import app.ui.UiContext
import app.event.PlayerListener
import app.util.subscribe

open class CenterOverlayLayout @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr),
    NextVideoListener, PlayerListener {
    private var uiContext: UiContext? = null
    /**
     * Set by onPlaybackStarted and cleared by onReset; while true, the PAUSED and PLAYING states
     * leave visibility unchanged.
     */
    private var hiddenByUser: Boolean = false

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        uiContext.centerOverlayHidden.subscribe {
            if (it) {
                // A false value does not show the view again; that is left to later state changes
                // and onReset.
                visibility = GONE
            }
        }
        uiContext.playerState.subscribe {
            when (it) {
                Player.PlayerState.LOADING,
                Player.PlayerState.INITIAL_BUFFERING -> visibility = VISIBLE
                Player.PlayerState.PAUSED,
                Player.PlayerState.PLAYING -> {
                    if (!hiddenByUser) {
                        visibility = VISIBLE
                    }
                }
                Player.PlayerState.FINISHED,
                Player.PlayerState.ERROR -> visibility = GONE
                else -> Unit
            }
        }
    }

    override fun onPlaybackStarted() {
        hiddenByUser = true
        visibility = GONE
    }

    override fun onReset() {
        hiddenByUser = false
        // With no stored context both lookups yield null, contains returns false, and visibility
        // is left as it is.
        if (arrayOf(Player.PlayerState.PAUSED, Player.PlayerState.PLAYING).contains(uiContext?.playerState?.value)) {
            if (uiContext?.centerOverlayHidden?.value == true) return
            visibility = VISIBLE
        }
    }
}
