/*
 * Measures how long a banner has stayed OPENED, compared against a fixed timeout. A listener on
 * the observable BannerState records the start time when the state becomes OPENED and clears all
 * counters on any other state. Elapsed time is the accumulated time plus the currently running
 * span, and pause folds the running span into the accumulated time. start resets the counters and
 * detaches the listener, so from then on the clock no longer starts on OPENED.
 */
package ad.banner;

import android.os.SystemClock;

import app.util.ObservableValue2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class ViewStateTimer {

    @NotNull
    private final ObservableValue2<BannerState> viewState;

    private final long timeoutMs;
    private long startedAt;
    private long accumulatedMs;
    private boolean paused;

    @NotNull
    private final Function1<BannerState, Unit> stateListener;

    public ViewStateTimer(@NotNull ObservableValue2<BannerState> viewState, long timeoutMs) {
        this.viewState = viewState;
        this.timeoutMs = timeoutMs;
        this.stateListener = new Function1<BannerState, Unit>() {

            @NotNull
            public Unit invoke(@NotNull BannerState viewState) {
                switch (viewState) {
                    case OPENED:
                        // Restarting here after a pause keeps accumulatedMs, so elapsed time
                        // continues from where pause left it.
                        startedAt = SystemClock.elapsedRealtime();
                        break;
                    default:
                        reset();
                        break;
                }

                return Unit.INSTANCE;
            }
        };
        this.viewState.subscribe(false, stateListener);
    }

    private void reset() {
        this.accumulatedMs = 0;
        this.startedAt = 0;
        this.paused = false;
    }

    public long getElapsedMs() {
        // A startedAt of 0 means no running span. For example, 1000 ms accumulated plus 500 ms
        // since startedAt gives 1500.
        return (startedAt > 0) ? (accumulatedMs + (SystemClock.elapsedRealtime() - startedAt)) : accumulatedMs;
    }

    public long getRemainingMs() {
        switch (viewState.getCurrentValue()) {
            case OPENED:
                // Clamped at 0, so a timeout of 5000 ms with 1200 ms elapsed leaves 3800, and 6000
                // ms elapsed leaves 0.
                long remain = timeoutMs - getElapsedMs();
                return timeoutMs - getElapsedMs() > 0 ? remain : 0;
            case FOLDED:
            case NONE:
                return timeoutMs;
            case CLOSED:
            default:
                return 0L;
        }
    }

    public void pause() {
        this.paused = true;
        // Reads elapsed time before clearing startedAt, because getElapsedMs needs startedAt to
        // include the running span.
        this.accumulatedMs = getElapsedMs();
        this.startedAt = 0;
    }

    public void start() {
        this.reset();
        // After this call, state changes no longer start or reset the clock.
        this.viewState.unsubscribe(stateListener);
    }

}
