// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// tells whether the calling process is the application's main process (named after its package).
package context;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class ProcessChecker {
    public static final ProcessChecker INSTANCE = new ProcessChecker();

    private ProcessChecker() {
    }

    public boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
