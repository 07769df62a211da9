/*
 * Shared timing constants. MIN_POLL_INTERVAL matches the 5,000 floor CalreDexPollingManager clamps
 * to, and INFO_POLL_INTERVAL reuses LONG_POLL_INTERVAL.
 */
package solrera.polling;

public final class PollingIntervals {

    public static final long TICK_INTERVAL = 1000L;
    public static final long REFRESH_INTERVAL = 30_000L;

    public static final long LONG_POLL_INTERVAL = 30_000L;
    public static final long MIN_POLL_INTERVAL = 5_000L;
    public static final long DT_POLL_INTERVAL = 60_000L;
    public static final long COUNT_POLL_INTERVAL = 7_000L;
    private static final long SHORT_POLL_DELAY = 3_000L;
    public static final long CLIP_POLL_DELAY = 5_000L;
    public static final long INFO_POLL_INTERVAL = LONG_POLL_INTERVAL;
}
