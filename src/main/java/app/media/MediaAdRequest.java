/*
 * Immutable ad request with six optional values, component accessors, copy and value-based equals,
 * hashCode and toString. Each @JvmOverloads constructor forwards to the masked constructor with a
 * bit mask naming the trailing arguments it omitted, and that constructor calls the full one. The
 * full constructor computes the empty flag once from four of the fields. copy and copy$default
 * build new instances through the same constructor, so the flag always matches the copied values.
 */
package app.media;

import ads.AdInfo2;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MediaAdRequest {
    @Nullable
    private final String adSystem;

    @Nullable
    private final String adTagUri;

    @Nullable
    private final String adResponse;
    private final long initialAdPositionMs;

    @Nullable
    private final AdInfo2 adInfo;

    @Nullable
    private final Object adUnitParams;
    /**
     * Derived at construction from adTagUri, adResponse, adInfo and adUnitParams; left out of
     * equals, hashCode and toString, which stays consistent because it depends only on fields they
     * do compare.
     */
    private final boolean empty;

    @JvmOverloads
    public MediaAdRequest() {
        // Mask 63 sets all six bits, so every argument takes its default: nulls and a position of
        // 0.
        this(null, null, null, 0L, null, null, 63, null);
    }

    @JvmOverloads
    public MediaAdRequest(@Nullable String adSystem) {
        // Mask 62 omits everything except adSystem; each following overload clears one more bit
        // (60, 56, 48, 32) as it accepts one more argument.
        this(adSystem, null, null, 0L, null, null, 62, null);
    }

    @JvmOverloads
    public MediaAdRequest(@Nullable String adSystem, @Nullable String adTagUri) {
        this(adSystem, adTagUri, null, 0L, null, null, 60, null);
    }

    @JvmOverloads
    public MediaAdRequest(@Nullable String adSystem, @Nullable String adTagUri, @Nullable String adResponse) {
        this(adSystem, adTagUri, adResponse, 0L, null, null, 56, null);
    }

    @JvmOverloads
    public MediaAdRequest(@Nullable String adSystem, @Nullable String adTagUri, @Nullable String adResponse, long initialAdPositionMs) {
        this(adSystem, adTagUri, adResponse, initialAdPositionMs, null, null, 48, null);
    }

    @JvmOverloads
    public MediaAdRequest(@Nullable String adSystem, @Nullable String adTagUri, @Nullable String adResponse, long initialAdPositionMs, @Nullable AdInfo2 adInfo) {
        this(adSystem, adTagUri, adResponse, initialAdPositionMs, adInfo, null, 32, null);
    }

    @JvmOverloads
    public MediaAdRequest(@Nullable String adSystem, @Nullable String adTagUri, @Nullable String adResponse, long initialAdPositionMs, @Nullable AdInfo2 adInfo, @Nullable Object adUnitParams) {
        this.adSystem = adSystem;
        this.adTagUri = adTagUri;
        this.adResponse = adResponse;
        this.initialAdPositionMs = initialAdPositionMs;
        this.adInfo = adInfo;
        this.adUnitParams = adUnitParams;
        // Only these four count: a request with adSystem "x" and initialAdPositionMs 5000 but
        // nothing else is still empty.
        this.empty = adTagUri == null && adResponse == null && adInfo == null && adUnitParams == null;
    }

    public MediaAdRequest(String adSystem, String adTagUri, String adResponse, long initialAdPositionMs, AdInfo2 adInfo, Object adUnitParams, int mask, DefaultConstructorMarker marker) {
        // Bit 1 covers adSystem, 2 adTagUri, 4 adResponse, 8 initialAdPositionMs (default 0L), 16
        // adInfo and 32 adUnitParams; a set bit discards the passed value.
        this((mask & 1) != 0 ? null : adSystem, (mask & 2) != 0 ? null : adTagUri, (mask & 4) != 0 ? null : adResponse, (mask & 8) != 0 ? 0L : initialAdPositionMs, (mask & 16) != 0 ? null : adInfo, (mask & 32) != 0 ? null : adUnitParams);
    }

    public static MediaAdRequest copy$default(MediaAdRequest mediaAdRequest, String adSystem, String adTagUri, String adResponse, long initialAdPositionMs, AdInfo2 adInfo, Object adUnitParams, int mask, Object obj) {
        // Here a set bit keeps the current field instead; mask 61 with adTagUri "t" replaces only
        // the tag URI, and because the new instance recomputes empty, the result is no longer
        // empty.
        return mediaAdRequest.copy((mask & 1) != 0 ? mediaAdRequest.adSystem : adSystem, (mask & 2) != 0 ? mediaAdRequest.adTagUri : adTagUri, (mask & 4) != 0 ? mediaAdRequest.adResponse : adResponse, (mask & 8) != 0 ? mediaAdRequest.initialAdPositionMs : initialAdPositionMs, (mask & 16) != 0 ? mediaAdRequest.adInfo : adInfo, (mask & 32) != 0 ? mediaAdRequest.adUnitParams : adUnitParams);
    }

    @Nullable
    public final String component1() {
        return this.adSystem;
    }

    @Nullable
    public final String component2() {
        return this.adTagUri;
    }

    @Nullable
    public final String component3() {
        return this.adResponse;
    }

    public final long component4() {
        return this.initialAdPositionMs;
    }

    @Nullable
    public final AdInfo2 component5() {
        return this.adInfo;
    }

    @Nullable
    public final Object component6() {
        return this.adUnitParams;
    }

    @NotNull
    public final MediaAdRequest copy(@Nullable String adSystem, @Nullable String adTagUri, @Nullable String adResponse, long initialAdPositionMs, @Nullable AdInfo2 adInfo, @Nullable Object adUnitParams) {
        // Goes through the full constructor, so empty is recalculated rather than carried over.
        return new MediaAdRequest(adSystem, adTagUri, adResponse, initialAdPositionMs, adInfo, adUnitParams);
    }

    @Nullable
    public final AdInfo2 getAdInfo() {
        return this.adInfo;
    }

    @Nullable
    public final Object getAdUnitParams() {
        return this.adUnitParams;
    }

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof MediaAdRequest) {
                MediaAdRequest mediaAdRequest = (MediaAdRequest) other;
                // Compares all six values, with Intrinsics.areEqual treating two nulls as equal.
                if (Intrinsics.areEqual(this.adSystem, mediaAdRequest.adSystem) && Intrinsics.areEqual(this.adTagUri, mediaAdRequest.adTagUri) && Intrinsics.areEqual(this.adResponse, mediaAdRequest.adResponse) && this.initialAdPositionMs == mediaAdRequest.initialAdPositionMs && Intrinsics.areEqual(this.adInfo, mediaAdRequest.adInfo) && Intrinsics.areEqual(this.adUnitParams, mediaAdRequest.adUnitParams)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Nullable
    public final String getAdResponse() {
        return this.adResponse;
    }

    public final long getInitialAdPositionMs() {
        return this.initialAdPositionMs;
    }

    @Nullable
    public final String getAdSystem() {
        return this.adSystem;
    }

    @Nullable
    public final String getAdTagUri() {
        return this.adTagUri;
    }

    public int hashCode() {
        String adSystem = this.adSystem;
        // A 31-multiplier fold over the six values in declaration order, with null contributing 0
        // and the long position hashed by Long.hashCode.
        int hashCode = (adSystem != null ? adSystem.hashCode() : 0) * 31;
        String adTagUri = this.adTagUri;
        int hashCode2 = (hashCode + (adTagUri != null ? adTagUri.hashCode() : 0)) * 31;
        String adResponse = this.adResponse;
        int hashCode3 = (((hashCode2 + (adResponse != null ? adResponse.hashCode() : 0)) * 31) + Long.hashCode(this.initialAdPositionMs)) * 31;
        AdInfo2 adInfo = this.adInfo;
        int hashCode4 = (hashCode3 + (adInfo != null ? adInfo.hashCode() : 0)) * 31;
        Object adUnitParams = this.adUnitParams;
        return hashCode4 + (adUnitParams != null ? adUnitParams.hashCode() : 0);
    }

    // True when only the ad system and position are set.
    public final boolean isEmpty() {
        return this.empty;
    }

    @NotNull
    public String toString() {
        String adSystem = this.adSystem;
        String adTagUri = this.adTagUri;
        String adResponse = this.adResponse;
        long initialAdPositionMs = this.initialAdPositionMs;
        AdInfo2 adInfo = this.adInfo;
        // Lists every field except the derived empty flag.
        return "MediaAdRequest(adSystem=" + adSystem + ", adTagUri=" + adTagUri + ", adResponse=" + adResponse + ", initialAdPositionMs=" + initialAdPositionMs + ", adInfo=" + adInfo + ", adUnitParams=" + this.adUnitParams + ")";
    }
}
