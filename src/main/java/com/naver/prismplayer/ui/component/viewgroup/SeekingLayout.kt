/*
 * Floats a panel over a seek bar so it follows the thumb horizontally. It appears with a scale or
 * fade animation while progress changes and hides when scrubbing ends. Styled attributes set the
 * animation, edge margin and bottom margins in init, and setters can change them later. Once
 * removeListener receives a UiContext, the layout observes the player state, ad type, visibility
 * flags and bottom margin from it to force itself hidden or to reapply the margin. It enables
 * itself only when preview thumbnails exist.
 */
package com.naver.prismplayer.ui.component.viewgroup

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import app.event.PlayerListener

import app.player.Player

import app.ui.AdType
import app.ui.NextVideoListener
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.UiContext
import app.ui.combine

import com.naver.prismplayer.ui.component.DrawingSeekProgressBar
import app.util.observe

class SeekingLayout @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr), NextVideoListener, PlayerListener {

    enum class AnimationType {
        SCALE,
        FADE
    }

    /**
     * These defaults hold until init reads the styled attributes; marginEnabled and both bottom
     * margins pass their current value back as the attribute fallback.
     */
    private var animateDurationMs: Long = DEFAULT_ANIMATE_DURATION_MS
    private var animationType: AnimationType = AnimationType.SCALE
    /**
     * Minimum gap in pixels kept between this view and each edge of its parent when it is
     * positioned under the thumb.
     */
    private var horizontalMargin: Float = 0f
    /**
     * When false, applyBottomMargin forces the bottom margin to zero whatever the other margin
     * fields hold.
     */
    private var marginEnabled: Boolean = false
    private var portraitBottomMargin: Int = 0
    private var landscapeBottomMargin: Int = 0

    init {
        val array = context.obtainStyledAttributes(attributes, R.styleable.SeekingLayout)
        animateDurationMs =
            array.getInt(
                R.styleable.SeekingLayout_animateDurationMs,
                DEFAULT_ANIMATE_DURATION_MS.toInt()
            )
                .toLong()
        animationType =
            if (array.hasValue(R.styleable.SeekingLayout_animationType)) {
                // The integer attribute is used as an ordinal, so 0 selects SCALE and 1 selects
                // FADE.
                AnimationType.values()[array.getInt(
                    R.styleable.SeekingLayout_animationType,
                    0
                )]
            } else
                AnimationType.SCALE
        horizontalMargin =
            array.getDimension(R.styleable.SeekingLayout_horizontalMargin, 0f)
        marginEnabled =
            array.getBoolean(R.styleable.SeekingLayout_marginEnabled, marginEnabled)
        portraitBottomMargin =
            array.getDimensionPixelSize(R.styleable.SeekingLayout_portraitBottomMargin, portraitBottomMargin)
        landscapeBottomMargin = array.getDimensionPixelSize(
            R.styleable.SeekingLayout_landscapeBottomMargin,
            landscapeBottomMargin
        )
        array.recycle()
        // Starts hidden; only a progress callback on an enabled layout makes it visible.
        visibility = View.GONE
    }

    @Suppress("unused")
    fun getAnimationType(): AnimationType = animationType

    @Suppress("unused")
    fun getAnimateDurationMs(): Long = animateDurationMs

    @Suppress("unused")
    fun setAnimateDurationMs(durationMs: Long) {
        animateDurationMs = durationMs
    }

    @Suppress("unused")
    fun setAnimationType(animationType: AnimationType) {
        this.animationType = animationType
    }

    @Suppress("unused")
    fun getHorizontalMargin(): Float = horizontalMargin

    @Suppress("unused")
    fun setHorizontalMargin(margin: Float) {
        horizontalMargin = margin
    }

    @Suppress("unused")
    fun getPortraitBottomMargin(): Int = portraitBottomMargin

    @Suppress("unused")
    fun setPortraitBottomMargin(margin: Int) {
        portraitBottomMargin = margin
    }

    @Suppress("unused")
    fun getLandscapeBottomMargin(): Int = landscapeBottomMargin

    @Suppress("unused")
    fun setLandscapeBottomMargin(margin: Int) {
        landscapeBottomMargin = margin
    }

