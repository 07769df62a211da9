/*
 * Adapts the ad layout to picture-in-picture. When a UI context is handed over, it wires the
 * player's ad container and rendering settings, then shows or hides the non-linear ad UI from the
 * player's scale. removeListener stores the context that onFullscreenChanged reads, and
 * addListener clears it. Scale comparisons use BigDecimal values built from each float's string
 * form.
 */
package com.naver.prismplayer.ui.pip.component

import android.content.Context
import android.util.AttributeSet
import ads.AdDisplayContainerImpl
import ads.Quality
import app.ui.PlayerContainer
import app.ui.UiContext
import app.view.findAncestor
import app.view.findDescendant
import com.naver.prismplayer.ui.PrismPlayerView
import com.naver.prismplayer.ui.component.advertise.AdBreakLayout
import com.naver.prismplayer.ui.component.advertise.AdLayout
import com.naver.prismplayer.ui.component.advertise.BlackOutContainer
import java.math.BigDecimal
import app.util.subscribe

class PipAdLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AdLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by removeListener and cleared by addListener; while it is null, onFullscreenChanged
     * does nothing.
     */
    private var uiContext: UiContext? = null

    override fun onFullscreenChanged(fullscreen: Boolean) {
        val uiContext = uiContext ?: return

        // Leaving fullscreen at scale 1 or above hides the non-linear UI. A scale below 1, such as
        // 0.5, falls through to showing it, as does entering fullscreen.
        if (!fullscreen) {
            val scale = uiContext.scale()
                    ?.currentValue
                    ?.let { BigDecimal(it.toString()) }
            if (scale!! >= BigDecimal(1f.toString())) {
                nonLinearAdUiContainer.notifyUiVisibilityChanged(false)
                return
            }
        }

        nonLinearAdUiContainer.notifyUiVisibilityChanged(true)
    }

    override fun addListener(uiContext: UiContext) {
        super.addListener(uiContext)
        // Clearing the context makes onFullscreenChanged a no-op until removeListener stores one
        // again.
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        // AdBreak 영역의 UI를 찾는다
        val prismPlayerView = findAncestor(this) { PlayerContainer::class.java.isInstance(it) }
                ?: findAncestor(this) { PrismPlayerView::class.java.isInstance(it) }
        // The search starts from the nearest PlayerContainer ancestor, else a PrismPlayerView
        // ancestor. If neither is found, or neither has an AdBreakLayout descendant, null goes to
        // the container.
        val adBreakLayout = prismPlayerView?.let { findDescendant(it) { AdBreakLayout::class.java.isInstance(it) } } as? AdBreakLayout
        val prismPlayerView2 = findAncestor(this) { PlayerContainer::class.java.isInstance(it) }
                ?: findAncestor(this) { PrismPlayerView::class.java.isInstance(it) }
        val blackOutContainer = prismPlayerView2?.let { findDescendant(it) {BlackOutContainer::class.java.isInstance(it)} } as? BlackOutContainer
        uiContext.player()?.adContainer = AdDisplayContainerImpl(adUiContainer, nonLinearAdUiContainer, null, adBreakLayout, blackOutContainer)

        // The inherited adRenderingSetting is changed in place to allow only the default quality
        // before the player receives it.
        uiContext.player()?.setAdRenderingSetting(adRenderingSetting.apply {
            setQualities(arrayOf(Quality.default()))
        })

        // This only shows the non-linear UI when scale drops below 1. Hiding it again is left to
        // onFullscreenChanged.
        uiContext.scale().subscribe { scale ->
            if (BigDecimal(scale.toString()) < BigDecimal(1f.toString())) {
                nonLinearAdUiContainer.notifyUiVisibilityChanged(true)
            }
        }
    }
}
