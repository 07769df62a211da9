/*
 * Returns v2's window location minus v1's, reading v2's result before the array is reused.
 */
package app.util

import android.graphics.Point
import android.view.View

internal val WindowOffsetCalculator = { v1: View, v2: View ->
    val pos = getOffsetArray()
    v2.getLocationInWindow(pos)
    val x1 = pos[0]
    val y1 = pos[1]
    v1.getLocationInWindow(pos)
    Point(x1 - pos[0], y1 - pos[1])
}
