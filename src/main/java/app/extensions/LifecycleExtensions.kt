@file:JvmName("LifecycleExtensions")

package app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import api.ApiError
import app.network.interceptor.ErrorMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// The Kotlin forms of BooleanExtensionKt's null-safe checks and LiveDataExtKt's addSourceSafely, as the
// lounge and coupon view models import them from this package.

@get:JvmName("isTrueValue")
val Boolean?.isTrue: Boolean get() = BooleanExtensionKt.isTrue(this)

fun Boolean?.isTrue(): Boolean = BooleanExtensionKt.isTrue(this)

@get:JvmName("isFalseValue")
val Boolean?.isFalse: Boolean get() = BooleanExtensionKt.isFalse(this)

fun Boolean?.isFalse(): Boolean = BooleanExtensionKt.isFalse(this)

@get:JvmName("isFalseOrNullValue")
val Boolean?.isFalseOrNull: Boolean get() = BooleanExtensionKt.isFalseOrNull(this)

fun Boolean?.isFalseOrNull(): Boolean = BooleanExtensionKt.isFalseOrNull(this)

/** A null source is ignored (LiveDataExtKt's rule). */
fun <T, S> MediatorLiveData<T>.addSourceSafely(source: LiveData<S>?, onChanged: Observer<in S>) =
    LiveDataExtKt.addSourceSafely(this, source, onChanged)

/**
 * Runs [request] in this owner's lifecycle scope (cancelled when the owner is destroyed): its result goes to
 * [doOnSuccess], any failure, mapped to an [ApiError], to [doOnError].
 */
fun <T> LifecycleOwner.requestApi(
    request: suspend () -> T,
    doOnSuccess: (T) -> Unit,
    doOnError: (ApiError) -> Unit,
): Job = lifecycleScope.launch {
    runCatching { request() }
        .onSuccess { doOnSuccess(it) }
        .onFailure {
            if (it is CancellationException) throw it
            doOnError(ErrorMapper.toApiError(it))
        }
}
