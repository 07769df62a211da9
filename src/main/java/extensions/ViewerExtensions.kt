package extensions

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.extensions.BooleanExtensionKt
import app.extensions.ListExtKt
import app.extensions.LiveDataExtKt
import app.extensions.NumberExtKt
import app.extensions.ViewUtils

// Kotlin callers import these helpers of app.extensions' Java classes from here as extensions
// (Java statics can't be called as extensions).

/** Null values are dropped, so body never sees null. */
fun <T : Any> LiveData<out T?>.observeLiveData(owner: LifecycleOwner, body: (T) -> Unit) =
    LiveDataExtKt.observeLiveData<T>(this, owner, body)

fun View?.setVisible(visible: Boolean = true) = ViewUtils.setVisible(this, visible)

fun View?.show() = ViewUtils.show(this)

fun View?.hide() = ViewUtils.hide(this)

fun Boolean?.isTrue(): Boolean = BooleanExtensionKt.isTrue(this)

fun Boolean?.isFalse(): Boolean = BooleanExtensionKt.isFalse(this)

fun Boolean?.isTrueOrNull(): Boolean = BooleanExtensionKt.isTrueOrNull(this)

@get:JvmName("isTrueOrNullValue")
val Boolean?.isTrueOrNull: Boolean get() = BooleanExtensionKt.isTrueOrNull(this)

fun Boolean?.isFalseOrNull(): Boolean = BooleanExtensionKt.isFalseOrNull(this)

fun Boolean?.orFalse(): Boolean = BooleanExtensionKt.orFalse(this)

fun <T> List<T>?.getOrNullAt(index: Int): T? = ListExtKt.getOrNullAt(this, index)

fun intDpToPx(dp: Int): Int = NumberExtKt.intDpToPx(dp)

/** The extension form 20 Kotlin call sites use (`16.intDpToPx()`). */
@JvmName("intDpToPxOf")
fun Int.intDpToPx(): Int = NumberExtKt.intDpToPx(this)

/** A pager page's distance from the scroll position (app.pager.PagerFlags' rule): less than half away. */
val Float.isHalfway: Boolean get() = app.pager.PagerFlags.isHalfway(this)

/** A pager page's distance from the scroll position (app.pager.PagerFlags' rule): not fully away. */
val Float.isNearEnd: Boolean get() = app.pager.PagerFlags.isNearEnd(this)
