/*
 * Image button that removeListener binds to a UiContext. It shows only when the view size's first
 * component exceeds its second, no ad is playing and nextVisible is true, and it mirrors
 * nextEnabled into isEnabled. A click dispatches OverlayAction at most once while nextRequested
 * stays true. Its left margin follows orientation and is reapplied on binding and on configuration
 * changes.
 */
package com.naver.prismplayer.ui.pip.component

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.AdType
import app.ui.NextVideoListener
import app.ui.R2
import app.ui.UiContext
import app.ui.combine
import app.util.subscribe

open class PipNextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), NextVideoListener {
    private var uiContext: UiContext? = null

    /**
     * -1 means unset, and updateMargins changes nothing unless both margins are set; attribute
     * values are truncated to whole pixels.
     */
    private var landscapeMargin = -1
    private var portraitMargin = -1

    init {
        isClickable = true
        context.obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.PipNextButton).apply {
            portraitMargin =
                getDimension(R2.SeekingLayoutStyleable.PipNextButton_portraitMargin, -1f).toInt()
            landscapeMargin =
                getDimension(R2.SeekingLayoutStyleable.PipNextButton_landscapeMargin, -1f).toInt()
        }.recycle()
    }

    fun getLandscapeMargin() = landscapeMargin

    /**
     * A new value takes effect only at the next updateMargins, on binding or a configuration
     * change.
     */
    fun setLandscapeMargin(margin: Int) {
        landscapeMargin = margin
    }

    fun getPortraitMargin() = portraitMargin

    fun setPortraitMargin(margin: Int) {
        portraitMargin = margin
    }

    /**
     * Writes the orientation's margin as the left margin for the four listed layout param types;
     * other types keep theirs. Reassigning layoutParams makes the change take effect in layout.
     */
    private fun updateMargins() {
        layoutParams?.also {
            if (portraitMargin != -1 && landscapeMargin != -1) {
                val margin =
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        landscapeMargin
                    } else {
                        portraitMargin
                    }
                when (it) {
                    is LinearLayout.LayoutParams -> {
                        it.leftMargin = margin
                    }

                    is RelativeLayout.LayoutParams -> {
                        it.leftMargin = margin
                    }

                    is FrameLayout.LayoutParams -> {
                        it.leftMargin = margin
                    }

                    is ConstraintLayout.LayoutParams -> {
                        it.leftMargin = margin
                    }
                }
                layoutParams = it
            }
        }
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        // Visibility is recomputed on each adType or viewSize emission; nextVisible is only read
        // at those times, so a change to it alone does not update visibility.
        combine(
            uiContext.adType(),
            uiContext.viewSize()
        ) { (adType, size) ->
            setVisibility(
                if (size.first > size.second && adType != AdType.AD && uiContext.nextVisible().value) View.VISIBLE else View.GONE
            )
        }

        uiContext.nextEnabled().subscribe {
            isEnabled = it
        }
        updateMargins()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateMargins()
    }

    /**
     * nextRequested is checked and set before dispatch, so only the first request goes out while
     * the flag stays true; super.performClick runs either way.
     */
    override fun performClick(): Boolean {
        uiContext?.run {
            if (this.nextRequested()?.value == true) {
                return super.performClick()
            } else {
                this.nextRequested()?.value = true
            }

            this.dispatch(OverlayAction)
        }

        return super.performClick()
    }
}
