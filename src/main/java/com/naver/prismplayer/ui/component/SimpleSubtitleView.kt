/*
 * Shows cue text as a centered, wrapping white caption on a translucent dark background inside
 * this frame, and resizes its text, line spacing and outer margins for landscape or portrait.
 * removeListener stores the UiContext, applies the current orientation's sizes, and subscribes to
 * player state (hides on LOADING) and cast events (clears the text on device-state events).
 * addListener hides the view and drops the stored context. Text arrives through onCueText or
 * setCueText, which also decide visibility, and onConfigurationChanged reapplies the sizes on
 * rotation.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import cast.CastEvent
import cast.CastOn
import app.display.dpToPxMetrics
import app.event.PlayerListener as UiEventListener
import app.player.Player
import app.player.PlayerEventListener
import app.ui.NextVideoListener as UiComponent
import app.ui.UiContext
import app.util.subscribe

open class SimpleSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), UiComponent, PlayerEventListener, UiEventListener {
    protected val subtitleTextView: AppCompatTextView
    private var uiContext: UiContext? = null

    init {
        subtitleTextView = AppCompatTextView(context).apply {
            // Padding is 6 dp horizontally and 4 dp vertically, converted to pixels, matching the
            // portrait look that updateLayoutForOrientation keeps.
            val hPx = dpToPxMetrics(resources.displayMetrics, 6f)
            val vPx = dpToPxMetrics(resources.displayMetrics, 4f)
            alpha = 0.9f
            setTextColor(Color.WHITE)
            textSize = 12f
            setPadding(hPx, vPx, hPx, vPx)
            setBackgroundColor(Color.parseColor("#CC000000"))
            // Adds 4 dp of extra line spacing with multiplier 1, the same portrait value
            // updateLayoutForOrientation sets.
            setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics), 1f)
            gravity = Gravity.CENTER
        }
        // The text view wraps its content and is centered in this frame, so the dark background
        // hugs the text instead of filling the width.
        addView(subtitleTextView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun addListener(uiContext: UiContext) {
        visibility = View.GONE
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext

        // Sizes are applied here for the current orientation because onConfigurationChanged only
        // runs on later changes.
        updateLayoutForOrientation(resources.configuration.orientation)
        // LOADING only hides the view; it becomes visible again only when setCueText receives
        // non-blank text.
        uiContext.playerState.subscribe { state ->
            if (state === Player.PlayerState.LOADING) {
                visibility = View.GONE
            }
        }
        // Any DeviceStateEvent clears the caption, and through setCueText also hides the view.
        uiContext.castEvent.subscribe { event ->
            if (event is CastEvent.DeviceStateEvent) {
                setCueText("")
            }
        }

        // Covers a cast session that is already connected when this runs, before any event
        // arrives.
        if (CastOn.isConnected()) {
            // Remove current text
            setCueText("")
        }
    }

    /**
     * Landscape gets 18sp text, 6 dp line spacing, 20 dp side margins and a 16 dp bottom margin;
     * any other value, including undefined, gets 12sp, 4 dp, 10 dp and 11 dp.
     */
    protected fun updateLayoutForOrientation(orientation: Int) {
        subtitleTextView.textSize = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 18f else 12f
        subtitleTextView.setLineSpacing(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, if (orientation == Configuration.ORIENTATION_LANDSCAPE) 6f else 4f, resources.displayMetrics),
            1f
        )

        // These are this view's params from its parent; only the four parent types below get
        // margins, and the top margin is never changed.
        val layoutParams = layoutParams
        val horizontalMargin = dpToPxMetrics(resources.displayMetrics, if (orientation == Configuration.ORIENTATION_LANDSCAPE) 20f else 10f)
        val verticalMargin = dpToPxMetrics(resources.displayMetrics, if (orientation == Configuration.ORIENTATION_LANDSCAPE) 16f else 11f)
        when (layoutParams) {
            is LinearLayout.LayoutParams -> {
                layoutParams.bottomMargin = verticalMargin
                layoutParams.leftMargin = horizontalMargin
                layoutParams.rightMargin = horizontalMargin
            }
            is RelativeLayout.LayoutParams -> {
                layoutParams.bottomMargin = verticalMargin
                layoutParams.leftMargin = horizontalMargin
                layoutParams.rightMargin = horizontalMargin
            }
            is FrameLayout.LayoutParams -> {
                layoutParams.bottomMargin = verticalMargin
                layoutParams.leftMargin = horizontalMargin
                layoutParams.rightMargin = horizontalMargin
            }
            is ConstraintLayout.LayoutParams -> {
                layoutParams.bottomMargin = verticalMargin
                layoutParams.leftMargin = horizontalMargin
                layoutParams.rightMargin = horizontalMargin
            }
        }
        // Reassigning the params makes the parent lay this view out again so the new margins take
        // effect.
        setLayoutParams(layoutParams)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration falls back to the portrait sizes.
        updateLayoutForOrientation(newConfig?.orientation ?: Configuration.ORIENTATION_PORTRAIT)
    }

    override fun onCueText(text: String) {
        setCueText(text)
    }

    /**
     * Blank text, empty or whitespace only, hides the whole view so no empty dark box is shown;
     * for example "  " gives GONE and "Hi" gives VISIBLE.
     */
    fun setCueText(text: String) {
        subtitleTextView.text = text
        visibility = if (text.isBlank()) View.GONE else View.VISIBLE
    }
}
