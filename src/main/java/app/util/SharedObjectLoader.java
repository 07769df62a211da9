/*
 * Loads a native library by name, first through the system loader. When that throws and a context
 * is given, it tries a fixed list of directories under the app's native library and data
 * locations. Each failure is logged, and success is reported as a boolean.
 */
package app.util;

import android.content.Context;
import android.os.Build;

import java.io.File;

import android.annotation.SuppressLint;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SharedObjectLoader {

    @NotNull
    public static final SharedObjectLoader INSTANCE = new SharedObjectLoader();
    private static final int MAX_RETRIES = 3;
    private static final String TAG = "SharedObjectLoader";

    private SharedObjectLoader() {
    }

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    private final boolean loadFromPath(String path, String fileName) {
        boolean z = false;
        try {
            File file = new File(path, fileName);
            // A missing file is not an error and returns false without logging; only a failed load
            // is logged.
            if (file.exists()) {
                System.load(file.getAbsolutePath());
                return true;
            }
            return false;
        } catch (Throwable th) {
            Logger2.error(TAG, "loadLibrary: failed to load " + path + '/' + fileName, th);
            return z;
        }
    }

    public final boolean loadLibrary(@Nullable Context context, @NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        int i = 0;
        // With i counting from 0 through 3, there are up to four rounds, each retrying
        // System.loadLibrary before the directory search.
        while (i <= 3) {
            try {
                System.loadLibrary(name);
                return true;
            } catch (Throwable th) {
                Logger2.error(TAG, "loadLibrary: System.loadLibrary failed", th);
                if (context != null) {
                    String systemLibraryName = System.mapLibraryName(name);
                    Intrinsics.checkNotNullExpressionValue(systemLibraryName, "systemLibraryName");
                    // On Android a name such as foo maps to libfoo.so; the same pattern is built
                    // by hand if the mapping comes back empty.
                    String libraryName = systemLibraryName.length() > 0 ? systemLibraryName : "lib" + name + ".so";
                    String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
                    Intrinsics.checkNotNullExpressionValue(nativeLibraryDir, "context.applicationInfo.nativeLibraryDir");
                    // Stops at the first directory that loads. The order is the native library
                    // dir, then dataDir/lib/, dataDir/libs/, and the libs folders for the primary
                    // and secondary ABI.
                    if (loadFromPath(nativeLibraryDir, libraryName) || loadFromPath(context.getApplicationInfo().dataDir + "/lib/", libraryName) || loadFromPath(context.getApplicationInfo().dataDir + "/libs/", libraryName) || loadFromPath(context.getApplicationInfo().dataDir + "/libs/" + Build.CPU_ABI, libraryName) || loadFromPath(context.getApplicationInfo().dataDir + "/libs/" + Build.CPU_ABI2, libraryName)) {
                        return true;
                    }
                }
                i++;
            }
        }
        return false;
    }
}
