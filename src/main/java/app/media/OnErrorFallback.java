package app.media;

import org.jetbrains.annotations.NotNull;

/**
 * Turns any error into the fixed media and discards the throwable.
 */
final class OnErrorFallback<T, R> implements wv.o_2<Throwable, Media> {
    final Media fallback;

    @Override
    public final Media apply(@NotNull Throwable it) {
        py.l0_2.p(it, "it");
        return this.fallback;
    }

    OnErrorFallback(Media fallback) {
        this.fallback = fallback;
    }
}
