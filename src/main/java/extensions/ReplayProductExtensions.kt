package extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.extensions.ContextExtensionKt

// The replay product strip's helpers (its controller's call forms over app.extensions).

fun getDimenPixels(context: Context, @DimenRes dimenRes: Int): Int = ContextExtensionKt.getDimenPixels(context, dimenRes)

fun getFloatResource(context: Context, @DimenRes floatRes: Int): Float = ContextExtensionKt.getFloatResource(context, floatRes)

fun <T : Any> observeLiveData(liveData: LiveData<out T?>, owner: LifecycleOwner, body: (T) -> Unit) =
    liveData.observeLiveData(owner, body)

/** The view's bottom margin in pixels. */
fun View.setBottomMargin(bottom: Float) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = bottom.toInt()
        layoutParams = it
    }
}

/** Shows or hides the view with a short fade. */
fun View.setVisibilityWithAnimation(isVisible: Boolean) {
    animate().cancel()
    if (isVisible) {
        if (visibility != View.VISIBLE) {
            alpha = 0f
            visibility = View.VISIBLE
        }
        animate().alpha(1f).setDuration(FADE_MILLIS).start()
    } else {
        visibility = View.GONE
    }
}

fun View.updatePaddingValues(left: Int = paddingLeft, top: Int = paddingTop, right: Int = paddingRight, bottom: Int = paddingBottom) =
    setPadding(left, top, right, bottom)

private const val FADE_MILLIS = 200L
