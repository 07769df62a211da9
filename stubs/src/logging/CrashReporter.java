// Stand-in, not the crash/log-report SDK's reporter (no registry serves it, and there is no report server):
// a report is written to logcat with the channel and extras set before it.
package logging;

import android.util.Log;

import kotlin.Pair;

public final class CrashReporter {
    public static final CrashReporter INSTANCE = new CrashReporter();

    private String channelId;
    private Pair<?, ?>[] extras = new Pair<?, ?>[0];

    private CrashReporter() {
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setExtras(Pair<?, ?>[] extras) {
        this.extras = extras != null ? extras : new Pair<?, ?>[0];
    }

    public void report(String code, String category, String body, Throwable throwable) {
        StringBuilder text = new StringBuilder("[" + channelId + "] " + category + " " + code);
        for (Pair<?, ?> extra : extras) {
            text.append(' ').append(extra.getFirst()).append('=').append(extra.getSecond());
        }
        text.append('\n').append(body);
        if (throwable != null) {
            text.append('\n').append(Log.getStackTraceString(throwable));
        }
        Log.e("CrashReporter", text.toString());
    }

    /** Kotlin's default-argument bridge: mask 8 leaves the throwable out. */
    public static void report$default(CrashReporter reporter, String code, String category, String body, Throwable throwable,
            int mask, Object marker) {
        reporter.report(code, category, body, (mask & 8) != 0 ? null : throwable);
    }
}
