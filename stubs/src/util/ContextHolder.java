// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// the log buffer provider's helpers: the SDK's diagnostics logger (here under logTag()) and the files that
// hold the install id and a project's saved version (in the app's files folder).
package util;

import android.content.Context;
import diagnostics.InternalLogger;
import java.io.File;

public final class ContextHolder {
    private ContextHolder() {
    }

    public static InternalLogger logTag() {
        return context.ContextHolder.get();
    }

    public static File installIdFile(Context context) {
        return new File(context.getFilesDir(), "nelo_install_id");
    }

    public static File projectFile(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName);
    }
}
