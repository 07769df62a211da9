/*
 * Adapts an RxJava Disposable to the Cancelable interface: cancel() disposes it, and does nothing
 * once the Disposable already reports itself disposed.
 */
package app.util;

import io.reactivex.disposables.Disposable;
import org.jetbrains.annotations.NotNull;

public final class DisposableCanceller implements Cancelable {

    private final Disposable disposable;

    public DisposableCanceller(@NotNull Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void cancel() {
        if (!this.disposable.isDisposed()) {
            this.disposable.dispose();
        }

    }
}
