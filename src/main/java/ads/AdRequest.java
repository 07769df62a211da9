package ads;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

/**
 * AdRequest
 * <p>
 * Holds ad request parameters
 *
 * @param adTagUri              The ad tag uri.
 * @param adResponse            The ad response.
 * @param adUnitParams          The ad unit params.
 * @param adInfo                Optional ad info.
 * @param initialAdPositionMs   The initial ad position in milliseconds.
 * @param contentDurationMs     The content duration in milliseconds.
 * @param adDisplayContainer    The ad display container.
 * @param videoAdPlayer         The video ad player.
 * @param contentProgressProvider The content progress provider.
 */
public final class AdRequest {
    /**
     * Only the container, player and progress provider are required; every other field may be null
     * or 0.
     */
    @org.jetbrains.annotations.NotNull
    private final AdDisplayContainerImpl adDisplayContainer;
    @org.jetbrains.annotations.Nullable
    private final AdInfo2 adInfo;
    @org.jetbrains.annotations.Nullable
    private final String adResponse;
    @org.jetbrains.annotations.Nullable
    private final String adTagUri;
    @org.jetbrains.annotations.Nullable
    private final Object adUnitParams;
    private final long contentDurationMs;
    @org.jetbrains.annotations.NotNull
    private final ContentProgressProvider contentProgressProvider;
    private final long initialAdPositionMs;
    @org.jetbrains.annotations.NotNull
    private final VideoAdPlayer videoAdPlayer;

    /**
     * Constructor for the AdRequest class; the omitted values are null or 0.
     * @param adDisplayContainer      the ad display container.
     * @param videoAdPlayer           the video ad player.
     * @param contentProgressProvider the content progress provider.
     */
    @kotlin.jvm.JvmOverloads
    public AdRequest(
            @org.jetbrains.annotations.NotNull final AdDisplayContainerImpl adDisplayContainer,
            @org.jetbrains.annotations.NotNull final VideoAdPlayer videoAdPlayer,
            @org.jetbrains.annotations.NotNull final ContentProgressProvider contentProgressProvider) {
        // Each shorter constructor fills in one more default and forwards, ending at the full
        // constructor; this one fills adTagUri with null.
        this(null, adDisplayContainer, videoAdPlayer, contentProgressProvider);
    }

    /**
     * Constructor for the AdRequest class; the omitted values are null or 0.
     * @param adTagUri                the ad tag uri.
     * @param adDisplayContainer      the ad display container.
     * @param videoAdPlayer           the video ad player.
     * @param contentProgressProvider the content progress provider.
     */

    @kotlin.jvm.JvmOverloads
    public AdRequest(
            @org.jetbrains.annotations.Nullable final String adTagUri,
            @org.jetbrains.annotations.NotNull final AdDisplayContainerImpl adDisplayContainer,
            @org.jetbrains.annotations.NotNull final VideoAdPlayer videoAdPlayer,
            @org.jetbrains.annotations.NotNull final ContentProgressProvider contentProgressProvider) {
        // Fills adResponse with null and forwards to the next longer constructor.
        this(adTagUri, null, adDisplayContainer, videoAdPlayer, contentProgressProvider);
    }

    /**
     * Constructor for the AdRequest class; the omitted values are null or 0.
     * @param adTagUri                the ad tag uri.
     * @param adResponse              the ad response.
     * @param adDisplayContainer      the ad display container.
     * @param videoAdPlayer           the video ad player.
     * @param contentProgressProvider the content progress provider.
     */
    @kotlin.jvm.JvmOverloads
    public AdRequest(
            @org.jetbrains.annotations.Nullable final String adTagUri,
            @org.jetbrains.annotations.Nullable final String adResponse,
            @org.jetbrains.annotations.NotNull final AdDisplayContainerImpl adDisplayContainer,
            @org.jetbrains.annotations.NotNull final VideoAdPlayer videoAdPlayer,
            @org.jetbrains.annotations.NotNull final ContentProgressProvider contentProgressProvider) {
        // Fills adUnitParams with null.
        this(adTagUri, adResponse, null, adDisplayContainer, videoAdPlayer, contentProgressProvider);
    }

