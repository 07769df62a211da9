package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StopwatchTest {

    private static final class ManualClock implements Clock {
        long elapsed = 1000L;

        @Override
        public long getCurrentTime() {
            return elapsed;
        }

        @Override
        public long getElapsedTime() {
            return elapsed;
        }
    }

    @Test
    public void pausedSpansAccumulateAndTheRunningSpanCountsLive() {
        ManualClock clock = new ManualClock();
        Stopwatch stopwatch = new Stopwatch(clock);

        stopwatch.start(false);
        clock.elapsed += 600;
        stopwatch.pause();
        clock.elapsed += 5000;           // paused time does not count
        assertEquals(600L, stopwatch.getElapsedMillis());

        stopwatch.start(false);
        clock.elapsed += 100;
        stopwatch.start(false);          // a second start keeps the first start time
        clock.elapsed += 100;
        assertEquals(800L, stopwatch.getElapsedMillis());

        stopwatch.start(true);           // init clears what was accumulated
        clock.elapsed += 50;
        assertEquals(50L, stopwatch.getElapsedMillis());
    }
}
