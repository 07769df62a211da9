package extensions

import androidx.lifecycle.ViewModel
import api.ApiError
import app.extensions.ActionConfig
import app.extensions.requestApi as launchApiRequest
import app.extensions.requestApiByZip
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job

/** One API call for [launchZipRequest]: the suspend call and its own answer handlers. */
class ApiRequest<T>(
    val action: suspend () -> T,
    val onNext: ((T) -> Unit)? = null,
    val onError: ((ApiError) -> Unit)? = null,
) {
    /** The call in app.extensions' form (ActionConfig, a Java class, takes the call compiled: a function of the continuation). */
    @Suppress("UNCHECKED_CAST")
    fun toActionConfig(): ActionConfig<T> = ActionConfig(action as (Continuation<T>) -> Any?, onNext, onError)
}

/** app.extensions.requestApi under the name the replay view model calls it. */
fun <T> ViewModel.launchRequest(
    action: suspend () -> T,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((ApiError) -> Unit)? = null,
): Job = launchApiRequest(action, onSuccess, onError)

/** app.extensions.requestApiByZip over two [ApiRequest]s. */
fun <T1, T2> ViewModel.launchZipRequest(
    first: ApiRequest<T1>,
    second: ApiRequest<T2>,
    onZipped: ((Pair<T1?, T2?>) -> Unit)? = null,
    onError: ((ApiError) -> Unit)? = null,
) = requestApiByZip(first.toActionConfig(), second.toActionConfig(), onZipped, onError)

/** app.extensions.requestApi under the name the replay sub view models import (extensions.requestApi). */
fun <T> ViewModel.requestApi(
    action: suspend () -> T,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((ApiError) -> Unit)? = null,
): Job = launchApiRequest(action, onSuccess, onError)
