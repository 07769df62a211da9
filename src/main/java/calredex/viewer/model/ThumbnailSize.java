/*
 * Mutable pair of two non-null strings read from JSON under the keys ANDROID_HIGH and ANDROID_MID,
 * mapped by Gson's SerializedName. The constructor, both setters and copy reject null through
 * Intrinsics.checkNotNullParameter, which throws, so instances built and changed through them hold
 * non-null values. equals, hashCode and toString cover both fields.
 */
package calredex.viewer.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThumbnailSize {

    @SerializedName("ANDROID_HIGH")
    @NotNull
    private String high;
    @SerializedName("ANDROID_MID")
    @NotNull
    private String mid;

    public ThumbnailSize(@NotNull String high, @NotNull String mid) {
        Intrinsics.checkNotNullParameter(high, "high");
        Intrinsics.checkNotNullParameter(mid, "mid");
        this.high = high;
        this.mid = mid;
    }

    /**
     * Changing high or mid changes hashCode, so do not change an instance while it is stored in a
     * hash-based set or map.
     */
    public final void setHigh(@NotNull String high) {
        // The name "<set-?>" only appears in the exception message when null is passed.
        Intrinsics.checkNotNullParameter(high, "<set-?>");
        this.high = high;
    }

    public final void setMid(@NotNull String mid) {
        Intrinsics.checkNotNullParameter(mid, "<set-?>");
        this.mid = mid;
    }

    // Copies the size; every field whose bit is set in mask is taken from the given size.
    public static ThumbnailSize copy$default(ThumbnailSize thumbnailSize, String high, String mid, int mask, Object obj) {
        // Bit 1 keeps high and bit 2 keeps mid. Passing null for a field whose bit is clear still
        // throws in copy's null check.
        if ((mask & 1) != 0) {
            high = thumbnailSize.high;
        }
        if ((mask & 2) != 0) {
            mid = thumbnailSize.mid;
        }
        return thumbnailSize.copy(high, mid);
    }

    @NotNull
    public final String component1() {
        return this.high;
    }

    @NotNull
    public final String component2() {
        return this.mid;
    }

    @NotNull
    public final ThumbnailSize copy(@NotNull String high, @NotNull String mid) {
        Intrinsics.checkNotNullParameter(high, "high");
        Intrinsics.checkNotNullParameter(mid, "mid");
        return new ThumbnailSize(high, mid);
    }

    @NotNull
    public final String getHigh() {
        return this.high;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThumbnailSize)) {
            return false;
        }
        ThumbnailSize thumbnailSize = (ThumbnailSize) obj;
        if (!Intrinsics.areEqual(this.high, thumbnailSize.high)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mid, thumbnailSize.mid)) {
            return false;
        }
        return true;
    }

    @NotNull
    public final String getMid() {
        return this.mid;
    }

    @Override
    public int hashCode() {
        // No null branch is needed because both fields are non-null. For example, high "a" (97)
        // and mid "b" (98) give 97*31+98 = 3105.
        return (this.high.hashCode() * 31) + this.mid.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "ThumbnailSize(high=" + this.high + ", mid=" + this.mid + ")";
    }
}
