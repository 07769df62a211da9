package app.display;

import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;
import java.util.Locale;

/**
 * Formats a playback position for display: "mm:ss", or "h:mm:ss" from one hour on.
 * One instance reuses its buffer, so use it from one thread.
 */
public final class TimeFormatter {
    private final StringBuilder builder = new StringBuilder();
    private final Formatter formatter = new Formatter(builder, Locale.US);

    public String format(long positionMs) {
        return Util.getStringForTime(builder, formatter, positionMs);
    }
}
