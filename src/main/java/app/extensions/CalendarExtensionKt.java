package app.extensions;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarExtensionKt {
    /**
     * 자정 여부
     *
     * <p>
     * 오전(AM)이고 시(HOUR)가 0인지 확인
     */
    public static final boolean isMidnight(@org.jetbrains.annotations.NotNull Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<this>");
        // Fields 9 and 10 are AM_PM and HOUR. Minutes are not checked, so 00:45 also counts as
        // midnight.
        return calendar.get(9) == 0 && calendar.get(10) == 0;
    }

    /**
     * 정오 여부
     *
     * <p>
     * 12:00 PM이 아니면 false를 리턴한다.
     * 정오(PM 12:00) 여부 확인
     */
    public static final boolean isNoon(@org.jetbrains.annotations.NotNull Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<this>");
        // Minute 0 is also required here, so 12:30 PM returns false, unlike isMidnight.
        return calendar.get(9) == 1 && calendar.get(10) == 0 && calendar.get(12) == 0;
    }

    /**
     * 시각(o'clock) 여부
     *
     * <p>
     * 분이 0인지 확인
     */
    public static final boolean isOnTheHour(@org.jetbrains.annotations.NotNull Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "<this>");
        // Field 12 is MINUTE, so 3:00 and 15:00 both count, while 3:01 does not.
        return calendar.get(12) == 0;
    }
}
