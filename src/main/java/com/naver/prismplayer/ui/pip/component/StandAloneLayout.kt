/*
 * Shows or hides this layout from the UiContext's isShowing flag, keeping it hidden once playback
 * has FINISHED and animating changes when the context allows it.
 */
package com.naver.prismplayer.ui.pip.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.player.Player
import app.ui.NextVideoListener
import app.ui.UiContext
import app.util.observe
import app.view.animateVisibility

class StandAloneLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), NextVideoListener {

    override fun addListener(uiContext: UiContext) {
        uiContext.isShowing.observe { isShowing ->
            if (isShowing && uiContext.playerState.value != Player.PlayerState.FINISHED) {
                this.animateVisibility(
                    View.VISIBLE,
                    if (uiContext.animated && visibility != View.VISIBLE) uiContext.animationDuration else 0L
                )
            } else {
                // Hiding runs only from VISIBLE, so repeated false values leave a hidden layout
                // untouched.
                if (visibility == View.VISIBLE) {
                    this.animateVisibility(
                        View.GONE,
                        if (uiContext.animated) uiContext.animationDuration else 0L
                    )
                }
            }
        }
        uiContext.playerState.observe {
            // A null player fails the comparison with false, so nothing changes; otherwise any
            // state change while showing makes the layout visible at once, without animation.
            if (uiContext.player?.isReleased == false && uiContext.isShowing.value) {
                visibility = View.VISIBLE
            }
        }
    }

    override fun removeListener(uiContext: UiContext) {}
}
