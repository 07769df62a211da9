/*
 * Wraps a fixed string, which may be null, as a no-argument Kotlin function that returns that same
 * value on every call.
 */
package app.util;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class HmacStringSupplier extends Lambda<String> implements Function0<String> {
    private final String value;

    @Nullable
    public String invoke() {
        return this.value;
    }

    HmacStringSupplier(String value) {
        super(0);
        this.value = value;
    }
}
