// Stand-in, not the crash/log-report SDK (its internals are not in the first commit and no registry serves them):
// called once when the SDK starts; there is nothing to set up.
package ql;

public final class LogCache {
    public static final LogCache INSTANCE = new LogCache();

    private LogCache() {
    }

    public void initialize() {
    }
}
