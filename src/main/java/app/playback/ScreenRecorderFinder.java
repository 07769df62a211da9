package app.playback;

import android.app.ActivityManager;
import android.content.Context;

import app.media.ContextConfig;
import app.player.Player;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Finds a screen recorder app that runs now, among the package names of the known recorders. */
final class ScreenRecorderFinder {
    private ScreenRecorderFinder() {
    }

    /**
     * The first running process (by its process name or one of its packages) that is in
     * {@code recorderNames}, else null. Without an installed player there is no context to ask: null.
     */
    @Nullable
    static String findRunningRecorder(@NotNull List<String> recorderNames) {
        if (recorderNames.isEmpty()) {
            return null;
        }
        ContextConfig config = Player.companion.getDefaultInstance();
        if (config == null) {
            config = Player.companion.getInstanceOrNull();
        }
        if (config == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) config.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager != null ? manager.getRunningAppProcesses() : null;
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (recorderNames.contains(process.processName)) {
                return process.processName;
            }
            if (process.pkgList != null) {
                for (String packageName : process.pkgList) {
                    if (recorderNames.contains(packageName)) {
                        return packageName;
                    }
                }
            }
        }
        return null;
    }
}
