/*
 * Draws a playback progress bar (empty track, buffered and played segments, and a circular thumb)
 * and lets the user scrub it by touch or D-pad to seek the player reached through a UiContext.
 * Millisecond values (duration, position, bufferedPosition) feed updateRects, which turns them
 * into pixel rectangles that onDraw paints. Input follows one order: startSeek, then
 * updateScrubPosition for each move, then stopSeek, which calls commitSeek; commitSeek calls
 * seekTo and dispatches the scrub callbacks. removeListener stores the context and subscribes to
 * its player state, seekable, ad type, seek-lock and ad-playing values, which set colors, enabled
 * state and visibility. updateProgress polls the player on a reposted runnable and can animate
 * between samples; the flags isPressed, isSeeking, seekPending, seekCanceled and animationCanceled
 * hold the state these paths share.
 */
package com.naver.prismplayer.ui.component

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.display.dpToPx
import app.display.pxToDp as pxToDpMetrics
import app.event.PlayerListener
import app.ui.AdType
import app.ui.NextVideoListener
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.UiContext
import app.ui.combine
import kotlin.jvm.JvmOverloads
import kotlin.math.max
import app.player.Player
import app.player.PlayerEventListener
import player.ui.Side
import app.util.subscribe

/**
 * onSeekFinished, onReset, onDoubleTapAction, addListener and removeListener below are overrides
 * from the three listener interfaces this view implements.
 */
