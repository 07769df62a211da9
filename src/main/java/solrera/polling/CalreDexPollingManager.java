/*
 * Runs up to three repeating timers, one per PollingType, whose callbacks ask the listener for a
 * poll, with each timer's on/off state and period taken from the latest JalvoVanInfo. The public
 * entry points and network callbacks all lead to checkPolling (start() only after a stop()). It
 * either stops every existing timer or re-evaluates INFO, COUNT and DT in turn. Each per-type
 * method stops its timer when the type isn't wanted or the result disables it, and replaces the
 * timer when the clamped interval differs from the running period. Otherwise it starts the timer.
 * Timers stay in pollingJobs and are reused across stops and starts.
 */
package solrera.polling;

import android.net.Network;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import app.calredex.viewer.IntervalTimer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import logging.AppLogger;
import logging.DebugLogger;

import network.NetworkCallbackListener;
import network.NetworkMonitor;

import jalvovan.JalvoVanInfo;
import calredex.jalvovan.JalvoVanStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexPollingManager implements NetworkCallbackListener {
    public static final Companion COMPANION = new Companion(null);
    private static final String TAG = CalreDexPollingManager.class.getSimpleName();
    /**
     * Floor for each polling period: clampInterval raises any value at or below it to exactly
     * this.
     */
    private static final long MIN_INTERVAL_MS = 5_000L;

    /**
     * Only types in this list ever get a timer; a type missing from it is stopped on every check.
     */
    private final List<PollingType> pollingTypes;
    private final CalreDexViewerRequestInfo viewerRequestInfo;
    private final PollingListener listener;

    /**
     * Starts false, so no timer runs until setPageSelected(true); checkPolling treats an
     * unselected page like a stop.
     */
    private boolean pageSelected;
    /**
     * Set by stop(), cleared only by start(); it starts false, so a start() before any stop() does
     * nothing.
     */
    private boolean stopped;
    /**
     * Latest result from updateJalvoVanResult; null until the first call, and while null each
     * per-type check stops its timer.
     */
    private JalvoVanInfo jalvoVanResult;

    /**
     * Holds at most one timer per type. A timer is created on first start and kept for reuse until
     * its type reports a different interval.
     */
    private final HashMap<PollingType, IntervalTimer> pollingJobs;

    public CalreDexPollingManager(@NotNull List<? extends PollingType> pollingTypes, @NotNull CalreDexViewerRequestInfo viewerRequestInfo, @NotNull PollingListener listener) {
        Intrinsics.checkNotNullParameter(pollingTypes, "pollingTypes");
        Intrinsics.checkNotNullParameter(viewerRequestInfo, "viewerRequestInfo");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.pollingTypes = (List<PollingType>) pollingTypes;
        this.viewerRequestInfo = viewerRequestInfo;
        this.listener = listener;
        this.pollingJobs = new HashMap<>();
    }

    /**
     * Builds a timer only if the type has none, so an existing timer keeps its old period and
     * delay; callers needing a new period remove the entry first. The timer's callback calls
     * listener.onPollingRequested(type).
     */
    private final void startPolling(final String name, final PollingType type, long interval, long delay) {
        if (this.pollingJobs.get(type) == null) {
            this.pollingJobs.put(type, new IntervalTimer(interval, delay, new Function0() {
                @Override
                public final Object invoke() {
                    access$getListener$p(CalreDexPollingManager.this).onPollingRequested(type);
                    return Unit.INSTANCE;
                }
            }));
        }

        // Read back from the map so the same path starts both a freshly built and a reused timer.
        IntervalTimer timer = this.pollingJobs.get(type);
        if (timer != null) {
            timer.start();
        }

        String iInfo = this.viewerRequestInfo.getTypeInfo();
        DebugLogger.log(TAG, "polling start > debug:" + name + " > type:" + type + " > interval:" + interval + " > " + iInfo);
    }

    /**
     * Stops the timer but leaves it in pollingJobs for reuse; with no timer for the type it only
     * logs.
     */
    private final void stopPolling(String name, PollingType type) {

        IntervalTimer timer = this.pollingJobs.get(type);
        if (timer != null) {
            timer.stop();
        }

        String iInfo = this.viewerRequestInfo.getTypeInfo();
        DebugLogger.log(TAG, "polling stop > debug:" + name + " > type:" + type + " > " + iInfo);
    }

    /**
     * Stops COUNT when it isn't in pollingTypes, no result is stored, or isPollingAvailable() is
     * false; otherwise runs it at the clamped getPollingInterval(), passed as both period and
     * delay.
     */
    private final void pollCount(String debug) {
        PollingType type = PollingType.COUNT;
        JalvoVanInfo tmpResult = this.jalvoVanResult;
        boolean changed = true;
        if (!this.pollingTypes.contains(type) || tmpResult == null || !tmpResult.isPollingAvailable()) {
            stopPolling(debug, type);
            return;
        }

        Integer intervalObj = tmpResult.getPollingInterval();
        // getPollingInterval() must be non-null whenever isPollingAvailable() is true, or this
        // throws.
        Intrinsics.checkNotNull(intervalObj);
        // Example: 3000 becomes 5000, while 12000 stays 12000.
        long interval = clampInterval(intervalObj.intValue());

        IntervalTimer timer = this.pollingJobs.get(type);
        Long oldIntervalMs = timer != null ? timer.getPeriod() : null;

        // Counts as changed only when a timer already exists with another period; with no timer,
        // one is simply built below. Example: old period 10000, new 5000, so the old timer is
        // stopped and dropped.
        if (oldIntervalMs == null || oldIntervalMs == interval) {
            changed = false;
        }
        boolean isPollingIntervalChanged = changed;
        if (isPollingIntervalChanged) {
            String iInfo = viewerRequestInfo.getTypeInfo();
            DebugLogger.log(TAG, "isPollingIntervalChanged:" + isPollingIntervalChanged + " > old:" + oldIntervalMs + " new:" + interval + " > " + iInfo);
            stopPolling(debug, type);
            // Dropping the entry forces startPolling to build a timer with the new period, since
            // it reuses any timer it finds.
            this.pollingJobs.remove(type);
        }

        startPolling(debug, type, interval, interval);
    }

    /**
     * Same flow as pollCount for INFO, reading the same isPollingAvailable() and
     * getPollingInterval(), so INFO and COUNT share one period.
     */
    private final void pollInfo(String debug) {
        PollingType type = PollingType.INFO;
        JalvoVanInfo tmpResult = this.jalvoVanResult;
        boolean changed = true;
        if (!this.pollingTypes.contains(type) || tmpResult == null || !tmpResult.isPollingAvailable()) {
            stopPolling(debug, type);
            return;
        }

        Integer intervalObj = tmpResult.getPollingInterval();
        Intrinsics.checkNotNull(intervalObj);
        long interval = clampInterval(intervalObj.intValue());

        IntervalTimer timer = this.pollingJobs.get(type);
        Long oldIntervalMs = timer != null ? timer.getPeriod() : null;

        if (oldIntervalMs == null || oldIntervalMs == interval) {
            changed = false;
        }
        boolean isPollingIntervalChanged = changed;
        if (isPollingIntervalChanged) {
            String iInfo = this.viewerRequestInfo.getTypeInfo();
            DebugLogger.log(TAG, "isPollingIntervalChanged:" + isPollingIntervalChanged + " > old:" + oldIntervalMs + " new:" + interval + " > " + iInfo);
            stopPolling(debug, type);
            this.pollingJobs.remove(type);
        }

        startPolling(debug, type, interval, interval);
    }

    /**
     * Like pollCount but for DT: gated by isDtPollingAvailable(), timed by getDtPollingInterval(),
     * and started with a delay of 0 instead of the interval.
     */
    private final void pollDt(String debug) {
        PollingType type = PollingType.DT;
        JalvoVanInfo tmpResult = this.jalvoVanResult;

        boolean changed = true;
        if (!this.pollingTypes.contains(type) || tmpResult == null || !tmpResult.isDtPollingAvailable()) {
            stopPolling(debug, type);
            return;
        }

        Integer intervalObj = tmpResult.getDtPollingInterval();
        Intrinsics.checkNotNull(intervalObj);
        long interval = clampInterval(intervalObj.intValue());

        IntervalTimer timer = this.pollingJobs.get(type);
        Long oldIntervalMs = timer != null ? timer.getPeriod() : null;

        if (oldIntervalMs == null || oldIntervalMs == interval) {
            changed = false;
        }
        boolean isPollingIntervalChanged = changed;
        if (isPollingIntervalChanged) {
            String iInfo = this.viewerRequestInfo.getTypeInfo();
            DebugLogger.log(TAG, "isDtPollingIntervalChanged:" + isPollingIntervalChanged + " > old:" + oldIntervalMs + " new:" + interval + " > " + iInfo);
            stopPolling(debug, type);
            this.pollingJobs.remove(type);
        }

        startPolling(debug, type, interval, 0L);
    }

    /**
     * Stops polling when the page isn't selected, stop() was called, or NetworkMonitor reports
     * offline; otherwise re-evaluates each type.
     */
    private final void checkPolling(String debug) {
        boolean isOffline = NetworkMonitor.INSTANCE.isOffline();
        boolean isStopPolling = (!this.pageSelected || this.stopped || isOffline) ? true : false;
        AppLogger appLogger = AppLogger.INSTANCE;
        String tag = TAG;
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        appLogger.log(tag, tag + " > checkPolling() > isStopPolling:" + isStopPolling + " > isPageSelected:" + this.pageSelected + " isStopped:" + this.stopped + " isOffLine:" + isOffline + " > " + this.viewerRequestInfo.getTypeInfo());

        if (isStopPolling) {
            // Stops only timers already created; entries stay so a later check can restart them,
            // and stopPolling never removes entries, so the iteration is left intact.
            for (Map.Entry<PollingType, IntervalTimer> entry : this.pollingJobs.entrySet()) {
                stopPolling(debug, entry.getKey());
            }
            return;
        }

        // Each type is decided on its own, so one type being stopped leaves the others running.
        pollInfo(debug);
        pollCount(debug);
        pollDt(debug);
    }

    /**
     * Values of 5000 or less, zero and negatives included, become 5000; larger values pass
     * through.
     */
    private final long clampInterval(long intervalMs) {
        if (intervalMs <= MIN_INTERVAL_MS) {
            return MIN_INTERVAL_MS;
        }
        return intervalMs;
    }

    /**
     * Both network callbacks just re-run checkPolling, which reads the current offline state
     * itself.
     */
    @Override
    public void onNetworkLost(@Nullable Network network) {
        checkPolling("onLost");
    }

    @Override
    public void onNetworkAvailable(@Nullable Network network) {
        checkPolling("onAvailable");
    }

    /**
     * Clears the flag and lets checkPolling restart timers if the page is selected and the network
     * is up.
     */
    public final void start() {
        if (this.stopped) {
            this.stopped = false;
            checkPolling("onStart");
        }
    }

    /**
     * Rechecks even when already stopped; stopping keeps the timers in the map for reuse.
     */
    public final void stop() {
        this.stopped = true;
        checkPolling("onStop");
    }

    public final void setPageSelected(boolean pageSelected) {
        this.pageSelected = pageSelected;
        checkPolling("isPageSelected");
    }

    /**
     * The value is stored before checkPolling so the per-type methods see it. A new interval then
     * replaces timers, and a disabled flag stops them.
     */
    public final void updateJalvoVanResult(@NotNull JalvoVanInfo value) {
        Intrinsics.checkNotNullParameter(value, "value");
        AppLogger appLogger = AppLogger.INSTANCE;
        String tag = TAG;
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        JalvoVanStatus status = value.getStatus();
        Integer pollingInterval = value.getPollingInterval();
        Integer dtPollingInterval = value.getDtPollingInterval();
        String iInfo = this.viewerRequestInfo.getTypeInfo();
        appLogger.log(tag, tag + " > onUpdateJalvoVanResult > status:" + status + " pollingInterval:" + pollingInterval + " dtPollingInterval:" + dtPollingInterval + " > " + iInfo);
        this.jalvoVanResult = value;
        checkPolling("shorClipResult");
    }

    // Gives the polling timer callbacks access to the listener.
    public static final PollingListener access$getListener$p(CalreDexPollingManager manager) {
        return manager.listener;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
