/*
 * No-op error consumer for observeSingleResult: a failure is dropped here, and the result callback
 * is not called.
 */
package app.scheduler;

import io.reactivex.functions.Consumer;

final class SilentErrorHandler<T> implements Consumer<Throwable> {
    public static final SilentErrorHandler<Object> INSTANCE = new SilentErrorHandler<>();

    @Override
    public final void accept(Throwable throwable) {
    }

    private SilentErrorHandler() {
    }
}
