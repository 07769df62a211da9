/*
 * Converts milliseconds to seconds as a double and clamps negatives to zero: 1500 gives 1.5, and
 * -200 gives 0.0.
 */
package app.audio.analytics;

public final class TimeUtils {
    public final static double millisToSeconds(long millis) {
        return clampedSeconds(millis);
    }

    private final static double clampedSeconds(long millis) {
        double seconds = ((double) millis) / 1000.0d;
        return kotlin.ranges.RangesKt.coerceAtLeast(seconds, 0.0d);
    }
}
