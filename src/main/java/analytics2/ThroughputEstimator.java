/*
 * Keeps a time-weighted average of reported speeds on the injected Clock: each value counts for as
 * long as it stayed the latest sample. recordSample closes the open interval, getEstimate adds it,
 * and setPaused leaves paused time out of it.
 */
package analytics2;

import androidx.annotation.NonNull;

import app.util.Clock;
import app.util.SystemClock2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThroughputEstimator {
    private final Clock clock;
    private long lastValue;
    private long lastTimestamp;
    private long pendingElapsed;
    private boolean paused;
    private long weightedSum;
    private long weight;

    public final boolean isPaused() {
        return paused;
    }

    public ThroughputEstimator() {
        this(null, 1, null);
    }

    public ThroughputEstimator(@NonNull Clock clock) {
        this.clock = clock;
    }

    /**
     * Example: 500 at t=1000 gives sum 500, weight 1; 800 at t=1100 adds 500*100, giving 50500
     * over 101; at t=1200 the open 100 at 800 gives 130500/201 = 649.
     */
    public final long getEstimate() {
        if (weight == 0L) {
            return 0L;
        }
        if (lastTimestamp > 0L) {
            long now = clock.getElapsedTime();
            long elapsed = now - lastTimestamp;
            return (weightedSum + (lastValue * elapsed)) / (weight + elapsed);
        } else if (pendingElapsed > 0L) {
            long elapsed = pendingElapsed;
            return (weightedSum + (lastValue * elapsed)) / (weight + elapsed);
        }
        return weightedSum / weight;
    }

    public final void recordSample(long speed) {
        long now = clock.getElapsedTime();
        if (lastTimestamp > 0L) {
            long elapsed = now - lastTimestamp;
            weightedSum += lastValue * elapsed;
            weight += elapsed;
        } else if (!paused) {
            weightedSum = speed;
            weight = 1L;
        }
        lastValue = speed;
        lastTimestamp = now;
    }

    public final void reset() {
        weightedSum = 0L;
        weight = 0L;
        lastValue = 0L;
        lastTimestamp = 0L;
        pendingElapsed = 0L;
    }

    public final void setPaused(boolean status) {
        paused = status;
        if (status) {
            if (lastTimestamp > 0L) {
                pendingElapsed = clock.getElapsedTime() - lastTimestamp;
                lastTimestamp = 0L;
            }
        } else if (pendingElapsed > 0L) {
            // Resume shifts the start forward by the paused span: 40 elapsed before pausing and
            // resuming at 900 gives 860.
            lastTimestamp = clock.getElapsedTime() - pendingElapsed;
            pendingElapsed = 0L;
        }
    }

    /**
     * Mask bit 1 replaces the given clock with SystemClock2; the no-argument constructor passes 1
     * and null.
     */
    public ThroughputEstimator(Clock clock, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new SystemClock2() : clock);
    }
}
