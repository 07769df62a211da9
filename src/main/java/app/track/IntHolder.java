/*
 * Holds one int behind synchronized accessors, so threads see each other's latest writes; getValue
 * and getCurrentValue read the same field.
 */
package app.track;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IntHolder implements ValueProvider {
    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public IntHolder() {
        // Starts at 0 by way of the mask constructor with bit 1 set.
        this(0, 1, null);
    }

    public synchronized int getValue() {
        return this.value;
    }

    public synchronized void setValue(int value) {
        this.value = value;
    }

    // bit 1 of mask selects the default value 0
    public IntHolder(int value, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces the given value with 0.
        this((mask & 1) != 0 ? 0 : value);
    }

    @Override
    public synchronized int getCurrentValue() {
        return this.value;
    }
}
