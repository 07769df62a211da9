// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// called once when the SDK starts; there is nothing to set up.
package vl;

public final class LogScheduler {
    public static final LogScheduler INSTANCE = new LogScheduler();

    private LogScheduler() {
    }

    public void start() {
    }
}
