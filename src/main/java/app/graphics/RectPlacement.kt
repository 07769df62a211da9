package app.graphics

import android.graphics.Rect

/**
 * Makes this rect a [width] x [height] rect placed inside its old bounds: [fractionX] 0 puts it at
 * the left edge, 1 at the right edge (likewise [fractionY] from top to bottom). Returns this rect.
 * Example: (0, 0, 1000, 2000).place(250, 250, 1f, 1f) gives (750, 1750, 1000, 2000).
 */
fun Rect.place(width: Int, height: Int, fractionX: Float, fractionY: Float): Rect {
    val newLeft = left + ((width() - width) * fractionX).toInt()
    val newTop = top + ((height() - height) * fractionY).toInt()
    set(newLeft, newTop, newLeft + width, newTop + height)
    return this
}
