package util

import android.content.Context
import androidx.lifecycle.ViewModel
import api.ApiError
import app.extensions.BooleanExtensionKt
import app.extensions.ContextExtensionKt
import app.extensions.ListExtKt
import app.extensions.StringExtensionKt
import app.extensions.TimeExtKt
import app.extensions.requestApi as launchApiRequest
import kotlinx.coroutines.Job

// app.extensions' helpers under the names the replay chat view model imports them from this package.

/** The items that pass [condition] (ListExtKt's rule). */
fun <T> List<T>?.filterList(condition: (T) -> Boolean): List<T> = ListExtKt.filterList(this, condition)

/** One of the viewer's three random colours (ContextExtensionKt's rule). */
fun Context.getRandomColor(): Int = ContextExtensionKt.getRandomColor(this)

fun Boolean?.isFalseOrNull(): Boolean = BooleanExtensionKt.isFalseOrNull(this)

fun Boolean?.isTrue(): Boolean = BooleanExtensionKt.isTrue(this)

/** Whole seconds of [millis]; null counts as zero (TimeExtKt's rule). */
fun millisToSeconds(millis: Long?): Long = TimeExtKt.millisToSeconds(millis)

/** The text on one line: line breaks become spaces, runs of spaces one, trimmed (StringExtensionKt's rule). */
fun String?.normalizeText(): String? = StringExtensionKt.normalizeText(this)

/** app.extensions.requestApi: [action] in the view model's scope, its answer or error handed on. */
fun <T> ViewModel.requestApi(
    action: suspend () -> T,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((ApiError) -> Unit)? = null,
): Job = launchApiRequest(action, onSuccess, onError)

/** Whether [this] is greater than [other]; a null [other] counts as smaller (TimeExtKt's rule; the group live view model). */
fun Long?.isGreaterThan(other: Long?): Boolean = TimeExtKt.isGreaterThan(this, other)

/** [requestApi] with its call named [request], as the group live view model calls it on itself. */
fun <T> app.viewer.state.CalreDexViewerBaseViewModel.requestApi(
    request: suspend () -> T,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((ApiError) -> Unit)? = null,
): Job = launchApiRequest(request, onSuccess, onError)
