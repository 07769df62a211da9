package extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.extensions.TextViewExtensionKt
import app.extensions.ViewUtils

// The chat input's view helpers (over app.extensions' ViewUtils and TextViewExtensionKt).

fun View.getStringOf(@StringRes resId: Int): String = ViewUtils.getStringOf(this, resId)

fun View?.layoutHeight(height: Int) = ViewUtils.setLayoutHeight(this, height)

/** A click that is taken once per click interval (ViewUtils' throttle). */
fun View?.setOnDebouncedClickListener(action: () -> Unit) = ViewUtils.setOnClick(this, action)

fun TextView.setTextColorRes(@ColorRes colorRes: Int) = TextViewExtensionKt.setTextColorRes(this, colorRes)

/** Opens the soft keyboard for the view. */
fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(this, 0)
}

// The chat list's helpers.

/** Null values are dropped (LiveDataExtKt's rule). */
fun <T : Any> observeNonNull(liveData: LiveData<out T?>, owner: LifecycleOwner, body: (T) -> Unit) =
    liveData.observe(owner) { value -> if (value != null) body(value) }

/** Runs [action] after the view's pending work (its layout) on the main thread. */
fun View.postDelayed(delayMillis: Long = 0L, action: () -> Unit) = postDelayed(Runnable { action() }, delayMillis)

fun View?.setEnabledState(enabled: Boolean) = ViewUtils.setEnabled(this, enabled)

/** A random colour (ContextExtensionKt's rule). */
fun getRandomColor(context: Context): Int = app.extensions.ContextExtensionKt.getRandomColor(context)
