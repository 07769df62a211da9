/*
 * Shows a formatted duration in a text view, driven by player callbacks and by reactive state from
 * a UiContext. removeListener stores the context and subscribes to ad type and player state
 * together. That subscription toggles visibility and, on FINISHED, writes the current position.
 * onPositionChanged writes the duration only while the stored context's player is ready.
 * addListener clears the stored context, so position updates are ignored until removeListener runs
 * again.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.display.TimeFormatter as DurationFormatter
import app.event.PlayerListener
import app.ui.AdType
import app.ui.NextVideoListener
import app.ui.UiContext
import app.ui.subscribeCombined
import app.view.updateText
import app.player.Player
import kotlin.jvm.JvmOverloads

class DurationTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), NextVideoListener, PlayerListener {

    private val durationFormatter: DurationFormatter = DurationFormatter()
    private var uiContext: UiContext? = null

    override fun onPositionChanged(position: Long, duration: Long) {
        uiContext?.let {
            // A null player, or one that is not ready, leaves the current text unchanged.
            if (it.player?.isReady() == true) {
                updateText(durationFormatter.format(duration))
            }
        }
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext

        // During an ad the view stays VISIBLE whatever the hidden flags say. Outside an ad, any
        // one of the three flags makes it GONE.
        subscribeCombined(uiContext.adType, uiContext.playerState) { (type, state) ->
            visibility = if (type != AdType.AD && uiContext.isHiddenFor()) View.GONE else View.VISIBLE

            if (state == Player.PlayerState.FINISHED) {
                // On FINISHED this shows the current position rather than the duration, and 0 when
                // there is no player.
                updateText(durationFormatter.format(uiContext.player?.currentPosition ?: 0L))
            }
        }
    }

    /**
     * True when forceHidden is set, or when adHidden or hidden is true.
     */
    private fun UiContext.isHiddenFor() = adHidden.value || hidden.value || forceHidden.value
}
