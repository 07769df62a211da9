/*
 * Draws one rounded arc that keeps growing and shrinking while it spins, as a loading indicator.
 * Each cycle from createCycle first opens the arc from 50 to 290 degrees. It then moves the arc's
 * head forward by 240 degrees, which closes the arc back to 50. start chains three such cycles and
 * loops them with RestartListener. Animator update listeners write startAngle, sweepAngle and
 * startOffset and call invalidate, and onDraw reads those fields, so they are the state shared
 * between animation and drawing. Becoming visible starts the loop, and any other visibility
 * cancels it through reset.
 */
package com.naver.prismplayer.ui.component

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import app.display.dpToPxMetrics
import app.ui.R2

/**
 * 로딩 작업의 진행을 표현하기 위한 CustomView.
 * */
open class LoadingProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 호를 그릴 영역과 페인트
    private val arcBounds = RectF()
    private val arcPaint: Paint
    private val trackPaint: Paint

    // 원 모양
    private var diameter = 0
    /**
     * Fixed at 3 dp, in pixels. It is declared before init, and initializers run in declaration
     * order, so the paints built in init read this value.
     */
    private var strokeWidth = dpToPxMetrics(resources.displayMetrics, 3f).toFloat()

    // 애니메이션 타임라인
    private var sweepAngle = SWEEP_ANGLE_MIN
    /**
     * Base angle of the arc's head. The arc is drawn from this plus startOffset. On the canvas's
     * clockwise angles, 270 is the top of the circle.
     */
    private var startAngle = START_ANGLE
    /**
     * Linear drift added to the head, so the arc also creeps forward during the grow phase, when
     * startAngle is still.
     */
    private var startOffset = 0f
    private var color = Color.WHITE
    private var duration = 1300L
    /**
     * Share of each cycle given to the shrinking rotation; the growing sweep gets the rest. For
     * example, 1300 ms at 0.65 gives 845 ms and 455 ms.
     */
    private var phaseRatio = 0.65f

    private var animatorSet = AnimatorSet()

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.LoadingProgressView, defStyleAttr, 0)
        // Each attribute defaults to the field's current value, so a missing attribute keeps 1300
        // ms, 0.65 and white.
        duration = typedArray.getInteger(R2.SeekingLayoutStyleable.LoadingProgressView_duration, duration.toInt()).toLong()
        phaseRatio = typedArray.getFloat(R2.SeekingLayoutStyleable.LoadingProgressView_phaseRatio, phaseRatio)
        color = typedArray.getColor(R2.SeekingLayoutStyleable.LoadingProgressView_color, color)
        // The styleable has no stroke width (reading the color as one throws), so it stays 3 dp.
        typedArray.recycle()

        arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = this@LoadingProgressView.color
            strokeWidth = this@LoadingProgressView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }

        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.parseColor("#33FFFFFF")
            strokeWidth = this@LoadingProgressView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
    }

    private fun createCycle(step: Float): AnimatorSet {
        // Head angle at the start of this cycle's rotation. start resets startAngle to 270 before
        // building the cycles, so steps 0, 1 and 2 give 270, 510 and 750. Each of these is where
        // the previous cycle's rotation ends.
        val re = startAngle + SWEEP_STEP * step
        val dur = duration.toFloat()

        val sweep = ValueAnimator.ofFloat(SWEEP_ANGLE_MIN, SWEEP_ANGLE_MAX).apply {
            duration = (dur * (1 - phaseRatio)).toLong()
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                sweepAngle = animation.animatedValue as Float
                invalidate()
            }
        }

        val rotation = ValueAnimator.ofFloat(re, re + SWEEP_STEP).apply {
            duration = (dur * phaseRatio).toLong()
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                startAngle = animation.animatedValue as Float
                // Keeps the tail fixed at re + 290 while the head moves, so the sweep shrinks from
                // 290 to 50 as startAngle goes from re to re + 240.
                sweepAngle = re + SWEEP_ANGLE_MAX - startAngle
                invalidate()
            }
        }

        // This drift covers the first half of the cycle's 240 degrees during the grow phase, and
        // endOffset covers the second half. So the offset rises by exactly 240 per cycle, for
        // example 0 to 120, then 120 to 240, for step 0.
        val startOffset = ValueAnimator.ofFloat(SWEEP_STEP * step, (0.5f + step) * SWEEP_STEP).apply {
            duration = (dur * (1 - phaseRatio)).toLong()
            interpolator = LinearInterpolator()
            addUpdateListener { animation -> this@LoadingProgressView.startOffset = animation.animatedValue as Float }
        }

        val endOffset = ValueAnimator.ofFloat(
            (0.5f + step) * SWEEP_STEP,
            (step + 1f) * SWEEP_STEP
        ).apply {
            duration = (dur * phaseRatio).toLong()
            interpolator = LinearInterpolator()
            addUpdateListener { animation -> this@LoadingProgressView.startOffset = animation.animatedValue as Float }
        }

        // The grow phase (sweep with startOffset) runs first, then the rotate phase (rotation with
        // endOffset), so one cycle lasts the whole duration.
        return AnimatorSet().apply {
            play(sweep).with(startOffset)
            play(rotation).with(endOffset).after(startOffset)
        }
    }

    private fun reset() {
        startAngle = START_ANGLE
        sweepAngle = SWEEP_ANGLE_MIN
        startOffset = 0f
        with(animatorSet) {
            // Listeners are removed first because cancel reports an end to them, and
            // RestartListener would otherwise start the set again.
            removeAllListeners()
            cancel()
        }
    }

    private fun start() {
        // Stops a second loop from starting when VISIBLE is reported again while the animation is
        // already running.
        if (animatorSet.isStarted) {
            return
        }
        reset()
        animatorSet = AnimatorSet().apply {
            var pre: AnimatorSet? = null

            (0 until ARC_COUNT).forEach { i ->
                val current = createCycle(i.toFloat())
                this@apply.play(current).apply {
                    // Chains each cycle after the previous one, so the three run in sequence
                    // rather than together.
                    pre?.let { after(pre) }
                }
                pre = current
            }

            // After three cycles the drawn head is at 990 + 720 = 1710 degrees, which is four
            // whole turns past 270. Restarting from step 0 therefore continues without a visible
            // jump.
            this.addListener(RestartListener())
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(arcBounds, startAngle + startOffset, sweepAngle, false, arcPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Uses the shorter side so the arc stays circular. The square is anchored at the top-left,
        // so a 100x60 view gives a 60 px square.
        diameter = if (w < h) w else h

        // Insets by the full stroke width. The stroke is centred on the path and reaches half its
        // width outward, so it stays inside the square.
        arcBounds[strokeWidth, strokeWidth, diameter - strokeWidth] =
            diameter - strokeWidth
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Any non-visible state, including one reported for an ancestor, cancels the loop. Showing
        // the view again rebuilds the loop from 270 degrees.
        if (visibility == VISIBLE) {
            start()
        } else {
            reset()
        }
    }

    companion object {
        private const val SWEEP_ANGLE_MIN = 50f
        private const val SWEEP_ANGLE_MAX = 290f

        private const val SWEEP_STEP = SWEEP_ANGLE_MAX - SWEEP_ANGLE_MIN
        private const val ARC_COUNT = 3

        private const val START_ANGLE = 270f
    }
}
