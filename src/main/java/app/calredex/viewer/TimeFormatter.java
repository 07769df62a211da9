/*
 * Converts colon-separated duration strings to a number and formats millisecond durations as clock
 * text such as 01:05 or 1:02:05. Formatting writes through one shared Formatter over one shared
 * StringBuilder. Both are created once at class load with the default locale of that moment, and
 * each call clears the builder before formatting.
 */
package app.calredex.viewer;

import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.extensions.StringExtensionKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TimeFormatter {

    @NotNull
    private static final StringBuilder builder;

    @NotNull
    private static final Formatter formatter;

    @NotNull
    public static final TimeFormatter INSTANCE;

    public final long parseDuration(@Nullable String duration) {
        // Null or blank input gives 0.
        if (duration == null || kotlin.text.StringsKt.isBlank(duration)) {
            return 0L;
        }
        long total = 0L;
        int index = 0;
        // Each ':'-separated part is converted according to its position
        for (Object part : kotlin.collections.CollectionsKt.reversed(kotlin.text.StringsKt.split(duration, new String[]{":"}, false, 0))) {
            int nextIndex = index + 1;
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
            }
            String value = (String) part;
            // Parts are visited from the right, so the last part goes to the first parser and the
            // third from last to the third. Any parts further left are iterated over but add
            // nothing.
            if (index == 0) {
                total += StringExtensionKt.parseLongOrZeroUnwrapped(value);
            } else if (index == 1) {
                total += StringExtensionKt.parseLongOrZeroWrapped(value);
            } else if (index == 2) {
                total += StringExtensionKt.parseLongOrZeroMapped(value);
            }
            index = nextIndex;
        }
        return total;
    }

    @NotNull
    public final String formatDuration(long duration) {
        long minutes;
        long hours;
        // Rounds to the nearest whole second. For example, 3,725,400 ms plus 500 gives 3,725,900,
        // and dividing by 1000 gives 3725 s. That is 1 hour, 2 minutes and 5 seconds, so 1:02:05.
        // Likewise 65,499 ms gives 65 s and 01:05.
        long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(((500L + duration) / 1000) * 1000);
        long seconds = TimeUnit.SECONDS.toSeconds(totalSeconds)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(totalSeconds));
        minutes = TimeUnit.SECONDS.toMinutes(totalSeconds)
                - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(totalSeconds));
        hours = TimeUnit.SECONDS.toHours(totalSeconds);
        // The Formatter appends to this shared builder, so without clearing it the text of earlier
        // calls would lead the result.
        builder.setLength(0);
        // Hours are unpadded and shown only when non-zero; otherwise the result has just two-digit
        // minutes and seconds.
        return (hours > 0L) ?
                formatter.format(
                        "%d:%02d:%02d",
                        Long.valueOf(hours),
                        Long.valueOf(minutes),
                        Long.valueOf(seconds)
                ).toString() :
                formatter.format(
                        "%02d:%02d",
                        Long.valueOf(minutes),
                        Long.valueOf(seconds)
                ).toString();
    }

    private TimeFormatter() {
        // Singleton
    }

    static {
        INSTANCE = new TimeFormatter();

        builder = new StringBuilder();
        Locale locale = Locale.getDefault();
        formatter = new Formatter(builder, locale);
    }
}
