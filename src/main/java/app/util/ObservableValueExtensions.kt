package app.util

/**
 * Subscribes [observer] to this value: it gets each new value, and the current one at once when
 * [notifyNow] is true (by default, when the value was made to notify on subscribe).
 * The result cancels the subscription.
 */
fun <T> ObservableValue2<T>.subscribe(notifyNow: Boolean? = null, observer: (T) -> Unit): Cancelable =
    if (notifyNow == null) ObservableValue2.subscribeDefaults(this, false, observer, 1, null) else subscribe(notifyNow, observer)

/** [subscribe] under the name some components call it. */
fun <T> ObservableValue2<T>.observe(notifyNow: Boolean? = null, observer: (T) -> Unit): Cancelable =
    subscribe(notifyNow, observer)

/**
 * Sets the value on the main thread: at once when called there, else posted to it (so its observers are
 * told there).
 */
fun <T> ObservableValue2<T>.post(value: T) {
    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
        this.value = value
    } else {
        android.os.Handler(android.os.Looper.getMainLooper()).post { this.value = value }
    }
}
