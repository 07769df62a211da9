/*
 * Shows a guide label for the upcoming video, with a top margin chosen by screen orientation and a
 * color that changes for out-stream next videos. init resolves the margins, base color, default
 * text size and text from attributes and resources. removeListener applies the margin and
 * subscribes to nextVideo to recolor the text, and configuration changes apply the margin again so
 * rotation picks the matching value.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat as ContextResources
import app.display.dpToPxMetrics
import app.ui.NextVideoListener
import app.ui.R2
import app.ui.UiContext
import app.util.subscribe

open class NextVideoGuideTextView @JvmOverloads constructor(
	context: Context,
	attributes: AttributeSet? = null,
	defStyleAttr: Int = 0
) : AppCompatTextView(context, attributes, defStyleAttr), NextVideoListener {
	private var portraitMargin: Int = 0
	private var landscapeMargin: Int = 0
	/**
	 * Kept as the base color, so a later next video that is not out-stream restores the configured
	 * color after an out-stream one changed it.
	 */
	private var defaultColor = 0

	init {
		// Defaults computed from 14 with the display metrics, used only when the margin attributes
		// below are absent.
		portraitMargin = dpToPxMetrics(resources.displayMetrics, 14f)
		landscapeMargin = dpToPxMetrics(resources.displayMetrics, 14f)
		context.obtainStyledAttributes(attributes, R2.SeekingLayoutStyleable.NextVideoGuideTextView).run {
			portraitMargin = getDimensionPixelSize(R2.SeekingLayoutStyleable.NextVideoGuideTextView_portraitMargin, portraitMargin)
			landscapeMargin = getDimensionPixelSize(R2.SeekingLayoutStyleable.NextVideoGuideTextView_landscapeMargin, landscapeMargin)
			defaultColor = getColor(R2.SeekingLayoutStyleable.NextVideoGuideTextView_textColor, ContextResources.getColor(context, R2.color.next_video_guide_text))
			recycle()
		}

		// Applies the default size only when no size was given through attributes or style
		val originalTextView = AppCompatTextView(context)
		// A plain AppCompatTextView gives the size a view gets with no attributes. Equal sizes
		// mean none was set, so 13f applies, read as sp.
		if (originalTextView.textSize == textSize) {
			textSize = 13f
		}

		setTextColor(defaultColor)
		text = resources.getString(R2.string.next_video_guide)
	}

	override fun addListener(uiContext: UiContext) {
		// Nothings
	}

	private fun applyMargin() {
		val layoutParams = layoutParams
		val margin = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) landscapeMargin else portraitMargin
		when (layoutParams) {
			is LinearLayout.LayoutParams -> layoutParams.topMargin = margin
			is RelativeLayout.LayoutParams -> layoutParams.topMargin = margin
			is FrameLayout.LayoutParams -> layoutParams.topMargin = margin
			is ConstraintLayout.LayoutParams -> layoutParams.topMargin = margin
		}
		// Reassigning the params requests a new layout, so the changed top margin takes effect; a
		// params type not listed above keeps its old margin.
		setLayoutParams(layoutParams)
	}

	override fun removeListener(uiContext: UiContext) {
		applyMargin()
		uiContext.nextVideo.subscribe { nextVideoData ->
			val color = when {
				// Each next video that arrives sets the color again, so the text never keeps the
				// out-stream color by mistake.
				nextVideoData.isOutStream() -> ContextResources.getColor(context, R2.color.next_video_guide_text_out_stream)
				else -> defaultColor
			}
			setTextColor(color)
		}
	}

	override fun onConfigurationChanged(newConfig: Configuration?) {
		super.onConfigurationChanged(newConfig)
		applyMargin()
	}
}
