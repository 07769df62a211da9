/*
 * Shows a seek effect for double taps on one side: a background, a text with the accumulated seek
 * count, and three arrows that pulse in turn. Each matching onDoubleTapActionWithCount cancels
 * pending handler work, shows the overlay, adds count to seekTime and schedules hideOverlay after
 * SEEK_DELAY, so taps within that delay keep adding to the count. hideOverlay resets the count,
 * makes the view invisible and notifies listeners with onPlaybackEnded. The overlay is also hidden
 * on the FINISHED state, on the doubleTapEffectHidden flag, on detach and on losing window focus.
 */
package com.naver.prismplayer.ui.component.viewgroup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.FrameLayout
import android.widget.TextView
import player.ui.Side
import app.player.Player
import app.ui.NextVideoListener
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.UiContext
import app.event.PlayerListener
import app.view.updateText
import app.util.subscribe

/**
 * Shows the seek effect for double taps on the side configured by its style attribute.
 */
class DoubleTapEffectLayout(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet),
    NextVideoListener, PlayerListener {
    private var uiContext: UiContext? = null

    /**
     * The setter pushes each new value into the description text, so the reset to 0 in hideOverlay
     * also updates the text.
     */
    private var seekTime: Int = 0
        set(value) {
            field = value
            descriptionView?.let { updateText(it, value.toString()) }
        }

    /**
     * Read from the doubleTapAction style attribute as an index into Side.values(), defaulting to
     * index 0; taps reported for any other side are ignored.
     */
    private val doubleTapAction: Side

    private val handler = Handler(Looper.getMainLooper())

    private val backgroundView: View? by lazy { findViewById<View>(R.id.seeking_background) }
    private val descriptionView: TextView? by lazy { findViewById<TextView>(R.id.seek_description) }
    private val arrowViews: Array<View> by lazy {
        arrayOf(findViewById<View>(R.id.firstArrow),
            findViewById<View>(R.id.secondArrow),
            findViewById<View>(R.id.thirdArrow))
    }
    /**
     * fillAfter keeps the end alpha once the animation is over, so background and text stay opaque
     * until faded out.
     */
    private val backgroundFadeInAnimation by lazy {
        AlphaAnimation(0f, 1f).apply {
            duration = BG_FADE_DURATION
            fillAfter = true
        }
    }
    private val backgroundFadeOutAnimation by lazy {
        AlphaAnimation(1f, 0f).apply {
            duration = BG_FADE_DURATION
            fillAfter = true
        }
    }
    /**
     * Fades background and text out while the layout itself stays VISIBLE; visibility only changes
     * in hideOverlay.
     */
    private val hideRunnable = Runnable {
        backgroundView?.startAnimation(backgroundFadeOutAnimation)
        descriptionView?.startAnimation(backgroundFadeOutAnimation)
    }

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DoubleTapEffectLayout)
        doubleTapAction = Side.values()[typedArray.getInt(R.styleable.DoubleTapEffectLayout_doubleTapAction, 0)]
        typedArray.recycle()
    }

    private fun clearAnimations() {
        backgroundView?.clearAnimation()
        descriptionView?.clearAnimation()
    }

    private fun showOverlay() {
        // ignore already visible overlay
        if (visibility != VISIBLE) {
            visibility = VISIBLE
            backgroundView?.startAnimation(backgroundFadeInAnimation)
            descriptionView?.startAnimation(backgroundFadeInAnimation)
        }
        // Each call posts a fade-out, but onDoubleTapActionWithCount removes all callbacks first,
        // so only the latest one stays pending.
        handler.postDelayed(hideRunnable, SHOW_DURATION)
        startArrowAnimations()
    }

    /**
     * 3개의 화살표 이미지가 애니메이션과 함께 순서대로 나타났다가 사라지도록 애니메이션 시작
     */
    private fun startArrowAnimations() {
        arrowViews.forEachIndexed { index, view ->
            ArrowPulseAnimation().apply {
                // Staggers the pulses by index; the set reports its longest child duration, 100
                // ms, so the arrows start at 0, 100 and 200 ms.
                startOffset = duration * index
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) = Unit
                    override fun onAnimationRepeat(animation: Animation?) = Unit
                    override fun onAnimationEnd(animation: Animation?) {
                        // Marks the arrow INVISIBLE once its pulse has completed.
                        view.visibility = View.INVISIBLE
                    }
                })
            }.run(view::startAnimation)
        }
    }

    override fun addListener(uiContext: UiContext) {
        // Clears the stored context, so a later hideOverlay notifies no listeners.
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        // Stores the context that hideOverlay uses to notify listeners, then subscribes to its
        // state.
        this.uiContext = uiContext
        uiContext.playerState.subscribe {
            if (it == Player.PlayerState.FINISHED) {
                hideOverlay()
            }
        }
        uiContext.doubleTapEffectHidden.subscribe {
            if (it) hideOverlay()
        }
    }

    fun hideOverlay() {
        // The guard means only the first call after showing resets the count and sends
        // onPlaybackEnded; later calls do nothing.
        if (visibility == VISIBLE) {
            seekTime = 0
            clearAnimations()
            visibility = View.INVISIBLE
            uiContext?.notifyListeners { this.onPlaybackEnded() }
        }
    }

    override fun onDetachedFromWindow() {
        hideOverlay()
        // Drops pending fade and hide callbacks so none of them runs after detach.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (!hasWindowFocus) {
            hideOverlay()
            handler.removeCallbacksAndMessages(null)
        }
        super.onWindowFocusChanged(hasWindowFocus)
    }

    override fun onDoubleTapActionWithCount(doubleTapAction: Side, x: Float, count: Int) {
        if (this.doubleTapAction != doubleTapAction) {
            return
        }
        // Cancels the fade and hide left by the previous tap, so the overlay stays up while taps
        // keep coming.
        handler.removeCallbacksAndMessages(null)
        clearAnimations()
        showOverlay()
        seekTime = seekTime.plus(count)
        // seekTime / count is integer division before dividing by 20, and the result is at least
        // 0.3: with count 1 and seekTime 10 the alpha is 0.5; with count 10 and seekTime 30 it is
        // 3 / 20 = 0.15, raised to 0.3.
        backgroundView?.alpha = (seekTime / count / 20.0f).coerceAtLeast(0.3f)
        handler.postDelayed({ hideOverlay() }, SEEK_DELAY)
    }

    /**
     * Fades in, then fades out once every arrow has had its turn.
     */
    private inner class ArrowPulseAnimation : AnimationSet(true) {
        init {
            AlphaAnimation(0f, 1f).apply {
                duration = ARROW_ANIM_DURATION
                fillAfter = true
            }.run(::addAnimation)
            AlphaAnimation(1f, 0f).apply {
                duration = ARROW_ANIM_DURATION
                fillAfter = true
                // The fade-out waits ARROW_ANIM_DURATION times the arrow count, 300 ms for three
                // arrows, and both parts share the set's interpolator.
                startOffset = ARROW_ANIM_DURATION * arrowViews.size
            }.run(::addAnimation)
        }
    }

    companion object {
        /**
         * SHOW_DURATION is the wait before the background fades out; SEEK_DELAY is the longer wait
         * after the last tap before hideOverlay runs.
         */
        private const val SHOW_DURATION = 600L
        private const val SEEK_DELAY = 900L
        private const val ARROW_ANIM_DURATION = 100L
        private const val BG_FADE_DURATION = 300L
    }
}
