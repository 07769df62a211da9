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

/** [requestApi] in the form that names its view model ([source]) and its call ([requester]). */
fun <T> requestApi(
    source: ViewModel,
    requester: suspend () -> T,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((ApiError) -> Unit)? = null
): Job = source.requestApi(requester, onSuccess, onError)
