/*
 * Finds the nearest ViewGroup matching the predicate, testing the given view itself first and then
 * its parents; reaching a non-ViewGroup or the hierarchy's top yields null.
 */
package app.util

import android.view.View
import android.view.ViewGroup

internal val AncestorFinder = finder@{ view: View, predicate: (v: View) -> Boolean ->
    var ancestor: View? = view
    while (true) {
        if (ancestor is ViewGroup) {
            if (predicate(ancestor)) {
                break
            }
            ancestor = ancestor.parent as? View
            if (ancestor == null) {
                return@finder null
            }
        } else return@finder null
    }
    ancestor
}
