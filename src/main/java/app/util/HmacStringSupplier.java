package app.util;

import oy.Function0;

import py.Lambda;

import w20.Nullable;

/**
 * Returns the stored value, possibly null, on every invoke.
 */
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
