package graphicsutil

import android.graphics.Color
import android.graphics.RectF
import kotlin.math.hypot
import kotlin.math.roundToInt

/**
 * Small geometry and colour helpers of the player UI (the auto camera layout's boxes and hit tests).
 * Rectangles here are usually relative (0..1 of a frame).
 */

/** The straight-line distance between (x1, y1) and (x2, y2). */
fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float = hypot(x2 - x1, y2 - y1)

/** A rectangle from its left-top corner and its size. */
fun rectOf(left: Float, top: Float, width: Float, height: Float): RectF =
    RectF(left, top, left + width, top + height)

/**
 * Scales [rect] in place by (scaleX, scaleY) around a pivot given as a fraction of the rectangle
 * (0.5, 0 = the middle of its top edge, which stays where it is) and returns it.
 */
fun scaledRect(rect: RectF, scaleX: Float, scaleY: Float, pivotX: Float, pivotY: Float): RectF {
    val px = rect.left + rect.width() * pivotX
    val py = rect.top + rect.height() * pivotY
    rect.set(
        px + (rect.left - px) * scaleX,
        py + (rect.top - py) * scaleY,
        px + (rect.right - px) * scaleX,
        py + (rect.bottom - py) * scaleY
    )
    return rect
}

/** [color] with its alpha replaced by [alpha] (0..1). */
fun withAlpha(color: Int, alpha: Float): Int =
    Color.argb((alpha.coerceIn(0f, 1f) * 255).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
