// Stand-in, not the crash/log-report SDK (its internals are not in the first commit and no registry serves them):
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
