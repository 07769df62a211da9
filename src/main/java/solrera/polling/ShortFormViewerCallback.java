/*
 * Callback contract for a short-form viewer that also observes the Android lifecycle and network
 * changes. It covers the viewer's start, refresh, hide and stop moves, plus selection, updates
 * that carry an optional Integer, and errors that carry a message. Each call that takes a
 * ShortFormType is tagged with it.
 */
package solrera.polling;

import android.net.Network;

import androidx.lifecycle.DefaultLifecycleObserver;

import network.NetworkCallbackListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShortFormViewerCallback extends DefaultLifecycleObserver, NetworkCallbackListener {
    void onShortFormStart();

    void onShortFormRefresh();

    void onShortFormHidden();

    void onShortFormUpdate(@NotNull ShortFormType shortFormType, @Nullable Integer num);

    void onShortFormSelected(@NotNull ShortFormType shortFormType);

    void onShortFormStop();

    void onShortFormError(@NotNull ShortFormType shortFormType, @NotNull String message);

    final class DefaultImpls {
        /**
         * This and onNetworkLost forward to NetworkCallbackListener's default handlers unchanged.
         */
        public static void onNetworkAvailable(@NotNull ShortFormViewerCallback viewerCallback, @Nullable Network network) {
            NetworkCallbackListener.DefaultImpls.onNetworkAvailable(viewerCallback, network);
        }

        public static void onNetworkLost(@NotNull ShortFormViewerCallback viewerCallback, @Nullable Network network) {
            NetworkCallbackListener.DefaultImpls.onNetworkLost(viewerCallback, network);
        }
    }
}
