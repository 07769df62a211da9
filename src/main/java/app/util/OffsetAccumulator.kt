/*
 * Adds the left and top of view and of each ancestor below parentView into offset, recursing
 * upward first; parentView's own position is never added.
 */
package app.util

import android.view.View
import android.view.ViewGroup

internal val OffsetAccumulator = { view: View, parentView: View, offset: IntArray ->
    fun accumulate(view: View, parentView: View, offset: IntArray) {
        if (view != parentView) {
            (view.parent as? ViewGroup)?.let { parent ->
                accumulate(parent, parentView, offset)
            }
            offset[0] += view.left
            offset[1] += view.top
        }
    }
    accumulate(view, parentView, offset)
}
