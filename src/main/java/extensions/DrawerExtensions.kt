package extensions

import androidx.drawerlayout.widget.DrawerLayout

/** Moves the drawer (every child but the first, the content) to the given edge, e.g. Gravity.RIGHT. */
fun DrawerLayout.applyDrawerGravity(gravity: Int) {
    for (index in 1 until childCount) {
        val child = getChildAt(index)
        val params = child.layoutParams as? DrawerLayout.LayoutParams ?: continue
        params.gravity = gravity
        child.layoutParams = params
    }
}
