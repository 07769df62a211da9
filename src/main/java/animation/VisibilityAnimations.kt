package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Fades the view out over duration ms (at once for 0 or less), then gives it targetVisibility
 * (INVISIBLE or GONE) and runs onEnd. A later animateShow cancels a running hide.
 */
fun View.animateHide(targetVisibility: Int, duration: Long, onEnd: (() -> Unit)? = null) {
    animate().cancel()
    if (duration <= 0L) {
        visibility = targetVisibility
        onEnd?.invoke()
        return
    }
    animate().alpha(0f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
        private var canceled = false
        override fun onAnimationCancel(animation: Animator) {
            canceled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            animate().setListener(null)
            if (canceled) return
            visibility = targetVisibility
            alpha = 1f
            onEnd?.invoke()
        }
    })
}

/** Gives the view targetVisibility and fades it in over duration ms (at once for 0 or less). */
fun View.animateShow(targetVisibility: Int, duration: Long) {
    animate().cancel()
    if (duration <= 0L) {
        alpha = 1f
        visibility = targetVisibility
        return
    }
    if (visibility != targetVisibility) alpha = 0f
    visibility = targetVisibility
    animate().alpha(1f).setDuration(duration).setListener(null)
}
