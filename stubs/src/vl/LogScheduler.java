// Stand-in, not the crash/log-report SDK (its internals are not in the first commit and no registry serves them):
// called once when the SDK starts; there is nothing to set up.
package vl;

public final class LogScheduler {
    public static final LogScheduler INSTANCE = new LogScheduler();

    private LogScheduler() {
    }

    public void start() {
    }
}
