/*
 * Maps the device metadata string from isDvaSupported to true when it has at least one character
 * and to false when empty.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Function;

final class DvaNonEmptyStringMapper<T, R> implements Function<String, Boolean> {
    public static final DvaNonEmptyStringMapper INSTANCE = new DvaNonEmptyStringMapper();

    @NotNull
    public final Boolean apply(@NotNull String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.length() > 0;
    }
}
