package extensions

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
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

fun View?.hideKeyboard() = ViewUtils.hideKeyboard(this)

/** Sets the margins that are given; the others keep their values (ViewUtils.setMargins). */
fun View?.setMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    ViewUtils.setMargins(this, start, top, end, bottom)

/** A count as the viewer shows it (TimeExtKt.formatCount: from 10000 on in units of ten thousand). */
fun Long?.formatCount(context: Context, threshold: Long = 10_000L): String =
    app.extensions.TimeExtKt.formatCount(this, context, threshold)

fun Boolean?.isTrue(): Boolean = BooleanExtensionKt.isTrue(this)

/** [isTrue] in the property form. */
@get:JvmName("isTrueValue")
val Boolean?.isTrue: Boolean get() = BooleanExtensionKt.isTrue(this)

fun Boolean?.isFalse(): Boolean = BooleanExtensionKt.isFalse(this)

fun Boolean?.isTrueOrNull(): Boolean = BooleanExtensionKt.isTrueOrNull(this)

@get:JvmName("isTrueOrNullValue")
val Boolean?.isTrueOrNull: Boolean get() = BooleanExtensionKt.isTrueOrNull(this)

fun Boolean?.isFalseOrNull(): Boolean = BooleanExtensionKt.isFalseOrNull(this)

@get:JvmName("isFalseOrNullValue")
val Boolean?.isFalseOrNull: Boolean get() = BooleanExtensionKt.isFalseOrNull(this)

/** Null counts as zero (TimeExtKt's rule). */
fun Long?.isZero(): Boolean = app.extensions.TimeExtKt.isZero(this)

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

/** A null source is ignored (LiveDataExtKt's rule). */
fun <T, S> MediatorLiveData<T>.addSourceSafely(source: LiveData<S>?, onChanged: Observer<in S>) =
    LiveDataExtKt.addSourceSafely(this, source, onChanged)

/** The text is neither null nor empty. */
fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** A null value is never greater; a value beats a null [other] (TimeExtKt's rule). */
infix fun Long?.isGreaterThan(other: Long?): Boolean = app.extensions.TimeExtKt.isGreaterThan(this, other)

/** The object as a JSON object, without the field named [excludeFieldName] (AnyExtensionKt's rule). */
fun Any?.toJsonObject(excludeFieldName: String? = null): JsonObject = app.extensions.AnyExtensionKt.toJsonObject(this, excludeFieldName)

/** A random colour (app.extensions.ContextExtensionKt's rule). */
fun Context.getRandomColor(): Int = app.extensions.ContextExtensionKt.getRandomColor(this)

/** The width of the screen, in pixels. */
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

/** The number is there and above zero. */
fun Int?.isPositive(): Boolean = this != null && this > 0

/** Null in place of a blank text. */
fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this

/** Writes the modal web view's page-visit log: [log] runs at once (the log itself goes through AppLogger). */
inline fun logVisitedHistory(log: () -> Unit) = log()

/** The Lottie animations of the asset names in the string array [arrayRes]; null for a null context (ContextExtensionKt's rule). */
fun Context?.createLottieImagesFromResource(arrayRes: Int) =
    app.extensions.ContextExtensionKt.createLottieImagesFromResource(this, arrayRes)

/** A like batch the server takes: 1 to 20 (NumberExtKt's rule). */
fun Int.isInRange1To20(): Boolean = NumberExtKt.isInRange1To20(this)
