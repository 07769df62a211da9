/*
 * Coroutine helpers that run suspend API calls in viewModelScope and pass the outcome to
 * callbacks. requestApi runs one action and hands either its result or its failure, mapped by
 * ErrorMapper.toApiError, to the matching callback. requestApiByZip runs two actions concurrently.
 * It reports each outcome to that action's ActionConfig callbacks and each failure to the shared
 * onError, then delivers both results together, with null for a failed side. Cancellation is
 * rethrown, so a cancelled scope stops the work instead of reporting an error.
 */
package app.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.interceptor.ErrorMapper
import api.ApiError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Returns the launched Job so the caller can cancel it. The callbacks run on the dispatcher of
 * viewModelScope.
 */
fun <T> ViewModel.requestApi(
    action: suspend () -> T,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((ApiError) -> Unit)? = null
) : Job {
    return viewModelScope.launch {
        // Any throwable from action but a cancellation is mapped to ApiError. The returned job never
        // fails because of action.
        runCatching {
            action()
        }.onSuccess { result ->
            onSuccess?.invoke(result)
        }.onFailure { t ->
            if (t is CancellationException) throw t
            onError?.invoke(ErrorMapper.toApiError(t))

        }
    }
}

fun <T1, T2> ViewModel.requestApiByZip(
    first: ActionConfig<T1>,
    second: ActionConfig<T2>,
    onZipped: ((Pair<T1?, T2?>) -> Unit)? = null,
    onError: ((ApiError) -> Unit)? = null
) {
    // Both async blocks start at once, so the two actions run concurrently.
    val request1 = viewModelScope.async {
        (first.action as suspend () -> T1)()
    }
    val request2 = viewModelScope.async {
        (second.action as suspend () -> T2)()
    }
    viewModelScope.launch {

        // The results are awaited in order, so the first action's callbacks fire before the
        // second's even if the second finishes earlier.
        val o1 = runCatching {
            request1.await()
        }.onSuccess { result ->
            first.onNext?.invoke(result)
        }.onFailure { t ->
            if (t is CancellationException) throw t
            val error = ErrorMapper.toApiError(t)
            first.onError?.invoke(error)
            onError?.invoke(error)
        }

        val o2 = runCatching {
            request2.await()
        }.onSuccess { result ->
            second.onNext?.invoke(result)
        }.onFailure { t ->
            if (t is CancellationException) throw t
            val error = ErrorMapper.toApiError(t)
            second.onError?.invoke(ErrorMapper.toApiError(t))
            onError?.invoke(error)
        }

        // Called even when one or both sides failed. For example, first returning 5 and second
        // failing gives (5, null), after onError has already fired once.
        onZipped?.invoke(o1.getOrNull() to o2.getOrNull())

    }
}
