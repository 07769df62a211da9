/*
 * Provides thread-hopping helpers around two loopers: the main looper and a single background
 * HandlerThread, the player thread. Post helpers wrap blocks as Function0 and go through
 * runOnHandler, which runs the block inline when the caller is already on the target looper and
 * posts it otherwise. Rx helpers run work on the player scheduler or the io pool and drop errors
 * through no-op consumers, while the timers fire on the scheduler of whichever looper the caller
 * is on. Loading the class builds playerScheduler, which starts the player thread at once.
 */
package app.scheduler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import logging.Logger2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.functions.Consumer;

import app.util.Cancelable;
import app.util.DisposableCanceller;

public final class PlayerSchedulersKt {
    /**
     * no return result
     **/
    public static final void runOnMainThread(@NotNull final Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "block");
        // Goes through runOnHandler: called from the main thread, the runnable runs before this
        // method returns; from any other thread it is queued.
        postToMainThread(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                runRunnable();
                return Unit.INSTANCE;
            }

            private final void runRunnable() {
                runnable.run();
            }
        });
    }

    public static final void runOnPlayerThread(@NotNull final Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "block");
        // Same as runOnMainThread, but targets the player looper.
        postToPlayerThread(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                runRunnable();
                return Unit.INSTANCE;
            }

            private final void runRunnable() {
                runnable.run();
            }
        });
    }

    /**
     * The value is captured at posting time and handed to block on the main thread; like the other
     * post helpers, it runs inline when the caller is already there.
     */
    public static final <T> void postValueToMainThread(final T value, @NotNull final Function1<? super T, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        postToMainThread(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                block.invoke(value);
                return Unit.INSTANCE;
            }
        });
    }

    public static final <T> void postValueToPlayerThread(final T value, @NotNull final Function1<? super T, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        postToPlayerThread(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                block.invoke(value);
                return Unit.INSTANCE;
            }
        });
    }

    @NotNull
    public static final <T> Cancelable observeSingleResult(@NotNull final Function0<? extends T> block,
                                                           @Nullable final Function1<? super T, Unit> callback) {
        Intrinsics.checkNotNullParameter(block, "block");
        // Runs block on the player thread and delivers its result on the main thread; the returned
        // Cancelable wraps the subscription's Disposable.
        Disposable completable = Single.create(new SingleOnSubscribe<T>() {
            @Override
            public final void subscribe(@NotNull SingleEmitter<T> singleEmitter) {
                Intrinsics.checkNotNullParameter(singleEmitter, "emitter");
                // The check before the block skips work cancelled before the player thread reached
                // it; the check after drops a result computed after cancellation.
                if (singleEmitter.isDisposed()) {
                    return;
                }
                T invoke = block.invoke();
                if (singleEmitter.isDisposed()) {
                    return;
                }
                // RxJava 2 rejects a null value here, so a null result, like an exception thrown
                // by block, ends in SilentErrorHandler and callback is not called.
                singleEmitter.onSuccess(invoke);
            }
        }).subscribeOn(playerScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<T>() {
            @Override
            public final void accept(T result) {
                Function1<? super T, Unit> onResult = callback;
                if (onResult != null) {
                    onResult.invoke(result);
                }
            }
        }, SilentErrorHandler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(completable, "disposable");
        return new DisposableCanceller(completable);
    }

    // Kotlin default-argument bridge: bit 2 drops the callback
    public static Cancelable observeSingleResult$default(Function0 block, Function1 callback, int mask, Object unused) {
        return observeSingleResult(block, (mask & 2) != 0 ? null : callback);
    }

    private static final Lazy playerThreadLazy = LazyKt.lazy(PlayerThreadProvider.INSTANCE);
    @NotNull
    private static final Lazy mainHandlerLazy = LazyKt.lazy(MainHandlerProvider.INSTANCE);
    @NotNull
    private static final Lazy playerHandlerLazy = LazyKt.lazy(PlayerHandlerProvider.INSTANCE);
    /**
     * Must stay below playerThreadLazy: static fields initialise in textual order, and
     * getPlayerLooper reads playerThreadLazy, so this line starts the player thread as soon as the
     * class loads.
     */
    private static final Scheduler playerScheduler = AndroidSchedulers.from(getPlayerLooper());

    @NotNull
    public static final Scheduler currentScheduler() {
        // A thread without a looper is treated as the main thread, so a plain worker thread gets
        // the main-thread scheduler.
        Looper myLooper = Looper.myLooper();
        if (myLooper == null) {
            myLooper = Looper.getMainLooper();
        }
        Scheduler scheduler;
        if (Intrinsics.areEqual(myLooper, getPlayerLooper())) {
            scheduler = playerScheduler;
            Intrinsics.checkNotNullExpressionValue(scheduler, "PLAYER_SCHEDULER");
            return scheduler;
        } else if (Intrinsics.areEqual(myLooper, Looper.getMainLooper())) {
            scheduler = AndroidSchedulers.mainThread();
            Intrinsics.checkNotNullExpressionValue(scheduler, "AndroidSchedulers.mainThread()");
            return scheduler;
        } else {
            // Any other looper thread gets a new scheduler bound to its looper on each call.
            Scheduler looper = AndroidSchedulers.from(myLooper);
            Intrinsics.checkNotNullExpressionValue(looper, "AndroidSchedulers.from(looper)");
            return looper;
        }
    }

    @NotNull
    public static final Disposable runAsCompletable(@NotNull final Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // Runs block on the io pool; the subscribers ignore both completion and failure, so the
        // returned Disposable only serves to cancel a block that has not started.
        Disposable disposable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(@NotNull CompletableEmitter completableEmitter) {
                Intrinsics.checkNotNullParameter(completableEmitter, "emitter");
                try {
                    // Each step checks disposal first: disposing before the io thread picks the
                    // task up skips block, and disposing while it runs skips the completion
                    // signal.
                    if (!completableEmitter.isDisposed()) {
                        block.invoke();
                    }
                    if (!completableEmitter.isDisposed()) {
                        completableEmitter.onComplete();
                    }
                } catch (Exception e) {
                    // Only Exception is caught, and it is passed on only while still subscribed.
                    if (!completableEmitter.isDisposed()) {
                        completableEmitter.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(EmptyAction.INSTANCE, SilentErrorConsumer.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(disposable, "Completable.create { emi…       .subscribe({}, {})");
        return disposable;
    }

    @NotNull
    public static final Cancelable runAsCancelable(@NotNull final Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "block");
        return new DisposableCanceller(runAsCompletable(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                runRunnable();
                return Unit.INSTANCE;
            }

            private final void runRunnable() {
                runnable.run();
            }
        }));
    }

    public static final void runOnHandler(@NotNull Handler handler, @NotNull final Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(block, "block");
        // Looper.myLooper is null on threads without a looper, so those always post; a match runs
        // block inline, keeping it in order with the caller's own code.
        if (Intrinsics.areEqual(Looper.myLooper(), handler.getLooper())) {
            block.invoke();
        } else {
            handler.post(new InvokeRunnable(block));
        }
    }

    public static final void postToMainThread(@NotNull Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        runOnHandler(getMainHandler(), block);
    }

    public static final void postToPlayerThread(@NotNull Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        runOnHandler(getPlayerHandler(), block);
    }

    @NotNull
    public static final Disposable scheduleMillisTimerInt(int delayMillis, @NotNull Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        return scheduleMillisTimer(delayMillis, block);
    }

    @NotNull
    public static final Disposable scheduleMillisTimer(long delayMillis, @NotNull final Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // A delay of 0 still goes through the timer and fires on a later turn of the looper; only
        // a negative delay takes the inline path below.
        if (delayMillis >= 0) {
            // currentScheduler ties the timer to the caller's looper, so block fires on the thread
            // that scheduled it, or on the main thread when the caller has no looper. No error
            // consumer is given, so an exception from block goes to RxJava's global error handler.
            Disposable subscribe = Observable.timer(delayMillis, TimeUnit.MILLISECONDS, currentScheduler()).subscribe(new Consumer<Long>() {
                @Override
                public final void accept(Long tick) {
                    block.invoke();
                }
            });
            Intrinsics.checkNotNullExpressionValue(subscribe, "Observable.timer(this, T\u2026        block()\n        }");
            return subscribe;
        }
        // For a negative delay, block runs synchronously before returning, and the returned
        // Disposable has nothing to cancel.
        block.invoke();
        Disposable empty = Disposables.empty();
        Intrinsics.checkNotNullExpressionValue(empty, "Disposables.empty()");
        return empty;
    }

    @NotNull
    public static final Disposable scheduleSecondsTimerInt(int delaySeconds, @NotNull Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        return scheduleSecondsTimer(delaySeconds, block);
    }

    @NotNull
    public static final Disposable scheduleSecondsTimer(long delaySeconds, @NotNull final Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // Same rules as scheduleMillisTimer, counted in seconds: a delay of 3 fires after three
        // seconds on the caller's scheduler, while -1 runs block immediately.
        if (delaySeconds >= 0) {
            Disposable subscribe = Observable.timer(delaySeconds, TimeUnit.SECONDS, currentScheduler()).subscribe(new Consumer<Long>() {
                @Override
                public final void accept(Long tick) {
                    block.invoke();
                }
            });
            Intrinsics.checkNotNullExpressionValue(subscribe, "Observable.timer(this, T\u2026        block()\n        }");
            return subscribe;
        }
        block.invoke();
        Disposable empty = Disposables.empty();
        Intrinsics.checkNotNullExpressionValue(empty, "Disposables.empty()");
        return empty;
    }

    /**
     * Compares threads rather than loopers; on a mismatch it logs the current thread's name
     * through Logger2 and throws IllegalThreadStateException only when throwOnViolation is true.
     * On the main thread it does nothing.
     */
    public static final void assertMainThread(boolean throwOnViolation) {
        Thread currentThread = Thread.currentThread();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.checkNotNullExpressionValue(mainLooper, "Looper.getMainLooper()");
        if (currentThread != mainLooper.getThread()) {
            Thread thread = Thread.currentThread();
            Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
            String str = "not accessed by ui thread. currentThread=" + thread.getName();
            Logger2.log$default("Schedulers", str, null, 4, null);
            if (throwOnViolation) {
                throw new IllegalThreadStateException(str);
            }
        }
    }

    // Kotlin default-argument bridge: bit 1 means "do not throw"
    public static void assertMainThread$default(boolean throwOnViolation, int mask, Object unused) {
        assertMainThread((mask & 1) != 0 ? false : throwOnViolation);
    }

    @NotNull
    public static final Handler getMainHandler() {
        // The handler is created on the first call, and the same instance is returned afterwards.
        return (Handler) mainHandlerLazy.getValue();
    }

    @NotNull
    public static final Handler getPlayerHandler() {
        return (Handler) playerHandlerLazy.getValue();
    }

    @NotNull
    public static final Looper getPlayerLooper() {
        // Reading the lazy creates and starts the player thread if needed; HandlerThread.getLooper
        // waits until that thread's looper is prepared.
        Looper looper = getPlayerThread().getLooper();
        Intrinsics.checkNotNullExpressionValue(looper, "PLAYER_THREAD.looper");
        return looper;
    }

    private static final HandlerThread getPlayerThread() {
        return (HandlerThread) playerThreadLazy.getValue();
    }

    public static final Scheduler getPlayerScheduler() {
        return playerScheduler;
    }
}
