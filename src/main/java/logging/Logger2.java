package logging;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The player's logger. Each call goes, with its priority (android.util.Log levels), to the
 * printers (logcat by default). Verbose, debug and info output is printed only while debug is on
 * (setDebug); warnings and errors always are. The 5-argument forms are the callers' default-argument
 * calls: bit 4 of mask marks the throwable as omitted.
 */
public final class Logger2 {
    @NotNull
    public static final Logger2 INSTANCE = new Logger2();

    private static volatile boolean debug;

    private static final List<CheckCallback> printers = new CopyOnWriteArrayList<>();

    static {
        printers.add(new LogcatCallback());
    }

    private Logger2() {
    }

    /**
     * Receives every log call that passes the level check.
     */
    public interface CheckCallback {
        void warn(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable);

        void error(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable);

        void debug(@NotNull String tag, @NotNull String message);

        void info(@NotNull String tag, @NotNull String message);

        void verbose(@NotNull String tag, @NotNull String message);

        void trace(@NotNull String tag, @NotNull String message);

        void wtf(@NotNull String tag, @NotNull String message);

        void log(int priority, @NotNull String tag, @NotNull String message, @Nullable Throwable throwable);

        /**
         * The interface's default bodies: each level goes to log with its priority.
         */
        final class DefaultImpls {
            private DefaultImpls() {
            }

            public static void warn(@NotNull CheckCallback callback, @NotNull String tag, @NotNull String message, @Nullable Throwable throwable) {
                callback.log(Log.WARN, tag, message, throwable);
            }

            public static void error(@NotNull CheckCallback callback, @NotNull String tag, @NotNull String message, @Nullable Throwable throwable) {
                callback.log(Log.ERROR, tag, message, throwable);
            }

            public static void debug(@NotNull CheckCallback callback, @NotNull String tag, @NotNull String message) {
                callback.log(Log.DEBUG, tag, message, null);
            }

            public static void info(@NotNull CheckCallback callback, @NotNull String tag, @NotNull String message) {
                callback.log(Log.INFO, tag, message, null);
            }

            public static void verbose(@NotNull CheckCallback callback, @NotNull String tag, @NotNull String message) {
                callback.log(Log.VERBOSE, tag, message, null);
            }
        }
    }

    /**
     * The default printer: android.util.Log.
     */
    private static final class LogcatCallback implements CheckCallback {
        @Override
        public void warn(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable) {
            CheckCallback.DefaultImpls.warn(this, tag, message, throwable);
        }

        @Override
        public void error(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable) {
            CheckCallback.DefaultImpls.error(this, tag, message, throwable);
        }

        @Override
        public void debug(@NotNull String tag, @NotNull String message) {
            CheckCallback.DefaultImpls.debug(this, tag, message);
        }

        @Override
        public void info(@NotNull String tag, @NotNull String message) {
            CheckCallback.DefaultImpls.info(this, tag, message);
        }

        @Override
        public void verbose(@NotNull String tag, @NotNull String message) {
            CheckCallback.DefaultImpls.verbose(this, tag, message);
        }

        @Override
        public void trace(@NotNull String tag, @NotNull String message) {
            log(Log.VERBOSE, tag, message, null);
        }

        @Override
        public void wtf(@NotNull String tag, @NotNull String message) {
            log(Log.ASSERT, tag, message, null);
        }

        @Override
        public void log(int priority, @NotNull String tag, @NotNull String message, @Nullable Throwable throwable) {
            Log.println(priority, tag, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
        }
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    /** Applies the log product's settings: its log switch turns verbose/debug/info output on or off. */
    public static void configure(@NotNull ProductItem.Settings settings) {
        setDebug(settings.logEnabled);
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static boolean isDebugEnabled() {
        return debug;
    }

    public static void log(int priority, @NotNull String tag, @NotNull String message, @Nullable Throwable throwable) {
        if (priority < Log.WARN && !debug) {
            return;
        }
        for (CheckCallback printer : printers) {
            printer.log(priority, tag, message, throwable);
        }
    }

    private static Throwable given(Throwable throwable, int mask) {
        return (mask & 4) != 0 ? null : throwable;
    }

    // verbose

    public static void verbose(@NotNull String tag, @NotNull String message) {
        log(Log.VERBOSE, tag, message, null);
    }

    public static void verbose(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable) {
        log(Log.VERBOSE, tag, message, throwable);
    }

    public static void verbose(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        log(Log.VERBOSE, tag, message, given(throwable, mask));
    }

    public static void verbose$default(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        verbose(tag, message, throwable, mask, marker);
    }

    // debug

    public static void debug(@NotNull String tag, @NotNull String message) {
        log(Log.DEBUG, tag, message, null);
    }

    public static void debug(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable) {
        log(Log.DEBUG, tag, message, throwable);
    }

    public static void debug(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        log(Log.DEBUG, tag, message, given(throwable, mask));
    }

    public static void debug$default(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        debug(tag, message, throwable, mask, marker);
    }

    public static void d(@NotNull String tag, @NotNull String message) {
        debug(tag, message);
    }

    public static void logDebug(@NotNull String tag, @NotNull String message) {
        debug(tag, message);
    }

    /**
     * A call trace line (which method ran), at debug level.
     */
    public static void logCall(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        debug(tag, message, throwable, mask, marker);
    }

    /**
     * A separator line between blocks of output under one tag.
     */
    public static void separator(@NotNull String tag) {
        debug(tag, "----------------------------------------");
    }

    // log: the untyped call, at debug level

    public static void log(@NotNull String tag, @NotNull String message) {
        debug(tag, message);
    }

    public static void log(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable) {
        debug(tag, message, throwable);
    }

    public static void log(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        debug(tag, message, throwable, mask, marker);
    }

    public static void log$default(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        debug(tag, message, throwable, mask, marker);
    }

    // info

    public static void info(@NotNull String tag, @NotNull String message) {
        log(Log.INFO, tag, message, null);
    }

    public static void info(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable) {
        log(Log.INFO, tag, message, throwable);
    }

    public static void info(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        log(Log.INFO, tag, message, given(throwable, mask));
    }

    public static void info$default(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        info(tag, message, throwable, mask, marker);
    }

    public static void i(@NotNull String tag, @NotNull String message) {
        info(tag, message);
    }

    // warn

    public static void warn(@NotNull String tag, @NotNull String message) {
        log(Log.WARN, tag, message, null);
    }

    public static void warn(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable) {
        log(Log.WARN, tag, message, throwable);
    }

    public static void warn(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        log(Log.WARN, tag, message, given(throwable, mask));
    }

    public static void warn$default(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        warn(tag, message, throwable, mask, marker);
    }

    public static void w(@NotNull String tag, @NotNull String message) {
        warn(tag, message);
    }

    public static void w(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable) {
        warn(tag, message, throwable);
    }

    // error

    public static void error(@NotNull String tag, @NotNull String message) {
        log(Log.ERROR, tag, message, null);
    }

    public static void error(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable) {
        log(Log.ERROR, tag, message, throwable);
    }

    public static void error(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        log(Log.ERROR, tag, message, given(throwable, mask));
    }

    public static void error$default(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        error(tag, message, throwable, mask, marker);
    }

    public static void e(@NotNull String tag, @NotNull String message) {
        error(tag, message);
    }

    public static void e(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable) {
        error(tag, message, throwable);
    }

    public static void e(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        error(tag, message, throwable, mask, marker);
    }

    public static void e$default(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, int mask, @Nullable Object marker) {
        error(tag, message, throwable, mask, marker);
    }
}
