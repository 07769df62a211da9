/*
 * Supplies an elapsed-time reading in milliseconds that normally comes from
 * SystemClock.elapsedRealtime but, while the override is on, counts wall-clock milliseconds since
 * it was switched on. The override state is static, so every user of INSTANCE shares it.
 */
package app.util;

import android.os.SystemClock;

public final class ElapsedClock
{
    public static final ElapsedClock INSTANCE;
    private static boolean overrideActive;
    private static long overrideBase;

    public final long wallTimeMillis() {
        return System.currentTimeMillis();
    }

    public final long elapsedRealtimeMillis() {
        long elapsed;
        if (overrideActive)
        {
            elapsed = wallTimeMillis() - overrideBase;
        } else
        {
            elapsed = SystemClock.elapsedRealtime();
        }

        return elapsed;
    }

    public final boolean isOverrideActive() {
        return overrideActive;
    }

    public final void setOverride(boolean active) {
        overrideActive = active;
        if (active) {
            // Each setOverride(true) restarts the count; switched on at wall time 1000, a read at
            // 1500 gives 500.
            overrideBase = wallTimeMillis();
        }

    }

    private ElapsedClock() {
    }

    static {
        ElapsedClock instance = new ElapsedClock();
        INSTANCE = instance;
    }
}