    /**
     * Constructor for the AdRequest class; the omitted values are null or 0.
     * @param adTagUri                the ad tag uri.
     * @param adResponse              the ad response.
     * @param adUnitParams            the ad unit params.
     * @param adDisplayContainer      the ad display container.
     * @param videoAdPlayer           the video ad player.
     * @param contentProgressProvider the content progress provider.
     */
    @kotlin.jvm.JvmOverloads
    public AdRequest(
                @org.jetbrains.annotations.Nullable final String adTagUri,
            @org.jetbrains.annotations.Nullable final String adResponse,
             @org.jetbrains.annotations.Nullable final Object adUnitParams,
            @org.jetbrains.annotations.NotNull final AdDisplayContainerImpl adDisplayContainer,
            @org.jetbrains.annotations.NotNull final VideoAdPlayer videoAdPlayer,
            @org.jetbrains.annotations.NotNull final ContentProgressProvider contentProgressProvider) {
        // Fills adInfo with null and initialAdPositionMs with 0; the int 0 is widened to long.
        this(adTagUri, adResponse, adUnitParams, null, 0, adDisplayContainer, videoAdPlayer,
                contentProgressProvider);
    }

    /**
     * Constructor for the AdRequest class; the omitted values are 0.
     * @param adTagUri                the ad tag uri.
     * @param adResponse              the ad response.
     * @param adUnitParams            the ad unit params.
     * @param adInfo                  the ad info.
     * @param adDisplayContainer      the ad display container.
     * @param videoAdPlayer           the video ad player.
     * @param contentProgressProvider the content progress provider.
     */

    @kotlin.jvm.JvmOverloads
    public AdRequest(
            @org.jetbrains.annotations.Nullable final String adTagUri,
            @org.jetbrains.annotations.Nullable final String adResponse,
            @org.jetbrains.annotations.Nullable final Object adUnitParams,
            @org.jetbrains.annotations.Nullable final AdInfo2 adInfo,
            @org.jetbrains.annotations.NotNull final AdDisplayContainerImpl adDisplayContainer,
            @org.jetbrains.annotations.NotNull final VideoAdPlayer videoAdPlayer,
            @org.jetbrains.annotations.NotNull final ContentProgressProvider contentProgressProvider) {
        // Fills initialAdPositionMs with 0.
        this(adTagUri, adResponse, adUnitParams, adInfo, 0, adDisplayContainer, videoAdPlayer,
                contentProgressProvider);
    }

    /**
     * Constructor for the AdRequest class; the content duration is 0.
     * @param adTagUri                the ad tag uri.
     * @param adResponse              the ad response.
     * @param adUnitParams            the ad unit params.
     * @param adInfo                  the ad info.
     * @param initialAdPositionMs     the initial ad position in milliseconds.
     * @param adDisplayContainer      the ad display container.
     * @param videoAdPlayer           the video ad player.
     * @param contentProgressProvider the content progress provider.
     */

    @kotlin.jvm.JvmOverloads
    public AdRequest(
            @org.jetbrains.annotations.Nullable final String adTagUri,
            @org.jetbrains.annotations.Nullable final String adResponse,
            @org.jetbrains.annotations.Nullable final Object adUnitParams,
            @org.jetbrains.annotations.Nullable final AdInfo2 adInfo,
            final long initialAdPositionMs,
            @org.jetbrains.annotations.NotNull final AdDisplayContainerImpl adDisplayContainer,
            @org.jetbrains.annotations.NotNull final VideoAdPlayer videoAdPlayer,
            @org.jetbrains.annotations.NotNull final ContentProgressProvider contentProgressProvider) {
        // Fills contentDurationMs with 0 before the full constructor.
        this(adTagUri, adResponse, adUnitParams, adInfo, initialAdPositionMs, 0, adDisplayContainer,
                videoAdPlayer, contentProgressProvider);
    }

