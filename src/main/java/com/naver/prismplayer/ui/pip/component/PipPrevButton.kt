/*
 * Shows a previous button in picture-in-picture controls only for wide video outside ads, and
 * mirrors its enabled state from the shared UiContext. removeListener stores the context and wires
 * these bindings, while addListener clears the stored context. performClick uses that context to
 * reveal hidden controls. Right margins come from styled attributes and are reapplied for the
 * current orientation on binding and on each configuration change.
 */
package com.naver.prismplayer.ui.pip.component

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.AdType
import app.ui.NextVideoListener
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.UiContext
import app.ui.combine
import app.util.observe

open class PipPrevButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), NextVideoListener {
    private var uiContext: UiContext? = null
    /**
     * Stays -1 until set, either from the attribute or by a caller; applyMargin does nothing while
     * either margin is -1.
     */
    var portraitMargin = -1
    var landscapeMargin = -1

    init {
        isClickable = true
        context.obtainStyledAttributes(
            attrs,
            R.styleable.PipPrevButton
        ).apply {
            // getDimension returns pixels as a float and toInt truncates, so 12.7 becomes 12; a
            // missing attribute yields -1f, which keeps the unset marker.
            portraitMargin = getDimension(
                R.styleable.PipPrevButton_portraitMargin,
                -1f
            ).toInt()
            landscapeMargin = getDimension(
                R.styleable.PipPrevButton_landscapeMargin,
                -1f
            ).toInt()
            recycle()
        }
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        combine(uiContext.adType, uiContext.videoSize) { (adType, videoSize) ->
            visibility =
                if (videoSize.first > videoSize.second && adType != AdType.AD && uiContext.prevVisible.value) {
                    VISIBLE
                } else {
                    GONE
                }
        }
        uiContext.prevEnabled.observe { isEnabled = it }
        // Returns early while the view has no parent, so the margin then waits for a configuration
        // change.
        applyMargin()
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    // Applies the right margin for the current orientation once both margins are set.
    private fun applyMargin() {
        if (layoutParams == null || portraitMargin == -1 || landscapeMargin == -1)
            return
        // Assigning layoutParams back requests a new layout; parameter types outside the four
        // listed keep their margin.
        layoutParams = layoutParams.apply {
            val margin = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapeMargin
            } else {
                portraitMargin
            }
            when (this) {
                is LinearLayout.LayoutParams -> {
                    rightMargin = margin
                }
                is RelativeLayout.LayoutParams -> {
                    rightMargin = margin
                }
                is FrameLayout.LayoutParams -> {
                    rightMargin = margin
                }
                is ConstraintLayout.LayoutParams -> {
                    rightMargin = margin
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        applyMargin()
    }

    override fun performClick(): Boolean {
        // When controls are hidden, the first click shows them and notifies listeners before the
        // default click handling runs.
        uiContext?.let { uiContext ->
            if (!uiContext.controlsVisible.value) {
                uiContext.controlsVisible.value = true
                uiContext.notifyListeners { onControlsVisibilityChanged(true) }
            } else {
                return super.performClick()
            }
        }
        return super.performClick()
    }
}
