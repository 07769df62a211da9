package app.pip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * The overlay window of a [PipSession]: puts [contentView] into a window of its own over other
 * apps (WindowManager), lets the user drag it and pinch it between its minimized and expanded
 * size, and snaps it to the nearest of [getSnapPoints] when the gesture ends.
 *
 * States ([onPipStateChanged]): [STATE_IDLE] at rest, [STATE_SCALING] while pinched,
 * [STATE_MOVING] while dragged.
 */
abstract class PipLayout(val context: Context, private val contentView: View) {

    companion object {
        const val STATE_IDLE = 0
        const val STATE_SCALING = 1
        const val STATE_MOVING = 2
    }

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val frame = WindowFrame()
    @Suppress("DEPRECATION")
    private val params = WindowManager.LayoutParams(
        0, 0,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        PixelFormat.TRANSLUCENT
    ).apply { gravity = Gravity.TOP or Gravity.START }
    private var attached = false
    private var placed = false
    private var animator: ValueAnimator? = null

    /** Width over height of the window; the session sets it before the window is shown. */
    var aspectRatio: Float = 16f / 9f

    var state: Int = STATE_IDLE
        private set

    /** Vertical speed of the last drag when it was let go, in pixels per millisecond. */
    var speedY: Float = 0f
        private set

    /** Called once when [dismiss] has taken the window away. */
    var onDismissed: (() -> Unit)? = null

    val maxWidth: Int
        get() = context.resources.displayMetrics.widthPixels

    val maxHeight: Int
        get() = context.resources.displayMetrics.heightPixels

    /** The screen less [getPadding]: the area the window is kept in. */
    val snapBoundsInit: Rect
        get() {
            val padding = getPadding()
            return Rect(padding.left, padding.top, maxWidth - padding.right, maxHeight - padding.bottom)
        }

    val isShowing: Boolean
        get() = attached

    abstract fun computeExpandedSize(aspectRatio: Float, outPoint: Point)

    abstract fun computeMinimizedSize(aspectRatio: Float, outPoint: Point)

    /** Where a newly shown window goes. */
    abstract fun getSnapBounds(): Rect

    /** The areas a let-go window snaps to: the one nearest to the window's centre wins. */
    abstract fun getSnapPoints(): List<Rect>

    abstract fun getPadding(): Rect

    /** A pinch that ends below this share of the way from minimized to expanded size settles minimized. */
    abstract fun getMinRatio(): Float

    /** A pinch that ends above this share of the way from minimized to expanded size settles expanded. */
    abstract fun getMaxRatio(): Float

    /** Duration and interpolator of the snap animation; null moves at once. */
    abstract fun getAnimatorOptions(): Pair<Long, TimeInterpolator>?

    abstract fun hasPlayer(): Boolean

    /** The window changed size; [scale] is its share of the way from minimized (0) to expanded (1). */
    open fun onScaleChanged(pivotX: Int, pivotY: Int, width: Int, height: Int, scale: Float) {
    }

    open fun onPipStateChanged(state: Int, prevState: Int) {
    }

    fun getViewSize(): Point = Point(params.width, params.height)

