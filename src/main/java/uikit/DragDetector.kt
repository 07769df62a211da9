package uikit

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Turns the touch events handed to [onTouchEvent] into drag steps and taps for [listener]: onDown at
 * the first touch, onDrag with whole-pixel steps once the finger has moved past the touch slop (the
 * first step covers the way from the touch point), onUp when the gesture ends (lifted or cancelled),
 * and onSingleTapConfirmed for a tap that is neither a drag nor the first tap of a double tap.
 */
class DragDetector(context: Context, private val listener: SimpleListener) {

    /** The callbacks, each doing nothing unless overridden. */
    open class SimpleListener {
        open fun onDown(event: MotionEvent) {}

        open fun onDrag(event: MotionEvent, dx: Int, dy: Int) {}

        open fun onUp(event: MotionEvent) {}

        open fun onSingleTapConfirmed(event: MotionEvent) {}
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener.onSingleTapConfirmed(e)
            return true
        }
    })

    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    /** Returns true while a drag is under way. */
    fun onTouchEvent(event: MotionEvent): Boolean {
        tapDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = downX
                lastY = downY
                dragging = false
                listener.onDown(event)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop)) {
                    dragging = true
                }
                if (dragging) {
                    // Whole pixels only; the rest of a step is carried into the next one.
                    val dx = (event.x - lastX).toInt()
                    val dy = (event.y - lastY).toInt()
                    if (dx != 0 || dy != 0) {
                        lastX += dx
                        lastY += dy
                        listener.onDrag(event, dx, dy)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val wasDragging = dragging
                dragging = false
                listener.onUp(event)
                return wasDragging
            }
        }
        return dragging
    }
}
