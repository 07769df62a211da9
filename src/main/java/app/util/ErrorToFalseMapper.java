package app.util;

import py.Intrinsics;

import w20.NotNull;

import wv.Function;

/**
 * Every Throwable, whatever its type, maps to false.
 */
final class ErrorToFalseMapper<T, R> implements Function<Throwable, Boolean> {
    public static final ErrorToFalseMapper INSTANCE = new ErrorToFalseMapper();

    @NotNull
    public final Boolean apply(@NotNull Throwable it) {
        Intrinsics.p(it, "it");
        return false;
    }
}
