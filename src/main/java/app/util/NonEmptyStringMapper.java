/*
 * Maps the metadata string fetched by isDolbyVisionSupported2 to true when non-empty and to false
 * for an empty string.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Function;

final class NonEmptyStringMapper<T, R> implements Function<String, Boolean> {
    public static final NonEmptyStringMapper INSTANCE = new NonEmptyStringMapper();

    @NotNull
    public final Boolean apply(@NotNull String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.length() > 0;
    }
}
