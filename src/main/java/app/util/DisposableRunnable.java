/*
 * Wraps an RxJava Disposable as a Runnable whose run() disposes it, skipping the call once the
 * Disposable already reports itself disposed.
 */
package app.util;

import io.reactivex.disposables.Disposable;
import org.jetbrains.annotations.NotNull;

public final class DisposableRunnable implements Runnable {

    private final Disposable disposable;

    public DisposableRunnable(@NotNull Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void run() {
        if (!this.disposable.isDisposed()) {
            this.disposable.dispose();
        }

    }
}
