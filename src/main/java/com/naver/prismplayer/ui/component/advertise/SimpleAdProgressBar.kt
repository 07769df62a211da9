/*
 * Ad progress bar that sets its margins by screen orientation. Margins are applied once when
 * `removeListener` runs, again on each screen-height change, and on each configuration change. In
 * landscape it gets side insets and lifts its bottom edge toward mid-screen; any other orientation
 * clears all margins.
 */
package com.naver.prismplayer.ui.component.advertise

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import ad.banner.AdProgressBar
import app.display.dpToPx as dpToPxMetrics
import app.ui.UiContext
import app.util.subscribe

open class SimpleAdProgressBar @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : AdProgressBar(context, attributes, defStyleAttr) {
    /**
     * 15 dp converted to pixels once, on first use, after resources are available.
     */
    private val horizontalMargin by lazy { resources.displayMetrics.dpToPxMetrics(15F) }

    override fun removeListener(uiContext: UiContext) {
        super.removeListener(uiContext)

        // Applies the current orientation right away, then again whenever the screen height
        // changes, since the landscape margin depends on it.
        applyOrientation(resources.configuration.orientation)
        uiContext.screenHeight.subscribe {
            applyOrientation(resources.configuration.orientation)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration is treated as portrait, which clears the margins.
        applyOrientation(
            newConfig?.orientation ?: Configuration.ORIENTATION_PORTRAIT
        )
    }

    private fun applyOrientation(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Half the screen height minus half the bar height: a 1080 px screen and a 40 px
                // bar give 540 − 20 = 520 px. With no `uiContext`, the height counts as 0, which
                // gives −20.
                val bottomMargin = (uiContext?.screenHeight?.value
                    ?: 0) / 2 - layoutParams.height / 2
                setMargins(horizontalMargin, 0, horizontalMargin, bottomMargin)
            }
            else -> {
                setMargins(0, 0, 0, 0)
            }
        }
    }

    private fun setMargins(leftMargin: Int, topMargin: Int, rightMargin: Int, bottomMargin: Int) {
        val layoutParams = layoutParams
        // Each branch sets the same four margins. Params of any other type are left unchanged.
        when (layoutParams) {
            is LinearLayout.LayoutParams -> {
                layoutParams.topMargin = topMargin
                layoutParams.bottomMargin = bottomMargin
                layoutParams.leftMargin = leftMargin
                layoutParams.rightMargin = rightMargin
            }
            is RelativeLayout.LayoutParams -> {
                layoutParams.topMargin = topMargin
                layoutParams.bottomMargin = bottomMargin
                layoutParams.leftMargin = leftMargin
                layoutParams.rightMargin = rightMargin
            }
            is FrameLayout.LayoutParams -> {
                layoutParams.topMargin = topMargin
                layoutParams.bottomMargin = bottomMargin
                layoutParams.leftMargin = leftMargin
                layoutParams.rightMargin = rightMargin
            }
            is ConstraintLayout.LayoutParams -> {
                layoutParams.topMargin = topMargin
                layoutParams.bottomMargin = bottomMargin
                layoutParams.leftMargin = leftMargin
                layoutParams.rightMargin = rightMargin
            }
        }
        // Assigning the params back through the setter makes the new margins take effect.
        this.layoutParams = layoutParams
    }
}
