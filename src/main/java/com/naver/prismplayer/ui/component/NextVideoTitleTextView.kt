/*
 * Shows the upcoming video's title on a single ellipsized line, with a top margin chosen by screen
 * orientation. init resolves the margins, text color and default size from attributes.
 * removeListener applies the margin and subscribes to nextVideo to set the title text, and
 * configuration changes apply the margin again so rotation picks the matching value.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.display.dpToPxMetrics
import app.ui.NextVideoListener
import app.ui.R2
import app.ui.UiContext
import app.extensions.ViewUtils
import app.util.subscribe

open class NextVideoTitleTextView @JvmOverloads constructor(
	context: Context,
	attributes: AttributeSet? = null,
	defStyleAttr: Int = 0
) : AppCompatTextView(context, attributes, defStyleAttr), NextVideoListener {
	private var portraitMargin: Int = 0
	private var landscapeMargin: Int = 0

	init {
		// Defaults computed from 4 with the display metrics, replaced by the portraitMargin and
		// landscapeMargin attributes when they are present.
		portraitMargin = dpToPxMetrics(resources.displayMetrics, 4f)
		landscapeMargin = dpToPxMetrics(resources.displayMetrics, 4f)
		context.obtainStyledAttributes(attributes, R2.SeekingLayoutStyleable.NextVideoTitleTextView).run {
			portraitMargin = getDimensionPixelSize(R2.SeekingLayoutStyleable.NextVideoTitleTextView_portraitMargin, portraitMargin)
			landscapeMargin = getDimensionPixelSize(R2.SeekingLayoutStyleable.NextVideoTitleTextView_landscapeMargin, landscapeMargin)
			// Applies the default size only when no size was given through attributes or style
			val originalTextView = AppCompatTextView(context)
			// Compared against a fresh view with no attributes: equal sizes mean nothing set a
			// size, so 16f applies, read as sp by the textSize setter.
			if (originalTextView.textSize == textSize) {
				textSize = 16f
			}
			setTextColor(getColor(R2.SeekingLayoutStyleable.NextVideoTitleTextView_textColor, Color.WHITE))
			maxLines = 1
			// With one line and END truncation, a long title is cut with an ellipsis instead of
			// wrapping.
			ellipsize = TextUtils.TruncateAt.END
			recycle()
		}
	}

	override fun addListener(uiContext: UiContext) {
		// Nothing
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
		// Reassigning the params requests a layout pass; a params type not listed above keeps its
		// old top margin.
		setLayoutParams(layoutParams)
	}

	override fun removeListener(uiContext: UiContext) {
		applyMargin()
		uiContext.nextVideo.subscribe { ViewUtils.setText(this, it.titleText()) }
	}

	override fun onConfigurationChanged(newConfig: Configuration?) {
		super.onConfigurationChanged(newConfig)
		applyMargin()
	}
}
