/*
 * Shows its child views while playback is starting up and hides them once the player plays,
 * pauses, errors or finishes. Two subscriptions made in removeListener drive visibility: the
 * player state and the initial-buffering flag. A live status other than STARTED can also hide the
 * layout.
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
 * 플레이어가 최초 구동되어 화면 출력 전까지 보여주게될 UI를 담을 수있는 레이아웃.
 */
open class InitialLoadingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NextVideoListener, PlayerEventListener {

    override fun addListener(uiContext: UiContext) {
        // nothing to do
    }

    override fun removeListener(uiContext: UiContext) {
        uiContext.playerState.subscribe {
            when (it) {
                // Player states outside both lists hit the empty branch and leave visibility
                // unchanged.
                Player.PlayerState.IDLE, Player.PlayerState.LOADING, Player.PlayerState.INITIAL_BUFFERING -> visibility = VISIBLE
                Player.PlayerState.PLAYING, Player.PlayerState.PAUSED, Player.PlayerState.ERROR, Player.PlayerState.FINISHED -> visibility = GONE
                else -> {}
            }
        }
        // Only a true value shows the layout; false leaves hiding to the player-state subscription
        // above.
        uiContext.isInitialBuffering.subscribe {
            if (it) visibility = VISIBLE
        }
    }

    override fun onLiveStatusChanged(status: LiveStatus, previousStatus: LiveStatus?) {
        // STARTED leaves visibility as it is, and every other status hides the layout.
        if (status != LiveStatus.STARTED)
            visibility = GONE
    }
}
