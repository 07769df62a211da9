/*
 * Converts and checks numbers: dp to pixels with the system display density, null-safe unboxing
 * and zero tests on Integer, a percentage, digit and range checks, and thousands grouping.
 */
package app.extensions;

import android.content.res.Resources;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NumberExtKt {
    /**
     * Multiplies by the Resources.getSystem() density and truncates toward zero: 1.5 dp at density
     * 2.75 is 4.125, giving 4.
     */
    public static final int dpToPx(float f) {
        return (int) (f * Resources.getSystem().getDisplayMetrics().density);
    }

    public static final int intDpToPx(int i) {
        return (int) (i * Resources.getSystem().getDisplayMetrics().density);
    }

    public static final int unboxOrZero(@Nullable Integer num) {
        return num != null ? num.intValue() : 0;
    }

    /**
     * Uses float division, then multiplies by 100: 3 of 4 gives 75.0. An i of 0 yields Infinity,
     * or NaN for 0 of 0, rather than an exception, and null gives 0.
     */
    public static final float percentOf(@Nullable Integer num, int i) {
        if (num == null) {
            return 0.0f;
        }
        return ((float) num.intValue() / i) * 100;
    }

    public static final boolean isNotNullOrZero(@Nullable Integer num) {
        return !isNullOrZero(num);
    }

    public static final boolean isNullOrZero(@Nullable Integer num) {
        return num == null || num.intValue() == 0;
    }

    public static final boolean isSingleDigit(int i) {
        // Counts digits from log10 of the magnitude: -7 has 1 digit and passes, while 10 has 2 and
        // fails. 0 is handled first because log10(0) is negative infinity.
        return i == 0 || (int) Math.log10(Math.abs((double) i)) + 1 < 2;
    }

    /**
     * The range is inclusive, from 1 to 20.
     */
    public static final boolean isInRange1To20(int i) {
        return 1 <= i && i < 21;
    }

    public static final int nonNegative(int i) {
        if (i < 0) {
            return 0;
        }
        return i;
    }

    public static final double toDoubleOrZero(@Nullable Integer num) {
        if (num == null) {
            return 0.0d;
        }
        return num.intValue();
    }

    @NotNull
    public static final String formatWithComma(@Nullable Integer num) {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Null formats as 0. Grouping follows the default locale, so 1234567 becomes 1,234,567
        // where the comma is the separator.
        String format = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(num != null ? num.intValue() : 0)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }
}
