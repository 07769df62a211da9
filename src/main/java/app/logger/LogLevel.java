package app.logger;

/**
 * Level of a reported log. ReportingLogHandler drops logs whose priority is below its setting
 * (DEBUG by default); crash reports go out as FATAL. Priorities follow android.util.Log.
 */
public enum LogLevel {
    DEBUG(android.util.Log.DEBUG),
    FATAL(android.util.Log.ASSERT);

    private final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
