package app.media

import io.reactivex.disposables.Disposable

/** Keeps the disposable among the app-wide ones (SubscriptionUtilsKt.trackDisposable), in Kotlin form. */
fun trackDisposable(disposable: Disposable) = SubscriptionUtilsKt.trackDisposable(disposable)
