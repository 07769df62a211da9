/*
 * Answers questions about the device's Android release by comparing Build.VERSION.SDK_INT with
 * platform version codes. The isOreo, isOreoMr1 and isAndroid10 methods match one exact API level,
 * while the isAtLeast methods also match every later level; callers share the single INSTANCE.
 */
package app.calredex.viewer;

import android.os.Build;

import org.jetbrains.annotations.NotNull;

public final class AndroidVersion {

    public static final @NotNull AndroidVersion INSTANCE = new AndroidVersion();

    private AndroidVersion() {
    }

    public boolean isOreo() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O;
    }

    public boolean isOreoMr1() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1;
    }

    public boolean isUnsupported() {
        // The answer is a fixed constant, so isUnsupported and isSupported never vary with the
        // device.
        return false;
    }

    public boolean isSupported() {
        return true;
    }

    public boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public boolean isAtLeastPie() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public boolean isAptLeastNougat() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.N;
    }

    public boolean isAndroid10() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
    }
}
