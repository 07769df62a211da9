/*
 * Supplies both clock readings from System.currentTimeMillis, so elapsed time equals wall-clock
 * time.
 */
package app.util;

/**
 * 시스템 시간을 사용하는 {@link Clock}
 */
public final class SystemTimeSource implements Clock {
    @Override
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    @Override
    public long getElapsedTime() {
        return getCurrentTime();
    }
}
