package logging;

import org.jetbrains.annotations.Nullable;

/**
 * Debug traces of the viewer's screens (log, d, debug) and their errors; written through AppLogger.
 */
public final class DebugLogger {
    private DebugLogger() {
    }

    public static void log(@Nullable String tag, @Nullable String message) {
        AppLogger.debug(tag, message);
    }

    public static void d(@Nullable String tag, @Nullable String message) {
        AppLogger.debug(tag, message);
    }

    public static void debug(@Nullable String tag, @Nullable String message) {
        AppLogger.debug(tag, message);
    }

    public static void error(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        AppLogger.error(tag, message, throwable);
    }
}
