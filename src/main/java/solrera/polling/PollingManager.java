/*
 * Contract for a polling manager that also observes the Android lifecycle and network callbacks.
 * It takes live info updates, pause and mode changes, and poll results, and it reports its
 * interval and stop state. Its timers are reported to PollingTypeObserver instances set through
 * setPollingTypes, and setListeners adapts PollingListener instances to that form. DefaultImpls
 * holds static helpers for default arguments and for the default network handlers.
 */
package solrera.polling;

import android.net.Network;

import androidx.lifecycle.DefaultLifecycleObserver;

import java.util.ArrayList;
import java.util.List;

import network.NetworkCallbackListener;

import calredex.viewer.model.CalreDexViewerErrorType;

import live.state.LiveInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PollingManager extends DefaultLifecycleObserver, NetworkCallbackListener {

    void onPollingUpdate(@Nullable LiveInfo liveInfo);

    void setPollingPaused(boolean pause);

    void changePollingMode(@Nullable Boolean pollingEnabled, @Nullable Integer countPollingInterval, @Nullable Integer dtPollingInterval, @Nullable Integer infoPollingInterval, @Nullable Integer jalvoVanPollingInterval, boolean stopPolling);

    long getPollingInterval();

    void release();

    void onPollingResult(@NotNull CalreDexViewerErrorType calreDexViewerErrorType);

    boolean isStopPolling();

    void setPollingTypes(@NotNull List<? extends PollingTypeObserver> types);

    /**
     * Listeners of the replay viewer's polling: each hears the live info timer as INFO and the watching-time timer
     * as DT (the other timers are the live viewer's). Replaces the observers setPollingTypes set.
     */
    default void setListeners(@NotNull List<? extends PollingListener> listeners) {
        List<PollingTypeObserver> observers = new ArrayList<>();
        for (PollingListener listener : listeners) {
            // Each adapter forwards only LIVE_INFO and LIVE_DURATION_TIME; every other
            // LivePollingType is dropped.
            observers.add(type -> {
                if (type == LivePollingType.LIVE_INFO) {
                    listener.onPollingRequested(PollingType.INFO);
                } else if (type == LivePollingType.LIVE_DURATION_TIME) {
                    listener.onPollingRequested(PollingType.DT);
                }
            });
        }
        setPollingTypes(observers);
    }

    void stopPolling();

    final class DefaultImpls {
        /**
         * Fills in defaults from a bitmask. Bits 2, 4, 8 and 16 null the count, dt, info and
         * jalvoVan intervals, and bit 32 makes stop false. Bit 1 is never read, so pollingEnabled
         * always passes through as given. Example: mask 6 nulls only the count and dt intervals.
         */
        public static void changePollingMode$default(PollingManager pollingManager, Boolean pollingEnabled, Integer countPollingInterval, Integer dtPollingInterval, Integer infoPollingInterval, Integer jalvoVanPollingInterval, boolean stopPolling, int mask, Object handler) {
            // Any non-null handler is rejected with UnsupportedOperationException before the call
            // is made.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changePollingMode");
            }
            boolean stop = stopPolling;
            if ((mask & 2) != 0) {
                countPollingInterval = null;
            }
            if ((mask & 4) != 0) {
                dtPollingInterval = null;
            }
            if ((mask & 8) != 0) {
                infoPollingInterval = null;
            }
            if ((mask & 16) != 0) {
                jalvoVanPollingInterval = null;
            }
            if ((mask & 32) != 0) {
                stop = false;
            }
            pollingManager.changePollingMode(pollingEnabled, countPollingInterval, dtPollingInterval, infoPollingInterval, jalvoVanPollingInterval, stop);
        }

        /**
         * This and onNetworkLost forward to NetworkCallbackListener's default handlers.
         */
        public static void onNetworkAvailable(@NotNull PollingManager pollingManager, @Nullable Network network) {
            NetworkCallbackListener.DefaultImpls.onNetworkAvailable(pollingManager, network);
        }

        public static void onNetworkLost(@NotNull PollingManager pollingManager, @Nullable Network network) {
            NetworkCallbackListener.DefaultImpls.onNetworkLost(pollingManager, network);
        }

        /**
         * Empty body, so setting polling active through this helper changes nothing.
         */
        public static void setPollingActiveDefault(@NotNull PollingManager pollingManager, boolean active) {
        }
    }
}
