/*
 * Turns any Throwable into false for isDolbyVisionSupported2, so a failed metadata fetch counts as
 * no Dolby Vision support.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Function;

final class ErrorToFalseMapper<T, R> implements Function<Throwable, Boolean> {
    public static final ErrorToFalseMapper INSTANCE = new ErrorToFalseMapper();

    @NotNull
    public final Boolean apply(@NotNull Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return false;
    }
}
