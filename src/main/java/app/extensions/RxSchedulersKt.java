/*
 * Static helpers that subscribe RxJava 2 streams on the io scheduler and deliver their signals on
 * the Android main thread. Each helper then either returns the wrapped stream or subscribes the
 * given subscribers or callbacks to it. Every call builds a new chain, and no helper keeps state.
 * addTo and subscribeAndDispose put subscriptions into a CompositeDisposable, so disposing that
 * container cancels them.
 */
package app.extensions;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.reactivestreams.Subscriber;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.SingleObserver;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.subscribers.ResourceSubscriber;

public final class RxSchedulersKt {
    @NotNull
    public static final io.reactivex.disposables.Disposable addTo(@NotNull io.reactivex.disposables.Disposable disposable, @NotNull io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(disposable, "<this>");
        Intrinsics.checkNotNullParameter(compositeDisposable, "disposable");
        compositeDisposable.add(disposable);
        return disposable;
    }

    public static final <T> void subscribeArrayIoObserveMain(@NotNull Flowable<T>[] flowables, @NotNull Subscriber<T> subscriber) {
        Intrinsics.checkNotNullParameter(flowables, "<this>");
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        // mergeArray subscribes to every source at once and interleaves their items, and the first
        // error from any source ends the merged stream. The array is copied first, so later
        // changes to the caller's array do not reach the merge; an empty array just completes.
        Flowable.mergeArray(Arrays.copyOf(flowables, flowables.length)).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @NotNull
    public static final <T> Flowable<T> subscribeIoObserveMain(@NotNull Flowable<T> flowable) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        // subscribeOn runs the upstream subscription and its work on an io thread, and observeOn
        // then hands each signal to the main thread, so subscribers may touch views.
        Flowable<T> observed = flowable.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observed, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return observed;
    }

    public static final <T> void subscribeIoObserveMainTo(@NotNull Flowable<T> flowable, @NotNull Subscriber<T> subscriber) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        // Same chain as subscribeIoObserveMain, but subscribed here. The Subscriber overload
        // returns nothing, so cancelling is left to the subscriber itself.
        flowable.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @NotNull
    public static final io.reactivex.Completable subscribeIoObserveMainCompletable(@NotNull io.reactivex.Completable completable) {
        Intrinsics.checkNotNullParameter(completable, "<this>");
        // The same io-then-main-thread chain for a Completable, which only signals completion or
        // an error.
        io.reactivex.Completable observed = completable.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observed, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return observed;
    }

    @NotNull
    public static final <T> Flowable<T> subscribeIoObserveMainOptional(@NotNull Flowable<T> flowable, @Nullable Subscriber<T> subscriber) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        Flowable<T> observed = flowable.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // With a subscriber, the chain is subscribed once here and the same Flowable is returned.
        // Subscribing to the result again starts a second, independent subscription, which repeats
        // the work of a cold source.
        if (subscriber != null) {
            observed.subscribe(subscriber);
        }
        Intrinsics.checkNotNullExpressionValue(observed, "this.subscribeOn(Schedul\u2026cribe(it) }\n            }");
        return observed;
    }

    public static Flowable subscribeIoObserveMainOptional$default(Flowable flowable, Subscriber subscriber, int mask, Object marker) {
        // A bit of 1 in mask means the subscriber was omitted, so the wrapped stream is returned
        // with nothing subscribed.
        if ((mask & 1) != 0) {
            subscriber = null;
        }
        return subscribeIoObserveMainOptional(flowable, subscriber);
    }

    public static final <T> void subscribeAllIoObserveMain(@NotNull Flowable<T> flowable, @NotNull List<? extends Subscriber<T>> listSubscriber) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        Intrinsics.checkNotNullParameter(listSubscriber, "listSubscriber");
        // publish shares one upstream subscription among all subscribers, and nothing flows until
        // connect. Every listed subscriber is attached first, so none misses early items.
        io.reactivex.flowables.ConnectableFlowable<T> connectable = flowable.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).publish();
        Iterator<? extends Subscriber<T>> iterator = listSubscriber.iterator();
        while (iterator.hasNext()) {
            connectable.subscribe(iterator.next());
        }
        // connect comes last and its Disposable is dropped, so the shared upstream ends only when
        // it completes or errors. An empty list still connects and runs the source with no
        // receivers.
        connectable.connect();
    }

    public static final <T> void subscribeAndDispose(@NotNull Flowable<T> flowable, @NotNull ResourceSubscriber<T> subscriber, @NotNull io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
        // The subscriber goes into the container before subscribing, so disposing the container at
        // any time, even before the first item, cancels it; ResourceSubscriber is itself a
        // Disposable.
        compositeDisposable.add(subscriber);
        flowable.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public static final <T> void subscribeWithCallbacks(@NotNull Flowable<T> flowable, @NotNull io.reactivex.functions.Consumer<T> onNext, @NotNull io.reactivex.functions.Consumer<? super Throwable> onError, @NotNull io.reactivex.functions.Action onComplete) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        Intrinsics.checkNotNullParameter(onNext, "onNext");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        // The Disposable returned by the lambda-based subscribe is discarded here, so this
        // subscription cannot be cancelled from outside; all three callbacks run on the main
        // thread.
        flowable.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(onNext, onError, onComplete);
    }

    /** = {@link #subscribeIoObserveMainSingle}: the name the live repository (app.live.api.LiveRepository) calls it by. */
    @NotNull
    public static final <T> Single<T> applySingleSchedulers(@NotNull Single<T> single) {
        return subscribeIoObserveMainSingle(single);
    }

    /** = {@link #subscribeIoObserveMainCompletable}: the name the live repository calls it by. */
    @NotNull
    public static final io.reactivex.Completable applyCompletableSchedulers(@NotNull io.reactivex.Completable completable) {
        return subscribeIoObserveMainCompletable(completable);
    }

    @NotNull
    public static final <T> Single<T> subscribeIoObserveMainSingle(@NotNull Single<T> single) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        // The same chain for a Single, which emits one value or one error.
        Single<T> observed = single.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observed, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return observed;
    }

    @NotNull
    public static final <T> Observable<T> subscribeIoObserveMainObservable(@NotNull Observable<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        // The same chain for an Observable, which has no backpressure, unlike the Flowable
        // variants.
        Observable<T> observeOn = observable.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observeOn, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return observeOn;
    }

    @NotNull
    public static final <T> SingleObserver<T> subscribeIoObserveMainWithObserver(@NotNull Single<T> single, @NotNull SingleObserver<T> observer) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        Intrinsics.checkNotNullParameter(observer, "observer");
        // subscribeWith returns the observer it was given, so the caller gets that same observer
        // back and can later use it to cancel.
        SingleObserver<T> subscribed = single.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(observer);
        Intrinsics.checkNotNullExpressionValue(subscribed, "this.subscribeOn(Schedul\u2026 .subscribeWith(observer)");
        return subscribed;
    }

    @NotNull
    public static final <T> ResourceSubscriber<T> subscribeIoObserveMainWithSubscriber(@NotNull Flowable<T> flowable, @NotNull ResourceSubscriber<T> subscriber) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        // The cast holds because subscribeWith returns its argument, and disposing the returned
        // subscriber cancels the stream.
        ResourceSubscriber<T> subscribed = (ResourceSubscriber<T>) flowable.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(subscriber);
        Intrinsics.checkNotNullExpressionValue(subscribed, "this.subscribeOn(Schedul\u2026subscribeWith(subscriber)");
        return subscribed;
    }
}
