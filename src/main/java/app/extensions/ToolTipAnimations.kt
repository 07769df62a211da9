package app.extensions

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import java.util.WeakHashMap

// The overlay tool-tips' helpers (LiveToolTipViewController, ReplayToolTipViewController) over ViewUtils.

/** How long a tip that slid in stays up before its end callback (our reading: no file gives the time). */
const val TOOLTIP_DISPLAY_MS = 3000L

private const val TOOLTIP_SLIDE_MS = 300L

/** The end callback each view waits for: a new slide replaces it. */
private val pendingEnds = WeakHashMap<View, Runnable>()

/**
 * Shows the view through [onStart] and slides it in from [edge] over [duration]; [onEnd] runs once it has stayed up
 * for [TOOLTIP_DISPLAY_MS] after that.
 */
fun View.slideView(edge: Edge, duration: Long = TOOLTIP_SLIDE_MS, onStart: () -> Unit = {}, onEnd: () -> Unit = {}) {
    pendingEnds.remove(this)?.let { removeCallbacks(it) }
    onStart()
    if (duration > 0) {
        val from = when (edge) {
            Edge.LEFT -> floatArrayOf(-1f, 0f)
            Edge.RIGHT -> floatArrayOf(1f, 0f)
            Edge.TOP -> floatArrayOf(0f, -1f)
            Edge.BOTTOM -> floatArrayOf(0f, 1f)
        }
        startAnimation(TranslateAnimation(Animation.RELATIVE_TO_SELF, from[0], Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, from[1], Animation.RELATIVE_TO_SELF, 0f).also { it.duration = duration })
    }
    val end = Runnable {
        pendingEnds.remove(this)
        onEnd()
    }
    pendingEnds[this] = end
    postDelayed(end, duration + TOOLTIP_DISPLAY_MS)
}

fun View?.setGone() = ViewUtils.setGone(this, true)

fun intDpToPx(dp: Int): Int = NumberExtKt.intDpToPx(dp)

fun <T> observeLiveData(liveData: LiveData<T>, owner: LifecycleOwner, body: (T) -> Unit) =
    LiveDataExtKt.observeLiveData(liveData, owner, body)

/** The replay tool-tips' forms of [slideView], [show] and [setGone]. */
object ToolTipAnimations {
    fun showImmediately(view: View) = ViewUtils.show(view)

    fun hideImmediately(view: View) = ViewUtils.setGone(view, true)

    fun showTooltipAnimated(
        view: View,
        fromEdge: Edge,
        animDurationMs: Long = TOOLTIP_SLIDE_MS,
        onAttached: () -> Unit = {},
        onShown: () -> Unit = {}
    ) = view.slideView(fromEdge, animDurationMs, onAttached, onShown)
}
