/*
 * Image button that mirrors UiContext state and reports its clicks to the context's listeners.
 * removeListener stores the context and subscribes to three streams: hidden disables the button,
 * an ad that has not finished hides it, and fitRatio sets the activated state. addListener clears
 * the stored context.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ui.AdType
import app.ui.NextVideoListener
import app.ui.UiContext
import app.ui.subscribeCombined
import app.util.subscribe
import kotlin.jvm.JvmOverloads
import app.player.Player

class FullScreenButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), NextVideoListener {

    private var uiContext: UiContext? = null

    init {
        this.isClickable = true
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext

        uiContext.hidden.subscribe {
            this.isEnabled = !it
        }

        subscribeCombined(uiContext.adType, uiContext.playerState) { (type, state) ->
            visibility = if (type == AdType.AD && state != Player.PlayerState.FINISHED) View.GONE else View.VISIBLE
        }

        uiContext.fitRatio.subscribe {
            // Activated only for a ratio of exactly 1.0f; any other value, such as 0.5f, clears
            // it.
            isActivated = it == 1.0f
        }
    }

    override fun performClick(): Boolean {
        // With no stored context the notification is skipped, but the superclass click still runs.
        uiContext?.listeners()?.notifyView(this, -2)
        return super.performClick()
    }
}
