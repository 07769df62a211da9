/*
 * Receives a LivePollingType when that kind of polling fires. PollingManager.setListeners builds
 * these to forward two kinds as PollingType values, and checkPollingType only rejects null.
 */
package solrera.polling;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public interface PollingTypeObserver {

    void onPollingTypeChanged(@NotNull LivePollingType pollingType);

    final class DefaultImpls {
        public static void checkPollingType(@NotNull PollingTypeObserver observer, @NotNull LivePollingType pollingType) {
            Intrinsics.checkNotNullParameter(pollingType, "pollingType");
        }
    }
}
