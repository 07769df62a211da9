/*
 * Gives v2's offset minus v1's, both measured from their nearest common ViewGroup, or null when
 * leastCommonParent finds none.
 */
package app.util

import android.graphics.Point
import android.view.View

internal val RelativeOffsetCalculator = { v1: View, v2: View ->
    v1.leastCommonParent(v2)?.let { ancestor ->
        val point = Point()
        v1.offsetFromParent(ancestor).let {
            point.set(it.x, it.y)
        }
        v2.offsetFromParent(ancestor).let {
            point.set(it.x - point.x, it.y - point.y)
            point
        }
    }
}
