package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats a wall-clock time (epoch milliseconds) for logs: "yyyy-MM-dd HH:mm:ss" in the default
 * time zone, with ".SSS" when millis is set, and in UTC with a "Z" suffix when utc is set.
 */
public final class TimeFormat {
    private TimeFormat() {
    }

    public static String formatTime(long timeMs, boolean millis, boolean utc) {
        SimpleDateFormat format = new SimpleDateFormat(millis ? "yyyy-MM-dd HH:mm:ss.SSS" : "yyyy-MM-dd HH:mm:ss", Locale.US);
        if (utc) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format.format(new Date(timeMs)) + (utc ? "Z" : "");
    }

    /** Kotlin's default-argument form: a set bit in mask (1 = millis, 2 = utc) takes that argument's default, false. */
    public static String formatTime$default(long timeMs, boolean millis, boolean utc, int mask, Object marker) {
        return formatTime(timeMs, (mask & 1) == 0 && millis, (mask & 2) == 0 && utc);
    }
}
