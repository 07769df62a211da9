/*
 * Draws a circular countdown arc over an image. When the arc completes or the view is clicked, it
 * dispatches NextVideoAction through the bound UiContext, at most once while that context's
 * nextRequested flag stays true. removeListener supplies the context and subscribes to three of
 * its streams. A NEXT_VIDEO finish starts the countdown, and REPLAY_VIEW or any player state other
 * than FINISHED stops it. Window attachment and focus also start and stop it, and every start or
 * stop goes through updateLayout, which resets the arc to zero and resizes the view by play
 * progress.
 */
package com.naver.prismplayer.ui.pip.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat as ContextResources
import app.display.dpToPx as dpToPxMetrics
import app.player.Player
import app.ui.FinishBehavior
import app.ui.NextVideoListener
import app.ui.R2
import app.ui.UiContext
import app.util.subscribe

open class PipCircleProgressImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), NextVideoListener {
    companion object {
        /**
         * Angles run clockwise from three o'clock, so 270 starts the arc at the top.
         */
        private const val START_ANGLE = 270f
        private const val DEFAULT_STROKE_WIDTH = 3f
    }

    private var uiContext: UiContext? = null
    private var progressAnimation: CircleProgressAnimation? = null
    /**
     * Sweep angle in degrees, 0 to 360, drawn by onDraw; reset to 0 by updateLayout.
     */
    private var progress = 0f

    /**
     * largeSize applies once play progress reaches 1, smallSize before that.
     */
    private var smallSize = resources.displayMetrics.dpToPxMetrics(50f)
    private var largeSize = resources.displayMetrics.dpToPxMetrics(60f)

    private var idleDrawable: Drawable? = ContextResources.getDrawable(context, R2.Drawable.pip_progress_idle)
    private var completeDrawable: Drawable? = ContextResources.getDrawable(context, R2.Drawable.pip_progress_complete)

    private var defaultColor = ContextResources.getColor(context, R2.Color.pip_progress_default)
    /**
     * Replaced on each nextVideo emission; it reaches the paint only at the next updateLayout.
     */
    private var progressColor = defaultColor
    private val paint = Paint()

    /**
     * Inset by half the stroke so the stroke stays inside the view.
     */
    private var arcBounds = RectF()
    var progressDurationMs: Long = 3000
    var strokeWidth = resources.displayMetrics.dpToPxMetrics(DEFAULT_STROKE_WIDTH).toFloat()

    init {
        // Runs before the attributes below are read, so the paint starts with the default stroke
        // width and color.
        updateLayout()

        // Each getter falls back to the current value when the attribute is absent.
        context.obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.PipCircleProgressImageView).apply {
            smallSize = getDimensionPixelSize(R2.SeekingLayoutStyleable.PipCircleProgressImageView_smallSize, smallSize)
            largeSize = getDimensionPixelSize(R2.SeekingLayoutStyleable.PipCircleProgressImageView_largeSize, largeSize)
            if (hasValue(R2.SeekingLayoutStyleable.PipCircleProgressImageView_idleDrawable)) {
                idleDrawable = getDrawable(R2.SeekingLayoutStyleable.PipCircleProgressImageView_idleDrawable)
            }
            if (hasValue(R2.SeekingLayoutStyleable.PipCircleProgressImageView_completeDrawable)) {
                completeDrawable = getDrawable(R2.SeekingLayoutStyleable.PipCircleProgressImageView_completeDrawable)
            }
            progressDurationMs =
                getInt(R2.SeekingLayoutStyleable.PipCircleProgressImageView_progressDurationMs, progressDurationMs.toInt()).toLong()
            defaultColor = getColor(R2.SeekingLayoutStyleable.PipCircleProgressImageView_defaultColor, defaultColor)
            strokeWidth = getDimension(R2.SeekingLayoutStyleable.PipCircleProgressImageView_strokeWidth, strokeWidth)
        }.recycle()

