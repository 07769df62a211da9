/*
 * Shows an ad banner as a horizontal strip that either widens to show the ad text with a close
 * button, or narrows to a 35 dp strip with only a fold button. `show` and `fold` set the buttons
 * at once but post the width change, so widths are read after layout; the posted block does
 * nothing once the view has detached. Only one width animator is kept at a time, and each new
 * transition cancels the previous one first. A subscription to the banner-hidden flag, made in
 * `removeListener`, switches the view's visibility and replays an open that was deferred while the
 * banner was hidden.
 */
package ad.banner

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.display.dpToPx
import app.ui.AdType
import app.ui.R2
import app.ui.UiContext
import app.util.subscribe
import logging.Logger2
import java.math.BigDecimal
import kotlin.math.abs

open class InnerTextBannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TextBannerAdView(context, attrs, defStyleAttr), View.OnClickListener {

    private companion object {
        const val TAG = "InnerTextBannerAdView"
        private const val DEFAULT_FOLD_DURATION = 500
    }

    /**
     * Returns true only when the context's time rate is at least 1, compared through decimal
     * strings of the floats; for example 1.0 gives true and 0.99 gives false, and a null context
     * gives false.
     */
    override fun canShow(uiContext: UiContext?): Boolean {
        if (uiContext == null)
            return false
        val timeRate = (uiContext.timeRate().currentValue as Number).toFloat()
        return BigDecimal(timeRate.toString()) >= BigDecimal(1.0f.toString())
    }

    /**
     * The base class is told that this banner folds instead of disappearing when it hides.
     */
    override fun getHidePolicy(): HidePolicy
        = HidePolicy.FOLD

    // Set when an open is requested while the banner is hidden, so it is shown once it may be visible again
    private var preemptedOpen: Boolean = false
    /**
     * These are the built-in drawables, used when neither the XML attributes nor the base class
     * supply one.
     */
    private val defaultCloseDrawable: Drawable?
    private val defaultLinkDrawable: Drawable?
    private val defaultFoldDrawable: Drawable?
    private var foldDrawable: Drawable? = null
    /**
     * This is the text color from the XML attribute, or #dddddd when the attribute is absent.
     */
    private var textColor: Int? = null
    private val defaultTextColor: Int
    /**
     * This is true between attach and detach; posted width updates check it and skip their work on
     * a detached view.
     */
    private var attached = false

    /**
     * This is the animation length in milliseconds, shared by the show and fold animations; it
     * defaults to 500 and can be overridden by the foldDuration attribute.
     */
    private var foldDuration: Int = 0
    /**
     * This holds the running width animation, if any; cancelAnimator must clear it before a new
     * one is assigned.
     */
    private var animator: ValueAnimator? = null
    /**
     * These lookups are lazy, and the first access happens in init after inflation, so they find
     * the inflated children.
     */
    private val foldButton by lazy { findViewById<ImageView>(R2.id.ad_btn_banner_fold) }
    private val closeButton by lazy { findViewById<ImageView>(R2.id.ad_btn_banner_close) }
    private val linkImage by lazy { findViewById<ImageView>(R2.id.ad_text_link) }
    private val textView by lazy { findViewById<TextView>(R2.id.ad_text_view) }
    private val textBody by lazy { findViewById<View>(R2.id.ad_text_body) }
    private val clickLayout by lazy { findViewById<View>(R2.id.ad_click_layout) }
    private val backgroundLayout by lazy { findViewById<View>(R2.id.ad_background_layout) }

    init {
        defaultCloseDrawable = ContextCompat.getDrawable(context, R2.drawable.ad_banner_close)
        defaultLinkDrawable = ContextCompat.getDrawable(context, R2.drawable.ad_banner_link)
        defaultFoldDrawable = ContextCompat.getDrawable(context, R2.drawable.ad_banner_fold)
        defaultTextColor = Color.parseColor("#dddddd")
        foldDuration = DEFAULT_FOLD_DURATION
        // Inflating must come before any lazy child is used below, because the children only exist
        // after this call.
        LayoutInflater.from(getContext()).inflate(R2.layout.inner_text_banner_ad_view, this)
        val ta = context.obtainStyledAttributes(attrs, R2.styleable.InnerTextBannerAdView)

        foldDrawable = ta.getDrawable(R2.styleable.InnerTextBannerAdView_foldDrawable)
        if (foldDrawable == null) {
            foldDrawable = defaultFoldDrawable
        }
        textColor = ta.getColor(R2.styleable.InnerTextBannerAdView_textColor, defaultTextColor)
        foldDuration = ta.getInteger(R2.styleable.InnerTextBannerAdView_foldDuration, DEFAULT_FOLD_DURATION)

        // A drawable already set through the base class is kept, and only a missing one falls back
        // to the default.
        linkButtonDrawable = linkButtonDrawable ?: defaultLinkDrawable
        closeButtonDrawable = closeButtonDrawable ?: defaultCloseDrawable

        foldButton.setImageDrawable(foldDrawable)
        closeButton.setImageDrawable(closeButtonDrawable)
        linkImage.setImageDrawable(linkButtonDrawable)

        textColor?.toInt()?.let { textView.setTextColor(it) }

        // The typed array is recycled only after every attribute has been read from it.
        ta.recycle()
    }

