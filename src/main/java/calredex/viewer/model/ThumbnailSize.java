package calredex.viewer.model;

import lj.c_2;
import py.l0_2;
import w20.l_2;
import w20.m_2;

/**
 * Mutable pair of thumbnail URLs. The setters replace fields that equals and hashCode read, so an
 * instance must not be changed while it is a set element or map key.
 */
public final class ThumbnailSize {

    @c_2("ANDROID_HIGH")
    @l_2
    private String high;
    @c_2("ANDROID_MID")
    @l_2
    private String mid;

    public ThumbnailSize(@l_2 String high, @l_2 String mid) {
        l0_2.p(high, "high");
        l0_2.p(mid, "mid");
        this.high = high;
        this.mid = mid;
    }

    public final void setHigh(@l_2 String high) {
        l0_2.p(high, "<set-?>");
        this.high = high;
    }

    public final void setMid(@l_2 String mid) {
        l0_2.p(mid, "<set-?>");
        this.mid = mid;
    }

    // Copies the size; every field whose bit is set in mask is taken from the given size.
    public static ThumbnailSize copy$default(ThumbnailSize thumbnailSize, String high, String mid, int mask, Object obj) {
        // Bit 1 keeps high and bit 2 keeps mid; 3 keeps both.
        if ((mask & 1) != 0) {
            high = thumbnailSize.high;
        }
        if ((mask & 2) != 0) {
            mid = thumbnailSize.mid;
        }
        return thumbnailSize.copy(high, mid);
    }

    @l_2
    public final String component1() {
        return this.high;
    }

    @l_2
    public final String component2() {
        return this.mid;
    }

    @l_2
    public final ThumbnailSize copy(@l_2 String high, @l_2 String mid) {
        l0_2.p(high, "high");
        l0_2.p(mid, "mid");
        return new ThumbnailSize(high, mid);
    }

    @l_2
    public final String getHigh() {
        return this.high;
    }

    @Override
    public boolean equals(@m_2 Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThumbnailSize)) {
            return false;
        }
        ThumbnailSize thumbnailSize = (ThumbnailSize) obj;
        if (!l0_2.g(this.high, thumbnailSize.high)) {
            return false;
        }
        if (!l0_2.g(this.mid, thumbnailSize.mid)) {
            return false;
        }
        return true;
    }

    @l_2
    public final String getMid() {
        return this.mid;
    }

    @Override
    public int hashCode() {
        // Both strings are dereferenced without a null check, so high and mid must never be null
        // here.
        return (this.high.hashCode() * 31) + this.mid.hashCode();
    }

    @Override
    @l_2
    public String toString() {
        return "ThumbnailSize(high=" + this.high + ", mid=" + this.mid + ")";
    }
}
