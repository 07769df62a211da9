package extensions

import api.ApiError
import app.network.interceptor.ErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [runRequest] in [uiAction] (a view model's scope): its answer goes to [onSuccess], any throwable to
 * [onError] as an ApiError.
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
        onError(ErrorMapper.toApiError(t))
    }
}
