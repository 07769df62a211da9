package app.util;

import py.Intrinsics;

import w20.NotNull;

import wv.Function;

final class NonEmptyStringMapper<T, R> implements Function<String, Boolean> {
    public static final NonEmptyStringMapper INSTANCE = new NonEmptyStringMapper();

    @NotNull
    public final Boolean apply(@NotNull String it) {
        Intrinsics.p(it, "it");
        // An empty meta string means not supported; any other string means supported.
        return it.length() > 0;
    }
}
