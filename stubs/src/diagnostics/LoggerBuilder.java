// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// the base of AppLogger's builder. There is no report server (nothing sets one): build() gives a logger over the
// reporting handler, whose reports go to the report sink (reporter.LogReporter, logcat).
package diagnostics;

import android.content.Context;
import app.logger.AppLogger;
import app.logger.LogLevel;
import app.logging.ReportingLogHandler;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LoggerBuilder<B extends LoggerBuilder<B>> {
    protected final String appName;
    protected final String appVersion;
    protected final String appId;

    protected LoggerBuilder(String appName, String appVersion, String appId) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.appId = appId;
    }

    /** The application context AppLogger holds (null before its init). */
    public Context getContext() {
        return AppLogger.context;
    }

    public InternalLogger build() {
        return new InternalLogger(new ReportingLogHandler("logcat", LogLevel.DEBUG,
                new ConcurrentHashMap<String, Object>(), new HashSet<String>(), null));
    }

    /** Nothing is kept back without a report server, so there is nothing to flush. */
    protected void startFlushing() {
    }
}
