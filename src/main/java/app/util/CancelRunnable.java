/*
 * Adapts a Cancelable to Runnable, so anything that runs Runnables can trigger the cancellation;
 * each run calls cancel again.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CancelRunnable implements Runnable {
    private final Cancelable cancelable;

    public CancelRunnable(@NotNull Cancelable cancelable) {
        Intrinsics.checkNotNullParameter(cancelable, "cancelable");
        this.cancelable = cancelable;
    }

    @Override
    public void run() {
        this.cancelable.cancel();
    }
}
