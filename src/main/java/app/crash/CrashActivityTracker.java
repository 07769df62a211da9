/*
 * Follows the Android activity lifecycle through one shared callbacks instance, which only
 * receives events once it is registered with the Application. Each created activity except the
 * crash report dialog becomes the weakly held current activity. A started-minus-stopped counter
 * decides when the app has gone to the background, and at that point AppLogger is flushed. Both
 * pieces of state are static, so they are shared across the process.
 */
package app.crash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import context.ContextHolder;
import app.logger.AppLogger;
import diagnostics.InternalLogger;

import com.naver.nelo.sdk.android.crash.CrashReportDialog;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 현재의 Activity(CrashReportDialog 제외)와 시작된 Activity 수를 추적하는 ActivityLifecycleCallbacks 구현.
 */
public final class CrashActivityTracker implements Application.ActivityLifecycleCallbacks {
    @NotNull
    public static final CrashActivityTracker instance = new CrashActivityTracker();

    /**
     * Weak so that a finished activity can still be collected. It is null until the first
     * qualifying onActivityCreated or a setCurrentActivity call.
     */
    @Nullable
    private static WeakReference<Activity> currentActivity;
    /**
     * Never clamped, so extra stop callbacks can push it below zero; the <= 0 test in
     * onActivityStopped still treats that as background.
     */
    private static int startedActivityCount = 0;

    private CrashActivityTracker() {}

    @Override
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle bundle) {
        if(!(activity instanceof CrashReportDialog)) {
            currentActivity = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
        InternalLogger.info$default(ContextHolder.getLogger(), "onActivityStarted", null, null, 6, null);
        startedActivityCount++;
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {
        try {
            InternalLogger.info$default(ContextHolder.getLogger(), "onActivityStopped", null, null, 6, null);
            startedActivityCount--;
            // Example: with two started activities, the first stop leaves 1 and does nothing, and
            // the second leaves 0 and flushes.
            if (startedActivityCount <= 0) {
                InternalLogger.info$default(ContextHolder.getLogger(), "Foreground -> Background", null, null, 6, null);
                onEnterBackground();
            }
        }
        catch (Exception e) {
            // The count has already been decremented by the time a failure is caught here, and an
            // Exception from logging or flushing is logged rather than escaping the callback.
            InternalLogger.error$default(ContextHolder.getLogger(), "onActivityStopped error", e, null, 4, null);
        }
    }

    private void onEnterBackground() {
        AppLogger.flush();
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {}

    @Override
    public void onActivityPaused(@NotNull Activity activity) {}

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {}

    @Nullable
    public final WeakReference<Activity> getCurrentActivity() {
        return currentActivity;
    }

    public final void setCurrentActivity(@Nullable WeakReference<Activity> weakReference) {
        currentActivity = weakReference;
    }
}
