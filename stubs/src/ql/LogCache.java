// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// called once when the SDK starts; there is nothing to set up.
package ql;

public final class LogCache {
    public static final LogCache INSTANCE = new LogCache();
    private volatile long maxCacheSize;

    private LogCache() {
    }

    public void initialize() {
    }

    /** Nothing is cached here (no report server), so the limit only is kept. */
    public void setMaxCacheSize(long maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
    }

    public long getMaxCacheSize() {
        return maxCacheSize;
    }
}
