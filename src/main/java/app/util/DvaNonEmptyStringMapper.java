package app.util;

import py.Intrinsics;

import w20.NotNull;

import wv.Function;

/**
 * Same rule as NonEmptyStringMapper, for the isDvaSupported chain: non-empty means supported.
 */
final class DvaNonEmptyStringMapper<T, R> implements Function<String, Boolean> {
    public static final DvaNonEmptyStringMapper INSTANCE = new DvaNonEmptyStringMapper();

    @NotNull
    public final Boolean apply(@NotNull String it) {
        Intrinsics.p(it, "it");
        return it.length() > 0;
    }
}
