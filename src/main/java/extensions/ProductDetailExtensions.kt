package extensions

import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import app.extensions.TimeExtKt
import app.extensions.ViewUtils

// The option sheet controller's helper names over app.extensions' Java helpers.

/** "%,d" grouping of the amount (null counts as 0). */
fun formatThousands(value: Long?): String = TimeExtKt.formatThousands(value)

/** Runs action on a click that comes intervalMs after the last accepted one. */
fun View?.setClickListener(intervalMs: Long = ViewUtils.DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    ViewUtils.setClickListener(this, intervalMs, action)

fun View?.setDebouncedClick(intervalMs: Long = ViewUtils.DEFAULT_CLICK_INTERVAL_MS, onClick: () -> Unit) =
    ViewUtils.setDebouncedClick(this, intervalMs, onClick)

/** Sets the start margin when the view sits in a layout with margins. */
fun View.setLayoutMarginStart(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginStart = margin
    layoutParams = params
}

fun View.setLayoutWidth(width: Int) = ViewUtils.setWidth(this, width)

/** Shows and plays the animation, or stops and hides it. */
fun LottieAnimationView.setLottieVisible(visible: Boolean) {
    setVisible(visible)
    if (visible) playAnimation() else cancelAnimation()
}
