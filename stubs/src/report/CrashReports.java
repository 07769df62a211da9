// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// builds reports: the common attributes less the removed keys, then the call's own attributes.
package report;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.logger.LogLevel;

public final class CrashReports {
    public static final CrashReports builder = new CrashReports();

    private CrashReports() {
    }

    public CrashReport build(String reportServer, ReportType type, Map<String, ?> attributes, Set<String> removedAttributes,
            Long uploadTimeStamp, Map<String, ?> localAttributes, LogLevel level, String message, Throwable throwable) {
        Map<String, Object> all = new HashMap<String, Object>();
        if (attributes != null) {
            all.putAll(attributes);
        }
        if (removedAttributes != null) {
            all.keySet().removeAll(removedAttributes);
        }
        if (localAttributes != null) {
            all.putAll(localAttributes);
        }
        return new CrashReport(reportServer, type, all, uploadTimeStamp, level, message, throwable);
    }
}
