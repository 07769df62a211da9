package app.util;

import py.Intrinsics;

import w20.NotNull;

import wv.Function;

/**
 * Every Throwable maps to false, for the isDvaSupported chain.
 */
final class DvaErrorToFalseMapper<T, R> implements Function<Throwable, Boolean> {
    public static final DvaErrorToFalseMapper INSTANCE = new DvaErrorToFalseMapper();

    @NotNull
    public final Boolean apply(@NotNull Throwable it) {
        Intrinsics.p(it, "it");
        return false;
    }
}
