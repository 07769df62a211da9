/*
 * Shows an image button for the next video. On its first click it marks the next video as canceled
 * and tells player listeners about an overlay next-button change. removeListener stores the
 * UiContext, binds visibility to ad type and next-video availability, binds the enabled state to
 * nextButtonEnabled, and then positions the button. The left margin comes from per-orientation
 * attributes and is applied again on each configuration change.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.NextButtonType
import app.event.PlayerListener
import app.ui.AdType
import app.ui.NextVideoListener
import app.ui.R2
import app.ui.UiContext
import app.ui.combine
import app.util.subscribe

open class NextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), NextVideoListener {
    private var uiContext: UiContext? = null
    /**
     * -1 means unset, and the attribute default of -1f converts to this same value. A set
     * dimension is truncated, so 12.7 becomes 12.
     */
    var portraitMargin: Int = -1
    var landscapeMargin: Int = -1

    init {
        isClickable = true
        context.obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.NextButton).run {
            portraitMargin = getDimension(R2.SeekingLayoutStyleable.NextButton_portraitMargin, -1f).toInt()
            landscapeMargin = getDimension(R2.SeekingLayoutStyleable.NextButton_landscapeMargin, -1f).toInt()
            recycle()
        }
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext

        // Shown only when the ad type is not AD and a next video is available, so any AD period
        // hides it whatever the availability.
        combine(uiContext.adType, uiContext.nextVideoAvailable) { (adType, visible) ->
            visibility = if (adType != AdType.AD && visible) View.VISIBLE else View.GONE
        }

        uiContext.nextButtonEnabled.subscribe { enable ->
            isEnabled = enable
        }

        applyLeftMargin()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        applyLeftMargin()
    }

    override fun performClick(): Boolean {
        uiContext?.let { uiContext ->
            if (uiContext.nextVideoCanceled.value) {
                return super.performClick()
            } else {
                uiContext.nextVideoCanceled.value = true
                uiContext.notifyPlayer(OverlayAction)
            }
        }
        return super.performClick()
    }

    private fun applyLeftMargin() {
        // Both margins must be set. With portrait 20 and landscape -1, nothing changes in either
        // orientation.
        if(layoutParams != null && portraitMargin != -1 && landscapeMargin != -1){
            val layoutParams = layoutParams
            val margin = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) landscapeMargin else portraitMargin
            when(layoutParams){
                is LinearLayout.LayoutParams -> layoutParams.leftMargin = margin
                is RelativeLayout.LayoutParams -> layoutParams.leftMargin = margin
                is FrameLayout.LayoutParams -> layoutParams.leftMargin = margin
                is ConstraintLayout.LayoutParams -> layoutParams.leftMargin = margin
            }
            // Reassigning the params makes the view request a new layout. For a params type not
            // listed above, the margin is left untouched but this still runs.
            setLayoutParams(layoutParams)
        }
    }

    /**
     * A single shared instance, so every overlay click hands notifyPlayer the same function.
     */
    private object OverlayAction : (PlayerListener) -> Unit {
        override fun invoke(listener: PlayerListener) = listener.onNextButtonChanged(true, NextButtonType.OVERLAY)
    }
}
