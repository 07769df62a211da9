// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// the limits AppLogger's builder sets (cache size, flush trigger size, flush interval) and the clamp it uses.
package dispatch;

public final class LogLimits {
    public static final LogLimits INSTANCE = new LogLimits();

    private volatile long cacheSize = 16777216L;
    private volatile int flushTriggerSize = 100;
    private volatile long flushInterval = 5000L;

    private LogLimits() {
    }

    public long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }

    public int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public int getFlushTriggerSize() {
        return flushTriggerSize;
    }

    public void setFlushTriggerSize(int flushTriggerSize) {
        this.flushTriggerSize = flushTriggerSize;
    }

    public long getFlushInterval() {
        return flushInterval;
    }

    public void setFlushInterval(long flushInterval) {
        this.flushInterval = flushInterval;
    }
}
