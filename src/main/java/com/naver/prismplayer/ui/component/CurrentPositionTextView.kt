/*
 * Shows the player's position as formatted time and hides itself when controls and ads are both
 * hidden, or in fullscreen unless showDuringPlayback is set. onPositionChanged updates the text
 * while playing, and removeListener stores the UiContext and combines ad type with player state to
 * choose visibility, text color and the final position on finish.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.display.TimeFormatter
import app.event.PlayerListener
import app.player.Player
import app.ui.AdType
import app.ui.NextVideoListener
import app.ui.R2
import app.ui.UiContext
import app.ui.combine
import app.extensions.ViewUtils

class CurrentPositionTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), NextVideoListener, PlayerListener {

    private var uiContext: UiContext? = null

    private var normalColor = ContextCompat.getColor(context, AdType.CONTENT.labelRes)
    private val timeFormatter = TimeFormatter()
    /**
     * Read from the showDuringPlayback attribute; it keeps the view visible in fullscreen and
     * makes it show the duration there instead of the position.
     */
    private var showDuringPlayback = false

    init {
        context
                .obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.CurrentPositionTextView)
                .apply {
                    normalColor = this.getColor(
                            R2.SeekingLayoutStyleable.CurrentPositionTextView_normalColor,
                            normalColor
                    )
                    showDuringPlayback = this.getBoolean(
                            R2.SeekingLayoutStyleable.CurrentPositionTextView_showDuringPlayback,
                            showDuringPlayback
                    )
                }.recycle()
    }

    override fun onPositionChanged(position: Long, duration: Long) {
        uiContext?.run {
            // Ticks are ignored unless a player is present and playing; a null context also skips
            // the update.
            if (player()?.isPlaying != true) {
                return
            }
            // At 30000 ms of a 120000 ms video, fullscreen with the flag set formats 120000;
            // otherwise it formats 30000.
            val displayPosition = if (uiContext?.fullscreen()?.value == true && showDuringPlayback) {
                uiContext?.player()?.duration ?: 0L
            } else {
                position
            }
            ViewUtils.setText(this@CurrentPositionTextView, timeFormatter.format(displayPosition))
        }
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        combine(uiContext.adType(), uiContext.playerState()) { (adType, status) ->
            visibility = if (adType != AdType.AD && uiContext.isHiddenFor()) {
                GONE
            } else {
                VISIBLE
            }

            if (status == Player.PlayerState.FINISHED) {
                // onPositionChanged writes only while playing, so the finished position is set
                // here.
                ViewUtils.setText(this, timeFormatter.format(uiContext.player()?.currentPosition ?: 0L))
                // After finishing, out-stream ads keep their label color; every other type,
                // content included, uses normalColor.
                setTextColor(when (adType) {
                    AdType.OUT_STREAM_AD -> ContextCompat.getColor(context, adType.labelRes)
                    else -> normalColor
                })
            } else {
                // Before finishing, only content uses normalColor, and each ad type takes its own
                // label color.
                setTextColor(when (adType) {
                    AdType.CONTENT -> normalColor
                    else -> ContextCompat.getColor(context, adType.labelRes)
                })
            }
        }
    }

    private fun UiContext.isHiddenFor(): Boolean {
        val controlsVisible = controlsVisible().value
        val adVisible = adVisible().value

        // && binds tighter than ||, so fullscreen hides the view only when showDuringPlayback is
        // false, even while controls are visible.
        return (!controlsVisible && !adVisible)
                || fullscreen().value && !showDuringPlayback
    }
}
