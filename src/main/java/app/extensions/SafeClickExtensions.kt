package app.extensions

import android.os.SystemClock
import android.view.View

private const val SAFE_CLICK_INTERVAL_MS = 500L

/** A click listener that drops a second click on the same view within [SAFE_CLICK_INTERVAL_MS]. */
fun View.setSafeClickListener(action: (View) -> Unit) {
    var lastClickAt = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickAt == 0L || now - lastClickAt >= SAFE_CLICK_INTERVAL_MS) {
            lastClickAt = now
            action(view)
        }
    }
}
