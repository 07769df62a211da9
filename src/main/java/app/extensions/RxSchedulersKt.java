package app.extensions;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.reactivestreams.Subscriber;

import ov.b0_2;
import ov.k0_2;
import ov.l_2;
import ov.n0_2;

import sw.b_2;

import uw.c_2;

/**
 * Every helper adds the same two scheduler calls in the same order, so work and delivery threads
 * match across all stream types.
 */
public final class RxSchedulersKt {
    @NotNull
    public static final tv.c_2 addTo(@NotNull tv.c_2 disposable, @NotNull tv.b_2 compositeDisposable) {
        Intrinsics.checkNotNullParameter(disposable, "<this>");
        Intrinsics.checkNotNullParameter(compositeDisposable, "disposable");
        compositeDisposable.b(disposable);
        return disposable;
    }

    public static final <T> void subscribeArrayIoObserveMain(@NotNull l_2<T>[] flowables, @NotNull Subscriber<T> subscriber) {
        Intrinsics.checkNotNullParameter(flowables, "<this>");
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        // Passes a copy, so later writes to the caller's array do not reach the combined source.
        l_2.U3(Arrays.copyOf(flowables, flowables.length)).k6(b_2.d()).k4(rv.a_2.c()).c(subscriber);
    }

    @NotNull
    public static final <T> l_2<T> subscribeIoObserveMain(@NotNull l_2<T> flowable) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        l_2<T> observed = flowable.k6(b_2.d()).k4(rv.a_2.c());
        Intrinsics.checkNotNullExpressionValue(observed, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return observed;
    }

    public static final <T> void subscribeIoObserveMainTo(@NotNull l_2<T> flowable, @NotNull Subscriber<T> subscriber) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        flowable.k6(b_2.d()).k4(rv.a_2.c()).c(subscriber);
    }

    @NotNull
    public static final ov.c_2 subscribeIoObserveMainCompletable(@NotNull ov.c_2 completable) {
        Intrinsics.checkNotNullParameter(completable, "<this>");
        ov.c_2 observed = completable.J0(b_2.d()).n0(rv.a_2.c());
        Intrinsics.checkNotNullExpressionValue(observed, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return observed;
    }

    @NotNull
    public static final <T> l_2<T> subscribeIoObserveMainOptional(@NotNull l_2<T> flowable, @Nullable Subscriber<T> subscriber) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        l_2<T> observed = flowable.k6(b_2.d()).k4(rv.a_2.c());
        // With a null subscriber the chain is only built. Otherwise it is subscribed here, and
        // subscribing to the returned value again adds a second subscriber.
        if (subscriber != null) {
            observed.c(subscriber);
        }
        Intrinsics.checkNotNullExpressionValue(observed, "this.subscribeOn(Schedul\u2026cribe(it) }\n            }");
        return observed;
    }

    /**
     * Bit 1 of mask means the subscriber argument was omitted, so it becomes null. The marker is
     * not used.
     */
    public static l_2 subscribeIoObserveMainOptional$default(l_2 flowable, Subscriber subscriber, int mask, Object marker) {
        if ((mask & 1) != 0) {
            subscriber = null;
        }
        return subscribeIoObserveMainOptional(flowable, subscriber);
    }

    public static final <T> void subscribeAllIoObserveMain(@NotNull l_2<T> flowable, @NotNull List<? extends Subscriber<T>> listSubscriber) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        Intrinsics.checkNotNullParameter(listSubscriber, "listSubscriber");
        vv.a_2<T> connectable = flowable.k6(b_2.d()).k4(rv.a_2.c()).K4();
        Iterator<? extends Subscriber<T>> iterator = listSubscriber.iterator();
        while (iterator.hasNext()) {
            // Every subscriber is attached before O8 is called. An empty list still reaches that
            // call.
            connectable.c(iterator.next());
        }
        connectable.O8();
    }

    public static final <T> void subscribeAndDispose(@NotNull l_2<T> flowable, @NotNull c_2<T> subscriber, @NotNull tv.b_2 compositeDisposable) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
        // The subscriber joins the composite before it subscribes, so disposing the composite also
        // covers it.
        compositeDisposable.b(subscriber);
        flowable.k6(b_2.d()).k4(rv.a_2.c()).i6(subscriber);
    }

    public static final <T> void subscribeWithCallbacks(@NotNull l_2<T> flowable, @NotNull wv.g_2<T> onNext, @NotNull wv.g_2<? super Throwable> onError, @NotNull wv.a_2 onComplete) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        Intrinsics.checkNotNullParameter(onNext, "onNext");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        flowable.k6(b_2.d()).k4(rv.a_2.c()).g6(onNext, onError, onComplete);
    }

    @NotNull
    public static final <T> k0_2<T> subscribeIoObserveMainSingle(@NotNull k0_2<T> single) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        k0_2<T> observed = single.b1(b_2.d()).G0(rv.a_2.c());
        Intrinsics.checkNotNullExpressionValue(observed, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return observed;
    }

    @NotNull
    public static final <T> b0_2<T> subscribeIoObserveMainObservable(@NotNull b0_2<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        b0_2<T> observeOn = observable.subscribeOn(b_2.d()).observeOn(rv.a_2.c());
        Intrinsics.checkNotNullExpressionValue(observeOn, "this.subscribeOn(Schedul\u2026dSchedulers.mainThread())");
        return observeOn;
    }

    @NotNull
    public static final <T> n0_2<T> subscribeIoObserveMainWithObserver(@NotNull k0_2<T> single, @NotNull n0_2<T> observer) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Returns the observer that was passed in, now subscribed, so callers can keep it for
        // disposal.
        n0_2<T> subscribed = single.b1(b_2.d()).G0(rv.a_2.c()).c1(observer);
        Intrinsics.checkNotNullExpressionValue(subscribed, "this.subscribeOn(Schedul\u2026 .subscribeWith(observer)");
        return subscribed;
    }

    @NotNull
    public static final <T> c_2<T> subscribeIoObserveMainWithSubscriber(@NotNull l_2<T> flowable, @NotNull c_2<T> subscriber) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        c_2<T> subscribed = (c_2<T>) flowable.k6(b_2.d()).k4(rv.a_2.c()).m6(subscriber);
        Intrinsics.checkNotNullExpressionValue(subscribed, "this.subscribeOn(Schedul\u2026subscribeWith(subscriber)");
        return subscribed;
    }
}
