/*
 * Draws a clockwise ring over an image that fills from the top over progressDurationMs and, when
 * full, asks the UI context to move to the next video. removeListener wires the view to a
 * UiContext, whose player state, finish behavior and next-video subscriptions start, stop and
 * recolor the ring; window attach, detach and focus changes also start and stop it. The ring's end
 * and a click share the context's nextRequested flag, so only the first of them dispatches its
 * action.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.display.dpToPxMetrics
import app.player.Player
import app.ui.FinishBehavior
import app.ui.NextVideoListener
import app.ui.R2
import app.ui.UiContext
import app.util.subscribe
import com.naver.prismplayer.ui.pip.component.NextVideoAction as ProgressFinishedAction

open class CircleProgressImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), NextVideoListener {

    /**
     * Set in removeListener and cleared in addListener; while null, neither the animation end nor
     * a click dispatches anything.
     */
    private var uiContext: UiContext? = null

    private var progressAnimation: ProgressAnimation? = null

    /**
     * Sweep angle in degrees drawn from the top, from 0 to 360; every initPaint call resets it to
     * 0.
     */
    private var progress = 0f

    /**
     * Resource color, replaced by the progressColor attribute in init; strokeColor falls back to
     * it for next videos that are not out-stream.
     */
    private var defaultColor = ContextCompat.getColor(context, R2.color.circle_progress)
    private var strokeColor = defaultColor

    private val paint = Paint()
    private var arcBounds = RectF()

    var progressDurationMs: Long
    var strokeWidth: Float

    init {
        progressDurationMs = 3000
        strokeWidth = dpToPxMetrics(resources.displayMetrics, DEFAULT_STROKE_WIDTH_DP).toFloat()
        // Runs before the attributes are read, so the paint keeps the default width and color
        // until a later start or stop calls initPaint again.
        initPaint()
        val styledAttributes = context
                .obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.CircleProgressImageView)
        progressDurationMs = styledAttributes
                .getInt(R2.SeekingLayoutStyleable.CircleProgressImageView_progressDurationMs, progressDurationMs.toInt())
                .toLong()
        defaultColor = styledAttributes
                .getColor(R2.SeekingLayoutStyleable.CircleProgressImageView_progressColor, defaultColor)
        strokeWidth = styledAttributes
                .getDimension(R2.SeekingLayoutStyleable.CircleProgressImageView_strokeWidth, strokeWidth)
        styledAttributes.recycle()

        isClickable = true
    }

    private fun initPaint() {
        progress = 0f
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.color = strokeColor
        // Bounds are inset by half the stroke so the stroke stays inside the view, and are
        // computed only once layout params exist; 40x40 params with a stroke of 6 give a rect from
        // 3,3 to 37,37.
        layoutParams?.let {
            arcBounds = RectF(
                    strokeWidth / 2,
                    strokeWidth / 2,
                    it.width - strokeWidth / 2,
                    it.height - strokeWidth / 2
            )
        }
    }

    private fun startProgressAnimation() {
        if (!isEnabled && visibility == VISIBLE) {
            return
        }
        // Resets progress to 0 before the animation is built, so ProgressAnimation captures 0 as
        // its start angle and sweeps a full circle.
        initPaint()
        progressAnimation = ProgressAnimation(this).apply {
            duration = progressDurationMs
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) { }

                override fun onAnimationRepeat(animation: Animation?) { }

                override fun onAnimationEnd(animation: Animation?) {
                    if (animation != null && isEnabled) {
                        // A click may already have set the flag, meaning the next video was
                        // already requested, so nothing more is dispatched.
                        if (uiContext?.nextRequested()?.value == true) {
                            return
                        }
                        uiContext?.nextRequested()?.value = true
                        uiContext?.dispatch(ProgressFinishedAction)
                    }
                }
            })
        }
        startAnimation(progressAnimation)
    }

    private fun stopProgressAnimation() {
        initPaint()
        progressAnimation?.cancel()
        // Detaching the listener keeps the dropped animation from reaching the next-video dispatch
        // later.
        progressAnimation?.setAnimationListener(null)
        progressAnimation = null
    }

    override fun addListener(uiContext: UiContext) {
        stopProgressAnimation()
        isEnabled = false
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        isEnabled = true
        // Any state other than FINISHED stops the ring and clears it.
        uiContext.playerState().subscribe {
            if (it != Player.PlayerState.FINISHED) {
                stopProgressAnimation()
            }
        }
        // NEXT_VIDEO starts the countdown ring and REPLAY_VIEW stops it; other behaviors leave it
        // as it is.
        uiContext.finishBehavior().subscribe {
            when(it) {
                FinishBehavior.REPLAY_VIEW -> {
                    stopProgressAnimation()
                }
                FinishBehavior.NEXT_VIDEO -> {
                    startProgressAnimation()
                }
                else -> {}
            }
        }
        uiContext.nextVideo().subscribe {
            // The chosen color reaches the paint only on the next initPaint, which runs at the
            // next start or stop.
            strokeColor = if (it.isOutStream()) {
                ContextCompat.getColor(context, R2.color.circle_progress_out_stream)
            } else {
                defaultColor
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startProgressAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopProgressAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Angles run clockwise from three o'clock, so 270 starts at the top; a progress of 90
        // draws a quarter ring from twelve to three o'clock.
        canvas.drawArc(arcBounds, DEFAULT_START_ANGLE, progress, false, paint)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        when {
            hasWindowFocus -> startProgressAnimation()
            !hasWindowFocus -> stopProgressAnimation()
        }
    }

    override fun performClick(): Boolean {
        uiContext?.apply {
            // The ring finishing or an earlier click already made the request, so this click is
            // only passed on.
            if (nextRequested().value) return super.performClick()
            nextRequested().value = true
            dispatch(ShowNextVideoAction)
        }
        return super.performClick()
    }

    // Sweeps the arc from the current progress up to a full circle.
    inner class ProgressAnimation(
            private val circleView: CircleProgressImageView
    ) : Animation() {
        /**
         * Captured once at construction; startProgressAnimation has just reset progress to 0, so
         * the sweep runs from 0 to 360.
         */
        private val startAngle: Float = circleView.progress
        private val endAngle = 360f

        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
            // Maps animation time linearly onto the angle range; with a start of 0, an
            // interpolatedTime of 0.25 gives 90 degrees.
            circleView.progress = startAngle + (endAngle - startAngle) *
                    interpolatedTime
            circleView.requestLayout()
        }
    }

    companion object {
        private const val DEFAULT_STROKE_WIDTH_DP = 3f
        private const val DEFAULT_START_ANGLE = 270f
    }
}
