package logging;

import android.util.Log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The viewer's logger: a tag, a message and an optional throwable, written to logcat at the level
 * the method names. One class for the names the callers use (debug/d/log/logDebug, info/i/logInfo,
 * warn/w/logWarn, error/e/logError/logException). The 6-argument forms are the callers'
 * default-argument calls (receiver, tag, message, throwable, mask, marker): bit 4 of mask marks the
 * throwable as omitted.
 */
public final class AppLogger {
    @NotNull
    public static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {
    }

    private static void print(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        String text = String.valueOf(message);
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, String.valueOf(tag), text);
    }

    private static Throwable given(Throwable throwable, int mask) {
        return (mask & 4) != 0 ? null : throwable;
    }

    /**
     * Logs the calling method (class and name) at debug level.
     */
    public static void trace() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            print(Log.DEBUG, stack[1].getClassName(), stack[1].getMethodName() + "()", null);
        }
    }

    public static void debug(@Nullable String tag, @Nullable String message) {
        print(Log.DEBUG, tag, message, null);
    }

    public static void debug(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        print(Log.DEBUG, tag, message, throwable);
    }

    public static void d(@Nullable String tag, @Nullable String message) {
        print(Log.DEBUG, tag, message, null);
    }

    public static void d(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        print(Log.DEBUG, tag, message, throwable);
    }

    public static void log(@Nullable String tag, @Nullable String message) {
        print(Log.DEBUG, tag, message, null);
    }

    public static void log(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        print(Log.DEBUG, tag, message, throwable);
    }

    /** A message that belongs to a log category (type) and source, e.g. a click log: "type/source > message". */
    public static void log(@Nullable String tag, @Nullable String message, @Nullable String type, @Nullable String source) {
        print(Log.DEBUG, tag, type + "/" + source + " > " + message, null);
    }

    public static void log(@Nullable AppLogger logger, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        print(Log.DEBUG, tag, message, given(throwable, mask));
    }

    public static void logDebug(@Nullable String tag, @Nullable String message) {
        print(Log.DEBUG, tag, message, null);
    }

    public static void logDebug(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        print(Log.DEBUG, tag, message, throwable);
    }

    public static void info(@Nullable String tag, @Nullable String message) {
        print(Log.INFO, tag, message, null);
    }

    public static void info(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        print(Log.INFO, tag, message, throwable);
    }

    public static void i(@Nullable String tag, @Nullable String message) {
        print(Log.INFO, tag, message, null);
    }

    public static void i(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        print(Log.INFO, tag, message, throwable);
    }

    public static void i(@Nullable AppLogger logger, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        print(Log.INFO, tag, message, given(throwable, mask));
    }

    public static void logInfo(@Nullable String tag, @Nullable String message) {
        print(Log.INFO, tag, message, null);
    }

    public static void logInfo(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        print(Log.INFO, tag, message, throwable);
    }

    public static void warn(@Nullable String tag, @Nullable String message) {
        print(Log.WARN, tag, message, null);
    }

    public static void warn(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        print(Log.WARN, tag, message, throwable);
    }

    public static void w(@Nullable String tag, @Nullable String message) {
        print(Log.WARN, tag, message, null);
    }

    public static void w(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        print(Log.WARN, tag, message, throwable);
    }

    public static void logWarn(@Nullable String tag, @Nullable String message) {
        print(Log.WARN, tag, message, null);
    }

    public static void logWarn(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        print(Log.WARN, tag, message, throwable);
    }

    public static void error(@Nullable String tag, @Nullable String message) {
        print(Log.ERROR, tag, message, null);
    }

    public static void error(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        print(Log.ERROR, tag, message, throwable);
    }

    public static void e(@Nullable String tag, @Nullable String message) {
        print(Log.ERROR, tag, message, null);
    }

    public static void e(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        print(Log.ERROR, tag, message, throwable);
    }

    public static void logError(@Nullable String tag, @Nullable String message) {
        print(Log.ERROR, tag, message, null);
    }

    public static void logError(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        print(Log.ERROR, tag, message, throwable);
    }

    public static void logError(@Nullable AppLogger logger, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        print(Log.ERROR, tag, message, given(throwable, mask));
    }

    public static void logException(@Nullable String tag, @Nullable String message) {
        print(Log.ERROR, tag, message, null);
    }

    public static void logException(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        print(Log.ERROR, tag, message, throwable);
    }

    public static void log$default(@Nullable AppLogger logger, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        print(Log.DEBUG, tag, message, given(throwable, mask));
    }

    public static void logDebug$default(@Nullable AppLogger logger, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        print(Log.DEBUG, tag, message, given(throwable, mask));
    }

    public static void warn$default(@Nullable AppLogger logger, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        print(Log.WARN, tag, message, given(throwable, mask));
    }

    /** Logcat keeps nothing back, so there is nothing to flush. */
    public static void flush() {
    }

    /** Logcat keeps nothing back, so there is nothing to flush (the callers' default-argument form). */
    public static void flush$default(@Nullable AppLogger logger, @Nullable Object tag, int mask, @Nullable Object marker) {
    }

    public static void errorDefault(@Nullable AppLogger logger, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        print(Log.ERROR, tag, message, given(throwable, mask));
    }
}
