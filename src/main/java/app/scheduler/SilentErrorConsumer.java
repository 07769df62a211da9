/*
 * No-op error consumer for runAsCompletable: failures are dropped here instead of reaching
 * RxJava's global error handler.
 */
package app.scheduler;

import io.reactivex.functions.Consumer;

final class SilentErrorConsumer<T> implements Consumer<Throwable> {
    public static final SilentErrorConsumer<Object> INSTANCE = new SilentErrorConsumer<>();

    @Override
    public final void accept(Throwable throwable) {
    }

    private SilentErrorConsumer() {
    }
}
