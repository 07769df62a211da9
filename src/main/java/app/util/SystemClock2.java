/*
 * Clock over system time: current time from System.currentTimeMillis, elapsed time from
 * ElapsedClock.INSTANCE.elapsedRealtimeMillis.
 */
package app.util;

public final class SystemClock2 implements Clock {
    @Override
    public long getElapsedTime() {
        return ElapsedClock.INSTANCE.elapsedRealtimeMillis();
    }

    @Override
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
