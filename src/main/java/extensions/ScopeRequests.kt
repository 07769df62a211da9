package extensions

import api.ApiError
import app.network.interceptor.ErrorMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [runRequest] in [uiAction] (a view model's scope): its answer goes to [onSuccess], any throwable other
 * than cancellation to [onError] as an ApiError.
 */
fun <T> requestApi(
    uiAction: CoroutineScope,
    runRequest: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (ApiError) -> Unit,
): Job = uiAction.launch {
    runCatching {
        runRequest()
    }.onSuccess { result ->
        onSuccess(result)
    }.onFailure { t ->
        if (t is CancellationException) throw t
        onError(ErrorMapper.toApiError(t))
    }
}
