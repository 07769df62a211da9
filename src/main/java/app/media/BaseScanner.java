package app.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import org.jetbrains.annotations.NotNull;

/**
 * Reads the host application's version for the player configuration (ContextConfig, PlayerConfig's user agent).
 */
public final class BaseScanner {
    private BaseScanner() {
    }

    /** The application's versionName, or "" when the package manager does not know it. */
    @NotNull
    public static String getVersionName(@NotNull Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** "package/version (Linux; Android release; model)" for the given application. */
    @NotNull
    public static String defaultUserAgent(@NotNull Context context) {
        return context.getPackageName() + "/" + getVersionName(context)
                + " (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /** The player's name followed by the application's user agent. */
    @NotNull
    public static String buildUserAgent(@NotNull String name, @NotNull String userAgent) {
        return name + " " + userAgent;
    }
}
