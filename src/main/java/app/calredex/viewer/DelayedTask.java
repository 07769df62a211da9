/*
 * Runs a callback repeatedly on an RxJava interval, first after initialDelay and then every period
 * milliseconds, and can be stopped and restarted with the last callback it was given. Because
 * start disposes a running subscription first, at most one subscription of this object is live at
 * a time.
 */
package app.calredex.viewer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.Nullable;
import io.reactivex.Flowable;

public final class DelayedTask {

    private final long period;

    private final long initialDelay;

    @Nullable
    private io.reactivex.disposables.Disposable subscription;

    @Nullable
    private Function0<Unit> action;

    public DelayedTask(long period, long initialDelay) {
        this.period = period;
        this.initialDelay = initialDelay;
    }

    public DelayedTask(long period, long initialDelay, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask means initialDelay was omitted, so it defaults to 0 and the first tick
        // fires right away.
        this(period, (mask & 2) != 0 ? 0L : initialDelay);
    }

    public final void start(@Nullable Function0<Unit> action) {
        if (action == null) {
            return;
        }

        if (subscription != null && !subscription.isDisposed()) {
            stop();
        }

        this.action = action;
        subscription = Flowable.interval(initialDelay, period, TimeUnit.MILLISECONDS)
                .subscribe((tick) -> DelayedTask.invokeAction(action, tick));
    }

    private static void invokeAction(Function0 action, Long tick) {
        action.invoke();
    }

    public final void restart() {
        // Before any start with a non-null action, action is still null and this does nothing.
        start(action);
    }

    public final void stop() {
        // Only the subscription is disposed; the stored action is kept so restart can reuse it.
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
