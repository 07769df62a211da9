// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// the optional log handlers AppLogger switches on; DEBUG (logcat output of the app logger) is enabled for a
// debuggable application.
package app.logging;

public enum LogHandlerSetup {
    DEBUG;

    private volatile boolean enabled;

    public void enable() {
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
