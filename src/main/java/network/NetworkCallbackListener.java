package network;

import android.net.Network;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Told by NetworkMonitor when the default network comes up or goes away. Both callbacks do nothing
 * unless overridden.
 */
public interface NetworkCallbackListener {
    default void onNetworkAvailable(@Nullable Network network) {
        DefaultImpls.onNetworkAvailable(this, network);
    }

    default void onNetworkLost(@Nullable Network network) {
        DefaultImpls.onNetworkLost(this, network);
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void onNetworkAvailable(@NotNull NetworkCallbackListener listener, @Nullable Network network) {
        }

        public static void onNetworkLost(@NotNull NetworkCallbackListener listener, @Nullable Network network) {
        }
    }
}
