// Stand-in, not the crash/log-report SDK (its internals are not in the first commit and no registry serves them):
// the base of AppLogger's builder. There is no report server (nothing sets one), so build() gives a logger
// over the no-op handler, which AppLogger counts as a failed build.
package diagnostics;

import android.content.Context;
import app.logger.AppLogger;
import app.logging.NoOpLogHandler;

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
        return new InternalLogger(new NoOpLogHandler());
    }

    /** Nothing is kept back without a report server, so there is nothing to flush. */
    protected void startFlushing() {
    }
}
