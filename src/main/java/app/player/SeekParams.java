/*
 * Holds an immutable pair of seek tolerances, one before and one after the target, with shared
 * presets for zero, unlimited and one-sided tolerance. The mask-taking constructor and static copy
 * fill in skipped arguments from a bit mask, and the Companion getters return the same preset
 * instances as the static getters.
 */
package app.player;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Equality and hashing use both tolerance values, so a copy with the same numbers equals a preset.
 */
public final class SeekParams {
    public SeekParams() {
        // Mask 3 sets both bits, so both tolerances become 0 and the result equals ZERO and
        // DEFAULT.
        this(0L, 0L, 3, null);
    }

    public SeekParams(long beforeUs, long afterUs) {
        this.toleranceBeforeUs = beforeUs;
        this.toleranceAfterUs = afterUs;
    }

    public SeekParams(long beforeUs, long afterUs, int mask, DefaultConstructorMarker marker) {
        // Each set bit replaces its argument with 0: bit 1 the before value, bit 2 the after
        // value, so mask 2 with (5, 9) gives (5, 0).
        this((mask & 1) != 0 ? 0L : beforeUs, (mask & 2) != 0 ? 0L : afterUs);
    }

    /**
     * The Companion is created before the presets, which is harmless because its getters read the
     * static fields only when called.
     */
    public static final Companion Companion = new Companion(null);

    private static final SeekParams MAX = new SeekParams(Long.MAX_VALUE, Long.MAX_VALUE);
    private static final SeekParams ZERO = new SeekParams(0L, 0L);
    /**
     * The same instance as ZERO; it must stay below ZERO, since static initializers run in text
     * order.
     */
    @NotNull public static final SeekParams DEFAULT = ZERO;
    /**
     * No tolerance before the target and the largest long after it; PREVIOUS_SYNC below is the
     * mirror image.
     */
    private static final SeekParams NEXT_SYNC = new SeekParams(0L, Long.MAX_VALUE);
    private static final SeekParams PREVIOUS_SYNC = new SeekParams(Long.MAX_VALUE, 0L);
    private final long toleranceBeforeUs;

    public final long getToleranceBeforeUs() {
        return toleranceBeforeUs;
    }

    public final long getToleranceAfterUs() {
        return toleranceAfterUs;
    }

    @NotNull
    public final SeekParams copy(long beforeUs, long afterUs) {
        return new SeekParams(beforeUs, afterUs);
    }

    /**
     * Bits work the other way from the constructor: a set bit keeps this object's value, so mask 1
     * on (5, 9) with arguments (7, 8) gives (5, 8).
     */
    public static SeekParams copy(SeekParams seekParams, long beforeUs, long afterUs, int mask, Object object) {
        return seekParams.copy((mask & 1) != 0 ? seekParams.toleranceBeforeUs : beforeUs, (mask & 2) != 0 ? seekParams.toleranceAfterUs : afterUs);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final SeekParams getMax() {
            return SeekParams.getMax();
        }

        @NotNull
        public final SeekParams getDefault() {
            return SeekParams.getDefault();
        }

        @NotNull
        public final SeekParams getZero() {
            return SeekParams.getZero();
        }

        @NotNull
        public final SeekParams getNextSyncOnly() {
            return SeekParams.getNextSyncOnly();
        }

        @NotNull
        public final SeekParams getPreviousSyncOnly() {
            return SeekParams.getPreviousSyncOnly();
        }
    }

    private final long toleranceAfterUs;

    @Override
    public int hashCode() {
        // Computes 31 times the before hash plus the after hash, for example (1, 2) gives 31 + 2 =
        // 33, matching equals, which compares both fields.
        return Long.hashCode(this.toleranceBeforeUs) * 31 + Long.hashCode(this.toleranceAfterUs);
    }

    @Override
    @NotNull
    public String toString() {
        return "SeekParams(toleranceBeforeUs=" + this.toleranceBeforeUs + ", toleranceAfterUs=" + this.toleranceAfterUs + ")";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // A reference to itself is equal at once; null or any other type fails the instanceof test
        // and gives false.
        if (this != obj) {
            if (obj instanceof SeekParams) {
                SeekParams other = (SeekParams) obj;
                if (this.toleranceBeforeUs == other.toleranceBeforeUs && this.toleranceAfterUs == other.toleranceAfterUs) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static final SeekParams getMax() {
        return SeekParams.MAX;
    }

    public static final SeekParams getDefault() {
        return SeekParams.DEFAULT;
    }

    public static final SeekParams getZero() {
        return SeekParams.ZERO;
    }

    public static final SeekParams getNextSyncOnly() {
        return SeekParams.NEXT_SYNC;
    }

    public static final SeekParams getPreviousSyncOnly() {
        return SeekParams.PREVIOUS_SYNC;
    }

    /**
     * Returns the same value as getToleranceAfterUs, as getBeforeTolerance below does for
     * getToleranceBeforeUs.
     */
    public final long getAfterTolerance() {
        return this.toleranceAfterUs;
    }

    public final long getBeforeTolerance() {
        return this.toleranceBeforeUs;
    }
}
