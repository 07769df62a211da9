/*
 * Shows a white, clickable cancel label for the upcoming video. Its first click marks the next
 * video as canceled and reports the click to player listeners. If playback has already finished,
 * that click also switches the finish behavior to the replay view. It needs the UiContext stored
 * by removeListener; without it a click only runs the base handling.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.event.PlayerListener
import app.player.Player
import app.ui.FinishBehavior
import app.ui.NextVideoListener
import app.ui.R2
import app.ui.UiContext

class NextVideoCancelTextView @JvmOverloads constructor(
	context: Context,
	attributes: AttributeSet? = null,
	defStyleAttr: Int = 0
) : AppCompatTextView(context, attributes, defStyleAttr), NextVideoListener {
	private var uiContext: UiContext? = null

	init {
		text = resources.getString(R2.string.next_video_cancel)

		// Applies the default size only when no size was given through attributes or style
		val originalTextView = AppCompatTextView(context)
		// The fresh view carries no attributes, so its size is the default. A match means nothing
		// overrode the size, and the textSize setter reads 16f as sp.
		if (originalTextView.textSize == textSize) {
			textSize = 16f
		}
		setTextColor(Color.WHITE)
		isClickable = true
	}

	override fun addListener(uiContext: UiContext) {
		this.uiContext = null
	}

	override fun removeListener(uiContext: UiContext) {
		this.uiContext = uiContext
	}

	override fun performClick(): Boolean {
		uiContext?.let { uiContext ->
			if (uiContext.nextVideoCanceled.value) {
				return super.performClick()
			} else {
				uiContext.setCanceled(true)
				uiContext.playerListeners.notifyView(this, -6)
				// The replay switch happens only when the player is already FINISHED. During
				// playback, only the cancel and the view notification take place.
				if (uiContext.player?.state == Player.PlayerState.FINISHED) {
					uiContext.finishBehavior.value = FinishBehavior.REPLAY_VIEW
					uiContext.notifyPlayer(ReplayAction)
				}
			}
		}
		return super.performClick()
	}

	private object ReplayAction : (PlayerListener) -> Unit {
		override fun invoke(listener: PlayerListener) = listener.onFinishBehaviorChanged(FinishBehavior.REPLAY_VIEW)
	}
}
