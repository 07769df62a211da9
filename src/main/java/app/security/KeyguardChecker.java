/*
 * Wraps KeyguardManager to report whether the device has a secure lock. fromContext returns null
 * when the service is unavailable, so callers must check for null.
 */
package app.security;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class KeyguardChecker {

    public final KeyguardManager keyguardManager;

    public KeyguardChecker(@NonNull KeyguardManager keyguardManager) {
        this.keyguardManager = keyguardManager;
    }

    @Nullable
    public static KeyguardChecker fromContext(Context context) {
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        if (keyguardManager != null) {
            return new KeyguardChecker(keyguardManager);
        }
        return null;
    }

    /**
     * On API 23 and later this uses isDeviceSecure; older versions fall back to isKeyguardSecure.
     */
    public boolean checkSecure() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return isDeviceSecured();
        }
        return isKeyguardSecured();
    }

    public final boolean isKeyguardSecured() {
        return keyguardManager.isKeyguardSecure();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final boolean isDeviceSecured() {
        return keyguardManager.isDeviceSecure();
    }
}