    /**
     * Removing the update listeners after cancelling stops a cancelled animation from writing
     * widths any further.
     */
    private fun cancelAnimator() {
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator = null
    }

    private fun bindClickListeners() {
        textBody.setOnClickListener(this)
        foldButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)
    }

    private fun unbindClickListeners() {
        textBody.setOnClickListener(null)
        foldButton.setOnClickListener(null)
        closeButton.setOnClickListener(null)
    }

    /**
     * The expanded width is the text body width plus the click layout's right margin and left
     * padding; for example 200 + 8 + 4 gives 212 px.
     */
    private fun computeExpandedWidth(): Int {
        var layoutW = 0
        layoutW += textBody.width
        Logger2.e(TAG, "expandedLayoutWidth - text_body =" + textBody.width + " ")
        layoutW += (clickLayout.layoutParams as ConstraintLayout.LayoutParams).rightMargin
        layoutW += clickLayout.paddingLeft
        Logger2.e(TAG, "expandedLayoutWidth - $layoutW")
        return layoutW
    }

    override fun addListener(uiContext: UiContext) {
        this.unbindClickListeners()
        super.addListener(uiContext)
    }

    override fun removeListener(uiContext: UiContext) {
        super.removeListener(uiContext)
        // When the ad is loaded, preempted, not closed and its type is not AD, visibility follows
        // the hidden flag. On unhide, a deferred open is replayed once, or an opened banner is
        // shown again. On hide, auto-hide is cancelled for an opened banner. In every other case a
        // visible view is set to GONE.
        uiContext.bannerHidden().subscribe { tlc: Boolean ->
            val loaded = uiContext.adState().loaded.currentValue as Boolean
            if (loaded && preempted && state != BannerState.CLOSED &&
                (uiContext.adType().currentValue as AdType) != AdType.AD
            ) {
                visibility = if (tlc) View.GONE else View.VISIBLE
                if (!tlc) {
                    if (preemptedOpen) {
                        show()
                        preemptedOpen = false
                    } else {
                        if (preempted && state == BannerState.OPENED) {
                            show()
                        }
                    }
                } else {
                    if (preempted && state == BannerState.OPENED) {
                        cancelAutoHide()
                    }
                }
            } else {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
        }
        this.bindClickListeners()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    /**
     * Clicks are ignored until a UI context is present.
     */
    override fun onClick(v: View?) {
        if(uiContext == null)
            return
        when {
            v == textBody -> handleClick()
            v == closeButton -> close()
            // The fold button folds an opened banner, and otherwise expands it with animation.
            v == foldButton -> if (state == BannerState.OPENED) {
                fold()
            } else {
                show(true)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }

    override fun markPreempted() {
        Logger2.e(TAG, "open:")
        super.markPreempted()
        // When there is no context, or the hidden value is not a Boolean, the banner is shown at
        // once and the method returns.
        val muted = uiContext?.bannerHidden()?.currentValue as? Boolean ?: when {
            else -> {
                show()
                return
            }
        }
        // While the banner is hidden, the open is recorded and the view is kept GONE, so the
        // bannerHidden subscription can show it later.
        if (muted) {
            this@InnerTextBannerAdView.preemptedOpen = true
            visibility = View.GONE
        } else {
            show()
        }
    }

    /**
     * Hiding also clears the ad text and stops any width animation.
     */
    override fun hide() {
        Logger2.e(TAG, "clear:")
        super.hide()
        textView.text = ""
        this.cancelAnimator()
    }

    override fun close() {
        Logger2.e(TAG, "close:")
        super.close()
        this.visibility = View.GONE
    }

    override fun fold(animate: Boolean) {
        Logger2.e(TAG, "fold: animate - $animate")
        super.fold(animate)

        // The view becomes visible unless the hidden flag is exactly true; a missing context
        // counts as not hidden.
        if (this.uiContext?.bannerHidden()?.currentValue != true ) {
            this.visibility = View.VISIBLE
        }

        cancelAnimator()
        closeButton.visibility = View.GONE
        foldButton.visibility = View.VISIBLE

        val duration = if (animate) foldDuration else 0
        // The width is read in a posted block so that it reflects the most recent layout pass.
        post {
            if (!attached) return@post
            val currentW = backgroundLayout.width
            val targetW = dpToPx(35, context)
            // diff is the absolute distance between the two widths; for example, 300 px and 105 px
            // give 195.
            val diff = currentW.coerceAtLeast(targetW) - currentW.coerceAtMost(targetW)
            if (animate) {
                animator =
                    ValueAnimator.ofInt(currentW, targetW).apply {
                        interpolator = AccelerateDecelerateInterpolator()
                        this.duration = duration.toLong()
                        addUpdateListener {
                            val w = it.animatedValue as Int
                            // Each frame writes the new width into the layout params and requests
                            // layout, so the parent resizes the strip.
                            backgroundLayout.layoutParams.width = w
                            backgroundLayout.requestLayout()
                            var alpha = if (diff == 0) 0.3f else abs(w - targetW).toFloat() / diff * 0.3f
                            Logger2.e(TAG, "fold : alpha = $alpha value = $w")
                            when {
                                BigDecimal(alpha.toString()) > BigDecimal(0.1f.toString()) ->  {
                                    alpha = 0f
                                    clickLayout.visibility = View.GONE
                                }
                            }
                            clickLayout.alpha = alpha
                        }
                    }.apply {
                        start()
                    }
            } else {
                // Without animation, the strip jumps straight to the 35 dp width and the click
                // layout is hidden.
                clickLayout.visibility = View.GONE
                backgroundLayout.layoutParams.width = targetW
                backgroundLayout.requestLayout()
            }
        }
    }

    /**
     * This reapplies the stored state on show: opened goes through markPreempted, folded folds,
     * closed closes, and a null state does nothing.
     */
    override fun onShow() {
        Logger2.e(TAG, "restore : state - $state")
        val state = this.state ?: return
        when (state) {
            BannerState.OPENED -> markPreempted()
            BannerState.FOLDED -> fold()
            BannerState.CLOSED -> close()
            else -> {}
        }
    }

    override fun show(animate: Boolean) {
        Logger2.e(
            TAG,
            "show: animate - $animate text alpha - ${textBody.alpha}  title - ${uiContext?.adState()?.adData?.extraInfo}"
        )
        super.show(animate)
        // Visibility is only set when it differs from VISIBLE.
        if (this.visibility != View.VISIBLE) {
            this.visibility = View.VISIBLE
        }
        cancelAnimator()

        // The text comes from the ad's extraInfo and is empty when there is no context or no ad
        // data.
        textView.text = uiContext?.adState()?.adData?.extraInfo
        clickLayout.visibility = View.VISIBLE
        closeButton.visibility = View.VISIBLE
        foldButton.visibility = View.GONE

        val duration = if (animate) foldDuration else 0
        post {
            if (!attached) return@post
            val expandedW = computeExpandedWidth()
            val collapsedW = dpToPx(35, context)
            // diff is the distance between the collapsed and expanded widths and scales the
            // fade-in below.
            val diff = collapsedW.coerceAtLeast(expandedW) - collapsedW.coerceAtMost(expandedW)
            if (animate) {
                animator = ValueAnimator.ofInt(collapsedW, expandedW).apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    this.duration = duration.toLong()
                    addUpdateListener { anim ->
                        val w = anim.animatedValue as Int
                        backgroundLayout.layoutParams.width = w
                        backgroundLayout.requestLayout()
                        // Alpha grows 1.2 times as fast as the width and is capped at 1. With
                        // collapsed 105 and expanded 305, a width of 205 gives 0.5 × 1.2 = 0.6,
                        // and widths above about 272 give 1.
                        val alpha = (abs(w - collapsedW).toFloat() / diff) * 1.2f
                        clickLayout.alpha = if (BigDecimal(alpha.toString()) > BigDecimal(
                                1.0f.toString()
                            )
                        ) 1.0f.toFloat() else alpha
                    }
                }.apply {
                    start()
                }
            } else {
                // Without animation, the strip is set to full width and the text is fully opaque
                // at once.
                clickLayout.alpha = 1.0f
                backgroundLayout.layoutParams.width = expandedW
                backgroundLayout.requestLayout()
            }
        }
    }
}
