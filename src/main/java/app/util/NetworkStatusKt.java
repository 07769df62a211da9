/*
 * Static helpers on a Context that read network and power restrictions from Android system
 * services. Each getter obtains its service through ContextCompat.getSystemService and returns the
 * service's own answer. When the service is null or any Exception is thrown, it returns a fallback
 * instead: false for the boolean getters and -1 for getRestrictBackgroundStatus.
 * getRestrictBackgroundStatusString feeds that status into toRestrictBackgroundName to produce
 * readable text.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import androidx.core.net.ConnectivityManagerCompat;

import org.jetbrains.annotations.NotNull;

public final class NetworkStatusKt {
    /**
     * Value for a status that could not be read; -1 lies outside the 1 to 3 range that
     * toRestrictBackgroundName names.
     */
    private static final int UNKNOWN_STATUS = -1;

    /**
     * Returns -1 when ConnectivityManager is unavailable or the lookup throws; otherwise it
     * returns ConnectivityManagerCompat's status.
     */
    public static final int getRestrictBackgroundStatus(@NotNull Context $this$restrictBackgroundStatus) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ContextCompat.getSystemService($this$restrictBackgroundStatus, ConnectivityManager.class);
            if (connectivityManager != null) {
                return ConnectivityManagerCompat.getRestrictBackgroundStatus(connectivityManager);
            }
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }

    @NotNull
    public static final String getRestrictBackgroundStatusString(@NotNull Context $this$restrictBackgroundStatusString) {
        return toRestrictBackgroundName(getRestrictBackgroundStatus($this$restrictBackgroundStatusString));
    }

    @NotNull
    public static final String toRestrictBackgroundName(int status) {
        switch (status) {
            case 1:
                return "DISABLED";
            case 2:
                return "WHITELISTED";
            case 3:
                return "ENABLED";
            default:
                return "UNKNOWN(" + status + ")";
        }
    }

    /**
     * False means either unmetered or not determinable, because a missing service or a thrown
     * exception also leaves result false.
     */
    public static final boolean isActiveNetworkMetered(@NotNull Context $this$isActiveNetworkMetered) {
        boolean result = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ContextCompat.getSystemService($this$isActiveNetworkMetered, ConnectivityManager.class);
            if (connectivityManager != null) {
                result = connectivityManager.isActiveNetworkMetered();
            }
        } catch (Exception exception) {
        }
        return result;
    }

    public static final boolean isBackgroundRestricted(@NotNull Context $this$isBackgroundRestricted) {
        // ActivityManager.isBackgroundRestricted exists only from API 28, so older devices report
        // false without calling it.
        boolean atLeastPie = Build.VERSION.SDK_INT >= 28;
        boolean result = false;
        if (atLeastPie) {
            try {
                ActivityManager activityManager = (ActivityManager) ContextCompat.getSystemService($this$isBackgroundRestricted, ActivityManager.class);
                if (activityManager != null) {
                    result = activityManager.isBackgroundRestricted();
                }
            } catch (Exception exception) {
            }
        }
        return result;
    }

    /**
     * Asks about this app's own package name. False also covers a missing PowerManager or a thrown
     * exception.
     */
    public static final boolean isIgnoringBatteryOptimizations(@NotNull Context $this$isIgnoringBatteryOptimizations) {
        boolean result = false;
        try {
            PowerManager powerManager = (PowerManager) ContextCompat.getSystemService($this$isIgnoringBatteryOptimizations, PowerManager.class);
            if (powerManager != null) {
                result = powerManager.isIgnoringBatteryOptimizations($this$isIgnoringBatteryOptimizations.getPackageName());
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns false both when power save is off and when the mode cannot be read.
     */
    public static final boolean isPowerSaveMode(@NotNull Context $this$isPowerSaveMode) {
        boolean result = false;
        try {
            PowerManager powerManager = (PowerManager) ContextCompat.getSystemService($this$isPowerSaveMode, PowerManager.class);
            if (powerManager != null) {
                result = powerManager.isPowerSaveMode();
            }
        } catch (Exception exception) {
        }
        return result;
    }
}