    /**
     * Full constructor and the only place fields are set. The three required arguments are checked
     * before any assignment.
     */
    @kotlin.jvm.JvmOverloads
    public AdRequest(
            @org.jetbrains.annotations.Nullable final String adTagUri,
            @org.jetbrains.annotations.Nullable final String adResponse,
            @org.jetbrains.annotations.Nullable final Object adUnitParams,
            @org.jetbrains.annotations.Nullable final AdInfo2 adInfo,
            final long initialAdPositionMs,
            final long contentDurationMs,
            @org.jetbrains.annotations.NotNull final AdDisplayContainerImpl adDisplayContainer,
            @org.jetbrains.annotations.NotNull final VideoAdPlayer videoAdPlayer,
            @org.jetbrains.annotations.NotNull final ContentProgressProvider contentProgressProvider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adDisplayContainer, "adDisplayContainer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoAdPlayer, "videoAdPlayer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentProgressProvider, "contentProgressProvider");
        this.adTagUri = adTagUri;
        this.adResponse = adResponse;
        this.adUnitParams = adUnitParams;
        this.adInfo = adInfo;
        this.initialAdPositionMs = initialAdPositionMs;
        this.contentDurationMs = contentDurationMs;
        this.adDisplayContainer = adDisplayContainer;
        this.videoAdPlayer = videoAdPlayer;
        this.contentProgressProvider = contentProgressProvider;
    }

    // The low six bits of mask select null or 0 for the optional values.
    public AdRequest(String adTagUri, String adResponse, Object adUnitParams, AdInfo2 adInfo,
                     long initialAdPositionMs, long contentDurationMs, AdDisplayContainerImpl adDisplayContainer,
                     VideoAdPlayer videoAdPlayer, ContentProgressProvider contentProgressProvider, int mask,
                     kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit map: 1 adTagUri, 2 adResponse, 4 adUnitParams, 8 adInfo, 16 initialAdPositionMs, 32
        // contentDurationMs. Example: mask 48 keeps the strings and zeroes both times. The
        // required arguments have no bit and are always passed through; the marker is not used.
        this((mask & 1) != 0 ? null : adTagUri, (mask & 2) != 0 ? null : adResponse,
                (mask & 4) != 0 ? null : adUnitParams, (mask & 8) != 0 ? null : adInfo,
                (mask & 16) != 0 ? 0L : initialAdPositionMs, (mask & 32) != 0 ? 0L : contentDurationMs,
                adDisplayContainer, videoAdPlayer, contentProgressProvider);
    }

    @org.jetbrains.annotations.NotNull
    public final AdDisplayContainerImpl getAdDisplayContainer() {
        return this.adDisplayContainer;
    }

    @org.jetbrains.annotations.Nullable
    public final AdInfo2 getAdInfo() {
        return this.adInfo;
    }

    @org.jetbrains.annotations.Nullable
    public final String getAdResponse() {
        return this.adResponse;
    }

    @org.jetbrains.annotations.Nullable
    public final String getAdTagUri() {
        return this.adTagUri;
    }

    @org.jetbrains.annotations.Nullable
    public final Object getAdUnitParams() {
        return this.adUnitParams;
    }

    public final long getInitialAdPositionMs() {
        return this.initialAdPositionMs;
    }

    public final long getContentDurationMs() {
        return this.contentDurationMs;
    }

    @org.jetbrains.annotations.NotNull
    public final VideoAdPlayer getVideoAdPlayer() {
        return this.videoAdPlayer;
    }

    @org.jetbrains.annotations.NotNull
    public final ContentProgressProvider getContentProgressProvider() {
        return this.contentProgressProvider;
    }

    @org.jetbrains.annotations.NotNull
    public final AdRequest copy(@org.jetbrains.annotations.Nullable final String adTagUri,
                                @org.jetbrains.annotations.Nullable final String adResponse,
                                @org.jetbrains.annotations.Nullable final Object adUnitParams,
                                @org.jetbrains.annotations.Nullable final AdInfo2 adInfo,
                                final long initialAdPositionMs,
                                final long contentDurationMs,
                                @org.jetbrains.annotations.NotNull final AdDisplayContainerImpl adDisplayContainer,
                                @org.jetbrains.annotations.NotNull final VideoAdPlayer videoAdPlayer,
                                @org.jetbrains.annotations.NotNull final ContentProgressProvider contentProgressProvider) {
        // The required arguments are checked here and again by the constructor.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adDisplayContainer, "adDisplayContainer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoAdPlayer, "videoAdPlayer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentProgressProvider, "contentProgressProvider");
        return new AdRequest(adTagUri, adResponse, adUnitParams, adInfo, initialAdPositionMs,contentDurationMs, adDisplayContainer, videoAdPlayer, contentProgressProvider);
    }

    /**
     * Unlike the masked constructor, a set bit here keeps the value of copyDefaults rather than
     * null or 0. Bits 1 to 256 follow field order, from adTagUri to contentProgressProvider; mask
     * 511 returns an equal copy and mask 0 uses only the passed values. The marker is not used.
     */
    public static AdRequest copyWithDefaults(AdRequest copyDefaults,
                                             String adTagUri,
                                             String adResponse,
                                             Object adUnitParams,
                                             AdInfo2 adInfo,
                                             long initialAdPositionMs,
                                             long contentDurationMs,
                                             AdDisplayContainerImpl adDisplayContainer,
                                             VideoAdPlayer videoAdPlayer,
                                             ContentProgressProvider contentProgressProvider,
                                             int mask,
                                             Object marker) {

        if ((mask & 1) != 0) {
            adTagUri = copyDefaults.adTagUri;
        }

        if ((mask & 2) != 0) {
            adResponse = copyDefaults.adResponse;
        }

        if ((mask & 4) != 0) {
            adUnitParams = copyDefaults.adUnitParams;
        }

        if ((mask & 8) != 0) {
            adInfo = copyDefaults.adInfo;
        }

        if ((mask & 16) != 0) {
            initialAdPositionMs = copyDefaults.initialAdPositionMs;
        }

        if ((mask & 32) != 0) {
            contentDurationMs = copyDefaults.contentDurationMs;
        }

        // Bits 64, 128 and 256 cover the required fields, which the masked constructor cannot
        // default.
        if ((mask & 64) != 0) {
            adDisplayContainer = copyDefaults.adDisplayContainer;
        }

        if ((mask & 128) != 0) {
            videoAdPlayer = copyDefaults.videoAdPlayer;
        }

        if ((mask & 256) != 0) {
            contentProgressProvider = copyDefaults.contentProgressProvider;
        }

        return copyDefaults.copy(adTagUri, adResponse, adUnitParams, adInfo, initialAdPositionMs,contentDurationMs, adDisplayContainer, videoAdPlayer, contentProgressProvider);
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object object) {
        if (this != object) {
            if (object instanceof AdRequest) {
                AdRequest other = (AdRequest) object;
                // All nine fields take part; adUnitParams is an Object, so its own equals decides
                // that part.
                return kotlin.jvm.internal.Intrinsics.areEqual(this.adTagUri, other.adTagUri) && kotlin.jvm.internal.Intrinsics.areEqual(this.adResponse, other.adResponse) && kotlin.jvm.internal.Intrinsics.areEqual(this.adUnitParams, other.adUnitParams) && kotlin.jvm.internal.Intrinsics.areEqual(this.adInfo, other.adInfo) && this.initialAdPositionMs == other.initialAdPositionMs && this.contentDurationMs == other.contentDurationMs && kotlin.jvm.internal.Intrinsics.areEqual(this.adDisplayContainer, other.adDisplayContainer) && kotlin.jvm.internal.Intrinsics.areEqual(this.videoAdPlayer, other.videoAdPlayer) && kotlin.jvm.internal.Intrinsics.areEqual(this.contentProgressProvider, other.contentProgressProvider);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String toString() {
        // Prints every field, including the full ad response.
        return "AdRequest(adTagUri=" + this.adTagUri + ", adResponse=" + this.adResponse + ", adUnitParams=" + this.adUnitParams + ", adInfo=" + this.adInfo + ", initialAdPositionMs=" + this.initialAdPositionMs + ", contentDurationMs=" +this.contentDurationMs  + ", adDisplayContainer=" + this.adDisplayContainer + ", videoAdPlayer=" + this.videoAdPlayer + ", contentProgressProvider=" + this.contentProgressProvider + ")";
    }

    /**
     * The *Value getters return the same fields as the plain getters above.
     */
    @org.jetbrains.annotations.NotNull
    public final AdDisplayContainerImpl getAdDisplayContainerValue() {
        return adDisplayContainer;
    }

    @org.jetbrains.annotations.Nullable
    public final AdInfo2 getAdInfoValue() {
        return adInfo;
    }

    @org.jetbrains.annotations.Nullable
    public final String getAdResponseValue() {
        return adResponse;
    }

    @org.jetbrains.annotations.Nullable
    public final String getAdTagUriValue() {
        return adTagUri;
    }

    @org.jetbrains.annotations.Nullable
    public final Object getAdUnitParamsValue() {
        return adUnitParams;
    }

    public final long getContentDurationMsValue() {
        return contentDurationMs;
    }

    @org.jetbrains.annotations.NotNull
    public final ContentProgressProvider getContentProgressProviderValue() {
        return contentProgressProvider;
    }

    public final long getInitialAdPositionMsValue() {
        return initialAdPositionMs;
    }

    @org.jetbrains.annotations.NotNull
    public final VideoAdPlayer getVideoAdPlayerValue() {
        return videoAdPlayer;
    }

    @Override
    public int hashCode() {
        // Same nine fields as equals, in the same order; a null field adds 0 and each step
        // multiplies by 31.
        int result = this.adTagUri != null ? this.adTagUri.hashCode() : 0;
        result = result * 31 + (this.adResponse != null ? this.adResponse.hashCode() : 0);
        result = result * 31 + (this.adUnitParams != null ? this.adUnitParams.hashCode() : 0);
        result = result * 31 + (this.adInfo != null ? this.adInfo.hashCode() : 0);
        // Long.hashCode folds the high and low 32 bits, so large positions still affect the hash.
        long initialPosition = this.initialAdPositionMs;
        result = result * 31 + Long.valueOf(initialPosition).hashCode();
        long contentDuration = this.contentDurationMs;
        result = result * 31 + Long.valueOf(contentDuration).hashCode();
        result = result * 31 + (this.adDisplayContainer != null ? this.adDisplayContainer.hashCode() : 0);
        result = result * 31 + (this.videoAdPlayer != null ? this.videoAdPlayer.hashCode() : 0);
        result = result * 31 + (this.contentProgressProvider != null ? this.contentProgressProvider.hashCode() : 0);
        return result;
    }

}
