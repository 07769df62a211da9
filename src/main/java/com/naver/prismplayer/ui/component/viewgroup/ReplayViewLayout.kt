/*
 * Shows a replay view only when playback has finished and the finish behavior is REPLAY_VIEW,
 * otherwise keeps it INVISIBLE so it still holds its layout space. removeListener stores the
 * UiContext and subscribes to both values, so a change in either re-checks both; addListener drops
 * the stored context.
 */
package com.naver.prismplayer.ui.component.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.player.Player
import app.ui.FinishBehavior
import app.ui.NextVideoListener
import app.ui.UiContext
import kotlin.jvm.JvmOverloads
import app.util.subscribe

open class ReplayViewLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), NextVideoListener {

    private var boundContext: UiContext? = null

    /**
     * Reads the stored context, not the emitting one, so after addListener clears it any later
     * emission hides the view.
     */
    private fun refreshView(uiContext: UiContext?) {
        if (Player.PlayerState.FINISHED != uiContext?.playerState()?.value) {
            visibility = View.INVISIBLE
            return
        }

        visibility = if (FinishBehavior.REPLAY_VIEW == uiContext?.finishBehavior()?.value)
            View.VISIBLE else View.INVISIBLE
    }

    override fun removeListener(uiContext: UiContext) {
        boundContext = uiContext

        uiContext.playerState().subscribe(
            observer = { refreshView(this.boundContext) })
        uiContext.finishBehavior().subscribe(
            observer = { refreshView(this.boundContext) })
    }

    override fun addListener(uiContext: UiContext) {
        boundContext = null
    }
}
