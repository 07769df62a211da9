package app.extensions

import androidx.lifecycle.ViewModel
import api.ApiError
import kotlinx.coroutines.Job

/** [requestApi] under the name the live page calls it by: runs [action] in the view model's scope. */
fun <T> ViewModel.launchApi(
    action: suspend () -> T,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((ApiError) -> Unit)? = null
): Job = requestApi(action, onSuccess, onError)

/**
 * [requestApi] in the form that names its view model ([source]) and its call: [requester], or [request] as the more
 * and promotion view models name it (one of the two is given).
 */
fun <T> requestApi(
    source: ViewModel,
    requester: (suspend () -> T)? = null,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((ApiError) -> Unit)? = null,
    request: (suspend () -> T)? = null,
): Job = source.requestApi(requireNotNull(requester ?: request), onSuccess, onError)

/** [requestApi] with its call named [request], as the live like view model calls it on itself. */
fun <T> app.viewer.state.CalreDexViewerBaseViewModel.requestApi(
    request: suspend () -> T,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((ApiError) -> Unit)? = null
): Job = requestApi(action = request, onSuccess = onSuccess, onError = onError)

/** [requestApi] with its call and outcomes named as the live coupon view model names them. */
fun <T> app.live.promotion.CalreDexBaseViewModel.requestApi(
    requestJob: suspend () -> T,
    responseAction: ((T) -> Unit)? = null,
    errorAction: ((ApiError) -> Unit)? = null
): Job = requestApi(action = requestJob, onSuccess = responseAction, onError = errorAction)
