/*
 * Measures elapsed time across start and pause intervals using readings from an injected Clock,
 * defaulting to SystemClock2. A startTime of 0 marks the watch as stopped, and accumulatedTime
 * holds the total of all finished intervals.
 */
package app.util;

import org.jetbrains.annotations.NotNull;

public final class Stopwatch {
    private long startTime;
    private long accumulatedTime;
    private final Clock clock;

    private long now() {
        return this.clock.getElapsedTime();
    }

    /**
     * Calling start while already running keeps the original start time; init true clears earlier
     * totals first.
     */
    public final void start(boolean init) {
        if (init) {
            this.reset();
        }

        if (this.startTime > 0L) {
            ;
        } else {
            this.startTime = this.now();
        }

    }

    public static void start$default(Stopwatch stopwatch, boolean init, int mask, Object marker) {
        if ((mask & 1) != 0) {
            init = false;
        }

        stopwatch.start(init);
    }

    public final void pause() {
        if (this.startTime == 0L) {
            ;
        } else {
            this.accumulatedTime += this.now() - this.startTime;
            this.startTime = 0L;
        }
    }

    public final void reset() {
        this.startTime = 0L;
        this.accumulatedTime = 0L;
    }

    public final long getElapsedMillis() {
        long accumulated = this.accumulatedTime;
        // For example, start at 100, pause at 250, start at 400 and query at 450 gives 150 + 50 =
        // 200.
        return accumulated + (this.startTime > 0L ? this.now() - this.startTime : 0L);
    }

    public Stopwatch(@NotNull Clock wallClock) {
        this.clock = wallClock;
    }

    public Stopwatch() {
        this((Clock)(new SystemClock2()));
    }
}
