package logging;

import org.jetbrains.annotations.Nullable;

/**
 * The logger under the name some callers use: each call goes to AppLogger.
 */
public final class Logger {
    private Logger() {
    }

    /**
     * Kotlin's e(tag, message, throwable = null): bit 4 of the mask leaves the throwable null.
     */
    public static void e(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        AppLogger.error(tag, message, (mask & 4) != 0 ? null : throwable);
    }
}
