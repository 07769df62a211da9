/*
 * Draws a thin rounded progress bar for a player that shows played, buffered and unplayed parts,
 * and appears when a double-tap seek happens. Player values arrive through the double-tap and seek
 * callbacks and through subscriptions to the UiContext streams. Each change to duration, position
 * or buffered position recomputes the pixel rectangles in updateBars, and onDraw then paints them.
 * Orientation, video ratio and stream type change the bar's corner radius, margins, played color
 * and visibility. removeListener must run before the double-tap callbacks can read player values,
 * because it is the method that stores the UiContext.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import app.display.dpToPx as dpToPxMetrics
import app.event.PlayerListener
import app.ui.AdType
import app.ui.NextVideoListener
import app.ui.R2
import app.ui.UiContext

import androidx.core.content.ContextCompat
import app.player.Player
import app.player.PlayerEventListener

import player.ui.Side
import app.util.subscribe

class DoubleTapProgressBar @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributes, defStyleAttr), NextVideoListener, PlayerListener, PlayerEventListener {

    /**
     * Side inset used only in landscape, fixed at 15dp and computed on first use.
     */
    private val horizontalMargin: Int by lazy {
        resources.displayMetrics.dpToPxMetrics(15F)
    }
    /**
     * Set by removeListener and cleared by addListener; while it is null, the double-tap handlers
     * only make the bar visible.
     */
    private var uiContext: UiContext? = null
    /**
     * bounds and trackBounds span the full view width but only barHeight tall, starting at y 0.
     */
    private val bounds = Rect()
    private val trackBounds = Rect()
    private val bufferedRect = Rect()
    private val playedRect = Rect()

    private val playedPaint = Paint().apply {
        isAntiAlias = true
        color = 0xDE7B
    }
    private val bufferedPaint = Paint().apply {
        isAntiAlias = true
        color = 0x33FFFFFF
    }
    private val unplayedPaint = Paint().apply {
        isAntiAlias = true
        color = 0x33FFFFFF
    }
    private val transparentPaint = Paint().apply {
        isAntiAlias = true
        color = 0x00000000
    }

    /**
     * duration, position and bufferedPosition are in the same time unit as the player. Each setter
     * recomputes the bars only when the value really changes.
     */
    private var duration: Long = 0L
        set(value) {
            if (field != value) {
                field = value
                updateBars()
            }
        }

    private var position: Long = 0L
        set(value) {
            if (field != value) {
                field = value
                updateBars()
            }
        }

    private var bufferedPosition: Long = 0L
        set(value) {
            if (field != value) {
                field = value
                updateBars()
            }
        }

    /**
     * Played color for regular content; it is applied to playedPaint only when the streamType
     * subscription emits CONTENT.
     */
    private var contentColor: Int = ContextCompat.getColor(context, AdType.CONTENT.labelRes)
    private var barRadius = resources.displayMetrics.dpToPxMetrics(DEFAULT_RADIUS_DP).toFloat()
    private var barHeight = resources.displayMetrics.dpToPxMetrics(DEFAULT_HEIGHT_DP)

    init {
        // Returning true takes every touch, so taps on the bar never reach views underneath it.
        setOnTouchListener { _, _ ->
            // consumes all touch events
            true
        }
        // XML attributes override the defaults, and each default falls back to the current value
        // when the attribute is absent. The typed array is recycled after reading.
        context.obtainStyledAttributes(attributes, R2.SeekingLayoutStyleable.DrawingSeekProgressBar).let {
            contentColor = it.getColor(R2.SeekingLayoutStyleable.DrawingSeekProgressBar_playedColor, contentColor)
            bufferedColor = it.getColor(R2.SeekingLayoutStyleable.DrawingSeekProgressBar_bufferedColor, bufferedPaint.color)
            unplayedColor = it.getColor(R2.SeekingLayoutStyleable.DrawingSeekProgressBar_unplayedColor, unplayedPaint.color)
            barHeight = it.getDimensionPixelSize(R2.SeekingLayoutStyleable.DrawingSeekProgressBar_barHeight, barHeight)
            barRadius = it.getDimension(R2.SeekingLayoutStyleable.DrawingSeekProgressBar_barRadius, barRadius)
            it.recycle()
        }
    }

    var bufferedColor
        get() = bufferedPaint.color
        set(@ColorInt value) {
            bufferedPaint.color = value
            invalidate()
        }

    var unplayedColor
        get() = unplayedPaint.color
        set(@ColorInt value) {
            unplayedPaint.color = value
            invalidate()
        }

    private var playedColor
        get() = playedPaint.color
        set(@ColorInt value) {
            playedPaint.color = value
            invalidate()
        }

    /**
     * Takes the spec sizes as they are, whatever the measure mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The track is as tall as barHeight, not the view, so the bar sits at the top of the view.
        bounds.set(0, 0, right - left, barHeight)
        trackBounds.set(bounds.left, 0, bounds.right, barHeight)
        updateBars()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.apply {
            save()
            drawBars(this)
            restore()
        }
    }

    private fun drawBars(canvas: Canvas) {
        val height = trackBounds.height()
        // Because the track starts at y 0, this centering gives top 0; for barHeight 6, centerY is
        // 3, so top is 0 and bottom is 6.
        val top = trackBounds.centerY() - height / 2
        val bottom = top + height
        val r = RectF(
            trackBounds.left.toFloat(),
            top.toFloat(),
            trackBounds.right.toFloat(),
            bottom.toFloat()
        )
        val p = Path().apply {
            addRoundRect(r, barRadius, barRadius, Path.Direction.CW)
        }
        // The full unplayed track is always drawn, even when duration is unknown, so an empty bar
        // still shows.
        canvas.drawPath(p, unplayedPaint)
        if (duration <= 0) {
            return
        }

        // Buffered is drawn before played, so the played bar paints over any overlap.
        val bufferedStart = bufferedRect.left
        val bufferedEnd = bufferedRect.right
        // area beyond both the buffered and the played end
        val transparentStart =
            trackBounds.left.coerceAtLeast(bufferedEnd).coerceAtLeast(playedRect.right)
        if (transparentStart < trackBounds.right) {
            canvas.drawRect(
                transparentStart.toFloat().coerceAtLeast(0f),
                top.toFloat(),
                trackBounds.right.toFloat(),
                bottom.toFloat(),
                transparentPaint
            )
        }
        // buffered part starts under the rounded end of the played part
        val bufferedStart_ = bufferedStart.coerceAtLeast(playedRect.right)
        if (bufferedEnd > bufferedStart_) {
            // The left edge is moved back by barRadius so the buffered shape's rounded start is
            // hidden under the played bar's rounded end.
            val r2 = RectF(
                (bufferedStart_ - barRadius).coerceAtLeast(0f),
                top.toFloat(),
                bufferedEnd.toFloat(),
                bottom.toFloat()
            )
            val p2 = Path().apply {
                addRoundRect(r2, barRadius, barRadius, Path.Direction.CW)
            }
            canvas.drawPath(p2, bufferedPaint)
        }
        if (playedRect.width() > 0) {
            val r4 = RectF(
                playedRect.left.toFloat(),
                top.toFloat(),
                playedRect.right.toFloat(),
                bottom.toFloat()
            )
            val p4 = Path().apply {
                addRoundRect(r4, barRadius, barRadius, Path.Direction.CW)
            }
            canvas.drawPath(p4, playedPaint)
        }
    }

    private fun updateBars() {
        bufferedRect.set(trackBounds)
        playedRect.set(trackBounds)
        if (duration > 0) {
            // The width multiplies by the Long position before dividing, to keep precision. With
            // width 300, buffered 30000 and duration 60000, the width is 150 px. The result is
            // clamped to the track end when the position is past the duration.
            val bufferedWidth = (trackBounds.width() * bufferedPosition / duration).toInt()
            bufferedRect.right =
                (trackBounds.left + bufferedWidth).coerceAtMost(trackBounds.right)
            val playedWidth = (trackBounds.width() * position / duration).toInt()
            playedRect.right = (trackBounds.left + playedWidth).coerceAtMost(trackBounds.right)
        } else {
            // With no valid duration, both bars collapse to zero width at the left edge.
            val left = trackBounds.left
            bufferedRect.right = left
            playedRect.right = left
        }
        invalidate()
    }

    private fun applyOrientation(orientation: Int?) {
        val layoutParams = layoutParams
        // Landscape gets rounded ends and margins. Any other orientation, including null, gets
        // square ends and no margins, so the bar runs edge to edge.
        barRadius = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resources.displayMetrics.dpToPxMetrics(DEFAULT_RADIUS_DP).toFloat()
        } else 0f
        val bottomMargin = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (uiContext?.controlsHeight?.value ?: 0) / 2 - height / 2
        } else 0
        val leftMargin =
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) horizontalMargin else 0
        // Margins are set only for these four layout parameter types; with any other type the
        // margins stay as they are, but the parameters are still reapplied.
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.bottomMargin = bottomMargin
            layoutParams.leftMargin = leftMargin
            layoutParams.rightMargin = leftMargin
        } else if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.bottomMargin = bottomMargin
            layoutParams.leftMargin = leftMargin
            layoutParams.rightMargin = leftMargin
        } else if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.bottomMargin = bottomMargin
            layoutParams.leftMargin = leftMargin
            layoutParams.rightMargin = leftMargin
        } else if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.bottomMargin = bottomMargin
            layoutParams.leftMargin = leftMargin
            layoutParams.rightMargin = leftMargin
        }
        setLayoutParams(layoutParams)
        updateBars()
    }

    private fun hideIfDone() {
        // Hides the bar during ads, and for any other stream type when playback has finished. It
        // never shows the bar again; only the double-tap handlers do that.
        val isAdType = when (uiContext?.streamType?.value) {
            AdType.AD -> true
            else -> uiContext?.playerState?.value == Player.PlayerState.FINISHED
        }
        if (isAdType) {
            visibility = INVISIBLE
        }
    }

    override fun addListener(uiContext: UiContext) {
        // Clears the stored context, so the double-tap handlers stop reading player values.
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        // Stores the context, applies the current orientation, and subscribes to the stream type,
        // player state and ratio.
        this.uiContext = uiContext

        applyOrientation(resources.configuration.orientation)
        uiContext.streamType.subscribe {
            hideIfDone()
            // Content uses the configured contentColor; other stream types use the color of their
            // label resource.
            playedColor = if (it == AdType.CONTENT) {
                contentColor
            } else {
                ContextCompat.getColor(context, it.labelRes)
            }
            updateBars()
        }

        uiContext.playerState.subscribe {
            hideIfDone()
        }
        uiContext.ratio.subscribe {
            // A ratio of 1.0 or wider, such as 16:9 at about 1.78, is laid out as landscape
            // whatever the device orientation.
            val orientation = when {
                it >= 1.0f -> Configuration.ORIENTATION_LANDSCAPE
                else -> resources.configuration.orientation
            }
            applyOrientation(orientation)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig?.orientation)
    }

    override fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean) {
        // The buffered part is set to the seek target as well, so the bar shows no buffered lead
        // during a seek.
        position = targetPosition
        bufferedPosition = targetPosition
    }

    override fun onSeekFinished(position: Long, isSeekByUser: Boolean) {
        this.position = position
        bufferedPosition = position
    }

    override fun onDoubleTapActionWithCount(doubleTapAction: Side, seekPos: Float, count: Int) {
        uiContext?.player?.let {
            // Duration is set first, so the position setters that follow compute their widths
            // against the new duration.
            duration = it.duration
            bufferedPosition = it.bufferedPosition
            position = it.currentPosition
        }
        visibility = View.VISIBLE
    }

    override fun onDoubleTapAction(doubleTapAction: Side, seekPos: Float) {
        uiContext?.player?.let {
            duration = it.duration
            bufferedPosition = it.bufferedPosition
            position = it.currentPosition
        }
        visibility = View.VISIBLE
    }

    companion object {
        /**
         * Default bar corner radius and height in dp, converted to pixels at construction.
         */
        private const val DEFAULT_RADIUS_DP = 1.5F
        private const val DEFAULT_HEIGHT_DP = 3F
    }
}
