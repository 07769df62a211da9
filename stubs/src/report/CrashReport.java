// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// one report: its server, type, level, message, throwable and attributes (the removed ones left out).
package report;

import java.util.HashMap;
import java.util.Map;

import app.logger.LogLevel;

public final class CrashReport implements java.io.Serializable {
    public final String reportServer;
    public final ReportType type;
    public final Map<String, Object> attributes;
    public final Long uploadTimeStamp;
    public final LogLevel level;
    public final String message;
    public final Throwable throwable;

    CrashReport(String reportServer, ReportType type, Map<String, Object> attributes, Long uploadTimeStamp, LogLevel level,
            String message, Throwable throwable) {
        this.reportServer = reportServer;
        this.type = type;
        this.attributes = new HashMap<String, Object>(attributes);
        this.uploadTimeStamp = uploadTimeStamp;
        this.level = level;
        this.message = message;
        this.throwable = throwable;
    }
}
