package display;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The countdown a scheduled live shows until it starts. */
public class DisplayFormatterTest {
    private final DisplayFormatter formatter = new DisplayFormatter();

    @Test
    public void countdownShowsHoursMinutesAndSeconds() {
        assertEquals("23:59:59", formatter.formatDuration(86_399_999L));
        assertEquals("01:02:03", formatter.formatDuration(3_723_000L));
    }

    @Test
    public void startTimeInThePastCountsAsZero() {
        assertEquals("00:00:00", formatter.formatDuration(-5_000L));
    }
}
