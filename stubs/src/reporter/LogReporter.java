// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// there is no report server: a report is written to logcat, and flush() has nothing kept back.
package reporter;

import android.util.Log;

import report.CrashReport;

public final class LogReporter {
    public static final LogReporter INSTANCE = new LogReporter();

    private LogReporter() {
    }

    public void start() {
    }

    public void report(CrashReport report) {
        Log.println(report.level.getPriority(), "AppLogger", report.type + " " + report.message
                + (report.throwable != null ? "\n" + Log.getStackTraceString(report.throwable) : ""));
    }

    public void flush() {
    }

    /** The crash dialog's report: written out like any other. */
    public void addLog(CrashReport report) {
        if (report != null) {
            report(report);
        }
    }

    /** Nothing is kept back, so there is nothing to flush, send or clear. */
    public void flushLogs() {
    }

    public void sendLogs() {
    }

    public void clearLocalLogs() {
    }
}
