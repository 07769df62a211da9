/*
 * Shows a clickable image button during content playback and hides it during ads or after playback
 * ends, unless an attribute keeps it shown at the end. removeListener stores the UiContext and
 * watches player state together with ad type to set visibility. performClick reports the click to
 * the context's player listeners through that stored context, so a click that comes before
 * removeListener only runs the base handling.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.player.Player
import app.ui.AdType
import app.ui.NextVideoListener
import app.ui.R2
import app.ui.UiContext
import app.ui.combine

open class MoreOptionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), NextVideoListener {

    private var uiContext: UiContext? = null
    /**
     * Read from the showOnFinished attribute in init, and stays true when the attribute is absent.
     */
    private var showOnFinished: Boolean = true

    init {
        isClickable = true
        context.obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.MoreOptionButton).run {
            showOnFinished = getBoolean(R2.SeekingLayoutStyleable.MoreOptionButton_showOnFinished, showOnFinished)
            recycle()
        }

    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        combine(uiContext.playerState, uiContext.adType) { (playerState, adType) ->
            visibility = if (playerState != Player.PlayerState.FINISHED && adType == AdType.CONTENT) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Once playback has finished the button stays visible when the flag is set
            if (playerState == Player.PlayerState.FINISHED && showOnFinished) {
                visibility = View.VISIBLE
            }
        }
    }

    override fun performClick(): Boolean {
        uiContext?.playerListeners?.notifyView(this, -3)
        return super.performClick()
    }

}