open class DrawingSeekProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr),
    NextVideoListener,
    PlayerListener,
    PlayerEventListener {

    companion object {
        /**
         * After each D-pad step hideRunnable is removed and posted again, so the seek is committed
         * this long after the last key press.
         */
        private const val HIDE_DELAY_MS = 1000L

        /**
         * Number of D-pad steps across the whole duration; for example, a 600000 ms duration gives
         * 30000 ms per key press.
         */
        private const val POSITION_STEPS = 20

        /**
         * Lower bound for both the polling interval and the progress animation length in
         * getPreferredUpdateDelay.
         */
        private const val MIN_UPDATE_DELAY_MS = 500L

        /**
         * These dp sizes are converted to pixels in init, and XML attributes can then override
         * them.
         */
        private const val BAR_CORNER_DP = 1.5F

        private const val BAR_HEIGHT_DP = 3F

        private const val TOUCH_HEIGHT_DP = 26F

        private const val THUMB_SIZE_DP = 11F

        private const val THUMB_DRAG_DP = 19F

        /**
         * Gives a dragThreshold of 0, so the relative-drag branch in ACTION_MOVE runs only when
         * the finger is above the view's top edge (y < 0).
         */
        private const val TOUCH_SLOP_DP = 0F

        /**
         * Divides finger travel in the relative-drag branch; with 1 the thumb follows the finger
         * one to one.
         */
        private const val SCRUB_SPEED_DIVISOR = 1
    }

    /**
     * Set by removeListener and cleared by addListener; every player access and dispatch goes
     * through it, so while it is null nothing seeks and polling stops.
     */
    protected var uiContext: UiContext? = null

    /**
     * -1 is treated as unknown by scrubberPosition and positionIncrement; any value of 0 or below
     * hides the bars and thumb and blocks touch input.
     */
    protected var duration: Long = 0L
        set(value) {
            if (field != value) {
                field = value
                // If the time bar is scrubbing while the duration is unset, stop
                // scrubbing.
                if (isPressed && field == -1L) {
                    stopSeek(true)
                }
                updateRects()
            }
        }

    /**
     * Played position in ms; while not pressed it sets the right edge of scrubberBar and the thumb
     * position.
     */
    protected var position: Long = 0L
        set(value) {
            if (field != value) {
                field = value
                updateRects()
            }
        }

    protected var bufferedPosition: Long = 0L
        set(value) {
            if (field != value) {
                field = value
                updateRects()
            }
        }

    /**
     * Turning this off mid-press commits the press as canceled. The touch listener returns true
     * while disabled, which consumes events before onTouchEvent sees them.
     */
    var seekEnabled = true
        set(value) {
            field = value
            if (!value && isPressed) {
                commitSeek(true)
            }
            setThumbColor(if (value) enabledThumbColor else Color.TRANSPARENT)
            setOnTouchListener { _, _ -> !value }
        }

    /**
     * Base played color for content; it is copied to playedPaint only by the ad-type and
     * player-state subscriptions.
     */
    @ColorInt
    private var playedColor = 0
    /**
     * Thumb color for non-live content, applied through enabledThumbColor.
     */
    @ColorInt
    private var contentThumbColor = 0
    /**
     * Color the seekEnabled setter restores when seeking is turned back on.
     */
    @ColorInt
    private var enabledThumbColor = 0

    /**
     * When true, the FINISHED state leaves the thumb visible and seeking as it was.
     */
    private var keepThumbOnFinish = false

    private var animateProgress = true

    /**
     * progressBar is the full track; bufferedBar and scrubberBar copy its top, bottom and left,
     * and only their right edges are derived.
     */
    protected val progressBar: Rect
    protected val bufferedBar: Rect
    protected val scrubberBar: Rect
    private val touchBounds: Rect
    protected val playedPaint: Paint
    protected val bufferedPaint: Paint
    protected val unplayedPaint: Paint
    protected val transparentPaint: Paint
    protected val thumbPaint: Paint
    protected var barCornerRadius = 0F
    protected var barHeight = 0
    protected var touchTargetHeight = 0
    protected var thumbSize = 0
    protected var thumbDragSize = 0
    /**
     * Half the larger thumb diameter, rounded up, so a thumb at either end of the track stays
     * inside touchBounds; with thumb sizes of 22 and 38 px it is (38 + 1) / 2 = 19.
     */
    private val thumbInset: Int
    private val dragThreshold: Int

    /**
     * updateProgress posts this runnable again at its end, which makes it a polling loop;
     * stopAnimation removes it.
     */
    private val updateRunnable = object : Runnable {
        override fun run() {
            updateProgress()
        }
    }

    /**
     * Posted by D-pad steps, so an uncommitted key seek is finished without the canceled flag.
     */
    private val hideRunnable = Runnable { stopSeek(false) }
    /**
     * Reused for every touch event; toLocalPoint returns the same Point instance each time, so
     * callers read it before the next event.
     */
    private val locationBuffer = IntArray(2)
    private val touchPoint = Point()
    /**
     * Last absolute x seen while the finger was at or below dragThreshold; the relative-drag
     * branch moves from this anchor.
     */
    private var lastX = 0

    private val positionStepCount = POSITION_STEPS
    /**
     * Target in ms while pressed or seeking; drawThumb and onSeekBy use it in place of position in
     * that state.
     */
    protected var scrubPosition: Long = 0
    private var progressAnimator = AnimatorSet()
    /**
     * Starts as true so the first update is not animated; stopAnimation sets it and finishSeek
     * clears it after an immediate update.
     */
    private var animationCanceled = true
    /**
     * Cleared by startSeek, so the first onDrawingSeekProgressChanged of a scrub reports false and
     * later ones report true.
     */
    private var seekPending = false
    /**
     * Setting true commits any active seek as canceled, and while it stays true neither
     * updateScrubPosition nor commitSeek seeks; only the ad-playing subscription sets it back to
     * false.
     */
    var seekCanceled = false
        set(value) {
            field = value
            if (value) {
                commitSeek(true)
            }
        }
    /**
     * True from startSeek until onSeekFinished or a canceled commit, so the thumb keeps showing
     * scrubPosition while the player completes the seek.
     */
    var isSeeking = false

    /**
     * Shifts scrubberBar's local right edge by the view's left into parent coordinates, capped at
     * the view's right edge.
     */
    val thumbCenterX: Int
        get() = (scrubberBar.right + left).coerceAtMost(right)

    init {
        // All three colors start from this resource; the styled attributes read below can then
        // replace them.
        val initialColor = AdType.CONTENT.labelRes

        enabledThumbColor = ContextCompat.getColor(context, initialColor)
        playedColor = ContextCompat.getColor(context, initialColor)
        contentThumbColor = ContextCompat.getColor(context, initialColor)

        thumbPaint = Paint()
        thumbPaint.isAntiAlias = true
        thumbPaint.color = 0xDE7B

        transparentPaint = Paint()
        transparentPaint.isAntiAlias = true
        transparentPaint.color = Color.TRANSPARENT

        playedPaint = Paint()
        playedPaint.isAntiAlias = true
        playedPaint.color = 0xDE7B

        bufferedPaint = Paint()
        bufferedPaint.isAntiAlias = true
        bufferedPaint.color = 0x33FFFFFF

        unplayedPaint = Paint()
        unplayedPaint.isAntiAlias = true
        unplayedPaint.color = 0x33FFFFFF
        animateProgress = true
        barCornerRadius = resources.displayMetrics.dpToPx(BAR_CORNER_DP).toFloat()
        barHeight = resources.displayMetrics.dpToPx(BAR_HEIGHT_DP).toInt()
        touchTargetHeight = resources.displayMetrics.dpToPx(TOUCH_HEIGHT_DP).toInt()
        thumbSize = resources.displayMetrics.dpToPx(THUMB_SIZE_DP).toInt()
        thumbDragSize = resources.displayMetrics.dpToPx(THUMB_DRAG_DP).toInt()
        thumbInset = (max(thumbSize, thumbDragSize) + 1) / 2
        dragThreshold = resources.displayMetrics.dpToPx(TOUCH_SLOP_DP).toInt()
        progressBar = Rect()
        bufferedBar = Rect()
        scrubberBar = Rect()
        touchBounds = Rect()

        // Attribute values override the defaults computed above, and the typed array is recycled
        // once read.
        val array = context.obtainStyledAttributes(attrs, R.styleable.DrawingSeekProgressBar)
        playedColor = array.getColor(R.styleable.DrawingSeekProgressBar_playedColor, playedColor)
        contentThumbColor = array.getColor(R.styleable.DrawingSeekProgressBar_contentThumbColor, contentThumbColor)
        setBufferedColor(array.getColor(R.styleable.DrawingSeekProgressBar_bufferedColor, bufferedPaint.color))
        setUnplayedColor(array.getColor(R.styleable.DrawingSeekProgressBar_unplayedColor, unplayedPaint.color))
        barHeight = array.getDimensionPixelSize(R.styleable.DrawingSeekProgressBar_barHeight, barHeight)
        barCornerRadius = array.getDimension(R.styleable.DrawingSeekProgressBar_barCornerRadius, barCornerRadius)
        touchTargetHeight = array.getDimensionPixelSize(R.styleable.DrawingSeekProgressBar_touchTargetHeight, touchTargetHeight)
        thumbSize = array.getDimensionPixelSize(R.styleable.DrawingSeekProgressBar_thumbSize, thumbSize)
        thumbDragSize = array.getDimensionPixelSize(R.styleable.DrawingSeekProgressBar_thumbDragSize, thumbDragSize)
        keepThumbOnFinish = array.getBoolean(R.styleable.DrawingSeekProgressBar_keepThumbOnFinish, false)
        animateProgress = array.getBoolean(R.styleable.DrawingSeekProgressBar_animateProgress, animateProgress)
        array.recycle()
    }

    /**
     * Each color setter repaints right away; seekEnabled, the FINISHED handler and the ad-type
     * subscription call them at run time.
     */
    fun setBufferedColor(@ColorInt color: Int) {
        bufferedPaint.color = color
        invalidate()
    }

    fun setPlayedColor(@ColorInt color: Int) {
        playedPaint.color = color
        invalidate()
    }

    fun setThumbColor(@ColorInt color: Int) {
        thumbPaint.color = color
        invalidate()
    }

    fun setUnplayedColor(@ColorInt color: Int) {
        unplayedPaint.color = color
        invalidate()
    }

    /**
     * Steps from position when idle, or from scrubPosition while pressed or seeking, and clamps to
     * [0, duration]. It returns false when the duration is unknown or clamping leaves the value
     * unchanged. For example, with duration 600000 and a step of 30000, 590000 moves to 600000 and
     * the next right press returns false. The first step starts a press and later steps only move
     * the scrub target.
     */
    private fun onSeekBy(positionMs: Long): Boolean {
        var handled = false

        if (duration > 0) {
            val current = if (!isPressed && !isSeeking) position else scrubPosition
            val targetPosition = (current + positionMs).coerceIn(0L, duration)

            if (targetPosition != current) {
                handled = true
                if (!isPressed) {
                    startSeek(target = targetPosition)
                } else {
                    updateScrubPosition(targetPosition)
                }
                updateRects()
            }
        }

        return handled
    }

    /**
     * The bar refreshes only while visible, but isSeeking is always cleared so the thumb goes back
     * to following position.
     */
    override fun onSeekFinished(targetPositionMs: Long, success: Boolean) {
        if (visibility == View.VISIBLE) {
            finishSeek()
        }

        isSeeking = false
    }

    /**
     * stopAnimation sets animationCanceled first, so this updateProgress takes the unanimated
     * branch and restarts polling; animation is allowed again only for later polls.
     */
    private fun finishSeek() {
        stopAnimation()
        updateProgress()
        animationCanceled = false
    }

    /**
     * Maps the scrubber's pixel width back to ms; a 300 px scrubber on a 600 px bar with duration
     * 600000 gives 300000.
     */
    private val scrubberPosition: Long
        get() =
            if (progressBar.width() <= 0 || duration == -1L) {
                0L
            } else {
                scrubberBar.width() * duration / progressBar.width()
            }

    private val positionIncrement: Long
        get() = if (duration == -1L) 0L else duration / positionStepCount

    /**
     * Layers paint in order: track, unplayed, buffered, played, then the thumb on top.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        drawLayers(canvas)
        drawThumb(canvas)
        canvas.restore()
    }

    private fun drawLayers(canvas: Canvas) {
        drawTrack(canvas)
        // With no known duration only the empty track is drawn.
        if (duration <= 0) {
            return
        }
        drawUnplayedBar(canvas)
        drawBufferedBar(canvas)
        drawPlayedBar(canvas)
    }

    /**
     * The buffered segment starts at the played edge, so it is drawn only between the played and
     * buffered ends.
     */
    protected open fun drawBufferedBar(canvas: Canvas) {
        val barTop: Int = progressBar.centerY() - progressBar.height() / 2
        val barBottom: Int = barTop + progressBar.height()
        val start: Int = bufferedBar.left.coerceAtLeast(scrubberBar.right)
        val end: Int = bufferedBar.right
        if (end > start) {
            val rect = RectF(
                start.toFloat().coerceAtLeast(0F),
                barTop.toFloat(),
                end.toFloat(),
                barBottom.toFloat()
            )
            val bg = Path()
            bg.addRoundRect(rect, barCornerRadius, barCornerRadius, Path.Direction.CW)
            canvas.drawPath(bg, bufferedPaint)
        }
    }

    /**
     * Covers the track from the furthest of the buffered and played edges to the track end.
     */
    protected open fun drawUnplayedBar(canvas: Canvas) {
        val barTop: Int = progressBar.centerY() - progressBar.height() / 2
        val barBottom: Int = barTop + progressBar.height()
        val end: Int = progressBar.left.coerceAtLeast(bufferedBar.right).coerceAtLeast(scrubberBar.right)
        if (end < progressBar.right) {
            canvas.drawRect(
                end.toFloat().coerceAtLeast(0F),
                barTop.toFloat(),
                progressBar.right.toFloat(),
                barBottom.toFloat(),
                transparentPaint
            )
        }
    }

    /**
     * The left edge is pulled back by the corner radius so the rounded start sits under the
     * track's own rounded end.
     */
    protected open fun drawPlayedBar(canvas: Canvas) {
        val barTop: Int = progressBar.centerY() - progressBar.height() / 2
        val barBottom: Int = barTop + progressBar.height()
        if (scrubberBar.width() > 0) {
            val rect = RectF(
                (scrubberBar.left - barCornerRadius).coerceAtLeast(0F),
                barTop.toFloat(),
                scrubberBar.right.toFloat(),
                barBottom.toFloat()
            )
            val bg = Path()
            bg.addRoundRect(rect, barCornerRadius, barCornerRadius, Path.Direction.CW)
            canvas.drawPath(bg, playedPaint)
        }
    }

    /**
     * The thumb x is computed from position or scrubPosition, not from scrubberBar; width 600 with
     * scrubPosition 150000 of 600000 puts it 150 px from the track start. The drag size is used
     * while pressed or focused.
     */
    protected open fun drawThumb(canvas: Canvas) {
        if (duration <= 0) {
            return
        }
        val scrubberPosition =
            if (!isPressed && !isSeeking) position else scrubPosition
        val progress: Int = (progressBar.width() * scrubberPosition / duration).toInt()
        val thumbCenterX: Int = (progressBar.left + progress)
            .coerceAtLeast(scrubberBar.left)
            .coerceAtMost(progressBar.right)
        val thumbCenterY: Int = scrubberBar.centerY()
        if (isPressed || isFocused) {
            canvas.drawCircle(
                thumbCenterX.toFloat(),
                thumbCenterY.toFloat(),
                (thumbDragSize / 2).toFloat(),
                thumbPaint
            )
        } else {
            canvas.drawCircle(
                thumbCenterX.toFloat(),
                thumbCenterY.toFloat(),
                (thumbSize / 2).toFloat(),
                thumbPaint
            )
        }
    }

    /**
     * The full rounded track is drawn with unplayedPaint, including when the duration is unknown.
     */
    protected open fun drawTrack(canvas: Canvas) {
        val barTop: Int = progressBar.centerY() - progressBar.height() / 2
        val barBottom: Int = barTop + progressBar.height()
        val rect = RectF(
            progressBar.left.toFloat(),
            barTop.toFloat(),
            progressBar.right.toFloat(),
            barBottom.toFloat()
        )
        val bg = Path()
        bg.addRoundRect(rect, barCornerRadius, barCornerRadius, Path.Direction.CW)
        canvas.drawPath(bg, unplayedPaint)
    }

    /**
     * touchBounds is centered vertically across the padded width, and the bar is centered inside
     * it and inset by thumbInset; with a 60 px view, a 52 px target and a 6 px bar, barY is 4 and
     * progressY is 27.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val barY: Int = (bottom - top - touchTargetHeight) / 2
        val touchLeft: Int = paddingLeft
        val touchRight: Int = right - left - paddingRight
        val progressY: Int = barY + (touchTargetHeight - barHeight) / 2
        touchBounds.set(touchLeft, barY, touchRight, barY + touchTargetHeight)
        progressBar.set(
            touchBounds.left + thumbInset,
            progressY,
            touchBounds.right - thumbInset,
            progressY + barHeight
        )
        updateRects()
    }

    /**
     * Width is taken from the spec as given; height is exact, capped to touchTargetHeight, or
     * touchTargetHeight when unspecified.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode: Int = View.MeasureSpec.getMode(heightMeasureSpec)
        val heightSize: Int = View.MeasureSpec.getSize(heightMeasureSpec)
        val height: Int = when (heightMode) {
            View.MeasureSpec.EXACTLY -> heightSize
            View.MeasureSpec.AT_MOST -> touchTargetHeight.coerceAtMost(heightSize)
            else -> touchTargetHeight
        }
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), height)
    }

    /**
     * Both rects are rebuilt from progressBar on every call, which drops any right edge set while
     * dragging. Pixel width is width * ms / duration, clamped to the bar, so 450000 of 600000 on
     * 600 px is 450.
     */
    protected open fun updateRects() {
        bufferedBar.set(progressBar)
        scrubberBar.set(progressBar)
        if (duration > 0) {
            val bufferedPixelWidth: Int = (progressBar.width() * bufferedPosition / duration).toInt()
            bufferedBar.right = (progressBar.left + bufferedPixelWidth).coerceAtMost(progressBar.right)
            val progressPixelWidth: Int = (progressBar.width() * position / duration).toInt()
            scrubberBar.right = (progressBar.left + progressPixelWidth).coerceAtMost(progressBar.right)
        } else {
            bufferedBar.right = progressBar.left
            scrubberBar.right = progressBar.left
        }
        invalidate()
    }

    /**
     * Duration per dp of bar width, clamped to 500..1000 ms, which is about the time the played
     * edge needs to move one dp. 600000 ms over 300 dp gives 2000 and then 1000, and 60000 ms
     * gives 200 and then 500.
     */
    protected open fun getPreferredUpdateDelay(): Long {
        val timeBarWidth: Int = resources.displayMetrics.pxToDpMetrics(progressBar.width())
        return if (timeBarWidth == 0 || duration == 0L || duration == -1L) {
            MIN_UPDATE_DELAY_MS
        } else {
            (duration / timeBarWidth).coerceIn(MIN_UPDATE_DELAY_MS, 1000L)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!seekEnabled || duration <= 0) {
            return false
        }
        // Raw screen coordinates minus the view's screen location give local coordinates.
        val touchPosition: Point = toLocalPoint(event)
        val x: Int = touchPosition.x
        val y: Int = touchPosition.y
        when (event.action) {
            // A touch is taken only inside touchBounds; it jumps the scrubber to the finger and
            // starts a seek at the mapped time. Returning false otherwise means the rest of the
            // gesture is not delivered here.
            MotionEvent.ACTION_DOWN -> {
                val posX: Float = x.toFloat()
                if (isTouchInBounds(posX, y.toFloat())) {
                    updateScrubberRight(posX)
                    startSeek(scrubberPosition)
                    updateRects()
                    invalidate()
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> if (isPressed) {
                // lastX is not updated in this branch, so movement stays anchored to where the
                // finger left the bar; with divisor 1 the result equals x.
                if (y < dragThreshold) {
                    // Above the bar the thumb moves relative to the last tracked x
                    updateScrubberRight(lastX + (x - lastX).toFloat() / SCRUB_SPEED_DIVISOR)
                } else {
                    lastX = x
                    updateScrubberRight(x.toFloat())
                }
                // updateRects then resets scrubberBar from position, so during a drag the thumb,
                // drawn from scrubPosition, is what follows the finger.
                val position: Long = scrubberPosition
                updateScrubPosition(position)
                updateRects()
                invalidate()
                return true
            }
            // UP commits the seek, while CANCEL commits it as canceled.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isPressed) {
                stopSeek(event.action == MotionEvent.ACTION_CANCEL)
                return true
            }
            else -> {
            }
        }
        return false
    }

    private fun toLocalPoint(event: MotionEvent): Point {
        getLocationOnScreen(locationBuffer)
        touchPoint.set(
            event.rawX.toInt() - locationBuffer[0],
            event.rawY.toInt() - locationBuffer[1]
        )
        return touchPoint
    }

    private fun isTouchInBounds(x: Float, y: Float): Boolean {
        return touchBounds.contains(x.toInt(), y.toInt())
    }

    /**
     * Clamps to the track so scrubberPosition stays within 0..duration.
     */
    private fun updateScrubberRight(x: Float) {
        scrubberBar.right = x.toInt().coerceAtLeast(progressBar.left).coerceAtMost(progressBar.right)
    }

    /**
     * Marks the view pressed and seeking and stops the parent from intercepting the gesture until
     * stopSeek. It refreshes progress right away, then dispatches onScrubStarted; it does nothing
     * while seeking is disabled.
     */
    open fun startSeek(target: Long) {
        if (!seekEnabled) return
        scrubPosition = target
        setPressed(true)
        isSeeking = true
        seekPending = false
        parent?.requestDisallowInterceptTouchEvent(true)

        finishSeek()
        uiContext?.dispatch {
            onScrubStarted()
        }
    }

    /**
     * Repeated targets are ignored. scrubPosition is still stored when the seek is canceled or
     * disabled, but nothing is dispatched then. In time-shift mode the target is relative to the
     * window, so player duration 3600000 with offset 600000 turns 100000 into 3100000.
     */
    open fun updateScrubPosition(target: Long) {
        if (scrubPosition == target) {
            return
        }

        scrubPosition = target

        if (!seekCanceled && seekEnabled) {
            uiContext?.let { ui ->
                val duration: Long = ui.player()?.duration ?: 0L
                val targetPosition = if (ui.timeShift.value && duration > ui.timeShiftOffset) {
                    target + (duration - ui.timeShiftOffset)
                } else {
                    target
                }
                ui.dispatch {
                    onDrawingSeekProgressChanged(this@DrawingSeekProgressBar, targetPosition.toInt(), seekPending)
                }
                seekPending = true
            }
        }
    }

    /**
     * A canceled commit clears pressed and seeking at once; otherwise isSeeking stays true until
     * onSeekFinished. The seekTo target is clamped to [0, player duration], and onScrubFinished is
     * dispatched whenever a context exists, canceled or not.
     */
    private fun commitSeek(canceled: Boolean) {
        if (canceled) {
            isSeeking = false
            setPressed(false)
        }
        uiContext?.let { ui ->
            seekPending = true
            if (!seekCanceled && seekEnabled && !canceled) {
                val player = ui.player()
                val duration = player?.duration ?: 0L

                val targetPosition = if (ui.timeShift.value && duration > ui.timeShiftOffset) {
                    duration - ui.timeShiftOffset + scrubPosition
                } else {
                    scrubPosition
                }

                ui.player()?.seekTo(targetPosition.coerceAtLeast(0L).coerceAtMost(duration))
            }
            ui.dispatch {
                onScrubFinished()
            }
        }
    }

    /**
     * Removes a pending D-pad commit and releases the press and parent interception before
     * committing.
     */
    open fun stopSeek(cancel: Boolean) {
        removeCallbacks(hideRunnable)
        setPressed(false)
        parent?.requestDisallowInterceptTouchEvent(false)
        invalidate()

        commitSeek(cancel)
    }

    /**
     * Live playback gets seeking back unless it is locked; while an ad plays, polling continues.
     */
    override fun onReset() {
        if (uiContext?.player()?.isLive == true && uiContext?.seekLocked?.value == false) {
            seekEnabled = true
        }
        if (uiContext?.isAdPlaying?.value == true) {
            return
        }
        stopAnimation()
    }

    /**
     * Disabling seeking through the setter also cancels any active press.
     */
    override fun onDoubleTapAction(doubleTapAction: Side, positionMs: Float) {
        seekEnabled = false
        stopAnimation()
    }

    /**
     * Left and right step by positionIncrement and reschedule the delayed commit; Enter or center
     * commits at once while pressed; anything unhandled goes to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (!seekEnabled) return super.onKeyDown(keyCode, event)
        val positionIncrement: Long = this.positionIncrement
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (onSeekBy(-positionIncrement)) {
                    removeCallbacks(hideRunnable)
                    postDelayed(hideRunnable, HIDE_DELAY_MS)
                    return true
                }
                return super.onKeyDown(keyCode, event)
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (onSeekBy(positionIncrement)) {
                    removeCallbacks(hideRunnable)
                    postDelayed(hideRunnable, HIDE_DELAY_MS)
                    return true
                }
                return super.onKeyDown(keyCode, event)
            }
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> if (isPressed) {
                stopSeek(false)
                return true
            }
            else -> {
                return super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The seekCanceled setter commits any active seek while uiContext is still set, so
     * onScrubFinished is still dispatched before the context is dropped.
     */
    override fun addListener(uiContext: UiContext) {
        seekCanceled = true
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext

        uiContext.playerState.subscribe { state ->
            when (state) {
                // Blocks seeking, stops polling and sets the played color. Unless
                // keepThumbOnFinish is set, it hides the thumb and clears enabledThumbColor, so
                // re-enabling keeps it hidden until the combine below sets a color. Position and
                // duration both take the player's current position, which fills the bar.
                Player.PlayerState.FINISHED -> {
                    seekCanceled = true
                    stopAnimation()
                    val adType = uiContext.adType.value

                    setPlayedColor(
                        if (adType == AdType.OUT_STREAM_AD) {
                            ContextCompat.getColor(context, AdType.OUT_STREAM_AD.labelRes)
                        } else {
                            playedColor
                        }
                    )

                    if (!keepThumbOnFinish) {
                        seekEnabled = false
                        enabledThumbColor = Color.TRANSPARENT
                        setThumbColor(Color.TRANSPARENT)
                    }
                    position = uiContext.player()?.currentPosition ?: 0L
                    duration = uiContext.player()?.currentPosition ?: 0L
                }

                // These states only mark the seek canceled, which commits any active scrub as
                // canceled.
                Player.PlayerState.STOPPED, Player.PlayerState.ERROR -> seekCanceled = true
                else -> { /* do nothing */
                }
            }
        }

        // Thumb and played colors are recomputed when seekable or ad type changes, but not after
        // FINISHED, so the finish colors stay. For ads the thumb color depends on seekEnabled as
        // it stands before refreshSeekEnabled runs below.
        uiContext.seekable.combine(uiContext.adType) { pair ->
            val adType = pair.second

            if (uiContext.playerState.value == Player.PlayerState.FINISHED) return@combine
            val theColor =
                when (adType) {
                    AdType.CONTENT -> {
                        if (uiContext.isLive.value) {
                            ContextCompat.getColor(context, R.color.live_thumb)
                        } else {
                            contentThumbColor
                        }
                    }
                    else -> {
                        if (seekEnabled) ContextCompat.getColor(context, adType.labelRes) else Color.TRANSPARENT
                    }
                }

            enabledThumbColor = theColor

            setPlayedColor(
                when (adType) {
                    AdType.CONTENT -> playedColor
                    else -> ContextCompat.getColor(context, adType.labelRes)
                }
            )

            // enabledThumbColor must be assigned first: refreshSeekEnabled always runs the
            // seekEnabled setter, which applies that color to the thumb.
            refreshSeekEnabled()
            refreshVisibility()
            updateRects()
        }

        uiContext.seekLocked.subscribe {
            refreshSeekEnabled()
        }

        // When an ad starts, seeking is re-evaluated, canceling is cleared and an immediate update
        // restarts polling; when it ends, polling stops.
        uiContext.isAdPlaying.subscribe {
            if (it) {
                refreshSeekEnabled()
                seekCanceled = false
                finishSeek()
            } else {
                stopAnimation()
            }
        }
        // Any ad-type change cancels a scrub that is in progress.
        uiContext.adType.subscribe {
            if (isPressed || isSeeking) {
                commitSeek(true)
            }
        }
    }

    /**
     * Blocks animation for the next update until finishSeek allows it again, and ends the polling
     * loop.
     */
    private fun stopAnimation() {
        animationCanceled = true
        progressAnimator.cancel()
        removeCallbacks(updateRunnable)
    }

    /**
     * Stops polling so the runnable does not keep reposting to a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Losing focus during a D-pad seek commits it rather than canceling it.
        if (isPressed && !gainFocus) {
            stopSeek(false)
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Losing window focus mid-seek cancels the seek instead of committing it.
        if (isSeeking && !hasWindowFocus) {
            stopSeek(true)
        }
    }

    /**
     * Seeking is enabled only when the ad type is not AD, the content is seekable, the player has
     * not FINISHED and seeking is not locked. The setter always runs, so the thumb color and touch
     * listener are applied again.
     */
    protected open fun refreshSeekEnabled() {
        uiContext?.let { ui ->
            seekEnabled = (ui.adType.value != AdType.AD && ui.seekable.value).let { ok ->
                ok && ui.player()?.state != Player.PlayerState.FINISHED && !ui.seekLocked.value
            }
        }
    }

    /**
     * INVISIBLE keeps the view's layout space while hiding it.
     */
    protected open fun refreshVisibility() {
        uiContext?.let { ui ->
            visibility = if (ui.seekable.value || ui.hideControls.value || ui.adType.value == AdType.AD) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    /**
     * Polls the player and reschedules itself; with no context the loop stops, but a null player
     * still reschedules. An unknown duration on non-live content only reschedules. In time-shift
     * mode, duration 3600000, offset 600000 and current 3300000 become duration 600000 and
     * position 300000.
     */
    protected open fun updateProgress() {
        uiContext?.let { ui ->
            ui.player()?.let { player ->
                val durationMs: Long = player.duration
                var newPosition: Long = player.currentPosition

                if (durationMs < 0L && !player.isLive) {
                    postDelayed(updateRunnable, getPreferredUpdateDelay())
                    return
                }

                if (ui.timeShift.value && player.duration > ui.timeShiftOffset) {
                    duration = player.duration.coerceAtMost(ui.timeShiftOffset)
                    newPosition = player.currentPosition - (player.duration - ui.timeShiftOffset)
                } else {
                    duration = player.duration
                }

                // Position and buffered position are animated from their old values to the new
                // sample over one poll interval, so the motion ends about when the next sample
                // arrives; each frame dispatches the player's real values.
                if (!animationCanceled && ui.isAnimationAllowed && animateProgress) {
                    progressAnimator =
                        AnimatorSet().apply {
                            playTogether(
                                ValueAnimator.ofInt(position.toInt(), newPosition.toInt()).apply {
                                    addUpdateListener {
                                        position = (it.animatedValue as Int).toLong()
                                        ui.dispatch {
                                            onPositionChanged(player.currentPosition, player.duration)
                                        }
                                    }
                                },
                                ValueAnimator.ofInt(bufferedPosition.toInt(), player.bufferedPosition.toInt()).apply {
                                    addUpdateListener {
                                        bufferedPosition = (it.animatedValue as Int).toLong()
                                    }
                                }
                            )
                            setDuration(getPreferredUpdateDelay())
                            start()
                        }
                } else {
                    bufferedPosition = player.bufferedPosition
                    position = newPosition
                    ui.dispatch {
                        onPositionChanged(player.currentPosition, player.duration)
                    }
                }
            }
            postDelayed(updateRunnable, getPreferredUpdateDelay())
        }
    }
}
