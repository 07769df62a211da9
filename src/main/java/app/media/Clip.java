/*
 * Immutable pair of start and end millisecond values with component accessors, copy and
 * value-based equals and hashCode. The masked constructor and copy$default read a bit mask to
 * decide which arguments were omitted, so callers passing only some values still get a complete
 * instance.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Clip {
    private final long startMs;
    private final long endMs;

    public Clip(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    public Clip(long startMs, long endMs, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask marks endMs as omitted and replaces it with Long.MIN_VALUE; startMs
        // has no default and is taken as passed.
        this(startMs, (mask & 2) != 0 ? Long.MIN_VALUE : endMs);
    }

    public static Clip copy$default(Clip clip, long startMs, long endMs, int mask, Object obj) {
        // Here a set bit keeps the existing field, so mask 2 with startMs 500 on Clip(0, 900)
        // yields Clip(500, 900).
        return clip.copy((mask & 1) != 0 ? clip.startMs : startMs, (mask & 2) != 0 ? clip.endMs : endMs);
    }

    public final long component1() {
        return this.startMs;
    }

    public final long component2() {
        return this.endMs;
    }

    @NotNull
    public final Clip copy(long startMs, long endMs) {
        return new Clip(startMs, endMs);
    }

    public final long getEndMs() {
        return this.endMs;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof Clip) {
                Clip clip = (Clip) other;
                if (this.startMs == clip.startMs && this.endMs == clip.endMs) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final long getStartMs() {
        return this.startMs;
    }

    public int hashCode() {
        return (Long.hashCode(this.startMs) * 31) + Long.hashCode(this.endMs);
    }

    @NotNull
    public String toString() {
        return "Clip(startMs=" + this.startMs + ", endMs=" + this.endMs + ")";
    }
}
