package app.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.findParent
import app.util.findView as findViewIn
import app.util.forEachView as forEachViewIn

/**
 * The view helpers the player UI components call, under the names they call them. The tree walks are
 * app.util's: ancestors are the ViewGroup parents above a view (the view itself excluded),
 * descendants are searched depth-first with the view itself first.
 */

/** Calls action on this view and on every view below it, parents before children. */
fun View.forEachView(action: (View) -> Unit) = forEachViewIn(this, action)

/** This view or the first view below it that matches. */
fun View.findView(predicate: (View) -> Boolean): View? = findViewIn(this, predicate)

/** This view or the first view group below it that matches. */
fun View.findViewGroup(predicate: (ViewGroup) -> Boolean): ViewGroup? =
    findViewIn(this) { it is ViewGroup && predicate(it) } as ViewGroup?

/** The other children of this view's parent (none without a parent). */
fun View.siblings(): List<View> {
    val parent = parent as? ViewGroup ?: return emptyList()
    return (0 until parent.childCount).map { parent.getChildAt(it) }.filter { it !== this }
}

/** The views of the given type among this view and the views below it. */
fun <T : View> View.getView(type: Class<T>): List<T> {
    val views = ArrayList<T>()
    forEachViewIn(this) { if (type.isInstance(it)) views.add(type.cast(it)!!) }
    return views
}

fun findDescendant(view: View, predicate: (View) -> Boolean): View? = findViewIn(view, predicate)

fun findChildView(container: ViewGroup, filter: (View) -> Boolean): View? = findViewIn(container, filter)

/** This view or the first view below it of the given type. */
fun <T : View> View.findChild(type: Class<T>): T? = app.util.findViewOfType(this, type)

/** The first view group above this view that matches. */
fun View.findAncestor(predicate: (View) -> Boolean): ViewGroup? = findParent(predicate)

@JvmName("findAncestorOf")
fun findAncestor(view: View, predicate: (View) -> Boolean): ViewGroup? = view.findParent(predicate)

fun findParentGroup(view: View, predicate: (ViewGroup) -> Boolean): ViewGroup? = view.findParent(predicate)

/** Despite its name, the first view group above this view that matches: AdLayout finds its player layout this way. */
fun findChildGroup(view: View, filter: (ViewGroup) -> Boolean): ViewGroup? = view.findParent(filter)

/** Calls block on each view that was inflated into this one (every view below it). */
fun View.attachOnInflated(block: (View) -> Unit) = forEachViewIn(this) { if (it !== this) block(it) }

/** The activity this view's context belongs to, if any. */
fun View.getActivity(): Activity? {
    var context: Context? = context
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/** Whether the point, in this view's own coordinates, lies within it. */
fun View.isPointInside(x: Int, y: Int): Boolean = x in 0 until width && y in 0 until height

/** Sets the text only when it changed, so an unchanged text asks for no new layout. */
fun TextView.updateText(text: CharSequence?) {
    if (this.text?.toString() != text?.toString()) this.text = text
}

@JvmName("updateTextOf")
fun updateText(view: TextView, text: CharSequence?) = view.updateText(text)

/**
 * Shows or hides this view with a fade of durationMs (at once when 0 or less): shown views fade in
 * from transparent, hidden ones fade out and then take the visibility (GONE or INVISIBLE).
 */
fun View.animateVisibility(visibility: Int, durationMs: Long) {
    animate().cancel()
    animate().setStartDelay(0L)
    if (durationMs <= 0L) {
        alpha = 1f
        this.visibility = visibility
        return
    }
    if (visibility == View.VISIBLE) {
        if (this.visibility != View.VISIBLE) alpha = 0f
        this.visibility = View.VISIBLE
        animate().alpha(1f).setDuration(durationMs).setListener(null)
    } else {
        animate().alpha(0f).setDuration(durationMs).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                this@animateVisibility.visibility = visibility
                alpha = 1f
            }
        })
    }
}

/** Shows this view, fading it in from transparent over durationMs after startDelayMs. */
fun View.fadeIn(startDelayMs: Long, durationMs: Long) {
    animate().cancel()
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setStartDelay(startDelayMs).setDuration(durationMs).setListener(null)
}
