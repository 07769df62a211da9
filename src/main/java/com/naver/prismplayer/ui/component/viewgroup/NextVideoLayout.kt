/*
 * Shows its child views only when playback has finished and the finish behavior is NEXT_VIDEO;
 * otherwise it keeps them INVISIBLE, so they still take up space. removeListener stores the
 * UiContext and subscribes to both values, and each emission rechecks both through
 * updateVisibility. addListener hides the layout and drops the stored context.
 */
package com.naver.prismplayer.ui.component.viewgroup

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.player.Player
import app.ui.FinishBehavior
import app.ui.NextVideoListener
import app.ui.UiContext
import app.util.subscribe

/**
 * 재생이 끝났고 종료 동작이 NEXT_VIDEO일 때 보여줄 UI를 담는 레이아웃.
 * 플레이어 입장에서는 finish 이후에 추가로 인터랙션을 할 기회를 얻는 곳이라고 이해하면 됨.
 */
open class NextVideoLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), NextVideoListener {

    /**
     * While this is null, updateVisibility reads both values as null and keeps the layout
     * INVISIBLE.
     */
    private var boundUiContext: UiContext? = null

    override fun addListener(uiContext: UiContext) {
        visibility = INVISIBLE
        boundUiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        boundUiContext = uiContext
        uiContext.playerState.subscribe {
            updateVisibility()
        }
        uiContext.finishBehavior.subscribe {
            updateVisibility()
        }
    }

    private fun updateVisibility() {
        // Reads the current values from the stored context rather than the emitted one, so a
        // change in either stream rechecks both.
        val playerState = boundUiContext?.playerState?.value
        val finishBehavior = boundUiContext?.finishBehavior?.value

        if (playerState != Player.PlayerState.FINISHED) {
            visibility = INVISIBLE
            return
        }
        // A null behavior, or any behavior other than NEXT_VIDEO, keeps the layout hidden even
        // after playback finishes.
        visibility = when (finishBehavior) {
            FinishBehavior.NEXT_VIDEO -> VISIBLE
            else -> INVISIBLE
        }
    }
}
