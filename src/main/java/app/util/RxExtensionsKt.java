/*
 * Extension helpers for RxJava streams. They file disposables into a tagged bag or a composite,
 * pair the latest values of two observables, and move subscription work to the io scheduler and
 * delivery to the Android main thread. Each returns a new stream or the same disposable, so calls
 * can be chained.
 */
package app.util;

import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class RxExtensionsKt {
    @NotNull
    public static final Disposable addTo(@NotNull Disposable disposable, @NotNull Object obj, @NotNull DisposableBag disposableBag) {
        Intrinsics.checkNotNullParameter(disposable, "$this$addTo");
        Intrinsics.checkNotNullParameter(obj, "tag");
        Intrinsics.checkNotNullParameter(disposableBag, "compositeDisposable");
        // The bag stores the disposable under the tag. The disposable itself is returned unchanged
        // so the call can close a subscription chain.
        disposableBag.addTagged(obj, disposable);
        return disposable;
    }

    @NotNull
    public static final Disposable addToComposite(@NotNull Disposable disposable, @NotNull CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(disposable, "$this$addTo");
        Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
        compositeDisposable.add(disposable);
        return disposable;
    }

    @NotNull
    public static final <T, R> Observable<Pair<T, R>> combineLatest(@NotNull Observable<T> observable, @NotNull Observable<R> observable2) {
        Intrinsics.checkNotNullParameter(observable, "$this$combineLatest");
        Intrinsics.checkNotNullParameter(observable2, "observable");
        // Pairs the latest value of each source.
        Function2<T, R, Pair<T, R>> pairConstructor = Pair::new;
        // Nothing is emitted until both sources have emitted once. After that, every emission from
        // either side yields a new pair: a1 then b1 gives (a1, b1), and a later a2 gives (a2, b1).
        Observable<Pair<T, R>> combineLatest = Observable.combineLatest(observable, observable2, new BiFunctionAdapter(pairConstructor));
        Intrinsics.checkNotNullExpressionValue(combineLatest, "Observable.combineLatest\u2026able, BiFunction(::Pair))");
        return combineLatest;
    }

    @NotNull
    public static final <T> Observable<T> ioToUiObservable(@NotNull Observable<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "$this$io");
        // subscribeOn moves the upstream subscription and its work to the io pool, and observeOn
        // then delivers every event on the main thread.
        Observable<T> observeOn = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observeOn, "subscribeOn(Schedulers.i\u2026dSchedulers.mainThread())");
        return observeOn;
    }

    @NotNull
    public static final <T> Single<T> ioToUiSingle(@NotNull Single<T> single) {
        Intrinsics.checkNotNullParameter(single, "$this$io");
        // Applies the same io-then-main-thread pair as the observable version, built from the two
        // single helpers below.
        return observeOnUi(subscribeOnIo(single));
    }

    @NotNull
    public static final <T> Single<T> observeOnIo(@NotNull Single<T> single) {
        Intrinsics.checkNotNullParameter(single, "$this$observeOnIo");
        // Only the downstream moves to the io pool; where the upstream runs is left unchanged.
        Single<T> observeOn = single.observeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(observeOn, "observeOn(Schedulers.io())");
        return observeOn;
    }

    @NotNull
    public static final <T> Single<T> observeOnUi(@NotNull Single<T> single) {
        Intrinsics.checkNotNullParameter(single, "$this$observeOnUi");
        Single<T> observeOn = single.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observeOn, "observeOn(AndroidSchedulers.mainThread())");
        return observeOn;
    }

    @NotNull
    public static final <T> Single<T> observeOnUiIfNeeded(@NotNull Single<T> single) {
        Intrinsics.checkNotNullParameter(single, "$this$observeOnUiIfNeeded");
        // Switches to the main thread only when the value arrives on another thread.
        Single<T> singleFlatMap = single.flatMap(it -> {
            // Looper.myLooper() is null on a thread with no looper, which also differs from the
            // main looper, so such threads switch too.
            if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                return observeOnUi(Single.just(it));
            }
            // When already on the main thread, the value is passed on at once instead of being
            // posted to the main thread's queue.
            return Single.just(it);
        });
        Intrinsics.checkNotNullExpressionValue(singleFlatMap, "flatMap {\n        if (Lo\u2026.just(it)\n        }\n    }");
        return singleFlatMap;
    }

    public static final void plusAssign(@NotNull CompositeDisposable compositeDisposable, @NotNull Disposable disposable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "$this$plusAssign");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        compositeDisposable.add(disposable);
    }

    public static final void plusAssign(@NotNull CompositeDisposable compositeDisposable, @NotNull Cancelable cancelable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "$this$plusAssign");
        Intrinsics.checkNotNullParameter(cancelable, "cancelable");
        // fromRunnable runs the wrapped runnable once when the composite disposes it, so clearing
        // or disposing the composite runs the CancelRunnable built around the cancelable.
        compositeDisposable.add(Disposables.fromRunnable(new CancelRunnable(cancelable)));
    }

    @NotNull
    public static final <T> Single<T> subscribeOnIo(@NotNull Single<T> single) {
        Intrinsics.checkNotNullParameter(single, "$this$subscribeOnIo");
        // The upstream subscription runs on the io pool, and unless an observeOn follows, results
        // are delivered there too.
        Single<T> singleSubscribeOn = single.subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(singleSubscribeOn, "subscribeOn(Schedulers.io())");
        return singleSubscribeOn;
    }
}
