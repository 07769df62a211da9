/*
 * Shows an ad-break notice overlay that fades in on a show event and is hidden on play start, on a
 * delayed hide event or when the stream type becomes an ad. Its shown state is kept in the UI
 * context's adBreakNoticeShown flag, which showWithFade sets and hideLayout clears, so
 * applyVisibility can restore the notice when a context is stored through removeListener. Style
 * attributes can turn off overlay translation and change the margin.
 */
package com.naver.prismplayer.ui.component.advertise

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ads.AdEvent
import app.display.dpToPxMetrics
import app.event.PlayerListener
import app.ui.AdType
import app.ui.NextVideoListener
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.UiContext
import app.extensions.ViewUtils
import kotlin.jvm.JvmOverloads
import app.player.PlayerEventListener
import app.util.subscribe

open class AdBreakLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlayerListener, PlayerEventListener, NextVideoListener {
    companion object {
        private const val FADE_DURATION_MS = 200L
    }

    private var uiContext: UiContext? = null

    // override value if it is specified in style
    protected var translateByOverlay: Boolean = true

    /**
     * Defaults to 20dp in pixels; the overlayMargin style attribute replaces it in init.
     */
    private var marginPx = dpToPxMetrics(resources.displayMetrics, 20f)

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.AdBreakLayout)
        typedArray.run {
            translateByOverlay = getBoolean(R.styleable.AdBreakLayout_translateByOverlay, translateByOverlay)
            marginPx = getDimensionPixelOffset(R.styleable.AdBreakLayout_overlayMargin, marginPx)
            recycle()
        }
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
        // Starts hidden until a show event or a stored shown flag makes it visible.
        visibility = View.GONE
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        applyVisibility(uiContext)
        uiContext.streamType().subscribe {
            if (it === AdType.AD) {
                hideLayout()
            }
        }
    }

    /**
     * Only acts when the notice was marked shown; it stays hidden if the player is playing an ad,
     * otherwise it is made visible.
     */
    private fun applyVisibility(uiContext: UiContext) {
        if (uiContext.adBreakNoticeShown().value) {
            uiContext.player()?.run {
                if (isPlayingAd()) {
                    hideLayout()
                    return
                }
            }
            visibility = View.VISIBLE
        }
    }

    override fun onAdEvent(event: AdEvent) {
        when (event.type) {
            AdEvent.AdEventType.SHOW_AD_BREAK_NOTICE -> showWithFade()
            // Hides two seconds later, so the notice stays readable briefly after the hide event.
            AdEvent.AdEventType.HIDE_AD_BREAK_NOTICE -> postDelayed({ hideLayout() }, 2000L)
            else -> Unit
        }
    }

    override fun onPlayStarted() {
        hideLayout()
    }

    override fun onFullscreenChanged(isFullscreen: Boolean) {
        // Only a visible notice is moved, with an animation of FADE_DURATION_MS.
        if (visibility == View.VISIBLE) {
            if (translateByOverlay) {
                ViewUtils.translateByOverlay(this, isFullscreen, marginPx, FADE_DURATION_MS)
            }
        }
    }

    private fun showWithFade() {
        // With no context this counts as fullscreen; the position is set with zero duration before
        // the fade so the notice does not move while appearing.
        val useOverlay = uiContext?.fullscreen()?.value ?: true
        ViewUtils.translateByOverlay(this, useOverlay, marginPx, 0L)
        val anim = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f)
        anim?.run {
            visibility = View.VISIBLE
            // Fades alpha from 0 to 1 over 1000 ms.
            duration = 1000
            start()
            uiContext?.adBreakNoticeShown()?.value = true
        }
    }

    private fun hideLayout() {
        visibility = View.GONE
        // Clearing the flag stops applyVisibility from showing the notice again for a newly stored
        // context.
        uiContext?.adBreakNoticeShown()?.value = false
    }
}
