/*
 * Holds two nullable strings from an external-link tracking response, an expiry timestamp and an
 * sl_ctx value, as an immutable value object. isNotEmpty reports whether either value is present,
 * and isExpired compares the parsed expiry with the current clock; the two checks answer different
 * questions and neither calls the other. equals and hashCode cover both fields, with two nulls
 * equal and null hashed as 0.
 */
package calredex.viewer.model;

import app.ui.util.DateUtil;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexViewerExternalLinkTrackResult {
    private final String expiredAt;
    private final String slCtx;

    public CalreDexViewerExternalLinkTrackResult(@Nullable String expiredAt, @Nullable String slCtx) {
        this.expiredAt = expiredAt;
        this.slCtx = slCtx;
    }

    // Bits in mask select which values are taken from the existing instance.
    public static CalreDexViewerExternalLinkTrackResult copy$default(CalreDexViewerExternalLinkTrackResult calreDexViewerExternalLinkTrackResult, String expiredAt, String slCtx, int mask, Object marker) {
        // Bit 1 keeps expiredAt and bit 2 keeps slCtx; mask 3 reproduces the instance.
        if ((mask & 1) != 0) {
            expiredAt = calreDexViewerExternalLinkTrackResult.expiredAt;
        }
        if ((mask & 2) != 0) {
            slCtx = calreDexViewerExternalLinkTrackResult.slCtx;
        }
        return calreDexViewerExternalLinkTrackResult.copy(expiredAt, slCtx);
    }

    @Nullable
    public final String component1() {
        return this.expiredAt;
    }

    @Nullable
    public final String component2() {
        return this.slCtx;
    }

    @NotNull
    public final CalreDexViewerExternalLinkTrackResult copy(@Nullable String expiredAt, @Nullable String slCtx) {
        return new CalreDexViewerExternalLinkTrackResult(expiredAt, slCtx);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalreDexViewerExternalLinkTrackResult)) {
            return false;
        }
        CalreDexViewerExternalLinkTrackResult calreDexViewerExternalLinkTrackResult = (CalreDexViewerExternalLinkTrackResult) obj;
        if (!Intrinsics.areEqual(this.expiredAt, calreDexViewerExternalLinkTrackResult.expiredAt)) {
            return false;
        }
        return Intrinsics.areEqual(this.slCtx, calreDexViewerExternalLinkTrackResult.slCtx);
    }

    @Nullable
    public final String getExpiredAt() {
        return this.expiredAt;
    }

    @Nullable
    public final String getSlCtx() {
        return this.slCtx;
    }

    /** The sl_ctx value as stored, under the name WebCookieHelper reads. */
    @Nullable
    public final String getSlCtxRaw() {
        return this.slCtx;
    }

    @Override
    public int hashCode() {
        String expiredAt = this.expiredAt;
        int expiredAtResult = (expiredAt == null ? 0 : expiredAt.hashCode()) * 31;
        String slCtx = this.slCtx;
        return expiredAtResult + (slCtx != null ? slCtx.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexViewerExternalLinkTrackResult(expiredAt=" + this.expiredAt + ", slCtx=" + this.slCtx + ")";
    }

    // True when at least one of the two values is present and not blank.
    public final boolean isNotEmpty() {
        String expiredAt = this.expiredAt;
        // For example, (null, "x") returns true after the inner check, (" ", null) returns false,
        // and ("t", null) returns true without looking at slCtx.
        if (expiredAt == null || StringsKt.isBlank(expiredAt)) {
            String slCtx = this.slCtx;
            if (slCtx == null || StringsKt.isBlank(slCtx)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses with DateUtil.parseDateWithDefault and returns true when the parsed time is at or
     * before now in epoch milliseconds, so an expiry equal to the current millisecond already
     * counts as expired.
     */
    public final boolean isExpired() {
        DateUtil dateUtil = DateUtil.INSTANCE;
        String expiredAt = this.expiredAt;
        // A null expiry goes to the parser as an empty string rather than null; the parser's
        // default then decides the result.
        if (expiredAt == null) {
            expiredAt = "";
        }
        return DateUtil.parseDateWithDefault(expiredAt).getTime() <= System.currentTimeMillis();
    }
}
