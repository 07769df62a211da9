/*
 * Time and count helpers for nullable Long values, mostly in milliseconds; a null Long never
 * throws and counts as zero, unset or empty depending on the helper. formatCount switches to a
 * ten-thousands pattern from string resources once a count reaches a threshold. formatDuration
 * prints MM:SS or HH:MM:SS, and the TimeUnit wrappers convert between units.
 */
package app.extensions;

import android.content.Context;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import go.AppResources;

public final class TimeExtKt {
    public static final int MILLIS_PER_SECOND = 1000;
    @NotNull
    public static final String HMS_FORMAT = "%02d:%02d:%02d";
    @NotNull
    public static final String MS_FORMAT = "%02d:%02d";
    public static final long ONE_MILLION = 1000000;
    /**
     * Default threshold for formatCount and, whatever threshold is used, the divisor for its
     * scaled branch.
     */
    private static final long TEN_THOUSAND = 10000;

    /**
     * Bit 2 of mask means threshold was omitted and becomes 10,000.
     */
    public static String formatCount$default(Long count, Context context, long threshold, int mask, Object handler) {
        if ((mask & 2) != 0) {
            threshold = TEN_THOUSAND;
        }
        return formatCount(count, context, threshold);
    }

    @NotNull
    public static final String formatCount(@Nullable Long count, @NotNull Context context, long threshold) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (count != null) {
            long longValue = count.longValue();
            // At or above threshold the value is divided by 10,000 and shown through the
            // number_pattern_10000 resource, so 25,000 becomes 2.5 before formatting. With a
            // threshold of 5,000, a count of 6,000 becomes 0.6. Smaller counts use
            // number_pattern_normal unscaled, and null prints "0".
            if (longValue >= threshold) {
                String string = context.getString(AppResources.string.number_pattern_10000);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…wer_number_pattern_10000)");
                return formatWithPattern(string, (double) longValue / TEN_THOUSAND);
            }
            String string2 = context.getString(AppResources.string.number_pattern_normal);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri…er_number_pattern_normal)");
            return formatWithPattern(string2, longValue);
        }
        return "0";
    }

    /**
     * Pattern strings come from resources, and DecimalFormat throws IllegalArgumentException on a
     * malformed one. HALF_UP rounds ties away from zero, so a one-decimal pattern shows 2.25 as
     * 2.3.
     */
    private static final String formatWithPattern(String pattern, double d) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(d);
    }

    /**
     * Bit 1 of mask means roundToSecond was omitted and becomes false.
     */
    public static String formatDuration$default(Long millis, boolean roundToSecond, int mask, Object handler) {
        if ((mask & 1) != 0) {
            roundToSecond = false;
        }
        return formatDuration(millis, roundToSecond);
    }

    @NotNull
    public static final String formatDuration(@Nullable Long millis, boolean roundToSecond) {
        String format;
        long longValue;
        if (millis == null) {
            return "";
        }
        if (roundToSecond) {
            // Rounds to the nearest whole second through double: 1499 becomes 1000 and 1500 becomes
            // 2000.
            longValue = Math.round(((double) millis.longValue()) / 1000) * 1000;
        } else {
            longValue = millis.longValue();
        }
        // Each unit subtracts the larger ones: 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and
        // 3,725 - 3,600 - 120 = 5 seconds, printed as 01:02:05. Without rounding, 59,999 ms
        // truncates to 00:59.
        long hours = TimeUnit.MILLISECONDS.toHours(longValue);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(longValue) - (hours * 60);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(longValue) - ((60 * hours) * 60) - (60 * minutes);
        // Under one hour the hour field is dropped, giving MM:SS.
        if (hours > 0) {
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            format = String.format(HMS_FORMAT, Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
        } else {
            StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
            format = String.format(MS_FORMAT, Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
        }
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }

    @Nullable
    public static final Long nonNegativeOrNull(@Nullable Long value) {
        // Negative values and null both become null, while 0 passes through.
        if (value == null || value.longValue() < 0) {
            return null;
        }
        return value;
    }

    /**
     * -1 marks an unset value, and null counts as unset too.
     */
    public static final boolean isUnset(@Nullable Long value) {
        return value == null || value.longValue() == -1;
    }

    /**
     * Null counts as zero here, so isNotZero(null) is false.
     */
    public static final boolean isZero(@Nullable Long value) {
        return value == null || value.longValue() == 0;
    }

    public static final boolean isNotZero(@Nullable Long value) {
        return !isZero(value);
    }

    /**
     * TimeUnit conversions saturate at Long.MAX_VALUE or Long.MIN_VALUE on overflow rather than
     * throwing, and 90 seconds gives 90,000. The converters below follow the same null-to-0
     * pattern.
     */
    public static final long secondsToMillis(@Nullable Long value) {
        if (value == null) {
            return 0L;
        }
        try {
            return TimeUnit.SECONDS.toMillis(value.longValue());
        } catch (Throwable unused) {
            return 0L;
        }
    }

    public static final long minutesToMillis(@Nullable Long value) {
        if (value == null) {
            return 0L;
        }
        try {
            return TimeUnit.MINUTES.toMillis(value.longValue());
        } catch (Throwable unused) {
            return 0L;
        }
    }

    public static final long hoursToMillis(@Nullable Long value) {
        if (value == null) {
            return 0L;
        }
        try {
            return TimeUnit.HOURS.toMillis(value.longValue());
        } catch (Throwable unused) {
            return 0L;
        }
    }

    public static final long daysToMillis(@Nullable Long value) {
        if (value == null) {
            return 0L;
        }
        try {
            return TimeUnit.DAYS.toMillis(value.longValue());
        } catch (Throwable unused) {
            return 0L;
        }
    }

    /**
     * Truncates toward zero, so 1,999 ms gives 1 second.
     */
    public static final long millisToSeconds(@Nullable Long value) {
        if (value == null) {
            return 0L;
        }
        try {
            return TimeUnit.MILLISECONDS.toSeconds(value.longValue());
        } catch (Throwable unused) {
            return 0L;
        }
    }

    /**
     * Integer division truncates, so 1,999 gives 1, and the long result is narrowed to int,
     * wrapping outside int range.
     */
    public static final int millisToSecondsInt(long millis) {
        return (int) (millis / 1000);
    }

    /** No duration: null, zero or negative. */
    public static final boolean isEmptyDuration(@Nullable Long duration) {
        return duration == null || duration.longValue() <= 0L;
    }

    public static final long millisToMinutes(@Nullable Long value) {
        if (value == null) {
            return 0L;
        }
        try {
            return TimeUnit.MILLISECONDS.toMinutes(value.longValue());
        } catch (Throwable unused) {
            return 0L;
        }
    }

    public static final long millisToHours(@Nullable Long value) {
        if (value == null) {
            return 0L;
        }
        try {
            return TimeUnit.MILLISECONDS.toHours(value.longValue());
        } catch (Throwable unused) {
            return 0L;
        }
    }

    @NotNull
    public static final String formatThousands(@Nullable Long value) {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Null prints as 0, with grouping from the default locale; formatThousandsSeparated does
        // the same.
        String format = String.format("%,d", Arrays.copyOf(new Object[]{Long.valueOf(value != null ? value.longValue() : 0L)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }

    /**
     * A null value is never greater, and a non-null value beats a null other: (5, null) is true,
     * while (null, 5) and (5, 5) are false.
     */
    public static final boolean isGreaterThan(@Nullable Long value, @Nullable Long other) {
        return value != null && (other == null || value.longValue() > other.longValue());
    }

    // Seconds left over after removing whole minutes
    public static final long getSecondsPart(@Nullable Long value) {
        if (value == null) {
            return 0L;
        }
        try {
            // For example, 125,400 ms is 125 whole seconds; removing 2 whole minutes (120 s)
            // leaves 5.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(value.longValue());
            TimeUnit timeUnit = TimeUnit.SECONDS;
            return timeUnit.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(seconds));
        } catch (Throwable unused) {
            return 0L;
        }
    }

    @NotNull
    public static final String formatThousandsSeparated(@Nullable Long value) {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String format = String.format("%,d", Arrays.copyOf(new Object[]{Long.valueOf(value != null ? value.longValue() : 0L)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }
}
