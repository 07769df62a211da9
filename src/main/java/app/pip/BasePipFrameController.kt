package app.pip

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Outline
import android.graphics.Point
import android.graphics.Rect
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The in-app picture-in-picture frame (the app's own window, unlike [PipLayout]'s overlay window): puts
 * [targetView] into a frame over the activity's content. The frame enters from the entrance rect to
 * [computeInitialRect] once [setAspectRatio] gives its shape, follows a drag and snaps to the nearest of
 * [computeCornerRects] when let go, and changes size with a pinch between [computeMinOutPoint] and
 * [computeOutPoint]. Let go over the entrance rect, it returns ([onReturned]); [finish] takes it back to
 * the entrance rect and away.
 *
 * Frame states ([onFrameStateChanged]): [STATE_SHOWN], [STATE_DETACHED] once the frame is taken away,
 * [STATE_MOVING] while it is dragged or pinched.
 */
abstract class BasePipFrameController(val context: Context, private val targetView: View) {

    /** A stage of the frame's way in (from the entrance rect) or out (back to it). */
    class EntranceInfo(val stage: Stage, val direction: Direction) {
        enum class Stage { START, FINISH }
        enum class Direction { IN, OUT }
    }

    companion object {
        const val STATE_SHOWN = 0
        const val STATE_DETACHED = 1
        const val STATE_MOVING = 2
    }

    private val container: ViewGroup? = findActivity(context)?.findViewById(android.R.id.content)
    private val frame = FrameView()
    private var animator: ValueAnimator? = null
    private var entranceRect: Rect? = null
    private var attached = false
    private var state = STATE_SHOWN

    /** Width over height of the frame. */
    var scale: Float = 16f / 9f
        private set

    /** Width of the area the frame moves in (the activity's content). */
    val width: Int
        get() = container?.width?.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels

    /** Height of the area the frame moves in. */
    val height: Int
        get() = container?.height?.takeIf { it > 0 } ?: context.resources.displayMetrics.heightPixels

    /** The area less [getPadding] (and the system bars when [shouldUseSafeArea]): where the frame is kept. */
    val rect: Rect
        get() {
            val padding = getPadding()
            val out = Rect(padding.left, padding.top, width - padding.right, height - padding.bottom)
            if (shouldUseSafeArea()) {
                container?.let { ViewCompat.getRootWindowInsets(it) }
                    ?.getInsets(WindowInsetsCompat.Type.systemBars())
                    ?.let { out.set(out.left + it.left, out.top + it.top, out.right - it.right, out.bottom - it.bottom) }
            }
            return out
        }

    /** Where the frame stands now, in the area's coordinates. */
    val frameRect: Rect
        get() = Rect(frame.x.toInt(), frame.y.toInt(), frame.x.toInt() + frame.layoutParams.width, frame.y.toInt() + frame.layoutParams.height)

    abstract fun computeOutPoint(scale: Float, out: Point)

    abstract fun computeMinOutPoint(scale: Float, out: Point)

    abstract fun computeInitialRect(): Rect

    abstract fun computeCornerRects(): List<Rect>

    open fun getPadding(): Rect = Rect()

    /** The frame's corner radius, in tenths of 10 dp (no file states the unit). */
    open fun getRoundRatio(): Float = 0f

    open fun shouldUseSafeArea(): Boolean = true

    /** Duration and interpolator of the frame's moves; null moves at once. */
    open fun getInterpolatorMap(): Pair<Long, TimeInterpolator>? = null

    /** While this is true the frame takes no gestures. */
    open fun isAnimating(): Boolean = animator?.isRunning == true

    /** The frame's size at rest: the minimum size for [scale]. */
    open fun computeAnchorPoint(): Point = Point().also { computeMinOutPoint(scale, it) }

    open fun onEntranceStageChanged(entranceInfo: EntranceInfo) {
    }

    open fun onFrameStateChanged(state: Int, previousState: Int) {
    }

    /** The frame moved or changed size; [scale] is its share of the way from minimum (0) to out size (1). */
    open fun onTransformUpdated(left: Int, top: Int, right: Int, bottom: Int, scale: Float) {
    }

    /** The frame was let go over the entrance rect ([returned]). */
    open fun onReturned(returned: Boolean) {
    }

    fun setEntranceRect(rect: Rect) {
        entranceRect = Rect(rect)
    }

