package extensions

import api.ApiError
import app.extensions.ActionConfig
import kotlin.coroutines.Continuation

/** One API call for app.extensions.requestApiByZip: the suspend call and its own answer handlers. */
typealias ApiRequest<T> = ActionConfig<T>

/**
 * Builds an [ApiRequest] from a Kotlin suspend call (ActionConfig, a Java class, takes the call in its
 * compiled form: a function of the continuation).
 */
@Suppress("UNCHECKED_CAST")
fun <T> ApiRequest(
    action: suspend () -> T,
    onNext: ((T) -> Unit)? = null,
    onError: ((ApiError) -> Unit)? = null,
): ApiRequest<T> = ActionConfig(action as (Continuation<T>) -> Any?, onNext, onError)
