package app.extensions

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import model.PointAlignment

// The replay product modal's view helpers (over ViewUtils / NumberExtKt / FragmentManager).

fun Int.intDpToPx(): Int = NumberExtKt.intDpToPx(this)

fun View.getStringRes(@StringRes resId: Int): String = ViewUtils.getStringRes(this, resId)

/**
 * Shows the view with a fade of [durationMillis], grown from its pointer's side: [alignment] (start, center, end) and
 * [offset] (the pointer's margin from the end) give the pivot.
 */
fun View.animateTo(alignment: PointAlignment, durationMillis: Long, offset: Int) {
    pivotX = when (alignment) {
        PointAlignment.START -> 0f
        PointAlignment.CENTER -> width / 2f
        PointAlignment.END -> (width - offset).toFloat()
    }
    pivotY = height / 2f
    visibility = View.VISIBLE
    alpha = 0f
    scaleX = 0.8f
    scaleY = 0.8f
    animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(durationMillis).start()
}

/** Puts [fragment] into [containerId] in place of what is there; [allowStateLoss] commits even after the state was saved. */
fun FragmentManager.showFragment(fragment: Fragment, @IdRes containerId: Int, allowStateLoss: Boolean) =
    FragmentExtKt.showFragment(this, fragment, containerId, 0, 0, 0, 0, allowStateLoss, false, false, true)