    /**
     * Null until removeListener stores a context; while it is null, canAnimate never suppresses
     * animation and the fallback bottom margin is 0.
     */
    private var uiContext: UiContext? = null

    /**
     * The thumb's center is shifted into parent coordinates by adding the seek bar's left, and
     * this view is centered on it, then clamped between the margins. Example: thumb bounds right
     * 120 and width 20 with seek bar left 16 give centerX 126. A view 80 wide then gives 86, which
     * lies between 8 and 400 - 80 - 8 = 312 for an 8 pixel margin and a 400 pixel parent, so x
     * becomes 86.
     */
    override fun onSeekBarProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean,
        finished: Boolean
    ) {
        // Center of the thumb, kept within the seek bar
        val centerX =
            (seekBar.thumb.bounds.right - seekBar.thumb.bounds.width() / 2 + seekBar.left).coerceAtMost(
                seekBar.right
            )
        val nextX = (centerX - width.toFloat() / 2).coerceAtLeast(horizontalMargin)
        x = nextX.coerceAtMost((parent as ViewGroup).width.toFloat() - width - horizontalMargin)
        if (!finished && isEnabled) {
            animateVisibility(View.VISIBLE, animateDurationMs)
        }
    }

    /**
     * Same clamping as onSeekBarProgressChanged, but thumbCenterX is used without an added offset,
     * and the view is shown only for changes where fromUser is false.
     */
    override fun onDrawingSeekProgressChanged(
        drawingSeekBar: DrawingSeekProgressBar,
        progress: Int,
        fromUser: Boolean
    ) {
        val nextX = (drawingSeekBar.thumbCenterX - width.toFloat() / 2).coerceAtLeast(
            horizontalMargin
        )
        x = nextX.coerceAtMost((parent as ViewGroup).width.toFloat() - width - horizontalMargin)
        if (!fromUser && isEnabled) {
            animateVisibility(View.VISIBLE, animateDurationMs)
        }
    }

    /**
     * A visible, enabled layout animates out; in every other case it is hidden at once, including
     * a disabled layout that was left visible.
     */
    override fun onScrubFinished() {
        if (isEnabled && visibility == View.VISIBLE) {
            animateVisibility(View.GONE, animateDurationMs)
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Hides the layout and drops the stored context, so canAnimate checks and margin fallbacks
     * then behave as if no context was set.
     */
    override fun addListener(uiContext: UiContext) {
        this@SeekingLayout.visibility = GONE
        this.uiContext = null
    }

    /**
     * The context is stored first because applyBottomMargin and hideIfAdOrFinished read it; each
     * observed value reruns the hide check or reapplies the margin.
     */
    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        applyBottomMargin(resources.configuration.orientation)
        uiContext.playerState().observe {
            hideIfAdOrFinished()
        }
        uiContext.isVisibilityBlocked().observe {
            hideIfAdOrFinished()
        }
        uiContext.adType().observe {
            hideIfAdOrFinished()
        }
        uiContext.isHiddenByToggle().observe {
            hideIfAdOrFinished()
        }
        uiContext.bottomMargin().observe {
            applyBottomMargin(resources.configuration.orientation)
        }
        // Enabled only when there are preview thumbnails to show
        uiContext.spriteSheets().combine(uiContext.liveThumbnails()) { (spriteSheets, liveThumbnails) ->
            isEnabled = (spriteSheets.isNotEmpty() && spriteSheets[0].uris.isNotEmpty()) || liveThumbnails.isNotEmpty()
        }
    }

    /**
     * Cancels any running animation and detaches its listener first, so an earlier hide cannot set
     * GONE after a newer show has started.
     */
    private fun animateVisibility(targetVisibility: Int, durationMs: Long) {
        animation?.setAnimationListener(null)
        animation?.cancel()
        clearAnimation()
        // A zero or negative duration, or a context that reports it cannot animate, switches
        // visibility immediately.
        if (durationMs <= 0
            || uiContext?.canAnimate() == false
        ) {
            this.visibility = targetVisibility
            return
        }
        val anim = if (targetVisibility == View.VISIBLE) {
            // Made visible before the animation starts so the growing or fading-in view is drawn;
            // for hiding, visibility changes only in onAnimationEnd.
            this.visibility = targetVisibility
            when (animationType) {
                // The pivot is the horizontal center in absolute pixels and the bottom edge
                // relative to the view itself, so the view grows from its bottom center.
                AnimationType.SCALE ->
                    ScaleAnimation(
                        0f,
                        1f,
                        0f,
                        1f,
                        Animation.ABSOLUTE,
                        width / 2f,
                        Animation.RELATIVE_TO_SELF,
                        1f
                    )
                AnimationType.FADE ->
                    AlphaAnimation(
                        0f,
                        1f
                    )
            }
        } else {
            when (animationType) {
                AnimationType.SCALE ->
                    ScaleAnimation(
                        1f,
                        0f,
                        1f,
                        0f,
                        Animation.ABSOLUTE,
                        width / 2f,
                        Animation.RELATIVE_TO_SELF,
                        1f
                    )
                AnimationType.FADE ->
                    AlphaAnimation(
                        1f,
                        0f
                    )
            }
        }.apply {
            duration = durationMs
        }
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Only hides are applied here, since a show already set VISIBLE before its
                // animation began.
                if (targetVisibility != View.VISIBLE) {
                    this@SeekingLayout.visibility = targetVisibility
                }
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })
        startAnimation(anim)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration is treated as portrait.
        applyBottomMargin(newConfig?.orientation ?: Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * Chooses the bottom margin in three cases. It is zero when margins are disabled. It is the
     * orientation's own value when both portrait and landscape margins are non-zero. Otherwise it
     * is the UiContext's bottomMargin. Example: portrait 24 with landscape 0 falls to the last
     * case, so the context value is used, or 0 with no context. Only the four listed LayoutParams
     * types change; any other type keeps its margin.
     */
    private fun applyBottomMargin(orientation: Int) {
        val params = layoutParams?.apply {
            when {
                !marginEnabled -> {
                    when (this) {
                        is LinearLayout.LayoutParams -> bottomMargin = 0
                        is RelativeLayout.LayoutParams -> bottomMargin = 0
                        is FrameLayout.LayoutParams -> bottomMargin = 0
                        is ConstraintLayout.LayoutParams -> bottomMargin = 0
                    }
                }
                portraitBottomMargin != 0
                        && landscapeBottomMargin != 0 -> {
                    val margin =
                        if (orientation == Configuration.ORIENTATION_PORTRAIT)
                            portraitBottomMargin
                        else
                            landscapeBottomMargin
                    when (this) {
                        is LinearLayout.LayoutParams -> bottomMargin = margin
                        is RelativeLayout.LayoutParams -> bottomMargin = margin
                        is FrameLayout.LayoutParams -> bottomMargin = margin
                        is ConstraintLayout.LayoutParams -> bottomMargin = margin
                    }
                }
                // Without both orientation margins, follow the UI context's bottom margin
                else -> {
                    when (this) {
                        is LinearLayout.LayoutParams -> bottomMargin =
                            uiContext?.bottomMargin()?.value ?: 0
                        is RelativeLayout.LayoutParams -> bottomMargin =
                            uiContext?.bottomMargin()?.value ?: 0
                        is FrameLayout.LayoutParams -> bottomMargin =
                            uiContext?.bottomMargin()?.value ?: 0
                        is ConstraintLayout.LayoutParams -> bottomMargin =
                            uiContext?.bottomMargin()?.value ?: 0
                    }
                }
            }
        }
        // Assigning the params back makes the view request a new layout so the changed margin
        // takes effect.
        layoutParams = params
    }

    /**
     * Only ever hides; when all four conditions clear, the layout stays hidden until the next
     * progress callback shows it.
     */
    private fun hideIfAdOrFinished() {
        uiContext?.run {
            if (adType().value == AdType.AD
                || isVisibilityBlocked().value
                || playerState().value == Player.PlayerState.FINISHED
                || isHiddenByToggle().value
            ) {
                this@SeekingLayout.visibility = View.GONE
            }
        }
    }

    companion object {

        /**
         * Used when the animateDurationMs attribute is absent.
         */
        private const val DEFAULT_ANIMATE_DURATION_MS = 150L

    }

}