    /** Gives the frame its shape; the first call brings it in from the entrance rect. */
    fun setAspectRatio(ratio: Float) {
        scale = ratio
        if (attached || container == null) return
        (targetView.parent as? ViewGroup)?.removeView(targetView)
        frame.addView(targetView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val target = computeInitialRect()
        val from = entranceRect ?: target
        container.addView(frame, FrameLayout.LayoutParams(from.width(), from.height()))
        attached = true
        place(from)
        onEntranceStageChanged(EntranceInfo(EntranceInfo.Stage.START, EntranceInfo.Direction.IN))
        animateTo(target) {
            onEntranceStageChanged(EntranceInfo(EntranceInfo.Stage.FINISH, EntranceInfo.Direction.IN))
        }
    }

    /** Takes the frame back to the entrance rect (at once without one) and away. */
    fun finish() {
        if (!attached) return
        val target = entranceRect ?: return detachFrame()
        onEntranceStageChanged(EntranceInfo(EntranceInfo.Stage.START, EntranceInfo.Direction.OUT))
        animateTo(target) {
            detachFrame()
            onEntranceStageChanged(EntranceInfo(EntranceInfo.Stage.FINISH, EntranceInfo.Direction.OUT))
        }
    }

    /** Takes the frame (and the target view) off the screen at once. */
    fun detachFrame() {
        animator?.cancel()
        animator = null
        if (!attached) return
        attached = false
        frame.removeView(targetView)
        container?.removeView(frame)
        setState(STATE_DETACHED)
    }

    private fun setState(newState: Int) {
        if (newState == state) return
        val previous = state
        state = newState
        onFrameStateChanged(newState, previous)
    }

    private fun place(r: Rect) {
        val params = frame.layoutParams
        if (params.width != r.width() || params.height != r.height()) {
            params.width = r.width()
            params.height = r.height()
            frame.layoutParams = params
        }
        frame.x = r.left.toFloat()
        frame.y = r.top.toFloat()
        val (min, max) = sizeRange()
        val share = if (max.x <= min.x) 1f else ((r.width() - min.x).toFloat() / (max.x - min.x)).coerceIn(0f, 1f)
        onTransformUpdated(r.left, r.top, r.right, r.bottom, share)
    }

    private fun sizeRange(): Pair<Point, Point> =
        Point().also { computeMinOutPoint(scale, it) } to Point().also { computeOutPoint(scale, it) }

    private fun animateTo(target: Rect, end: () -> Unit = {}) {
        animator?.cancel()
        val options = getInterpolatorMap()
        if (options == null) {
            place(target)
            end()
            return
        }
        val from = frameRect
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = options.first
            interpolator = options.second
            addUpdateListener {
                val f = it.animatedValue as Float
                place(Rect(
                    from.left + ((target.left - from.left) * f).toInt(), from.top + ((target.top - from.top) * f).toInt(),
                    from.right + ((target.right - from.right) * f).toInt(), from.bottom + ((target.bottom - from.bottom) * f).toInt()
                ))
                if (f >= 1f) {
                    animator = null
                    end()
                }
            }
            start()
        }
    }

    /** Let go: back over the entrance rect it returns, else it goes to the nearest corner, kept inside [rect]. */
    private fun settle() {
        val current = frameRect
        if (entranceRect?.contains(current.centerX(), current.centerY()) == true) {
            setState(STATE_SHOWN)
            onReturned(true)
            return
        }
        val nearest = computeCornerRects().minByOrNull {
            val dx = (it.centerX() - current.centerX()).toLong()
            val dy = (it.centerY() - current.centerY()).toLong()
            dx * dx + dy * dy
        }
        val bounds = rect
        val w = current.width()
        val h = current.height()
        val x = ((nearest?.centerX() ?: current.centerX()) - w / 2).coerceIn(bounds.left, maxOf(bounds.left, bounds.right - w))
        val y = ((nearest?.centerY() ?: current.centerY()) - h / 2).coerceIn(bounds.top, maxOf(bounds.top, bounds.bottom - h))
        setState(STATE_SHOWN)
        animateTo(Rect(x, y, x + w, y + h))
    }

    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /** The frame: one finger drags it, two resize it; taps reach the target view. */
    private inner class FrameView : FrameLayout(context) {
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private val scaleDetector = ScaleGestureDetector(context, PinchListener())
        private var downRawX = 0f
        private var downRawY = 0f
        private var downX = 0f
        private var downY = 0f
        private var dragging = false

        init {
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    val radius = getRoundRatio() * 10f * view.resources.displayMetrics.density
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
        }

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            if (isAnimating()) return true
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = ev.rawX
                    downRawY = ev.rawY
                    downX = x
                    downY = y
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> if (ev.pointerCount > 1 || pastSlop(ev)) return true
            }
            return false
        }

        private fun pastSlop(ev: MotionEvent) =
            Math.abs(ev.rawX - downRawX) > touchSlop || Math.abs(ev.rawY - downRawY) > touchSlop

        override fun onTouchEvent(ev: MotionEvent): Boolean {
            if (isAnimating()) return true
            scaleDetector.onTouchEvent(ev)
            when (ev.actionMasked) {
                MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && ev.pointerCount == 1 && (dragging || pastSlop(ev))) {
                    dragging = true
                    setState(STATE_MOVING)
                    val r = frameRect
                    val left = (downX + ev.rawX - downRawX).toInt()
                    val top = (downY + ev.rawY - downRawY).toInt()
                    place(Rect(left, top, left + r.width(), top + r.height()))
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (dragging || state == STATE_MOVING) settle()
                    dragging = false
                }
            }
            return true
        }
    }

    private inner class PinchListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val (min, max) = sizeRange()
            val r = frameRect
            val w = (r.width() * detector.scaleFactor).toInt().coerceIn(min.x, maxOf(min.x, max.x))
            val h = (w / scale).toInt()
            setState(STATE_MOVING)
            place(Rect(r.centerX() - w / 2, r.centerY() - h / 2, r.centerX() - w / 2 + w, r.centerY() - h / 2 + h))
            return true
        }
    }
}
