package logging;

import org.jetbrains.annotations.Nullable;

/**
 * The logger under the name some callers use: each call goes to AppLogger.
 */
public final class Logger {
    /** The object form (Logger.INSTANCE.error/info) of the report presenter. */
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public void error(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        AppLogger.error(tag, message, throwable);
    }

    public void info(@Nullable String tag, @Nullable String message) {
        AppLogger.info(tag, message);
    }

    /** The short static forms (Logger.i / Logger.d) of the auto camera layout. */
    public static void i(@Nullable String tag, @Nullable String message) {
        AppLogger.info(tag, message);
    }

    public static void d(@Nullable String tag, @Nullable String message) {
        AppLogger.debug(tag, message);
    }

    /**
     * Kotlin's error(tag, message, throwable = null) from Java: bit 4 of the mask leaves the throwable null.
     */
    public static void error$default(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        AppLogger.error(tag, message, (mask & 4) != 0 ? null : throwable);
    }

    /**
     * Kotlin's e(tag, message, throwable = null): bit 4 of the mask leaves the throwable null.
     */
    public static void e(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        AppLogger.error(tag, message, (mask & 4) != 0 ? null : throwable);
    }
}
