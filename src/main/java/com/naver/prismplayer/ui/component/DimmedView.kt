/*
 * A dimming overlay whose visibility follows the UI context's dimmedVisibility stream.
 * removeListener subscribes to that stream and keeps the context, while addListener only clears
 * the stored context. Playback start cancels any running fade and shows the overlay immediately.
 */
package com.naver.prismplayer.ui.component

import app.view.animateVisibility
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import app.util.subscribe
import app.event.PlayerListener
import app.ui.NextVideoListener
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.UiContext
import app.extensions.ViewUtils

class DimmedView : View, NextVideoListener, PlayerListener {

    private var uiContext: UiContext? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DimmedView)
        // Without the attribute, the background is black at half opacity.
        setBackgroundColor(a.getColor(R.styleable.DimmedView_dimmedBackground, Color.parseColor("#80000000")))
        a.recycle()
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext

        uiContext.dimmedVisibility().subscribe {
            fun handleVisibility(visibility: Boolean) {
                if (visibility) {
                    // Both branches act only on an actual change, so a repeated value does not
                    // restart the animation. The duration drops to 0 when animation is disabled in
                    // the UI context.
                    if (this.visibility != VISIBLE) {
                        this@DimmedView.animateVisibility(VISIBLE, if (uiContext.isAnimationEnabled()) uiContext.animationDuration else 0)
                    }
                } else {
                    if (this.visibility == VISIBLE) {
                        this@DimmedView.animateVisibility(GONE,
                                if (uiContext.isAnimationEnabled()) uiContext.animationDuration else 0)
                    }
                }
            }

            handleVisibility(it)
        }
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun onPlaybackStarted() {
        // The listener is detached before cancelling, so the end callback that a cancel triggers
        // is not delivered; the view is then shown at once.
        animation?.setAnimationListener(null)
        animation?.cancel()
        visibility = VISIBLE
    }
}
