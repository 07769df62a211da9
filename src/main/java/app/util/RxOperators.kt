package app.util

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** `disposables += x` for Kotlin callers; the work is RxExtensionsKt.plusAssign's. */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) = RxExtensionsKt.plusAssign(this, disposable)

operator fun CompositeDisposable.plusAssign(cancelable: Cancelable) = RxExtensionsKt.plusAssign(this, cancelable)

/** Subscribes on the io scheduler; the work is RxExtensionsKt.subscribeOnIo's. */
fun <T> Single<T>.subscribeOnIo(): Single<T> = RxExtensionsKt.subscribeOnIo(this)

fun CompositeDisposable.addDisposable(disposable: Disposable) = RxExtensionsKt.plusAssign(this, disposable)

fun CompositeDisposable.addCancelable(cancelable: Cancelable) = RxExtensionsKt.plusAssign(this, cancelable)

/** Loads on the io scheduler and delivers on the main thread; the work is RxExtensionsKt.ioToUiSingle's. */
fun <T> Single<T>.withSchedulers(): Single<T> = RxExtensionsKt.ioToUiSingle(this)
