/*
 * Immutable value holding a pinch setting: an enabled flag plus min, max and default floats, with
 * value-style equals, hashCode, toString and copy. Equality and hashing both look at the floats
 * the way Float.compare and floatToIntBits do, so the two stay consistent.
 */
package app.projection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PinchConfig {
    private final boolean enabled;
    private final float max;
    private final float min;
    private final float defaultValue;

    /**
     * Arguments arrive as enabled, min, max, default, which is the order component1 to component4
     * return them; the values are stored exactly as passed.
     */
    public PinchConfig(boolean enabled, float minValue, float maxValue, float defaultValue) {
        max = maxValue;
        min = minValue;
        this.enabled = enabled;
        this.defaultValue = defaultValue;
    }

    public final boolean component1() {
        return enabled;
    }

    public final float component2() {
        return min;
    }

    public final float component3() {
        return max;
    }

    public final float component4() {
        return defaultValue;
    }

    public final float getDefaultValue() {
        return defaultValue;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    @NotNull
    public final PinchConfig copy(boolean enabled, float min, float max, float defaultValue) {
        return new PinchConfig(enabled, min, max, defaultValue);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof PinchConfig) {
                PinchConfig pinch = (PinchConfig) other;
                // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, the
                // same view floatToIntBits takes in hashCode.
                return enabled == pinch.enabled &&
                        Float.compare(min, pinch.min) == 0 &&
                        Float.compare(max, pinch.max) == 0 &&
                        Float.compare(defaultValue, pinch.defaultValue) == 0;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        boolean flag = this.enabled;
        // The flag contributes 1 when true and 0 when false; min, max and default are then folded
        // in with multiplier 31, in that order.
        int enabledHash = 1;
        if (!flag) {
            enabledHash = flag ? 1 : 0;
        }
        return (((((enabledHash * 31) + Float.floatToIntBits(this.min)) * 31) + Float.floatToIntBits(this.max)) * 31) + Float.floatToIntBits(this.defaultValue);
    }

    @Override
    @NotNull
    public String toString() {
        return "Pinch(enable=" + this.enabled + ", min=" + this.min + ", max=" + this.max + ", default=" + this.defaultValue + ')';
    }

    public final float getMax() {
        return this.max;
    }

    public final float getMin() {
        return this.min;
    }

    /**
     * Each set bit in mask keeps the matching field of pinchConfig instead of the argument: 1
     * enabled, 2 min, 4 max, 8 default; the last parameter is not read. With mask 5, enabled and
     * max come from pinchConfig, and min and default come from the arguments.
     */
    public static PinchConfig copy$default(PinchConfig pinchConfig, boolean enabled, float min, float max, float defaultValue, int mask, Object unused) {
        if ((mask & 1) != 0) {
            enabled = pinchConfig.enabled;
        }
        if ((mask & 2) != 0) {
            min = pinchConfig.min;
        }
        if ((mask & 4) != 0) {
            max = pinchConfig.max;
        }
        if ((mask & 8) != 0) {
            defaultValue = pinchConfig.defaultValue;
        }
        return pinchConfig.copy(enabled, min, max, defaultValue);
    }
}
