package app.extensions

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

// Kotlin forms of the Java helpers of this package, for the Kotlin callers that import them
// (app.extensions.show, hide, setVisible, isTrueOrNull, observeLiveData, observeNonNull); the work is the Java helpers'.

fun View?.show() = ViewUtils.show(this)

fun View?.hide() = ViewUtils.hide(this)

fun View?.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View?.setThrottledClickListener(action: () -> Unit) = ViewUtils.setOnClick(this, action)

fun isTrueOrNull(value: Boolean?) = BooleanExtensionKt.isTrueOrNull(value)

fun isTrue(value: Boolean?) = BooleanExtensionKt.isTrue(value)

fun <T> LiveData<T>.observeLiveData(owner: LifecycleOwner, body: (T) -> Unit) = LiveDataExtKt.observeLiveData(this, owner, body)

fun <T> MutableLiveData<out T>.observeNonNull(owner: LifecycleOwner, body: (T) -> Unit) = LiveDataExtKt.observeNonNull(this, owner, body)