    /** Adds the window (minimized, at [getSnapBounds] the first time) and makes it visible. */
    fun show() {
        if (!hasPlayer()) return
        if (!placed) {
            val size = Point()
            computeMinimizedSize(aspectRatio, size)
            params.width = size.x
            params.height = size.y
            val bounds = getSnapBounds()
            params.x = bounds.left
            params.y = bounds.top
            placed = true
        }
        frame.visibility = View.VISIBLE
        frame.alpha = 1f
        if (!attached) {
            (contentView.parent as? ViewGroup)?.removeView(contentView)
            if (contentView.parent == null) {
                frame.addView(contentView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            windowManager.addView(frame, params)
            attached = true
            notifyScale(params.width / 2, params.height / 2)
        }
    }

    /** Takes the window off the screen; [show] puts it back where it was. */
    fun hide() {
        animator?.cancel()
        if (attached) {
            windowManager.removeViewImmediate(frame)
            attached = false
        }
    }

    /** Takes the window away for good (fading out first when [animate]) and tells [onDismissed]. */
    fun dismiss(animate: Boolean) {
        val options = getAnimatorOptions()
        if (animate && attached && options != null) {
            frame.animate().alpha(0f).setDuration(options.first).setInterpolator(options.second)
                .withEndAction { finishDismiss() }.start()
        } else {
            finishDismiss()
        }
    }

    private fun finishDismiss() {
        hide()
        placed = false
        onDismissed?.let {
            onDismissed = null
            it()
        }
    }

    private fun setState(newState: Int) {
        if (newState == state) return
        val prevState = state
        state = newState
        onPipStateChanged(newState, prevState)
    }

    private fun sizeRange(): Pair<Point, Point> {
        val min = Point()
        val max = Point()
        computeMinimizedSize(aspectRatio, min)
        computeExpandedSize(aspectRatio, max)
        return min to max
    }

    private fun scaleOf(width: Int): Float {
        val (min, max) = sizeRange()
        if (max.x <= min.x) return 1f
        return ((width - min.x).toFloat() / (max.x - min.x)).coerceIn(0f, 1f)
    }

    private fun notifyScale(pivotX: Int, pivotY: Int) {
        onScaleChanged(pivotX, pivotY, params.width, params.height, scaleOf(params.width))
    }

    private fun update(x: Int, y: Int, width: Int, height: Int) {
        params.x = x
        params.y = y
        params.width = width
        params.height = height
        if (attached) windowManager.updateViewLayout(frame, params)
    }

    /** Moves (and resizes) the window to the snap point nearest to its centre, kept inside the bounds. */
    private fun settle(width: Int, height: Int) {
        val centerX = params.x + params.width / 2
        val centerY = params.y + params.height / 2
        val target = getSnapPoints().minByOrNull {
            val dx = (it.centerX() - centerX).toLong()
            val dy = (it.centerY() - centerY).toLong()
            dx * dx + dy * dy
        }
        val bounds = snapBoundsInit
        val x = ((target?.centerX() ?: centerX) - width / 2).coerceIn(bounds.left, maxOf(bounds.left, bounds.right - width))
        val y = ((target?.centerY() ?: centerY) - height / 2).coerceIn(bounds.top, maxOf(bounds.top, bounds.bottom - height))
        animateTo(x, y, width, height)
    }

    private fun animateTo(x: Int, y: Int, width: Int, height: Int) {
        animator?.cancel()
        val options = getAnimatorOptions()
        if (options == null || !attached) {
            update(x, y, width, height)
            notifyScale(width / 2, height / 2)
            setState(STATE_IDLE)
            return
        }
        val fromX = params.x
        val fromY = params.y
        val fromWidth = params.width
        val fromHeight = params.height
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = options.first
            interpolator = options.second
            // A touch or hide() that stops the snap leaves the window at rest.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) = setState(STATE_IDLE)
            })
            addUpdateListener {
                val f = it.animatedValue as Float
                update(
                    fromX + ((x - fromX) * f).toInt(), fromY + ((y - fromY) * f).toInt(),
                    fromWidth + ((width - fromWidth) * f).toInt(), fromHeight + ((height - fromHeight) * f).toInt()
                )
                if (width != fromWidth) notifyScale(params.width / 2, params.height / 2)
                if (f >= 1f) setState(STATE_IDLE)
            }
            start()
        }
    }

    /** The window's root: drags it with one finger and resizes it with two; taps reach the player view. */
    private inner class WindowFrame : FrameLayout(context) {
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private val scaleDetector = ScaleGestureDetector(context, PinchListener())
        private var velocityTracker: VelocityTracker? = null
        private var downRawX = 0f
        private var downRawY = 0f
        private var downX = 0
        private var downY = 0
        private var dragging = false

        private fun start(ev: MotionEvent) {
            animator?.cancel()
            downRawX = ev.rawX
            downRawY = ev.rawY
            downX = params.x
            downY = params.y
            dragging = false
            velocityTracker?.recycle()
            velocityTracker = VelocityTracker.obtain()
        }

        private fun pastSlop(ev: MotionEvent): Boolean =
            abs(ev.rawX - downRawX) > touchSlop || abs(ev.rawY - downRawY) > touchSlop

        private fun track(ev: MotionEvent) {
            // Raw coordinates: the window moves under the finger.
            val copy = MotionEvent.obtain(ev)
            copy.setLocation(ev.rawX, ev.rawY)
            velocityTracker?.addMovement(copy)
            copy.recycle()
        }

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    start(ev)
                    track(ev)
                }
                MotionEvent.ACTION_POINTER_DOWN -> return true
                MotionEvent.ACTION_MOVE -> {
                    track(ev)
                    return pastSlop(ev)
                }
            }
            return false
        }

        override fun onTouchEvent(ev: MotionEvent): Boolean {
            scaleDetector.onTouchEvent(ev)
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    start(ev)
                    track(ev)
                }
                MotionEvent.ACTION_MOVE -> {
                    track(ev)
                    if (!scaleDetector.isInProgress && ev.pointerCount == 1 && state != STATE_SCALING) {
                        if (!dragging && pastSlop(ev)) {
                            dragging = true
                            setState(STATE_MOVING)
                        }
                        if (dragging) {
                            update(
                                downX + (ev.rawX - downRawX).toInt(), downY + (ev.rawY - downRawY).toInt(),
                                params.width, params.height
                            )
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    velocityTracker?.let {
                        it.computeCurrentVelocity(1)
                        speedY = abs(it.yVelocity)
                        it.recycle()
                    }
                    velocityTracker = null
                    if (dragging) {
                        dragging = false
                        settle(params.width, params.height)
                    }
                }
            }
            return true
        }
    }

    private inner class PinchListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            setState(STATE_SCALING)
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val (min, max) = sizeRange()
            val width = (params.width * detector.scaleFactor).toInt().coerceIn(min.x, maxOf(min.x, max.x))
            val height = (width / aspectRatio).toInt()
            // The pinch's focus stays where it is on the screen.
            val pivotX = detector.focusX.toInt()
            val pivotY = detector.focusY.toInt()
            val x = params.x + pivotX - pivotX * width / maxOf(1, params.width)
            val y = params.y + pivotY - pivotY * height / maxOf(1, params.height)
            update(x, y, width, height)
            notifyScale(pivotX, pivotY)
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            val (min, max) = sizeRange()
            val scale = scaleOf(params.width)
            when {
                scale < getMinRatio() -> settle(min.x, min.y)
                scale > getMaxRatio() -> settle(max.x, max.y)
                else -> settle(params.width, params.height)
            }
        }
    }
}