        isClickable = true
    }

    /**
     * Sizes the square view and picks its drawable by play progress, counting a missing value as
     * 0: 0.4 gives smallSize and idleDrawable, while 1.0 gives largeSize and completeDrawable.
     * Without layout params, only the paint and the sweep are reset.
     */
    private fun updateLayout() {
        progress = 0f
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@PipCircleProgressImageView.strokeWidth
            color = progressColor
        }
        layoutParams?.also { param ->
            val value = uiContext?.playProgress()?.value ?: 0f
            val size = if (value >= 1f) largeSize else smallSize
            param.width = size
            param.height = size

            setImageDrawable(if ((uiContext?.playProgress()?.value ?: 0f) >= 1f) completeDrawable else idleDrawable)
            // With a 60 px side and a 6 px stroke, the oval spans 3 to 57 on both axes.
            arcBounds = RectF(
                strokeWidth / 2,
                strokeWidth / 2,
                param.width - strokeWidth / 2,
                param.height - strokeWidth / 2
            )
        }
    }

    /**
     * updateLayout clears progress before the animation captures it as its start, so every start
     * sweeps the full circle.
     */
    private fun startProgress() {
        if (!isEnabled && visibility == View.VISIBLE) return
        updateLayout()
        val circleAnimation = CircleProgressAnimation(this).apply {
            duration = this@PipCircleProgressImageView.progressDurationMs

            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                // The flag is checked and set before dispatch, so whichever of a click or the
                // animation end comes first requests the next video, and later ones do nothing
                // while the flag stays true; return exits onAnimationEnd because run is inline.
                override fun onAnimationEnd(animation: Animation?) {
                    animation?.let { animate ->
                        if (isEnabled) {
                            uiContext?.run {
                                if (this.nextRequested()?.value == true) {
                                    return
                                } else {
                                    this.nextRequested()?.value = true
                                }
                                this.dispatch(NextVideoAction)
                            }
                        }
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

            })
        }
        progressAnimation = circleAnimation
        startAnimation(circleAnimation)
    }

    private fun stopProgress() {
        updateLayout()
        // Cleared before cancel, which would otherwise call onAnimationEnd and request the next video.
        progressAnimation?.setAnimationListener(null)
        progressAnimation?.cancel()
        progressAnimation = null
    }

    /**
     * Unbinding stops the countdown, disables the view and drops the context, so nothing more is
     * dispatched.
     */
    override fun addListener(uiContext: UiContext) {
        stopProgress()
        isEnabled = false
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        isEnabled = true
        uiContext.run {
            // Any state other than FINISHED cancels a running countdown.
            playerState().subscribe {
                if (it != Player.PlayerState.FINISHED) {
                    stopProgress()
                }
            }
            // NEXT_VIDEO starts the countdown, REPLAY_VIEW stops it, and other values leave it
            // alone.
            finishBehavior().subscribe {
                when (it) {
                    FinishBehavior.REPLAY_VIEW -> {
                        stopProgress()
                    }

                    FinishBehavior.NEXT_VIDEO -> {
                        startProgress()
                    }

                    else -> {
                    }
                }
            }

            nextVideo().subscribe {
                progressColor = if (it.isOutStream()) ContextResources.getColor(context, R2.Color.pip_progress_out_stream) else defaultColor
            }
        }
    }

    /**
     * The countdown restarts on attach or focus gain and stops on detach or focus loss.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startProgress()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopProgress()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A progress of 180 draws the right half of the circle.
        canvas.drawArc(arcBounds, START_ANGLE, progress, false, paint)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            startProgress()
        } else if (!hasWindowFocus) {
            stopProgress()
        }
    }

    override fun performClick(): Boolean {
        // The next video is requested only once.
        uiContext?.run {
            if (this.nextRequested()?.value == true) {
                return super.performClick()
            } else {
                this.nextRequested()?.value = true
            }

            this.dispatch(NextVideoAction)
        }

        return super.performClick()
    }

    inner class CircleProgressAnimation(private val view: PipCircleProgressImageView) :
        Animation() {
        private val startAngle = view.progress
        private val endAngle = 360f

        // Sweeps from the progress at start to a full circle.
        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
            // Starting at 0, an interpolated time of 0.25 gives 90 degrees.
            val angle = startAngle + (endAngle - startAngle) * interpolatedTime
            view.progress = angle
            view.requestLayout()
        }
    }
}
