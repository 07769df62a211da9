/*
 * Cross-fades between two players by driving an out effect on the previous player and an in effect
 * on the next one. start records both effects and calls them once at time 0. It then runs a 50 ms
 * main-thread timer, limited to the longest effect duration, that feeds the real elapsed time into
 * updateEffects. Completion, disposal and stop all drive every effect to 1.0. Once no effect is
 * still running, the end callback fires exactly once. startTime is both the clock origin and the
 * running flag.
 */
package app.player;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.Logger2;
import app.util.RxExtensionsKt;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

final class PlayerTransition implements Transition {
    private static final long POLL_INTERVAL_MS = 50;
    @NonNull
    public static final Companion Companion = new Companion(null);
    private final Transition.Effect inEffect;
    private final Transition.Effect outEffect;
    private final List<EffectState> pending;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Cleared before it runs, so the ending logic can be reached from several paths (tick,
     * completion, disposal, stop) and still call back only once.
     */
    private Runnable onEnd;
    /**
     * Zero means idle. It stays set after the effects finish, so a new start is ignored until stop
     * resets it.
     */
    private long startTime;

    public PlayerTransition(@NonNull Transition.Effect outEffect, @NonNull Transition.Effect inEffect) {
        this.outEffect = outEffect;
        this.inEffect = inEffect;
        this.pending = new ArrayList();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    public PlayerTransition(Transition.Effect effect, Transition.Effect effect2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 1 or 2 replaces the out or in effect with the shared NoEffect from
        // TransitionConstants.
        this((i & 1) != 0 ? Transition.DEFAULT_EFFECT.getInterpolator() : effect, (i & 2) != 0 ? Transition.DEFAULT_EFFECT.getInterpolator() : effect2);
    }

    public PlayerTransition() {
        this(null, null, 3, null);
    }

    private final boolean isRunning() {
        return this.startTime > 0;
    }

    /**
     * Moves each unfinished effect to the given elapsed time and logs those that complete on this
     * call. Long.MAX_VALUE forces them all to progress 1.0.
     */
    private final void updateEffects(long elapsed) {
        for (final EffectState effectState : this.pending) {
            if (!effectState.isFinished() && effectState.advanceTo(elapsed)) {
                TransitionUtilsKt.applyScope(new Function2() {
                    public final void apply(Logger2 applyScope, String it) {
                        Logger2.log(it, "completed: " + effectState.getEffect(), null, 4, null);
                    }

                    @Override
                    public Object invoke(Object obj, Object obj2) {
                        apply((Logger2) obj, (String) obj2);
                        return Unit.INSTANCE;
                    }
                });
            }
        }
        // The end callback runs once, after every effect has finished.
        boolean allFinished = true;
        for (EffectState it : this.pending) {
            if (!it.isFinished()) {
                allFinished = false;
                break;
            }
        }
        // An empty pending list also counts as all finished, which lets stop end a transition
        // cleanly.
        if (allFinished) {
            Runnable runnable = this.onEnd;
            if (runnable != null) {
                this.onEnd = null;
                runnable.run();
            }
        }
    }

    @Override
    public void start(@NonNull PlaybackEngine prevPlayer, @NonNull PlaybackEngine nextPlayer, @Nullable final Function2<? super PlaybackEngine, ? super PlaybackEngine, Unit> endCallback) {
        // A second start while running is ignored, including its endCallback.
        if (isRunning()) {
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        TransitionUtilsKt.applyScope(new Function2() {
            public final void apply(Logger2 applyScope, String it) {
                Logger2.logCall("Transition", "start()", null, 4, null);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                apply((Logger2) obj, (String) obj2);
                return Unit.INSTANCE;
            }
        });
        // Out effect first, then in effect, so at each tick the old player is updated before the
        // new one.
        pending.add(new EffectState(outEffect, prevPlayer));
        pending.add(new EffectState(inEffect, nextPlayer));
        onEnd = new Runnable() {
            @Override 
            public final void run() {
                TransitionUtilsKt.applyScope(new Function2() {
                    public final void apply(Logger2 applyScope, String it) {
                        Logger2.logCall("Transition", "onTransitionEnd()", null, 4, null);
                    }

                    @Override
                    public Object invoke(Object obj, Object obj2) {
                        apply((Logger2) obj, (String) obj2);
                        return Unit.INSTANCE;
                    }
                });
                Function2 callback = endCallback;
                if (callback != null) {
                    callback.invoke(prevPlayer, nextPlayer);
                }

            }
        };
        // Applies progress 0 right away. If both effects have zero or negative duration, both
        // already count as finished and the end callback fires here, synchronously.
        updateEffects(0L);

        Scheduler scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        io.reactivex.disposables.CompositeDisposable compositeDisposable = disposables;
        var observable = Observable.interval(POLL_INTERVAL_MS, TimeUnit.MILLISECONDS, scheduler);
        // The timer runs as long as the longest effect.
        Collection<Long> durations = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.pending, 10));
        for (EffectState effectState : this.pending) {
            durations.add(effectState.getEffect().getDuration());
        }
        // Example: durations 300 and 500 run the timer for 500 ms, about ten ticks. The out effect
        // reaches 1.0 once 300 ms have elapsed.
        Long maxDuration = (Long) kotlin.collections.CollectionsKt.maxOrNull(durations);
        long duration = maxDuration != null ? maxDuration : 0L;
        var intervalTake = observable.take(duration, TimeUnit.MILLISECONDS, scheduler).doOnNext(new Consumer<Long>() {
            @Override 
            public final void accept(Long it) {
                // Progress uses real elapsed time rather than the tick count, so late ticks do not
                // slow the effect down.
                updateEffects(SystemClock.elapsedRealtime() - startTime);
            }
        }).doOnComplete(new Action() {
            @Override 
            public final void run() {
                // The timer window can close before the last tick lands exactly on a duration, so
                // completion forces every effect to its final value.
                updateEffects(Long.MAX_VALUE);
            }
        }).doOnDispose(new Action() {
            @Override 
            public final void run() {
                // Runs when stop clears the disposables. By then pending is empty, so this pass
                // only finds the list finished and onEnd already consumed.
                updateEffects(Long.MAX_VALUE);
            }
        });

        var disposable = intervalTake.subscribe();
        RxExtensionsKt.plusAssign(compositeDisposable, disposable);

    }

