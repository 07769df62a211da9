package extensions

import app.extensions.RxSchedulersKt
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

// Kotlin extension forms of app.extensions.RxSchedulersKt's Java statics.

/** Adds the subscription to [disposables], which dispose of it together. */
fun Disposable.addTo(disposables: CompositeDisposable): Disposable = RxSchedulersKt.addTo(this, disposables)

/** Subscribes on the io scheduler and delivers on the main thread. */
fun Completable.applySchedulers(): Completable = RxSchedulersKt.subscribeIoObserveMainCompletable(this)

/** Subscribes on the io scheduler and delivers on the main thread (a Flowable, e.g. the live page's countdown). */
fun <T> io.reactivex.Flowable<T>.applySchedulers(): io.reactivex.Flowable<T> = RxSchedulersKt.subscribeIoObserveMain(this)
