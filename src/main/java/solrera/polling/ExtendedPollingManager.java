/*
 * Adds a polling on/off switch to PollingManager. DefaultImpls routes its static helpers to
 * PollingManager.DefaultImpls, with onNetworkChanged going to the network-available handler.
 */
package solrera.polling;

import android.net.Network;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExtendedPollingManager extends PollingManager {

    void setPollingEnabled(boolean enabled);

    final class DefaultImpls {
        /**
         * Forwards to setPollingActiveDefault, whose body is empty, so this has no effect.
         */
        public static void setPollingActive(@NotNull ExtendedPollingManager manager, boolean active) {
            PollingManager.DefaultImpls.setPollingActiveDefault(manager, active);
        }

        public static void onNetworkChanged(@NotNull ExtendedPollingManager manager, @Nullable Network network) {
            PollingManager.DefaultImpls.onNetworkAvailable(manager, network);
        }

        public static void onNetworkLost(@NotNull ExtendedPollingManager manager, @Nullable Network network) {
            PollingManager.DefaultImpls.onNetworkLost(manager, network);
        }
    }
}
