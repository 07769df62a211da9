// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// holds the SDK's diagnostics logger, which its log handlers write their own errors to, and the crash
// handler's helpers: its log tag, the time of the last crash (shared preferences), whether a crash came
// from the application's start or the crash dialog itself, and ending the process.
package context;

import android.app.Application;
import android.content.Context;
import android.os.Process;
import diagnostics.InternalLogger;

public final class ContextHolder {
    private static final InternalLogger LOGGER = new InternalLogger("AppLogger");
    private static final String PREFS = "app_logger_crash";
    private static final String LAST_CRASH = "last_crash_timestamp";
    /** A crash within this time of the last one counts as recent (no dialog, to avoid a restart loop). */
    private static final long RECENT_CRASH_MS = 3000L;

    private ContextHolder() {
    }

    public static InternalLogger getContext() {
        return LOGGER;
    }

    public static InternalLogger get() {
        return LOGGER;
    }

    public static InternalLogger getLogger() {
        return LOGGER;
    }

    public static String logTag() {
        return "AppLogger";
    }

    public static void setLastCrashTimestamp(Context context, long timestamp) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(LAST_CRASH, timestamp).commit();
    }

    public static void setLastCrashTime(Context context, long timestamp) {
        setLastCrashTimestamp(context, timestamp);
    }

    public static boolean hasCrashedRecently(Context context) {
        long last = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(LAST_CRASH, -1L);
        long now = System.currentTimeMillis();
        return last >= 0 && now >= last && now - last < RECENT_CRASH_MS;
    }

    /** True when a frame of the crash (or a cause) is an Application's onCreate or the crash dialog. */
    public static boolean isCrashInAppOrErrorActivity(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                String name = element.getClassName();
                if (name.equals("com.naver.nelo.sdk.android.crash.CrashReportDialog")
                        || ("onCreate".equals(element.getMethodName()) && isApplication(name))) {
                    return true;
                }
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }

    private static boolean isApplication(String className) {
        try {
            return Application.class.isAssignableFrom(Class.forName(className, false, ContextHolder.class.getClassLoader()));
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    public static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
        System.exit(10);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