    @Override 
    public void stop() {
        if (!isRunning()) {
            return;
        }
        // Reset first so that isRunning is false for the rest of teardown and a new start is
        // accepted afterwards.
        startTime = 0;
        TransitionUtilsKt.applyScope(new Function2() {
            public final void apply(Logger2 applyScope, String it) {
                Logger2.logCall("Transition", "stop()", null, 4, null);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                apply((Logger2) obj, (String) obj2);
                return Unit.INSTANCE;
            }
        });
        // Stopping early still snaps both effects to 1.0 and runs the end callback if it has not
        // run yet.
        updateEffects(Long.MAX_VALUE);
        // Cleared before disposing the timer, so the dispose hook cannot apply effects a second
        // time.
        pending.clear();
        disposables.clear();
    }

    /**
     * Tracks one effect on one player, with its last applied progress and whether it has
     * completed.
     */
    static final class EffectState {
        @NonNull
        private final Transition.Effect effect;
        private boolean finished;
        @NonNull
        private final PlaybackEngine player;
        /**
         * Starts at -1 so that the first call, even at progress 0, always reaches effect.apply.
         */
        private float progress = -1.0F;

        public EffectState(@NonNull Transition.Effect effect, @NonNull PlaybackEngine player) {
            this.effect = effect;
            this.player = player;
            // Effects with zero or negative duration start finished and are never applied.
            this.finished = this.effect.getDuration() <= 0;
        }

        public final boolean advanceTo(long elapsed) {
            float newProgress;
            if (finished) {
                return true;
            }
            // Example: with duration 500, elapsed 200 gives progress 0.4, while elapsed 600 gives
            // 1.0 and marks the effect finished.
            if (elapsed == Long.MAX_VALUE || elapsed >= effect.getDuration()) {
                newProgress = 1.0F;
                finished = true;
            } else {
                newProgress = (float) elapsed / (float) effect.getDuration();
            }
            // Skips apply when progress has not changed, such as repeated ticks within the same
            // millisecond ratio.
            if (newProgress != progress) {
                progress = newProgress;
                effect.apply(player, newProgress);
            }
            return finished;
        }

        public final boolean isFinished() {
            return this.finished;
        }

        @NonNull
        public final Transition.Effect getEffect() {
            return this.effect;
        }

        @NonNull
        public final PlaybackEngine getPlayer() {
            return this.player;
        }

        public final void setFinished(boolean z) {
            this.finished = z;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
