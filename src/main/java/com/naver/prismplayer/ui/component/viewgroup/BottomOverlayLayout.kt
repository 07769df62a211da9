/*
 * Sizes and shows a bottom overlay bar from player state held in a UiContext. Height defaults to
 * 46 dp in portrait and 56 dp in landscape unless styled attributes override them, and each height
 * change is written to the layout params and published to bottomHeight. Once removeListener stores
 * the context, subscriptions to playerState, finishBehavior and orientationRatio keep height and
 * visibility current; addListener clears the stored context so later updates stop reaching it.
 */
package com.naver.prismplayer.ui.component.viewgroup

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.display.dpToPxMetrics
import app.player.Player.PlayerState
import app.ui.FinishBehavior
import app.ui.NextVideoListener
import app.ui.R2
import app.ui.UiContext
import app.util.subscribe

open class BottomOverlayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), NextVideoListener {

    private var uiContext: UiContext? = null

    private var portraitHeight: Int
    private var landscapeHeight: Int

    init {
        landscapeHeight = dpToPxMetrics(resources.displayMetrics, 56f)
        portraitHeight = dpToPxMetrics(resources.displayMetrics, 46f)
        context.obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.BottomOverlayLayout).run {
            portraitHeight = getDimensionPixelSize(R2.SeekingLayoutStyleable.BottomOverlayLayout_portraitHeight,
                    portraitHeight)
            landscapeHeight = getDimensionPixelSize(R2.SeekingLayoutStyleable.BottomOverlayLayout_landscapeHeight,
                    landscapeHeight)
            recycle()
        }
    }

    private fun updateHeight(orientation: Int?) {
        // Any value but landscape, including a null from onConfigurationChanged, picks the
        // portrait height; layoutParams must already be set when this runs.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.height = portraitHeight
        } else {
            layoutParams.height = landscapeHeight
        }
        uiContext?.bottomHeight?.value = layoutParams.height
    }

    private fun updateVisibility() {
        uiContext?.run {
            // States not listed leave visibility unchanged; on FINISHED the bar keeps its space
            // but is hidden for NEXT_VIDEO and stays shown for REPLAY_VIEW.
            when (playerState.value) {
                PlayerState.LOADING, PlayerState.INITIAL_BUFFERING, PlayerState.PLAYING, PlayerState.PAUSED -> visibility = View.VISIBLE
                PlayerState.ERROR -> visibility = View.GONE
                PlayerState.FINISHED -> visibility = when (finishBehavior.value) {
                    FinishBehavior.NEXT_VIDEO -> View.INVISIBLE
                    FinishBehavior.REPLAY_VIEW -> View.VISIBLE
                }
                else -> {
                }
            }
        }
    }

    override fun addListener(ui: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(ui: UiContext) {
        this.uiContext = ui
        updateHeight(resources.configuration.orientation)
        // Shows the bar at once for an active player rather than waiting for the next playerState
        // value.
        if (ui.player?.isActiveState() == true) {
            visibility = View.VISIBLE
        }
        ui.playerState.subscribe {
            updateVisibility()
        }
        ui.finishBehavior.subscribe {
            updateVisibility()
        }
        ui.orientationRatio.subscribe {
            // A ratio of 1 or more forces the landscape height even on a portrait screen: 16:9
            // gives 1.78 and 56 dp, while 9:16 gives 0.56 and falls back to the device
            // orientation.
            updateHeight(if (it >= 1f) Configuration.ORIENTATION_LANDSCAPE else resources.configuration.orientation)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Uses only the device orientation, so it replaces a ratio-based landscape height until
        // orientationRatio emits again.
        updateHeight(newConfig?.orientation)
    }
}
