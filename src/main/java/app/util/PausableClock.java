/*
 * A Clock whose reading starts at the wall-clock millis taken at construction, plus the
 * Stopwatch's elapsed millis. setPaused(true) pauses the Stopwatch and setPaused(false) starts it;
 * the constructor does not start it. addOffset shifts the base, and getElapsedTime returns the
 * same value as getCurrentTime.
 */
package app.util;

public final class PausableClock implements Clock {
    private long baseTime;
    private final Stopwatch timer;
    private boolean paused;

    public PausableClock() {
        this.baseTime = System.currentTimeMillis();
        this.timer = new Stopwatch(new SystemTimeSource());
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            Stopwatch.start$default(this.timer, false, 1, null);
        } else {
            this.timer.pause();
        }
    }

    @Override
    public long getElapsedTime() {
        return getCurrentTime();
    }

    @Override
    public long getCurrentTime() {
        return this.baseTime + this.timer.getElapsedMillis();
    }

    public final boolean isPaused() {
        return this.paused;
    }

    /**
     * Moves every later reading by offset milliseconds; e.g. addOffset(-500) makes each reading
     * 500 lower than it would otherwise be.
     */
    public final void addOffset(int offset) {
        this.baseTime += offset;
    }
}
