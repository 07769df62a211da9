/*
 * Shows its child views only while the player state is ERROR, and hides them for every other state
 * and on any live status change.
 */
package com.naver.prismplayer.ui.component.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.player.Player
import app.player.PlayerEventListener
import app.ui.NextVideoListener
import app.ui.UiContext
import com.naver.prismplayer.live.LiveStatus
import app.util.subscribe

/**
 * 플레이어에 에러가 발생되었을 때 보여주게될 UI를 담을 수있는 레이아웃.
 */
open class ErrorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NextVideoListener, PlayerEventListener {

    override fun addListener(uiContext: UiContext) {
        // nothing to do
    }

    override fun removeListener(uiContext: UiContext) {
        // Each emission sets visibility, so the layout follows the latest state: ERROR gives
        // VISIBLE and every other value gives GONE.
        uiContext.playerState.subscribe {
            visibility = if (it == Player.PlayerState.ERROR) VISIBLE else GONE
        }
    }

    /**
     * Hides the layout whatever the new or previous status is; a later ERROR emission from the
     * player-state subscription can show it again.
     */
    override fun onLiveStatusChanged(status: LiveStatus, previousStatus: LiveStatus?) {
        visibility = GONE
    }
}
