/*
 * Hosts the player's ad views and hands them to the player as one display container. The
 * constructor stacks a corner container for non-linear ads under a full-size container for other
 * ad UI. `removeListener` finds the banner, ad-break and black-out views, wraps them with both
 * containers in an `AdDisplayContainerImpl`, and pushes that and the shared render setting into
 * the player. `addListener` clears the player's container. Non-linear ads then follow UI
 * visibility, fullscreen changes and scale bias.
 */
package com.naver.prismplayer.ui.component.advertise

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ads.AdDisplayContainerImpl
import ads.NonLinearAdContainer
import ads.QualityObservable
import ad.banner.BannerFrameLayout
import com.naver.prismplayer.ui.PrismPlayerView
import app.event.PlayerListener
import ui.AdGroup
import app.ui.NextVideoListener
import app.ui.UiContext
import app.view.findChildGroup
import app.view.findChildView
import app.util.subscribe

open class AdLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NextVideoListener, PlayerListener {

    /**
     * Created once per layout and handed to the player in `removeListener`, so the player and this
     * view share one instance.
     */
    protected val adRenderingSetting = QualityObservable()

    /**
     * Sits in the top-end corner at its own size, so non-linear ads stay small instead of covering
     * the video.
     */
    protected val nonLinearAdUiContainer = NonLinearAdContainer(context)

    protected val adUiContainer = FrameLayout(context)

    init {
        // Added first, so in this FrameLayout it is drawn under `adUiContainer`, which is added
        // next.
        addView(
            nonLinearAdUiContainer, LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END
            )
        )
        // Fills the whole layout and, as the later child, draws over the non-linear container.
        addView(adUiContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL))
    }

    override fun addListener(uiContext: UiContext) {
        // Only detaches whatever container the player holds, and builds nothing; the container is
        // built in `removeListener`.
        uiContext.player?.adContainer = null
    }

    /**
     * Each of the three lookups tries an `AdGroup` parent first and falls back to a
     * `PrismPlayerView`. The `as?` cast turns both "nothing found" and "found but of another type"
     * into null, so the display container can get null entries.
     */
    override fun removeListener(uiContext: UiContext) {
        // Banner ad
        val bannerContainer = (
                findChildGroup(this@AdLayout, AdGroupPrimaryFilter)
                    ?: findChildGroup(this@AdLayout, PlayerPrimaryFilter)
                )?.let { container ->
            findChildView(container, AdRenderingViewFilter)
        } as? BannerFrameLayout

        // AdBreakLayout
        val adBreakContainer = (
                findChildGroup(this@AdLayout, AdGroupFilter)
                    ?: findChildGroup(this@AdLayout, PlayerGroupFilter)
                )?.let { container ->
            findChildView(container, AdBreakViewFilter)
        } as? AdBreakLayout

        // Black out container
        val blackOutContainer = (
                findChildGroup(this@AdLayout, AdGroupFallbackFilter)
                    ?: findChildGroup(this@AdLayout, PlayerFallbackFilter)
                )?.let {
            findChildView(it, BlackOutViewFilter)
        } as? BlackOutContainer

        // Passes both containers from this layout along with the three looked-up views, any of
        // which may be null.
        uiContext.player?.adContainer = AdDisplayContainerImpl(
            adUiContainer,
            nonLinearAdUiContainer,
            bannerContainer,
            adBreakContainer,
            blackOutContainer
        )
        uiContext.player?.adRenderSetting = adRenderingSetting
        // Pushes the current visibility right away so the non-linear container is correct before
        // any later change arrives.
        nonLinearAdUiContainer.notifyUiVisibilityChanged(uiContext.uiVisibility.value)
        // Forwards every scale-bias value to the non-linear container so its ads rescale with the
        // player.
        uiContext.scaleBias.subscribe { safeScaleBias ->
            nonLinearAdUiContainer.notifyChangeScaleBias(safeScaleBias)
        }
    }

    override fun onFullscreenChanged(fullscreen: Boolean) {
        // The fullscreen flag is passed as the UI visibility.
        nonLinearAdUiContainer.notifyUiVisibilityChanged(fullscreen)
    }

    /**
     * Stateless predicates for the child lookups. The three `AdGroup` filters match the same
     * thing, as do the three `PrismPlayerView` filters; only the view filters differ.
     */
    private object BlackOutViewFilter : (View) -> Boolean {
        override fun invoke(child: View): Boolean = child is BlackOutContainer
    }

    private object AdGroupPrimaryFilter : (ViewGroup) -> Boolean {
        override fun invoke(child: ViewGroup): Boolean = child is AdGroup
    }

    private object AdRenderingViewFilter : (View) -> Boolean {
        override fun invoke(child: View): Boolean = child is BannerFrameLayout
    }

    private object AdGroupFilter : (ViewGroup) -> Boolean {
        override fun invoke(child: ViewGroup): Boolean = child is AdGroup
    }

    private object PlayerGroupFilter : (ViewGroup) -> Boolean {
        override fun invoke(child: ViewGroup): Boolean = child is PrismPlayerView
    }

    private object AdBreakViewFilter : (View) -> Boolean {
        override fun invoke(child: View): Boolean = child is AdBreakLayout
    }

    private object PlayerPrimaryFilter : (ViewGroup) -> Boolean {
        override fun invoke(child: ViewGroup): Boolean = child is PrismPlayerView
    }

    private object AdGroupFallbackFilter : (ViewGroup) -> Boolean {
        override fun invoke(child: ViewGroup): Boolean = child is AdGroup
    }

    private object PlayerFallbackFilter : (ViewGroup) -> Boolean {
        override fun invoke(child: ViewGroup): Boolean = child is PrismPlayerView
    }
}
