/*
 * Shows a double-tap seek cue made of a background image, a text with the accumulated seconds and
 * three arrow images that light up one after another. The direction attribute picks one of two
 * layouts, inflated into this FrameLayout. Each show call cancels pending work, restarts the
 * arrows, adds seekOffsetSecond to the running total and schedules hide 1300 ms later, so taps
 * within that window keep adding. hide zeroes the total, hides the view and notifies the
 * completion listener.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.navercorp.android.selective.livecommerceviewer.R
import java.util.Locale

open class DoubleTapEffectView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    companion object {
        const val DISPLAY_DURATION = 1300L
        const val FADE_IN_DURATION = 150L
        const val FADE_OUT_DURATION = 300L
        const val DEFAULT_SEEK_OFFSET_SECOND = 10
    }

    enum class Direction {
        LEFT {
            override fun getLayoutId(): Int {
                return R.layout.double_tap_effect_left
            }
        },
        RIGHT {
            override fun getLayoutId(): Int {
                return R.layout.double_tap_effect_right
            }
        },
        ;

        abstract fun getLayoutId(): Int
    }

    fun interface OnCompleteListener {
        fun onComplete()
    }

    private var onCompleteListener: OnCompleteListener? = null

    private var seekTime = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each direction layout must contain all three arrow ids as well as descriptionView and
     * backgroundView, because the lookups are used without null checks.
     */
    private var effectIconIds: Array<Int> = arrayOf(R.id.firstArrowView, R.id.secondArrowView, R.id.thirdArrowView)

    private val fadeInAnimation by lazy {
        AlphaAnimation(0f, 1f).apply {
            duration = FADE_IN_DURATION
            fillAfter = true
        }
    }

    private val fadeOutAnimation by lazy {
        AlphaAnimation(1f, 0f).apply {
            duration = FADE_OUT_DURATION
            fillAfter = true
        }
    }

    /**
     * Inflating with this as root attaches the layout and returns this view itself, so rootView's
     * visibility is the whole effect's visibility.
     */
    private val rootView: View
    private lateinit var descriptionView: TextView
    lateinit var backgroundView: ImageView
    var seekOffsetSecond: Int = DEFAULT_SEEK_OFFSET_SECOND

    /**
     * Fades out only the background and the text, 1000 ms after each tap; the arrows run their own
     * animation sets.
     */
    private val hideRunnable = Runnable {
        backgroundView.startAnimation(fadeOutAnimation)
        descriptionView.startAnimation(fadeOutAnimation)
    }

    init {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.DoubleTapEffectView)

        val directionArray = typedArray.getString(R.styleable.DoubleTapEffectView_prismplayer_direction) ?: "LEFT"

        // Any value other than left or right, in any letter case, makes valueOf throw, so the view
        // cannot be inflated.
        val direction = Direction.valueOf(directionArray.uppercase(Locale.US))

        typedArray.recycle()

        rootView = LayoutInflater.from(context).inflate(direction.getLayoutId(), this)
        descriptionView = rootView.findViewById(R.id.descriptionView)
        backgroundView = rootView.findViewById(R.id.backgroundView)
    }

    private inner class DoubleTapAnimationSet : AnimationSet(true) {
        init {
            val fadeIn = AlphaAnimation(0f, 1f).apply {
                duration = FADE_IN_DURATION
                fillAfter = true // 애니메이션 종료 후 상태 유지
            }
            addAnimation(fadeIn)

            // 페이드 아웃 애니메이션 추가
            val fadeOut = AlphaAnimation(1f, 0f).apply {
                duration = FADE_IN_DURATION
                fillAfter = true // 애니메이션 종료 후 상태 유지
                // Long division gives 1300 / 3 = 433 ms, so each arrow stays lit that long after
                // its set starts before fading.
                startOffset = DISPLAY_DURATION / effectIconIds.size
            }
            addAnimation(fadeOut)
        }
    }

    private fun resetAnimations() {
        backgroundView.clearAnimation()
        descriptionView.clearAnimation()
        effectIconIds.forEach { rootView.findViewById<ImageView>(it).clearAnimation() }
    }

    private fun startEffect() {
        // The background and text fade in only when the view was hidden; during a burst of taps
        // they stay shown and only the arrows restart.
        if (rootView.visibility != VISIBLE) {
            rootView.visibility = VISIBLE
            backgroundView.startAnimation(fadeInAnimation)
            descriptionView.startAnimation(fadeInAnimation)
        }

        handler.postDelayed(
            hideRunnable,
            1000L
        )

        effectIconIds.forEachIndexed { index, id ->
            val view = rootView.findViewById<ImageView>(id)
            val animSet: Animation = DoubleTapAnimationSet()

            // each arrow starts one animation length after the previous one
            animSet.startOffset = (animSet.duration * index)
            animSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // Each arrow is made invisible once its own set finishes (the view may have
                    // dropped it already); a set replaced by a newer tap leaves the arrow shown.
                    if (view.animation == null || view.animation === animation) view.visibility = INVISIBLE
                }
            })

            view.visibility = VISIBLE
            view.startAnimation(animSet)
        }
    }

    private fun setSeekTime(value: Int) {
        seekTime = value
        descriptionView.text = String.format(
            resources.getString(R.string.prismplayer_player_seconds),
            seekTime,
        )
    }

    fun show() {
        // Clears both the pending fade-out and the pending hide, so each tap restarts the 1300 ms
        // window instead of letting an earlier tap's hide cut this one short.
        handler.removeCallbacksAndMessages(null)
        resetAnimations()
        startEffect()
        // With the default offset, a second tap within the window shows 20 seconds and a third
        // shows 30.
        setSeekTime(seekTime + seekOffsetSecond)
        handler.postDelayed({ hide() }, DISPLAY_DURATION)
    }

    fun hide() {
        setSeekTime(0)
        resetAnimations()
        rootView.visibility = INVISIBLE
        onCompleteListener?.onComplete()
    }

    override fun onDetachedFromWindow() {
        hide()
        // Removed after hide so the queued fade-out or hide from the last tap cannot fire later
        // and notify the listener again.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        // Losing window focus ends the effect at once, the same as detaching.
        if (!hasWindowFocus) {
            hide()
            handler.removeCallbacksAndMessages(null)
        }
        super.onWindowFocusChanged(hasWindowFocus)
    }

    fun setOnDoubleTapEffectCompleteListener(callback: () -> Unit) {
        // Replaces any earlier listener; it is called at the end of every hide, including hides
        // from detach or focus loss.
        onCompleteListener = OnCompleteListener {
            callback()
        }
    }

    /**
     * Changes the image of backgroundView, not this view's own background.
     */
    fun setBackgroundDrawable(resId: Int) {
        backgroundView.setImageDrawable(ContextCompat.getDrawable(context, resId))
    }
}
