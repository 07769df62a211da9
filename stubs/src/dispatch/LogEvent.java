// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// one log call: it becomes a NORMAL report handed to the LogReporter.
package dispatch;

import java.util.Map;
import java.util.Set;

import app.logger.LogLevel;
import report.CrashReports;
import report.ReportType;
import reporter.LogReporter;

public final class LogEvent implements Runnable {
    private final String reportServer;
    private final Map<String, ?> attributes;
    private final Set<String> removedAttributes;
    private final Long uploadTimeStamp;
    private final Map<String, ?> localAttributes;
    private final LogLevel level;
    private final String msg;
    private final Throwable tr;

    public LogEvent(String reportServer, Map<String, ?> attributes, Set<String> removedAttributes, Long uploadTimeStamp,
            Map<String, ?> localAttributes, LogLevel level, String msg, Throwable tr) {
        this.reportServer = reportServer;
        this.attributes = attributes;
        this.removedAttributes = removedAttributes;
        this.uploadTimeStamp = uploadTimeStamp;
        this.localAttributes = localAttributes;
        this.level = level;
        this.msg = msg;
        this.tr = tr;
    }

    @Override
    public void run() {
        LogReporter.INSTANCE.report(CrashReports.builder.build(reportServer, ReportType.NORMAL, attributes, removedAttributes,
                uploadTimeStamp, localAttributes, level, msg, tr));
    }
}
