/*
 * Runs an action repeatedly on the main thread through a Handler, with delayMillis between runs.
 * start sets running and begins the cycle; scheduleNext and runAndReschedule alternate through
 * postDelayed, and stop clears running and removes every pending post. The runOnStart flag decides
 * whether the action runs before or after each wait.
 */
package app.calredex.viewer;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

/**
 * 일정한 간격으로 작업 실행<br/>
 * start()로 실행할수 있고, stop()으로 종료할수 있으며 다시 시작하기 위해선 start()를 다시 실행하면 된다.
 */
public final class RepeatingTask {
    private final long delayMillis;
    private final boolean runOnStart;
    private final @NotNull Function0<Unit> action;
    private final @NotNull Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Checked at the start of each cycle, so a callback already executing when stop is called does
     * not post again.
     */
    private boolean running;

    public RepeatingTask(long delayMillis, boolean runOnStart, @NotNull Function0<Unit> execute) {
        super();
        this.delayMillis = delayMillis;
        this.runOnStart = runOnStart;
        this.action = execute;
    }

    private final void scheduleNext() {
        if (!this.running) {
            return;
        }

        // With runOnStart true the action runs now and again after each delay (0, 1000, 2000 ms
        // for 1000); with false it first runs after one delay (1000, 2000 ms).
        if (this.runOnStart) {
            action.invoke();
        }

        RepeatingTask runnable = this;
        handler.postDelayed(()->runAndReschedule(runnable),delayMillis);
    }

    private static final void runAndReschedule(RepeatingTask task) {
        if (!task.runOnStart) {
            task.action.invoke();
        }

        task.scheduleNext();
    }

    /**
     * Synchronized with a guard so a second start does not begin a second, parallel chain of
     * posts.
     */
    public final synchronized void start() {
        if (running) {
            return;
        }

        running = true;
        scheduleNext();
    }

    public final void stop() {
        running = false;
        // Passing null removes all callbacks and messages on this handler, which is owned by this
        // task.
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressWarnings("unchecked")
    public RepeatingTask(long delayMillis, boolean runOnStart, Function0 execute, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask selects false for runOnStart; any other mask keeps the given value.
        this(delayMillis, (mask & 2) != 0 ? false : runOnStart, execute);
    }
}
