/*
 * Shows the ad progress bar in picture-in-picture only while an ad is playing, recomputing its
 * visibility whenever scale or player state changes. removeListener stores the context and starts
 * that observation. Fullscreen changes reach the base class only at a scale of exactly 1. When the
 * player is paused, the bar is first filled from its duration and its buffered and current
 * positions.
 */
package com.naver.prismplayer.ui.pip.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ad.banner.AdProgressBar
import app.ui.AdType
import app.ui.UiContext
import app.ui.observeTogether
import app.player.Player
import java.math.BigDecimal

class PipAdProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AdProgressBar(context, attrs, defStyleAttr) {

    /**
     * Only the PLAYING state starts the progress; other states leave it as it is.
     */
    private fun applyPlayState(playState: Player.PlayerState) {
        if (playState == Player.PlayerState.PLAYING) {
            showProgress()
        }
    }

    override fun onFullscreenChanged(fullscreen: Boolean) {
        val scale = uiContext?.scale()?.value?.let { BigDecimal(it.toString()) }
        if (scale == BigDecimal(1.0f.toString())) {
            super.onFullscreenChanged(fullscreen)
        }
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext

        val playerState = uiContext.playerState().currentValue
        if(playerState == Player.PlayerState.PAUSED) {
            uiContext.player()?.let {
                max = it.duration.toInt()
                secondaryProgress = it.bufferedPosition.toInt()
                progress = it.currentPosition.toInt()
            }
        }

        uiContext.scale().observeTogether(uiContext.playerState()) { (scale, playState) ->
            val adType = uiContext.adType().value
            // PIP에서는 AD가 아닌 경우 아예 그리지 않는다.
            if (adType != AdType.AD) {
                visibility = View.GONE
                return@observeTogether
            }
            // At scale 1 or above the bar follows uiHidden; below 1, such as 0.8, it is always
            // shown.
            if (BigDecimal(scale.toString()) >= BigDecimal(1f.toString())) {
                visibility = if (uiContext.uiHidden().value) View.GONE else {
                    applyPlayState(playState)
                    View.VISIBLE
                }
            } else {
                applyPlayState(playState)
                visibility = View.VISIBLE
            }

            // STOPPED or FINISHED hides and resets the progress after visibility has already been
            // set above.
            when (playState) {
                Player.PlayerState.STOPPED,
                Player.PlayerState.FINISHED -> {
                    hideProgress()
                    resetProgress()
                }
                else -> {}
            }
        }
    }
}
