// Stand-in, not the crash/log-report SDK (its internals are not in the first commit and no registry serves them):
// the SDK's own diagnostics logger; it writes to logcat under its tag.
package diagnostics;

import android.util.Log;

public final class InternalLogger {
    private final String tag;

    public InternalLogger(String tag) {
        this.tag = tag;
    }

    /** The Kotlin default-argument form: bit 2 of mask drops tr; extra is not used. */
    public static void error(InternalLogger logger, String msg, Throwable tr, Object extra, int mask, Object marker) {
        Log.e(logger.tag, msg, (mask & 2) != 0 ? null : tr);
    }

    public static void warning(InternalLogger logger, String msg, Throwable tr, Object extra, int mask, Object marker) {
        Log.w(logger.tag, msg, (mask & 2) != 0 ? null : tr);
    }
}
