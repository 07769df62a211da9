// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// the SDK's logger. Built over a LogHandler it is the app logger AppLogger builds (logs and crashes go to
// that handler); built over a tag it is the SDK's own diagnostics logger, which writes to logcat
// (debug and info only while enabled, warnings and errors always).
package diagnostics;

import android.util.Log;
import app.logging.LogHandler;
import app.logging.ReportingLogHandler;
import java.util.Collections;
import report.CrashReport;

public final class InternalLogger {
    private final String tag;
    private final LogHandler logHandler;
    private volatile boolean enabled;

    public InternalLogger(String tag) {
        this.tag = tag;
        this.logHandler = null;
    }

    public InternalLogger(LogHandler logHandler) {
        this.tag = "AppLogger";
        this.logHandler = logHandler;
    }

    public LogHandler getLogHandler() {
        return logHandler;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** A crash report of the handler's (null unless the handler reports to a server); sendCrash reports it. */
    public CrashReport createCrashReport(String msg, Throwable tr) {
        return logHandler instanceof ReportingLogHandler
                ? ((ReportingLogHandler) logHandler).createCrashReport(msg, tr, Collections.<String, Object>emptyMap()) : null;
    }

    public void sendCrash(String msg, Throwable tr) {
        if (logHandler instanceof ReportingLogHandler) {
            ((ReportingLogHandler) logHandler).reportCrash(msg, tr, Collections.<String, Object>emptyMap());
        }
    }

    public void logDebug(String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    /** The log buffer provider's form: debug output while enabled. */
    public void log(String msg) {
        logDebug(msg);
    }

    public void log(String msg, Throwable tr) {
        if (enabled) {
            Log.d(tag, msg, tr);
        }
    }

    public void logError(String msg) {
        Log.e(tag, msg);
    }

    public void logError(String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    /** The Kotlin default-argument form: bit 2 of mask drops tr; extra is not used. */
    public static void error(InternalLogger logger, String msg, Throwable tr, Object extra, int mask, Object marker) {
        Log.e(logger.tag, msg, (mask & 2) != 0 ? null : tr);
    }

    public static void warning(InternalLogger logger, String msg, Throwable tr, Object extra, int mask, Object marker) {
        Log.w(logger.tag, msg, (mask & 2) != 0 ? null : tr);
    }

    public static void e$default(InternalLogger logger, String msg, Throwable tr, Object extra, int mask, Object marker) {
        error(logger, msg, tr, extra, mask, marker);
    }

    public static void error$default(InternalLogger logger, String msg, Throwable tr, Object extra, int mask, Object marker) {
        error(logger, msg, tr, extra, mask, marker);
    }

    public static void w$default(InternalLogger logger, String msg, Throwable tr, Object extra, int mask, Object marker) {
        warning(logger, msg, tr, extra, mask, marker);
    }

    public static void d$default(InternalLogger logger, String msg, Throwable tr, Object extra, int mask, Object marker) {
        if (logger.enabled) {
            Log.d(logger.tag, msg, (mask & 2) != 0 ? null : tr);
        }
    }

    public static void info$default(InternalLogger logger, String msg, Throwable tr, Object extra, int mask, Object marker) {
        if (logger.enabled) {
            Log.i(logger.tag, msg, (mask & 2) != 0 ? null : tr);
        }
    }

    /** Tag forms (the crash handler's): debug follows the diagnostics logger's switch. */
    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (context.ContextHolder.get().enabled) {
            Log.d(tag, msg, tr);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
