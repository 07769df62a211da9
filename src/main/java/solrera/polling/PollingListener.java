/*
 * Callback run when a polling timer fires, given the type to fetch. DefaultImpls.checkPollingType
 * only rejects a null type.
 */
package solrera.polling;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public interface PollingListener {

    void onPollingRequested(@NotNull PollingType pollingType);

    final class DefaultImpls {
        public static void checkPollingType(@NotNull PollingListener listener, @NotNull PollingType type) {
            Intrinsics.checkNotNullParameter(type, "type");
        }
    }
}
