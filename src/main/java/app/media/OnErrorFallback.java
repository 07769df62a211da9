/*
 * RxJava error mapper that ignores the Throwable and always returns the Media given at
 * construction, so a failed load continues with that value.
 */
package app.media;

import org.jetbrains.annotations.NotNull;

final class OnErrorFallback<T, R> implements io.reactivex.functions.Function<Throwable, Media> {
    final Media fallback;

    @Override
    public final Media apply(@NotNull Throwable it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return this.fallback;
    }

    OnErrorFallback(Media fallback) {
        this.fallback = fallback;
    }
}
