/*
 * Serves as the onErrorReturn function of isDvaSupported, turning any Throwable into false so a
 * failed metadata fetch reads as unsupported.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Function;

final class DvaErrorToFalseMapper<T, R> implements Function<Throwable, Boolean> {
    public static final DvaErrorToFalseMapper INSTANCE = new DvaErrorToFalseMapper();

    @NotNull
    public final Boolean apply(@NotNull Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return false;
    }
}
