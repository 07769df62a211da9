/*
 * Serves as the base for ad analytics listeners: every AnalyticsEventListener callback is
 * forwarded unchanged to AnalyticsEventListener.EventListenerDefaults, and the only state kept is
 * one ApiConfig.UriDetail for the ad. The one-argument onInit finds that entry in the snippet's
 * media extras under the subclass's getAssetKey(), onRelease clears it, and the protected getters
 * derive URL, headers and request id from it, each returning null when no entry is held. Both of
 * those lifecycle methods are marked CallSuper, so an override that skips super leaves the entry
 * unset or stale. hasAdUrl feeds UrlPresentFilter, which FilteringEventListener can install as its
 * filter.
 */
package analytics2;

import android.net.Uri;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.media.Media;
import app.media.ApiConfig;

import java.util.Map;

import app.player.PlayerEvent;
import app.player.ErrorHandler;
import app.player.Player;
import app.player.PlayerException;
import ads.AdException;
import ads.AdEvent;
import ads2.Track;
import audio.mixing.AudioNormalizeParams;

public abstract class BaseAdEventListener implements AnalyticsEventListener {

    /**
     * Ad entry for the current media; null before the first onInit, after onRelease, or when the
     * extras hold nothing under getAssetKey(). The URL, header and request-id getters copy it into
     * a local before the null check, so the check and the use see the same reference.
     */
    @Nullable private ApiConfig.UriDetail adMediaInfo;

    /**
     * Lets a subclass install or clear the entry directly; the next one-argument onInit overwrites
     * it and onRelease sets it to null.
     */
    protected final void setAdMediaInfo(@Nullable ApiConfig.UriDetail info) {
        adMediaInfo = info;
    }

    /**
     * Key that onInit uses against the media's extras map; a key with no entry there leaves
     * adMediaInfo null.
     */
    @NonNull
    public abstract String getAssetKey();

    /**
     * Gives the entry's Uri in string form, or null when no entry is held or the entry has no Uri;
     * an empty string can still come back, which is why hasAdUrl also checks length.
     */
    @Nullable
    protected final String getAdUrl() {
        ApiConfig.UriDetail info = adMediaInfo;
        if (info != null) {
            Uri uri = info.getUri();
            return uri != null ? uri.toString() : null;
        } else {
            return null;
        }
    }

    /**
     * Returns the entry's getHeaders() result as is, or null when no entry is held.
     */
    @Nullable
    protected final Map<String, String> getAdHeaders() {
        ApiConfig.UriDetail info = adMediaInfo;
        return info != null ? info.getHeaders() : null;
    }

    /**
     * Uses the entry's getHmac() value as the request id, or null when no entry is held.
     */
    @Nullable
    protected final String getAdRequestId() {
        ApiConfig.UriDetail info = adMediaInfo;
        return info != null ? info.getHmac() : null;
    }

    /**
     * Exposes the raw entry so subclasses can read fields the narrower getters do not cover.
     */
    @Nullable
    protected final ApiConfig.UriDetail getAdMediaInfo() {
        return adMediaInfo;
    }

    /**
     * True only when an entry is held and its URL string is non-empty; no entry, a null Uri and an
     * empty string each give false. UrlPresentFilter returns this value for every snippet it is
     * asked about.
     */
    public boolean hasAdUrl() {
        ApiConfig.UriDetail info = adMediaInfo;
        if (info != null) {
            String url = getAdUrl();
            return url != null && (url.length() > 0);
        } else {
            return false;
        }
    }

    @CallSuper
    @Override
    public void onInit(@NonNull EventSnippet eventSnippet) {
        // Defaults run first and the lookup after, so once this returns the entry matches the
        // media in this snippet rather than an earlier one.
        AnalyticsEventListener.EventListenerDefaults.onInit(this, eventSnippet);

        // Looks up the ad entry for this listener's asset key in the media's extras
        Media media = eventSnippet.getMedia();
        // Each step tolerates null: missing media, ApiConfig or extras map, or no match for the
        // key, all end with adMediaInfo null, clearing any entry from an earlier init. Example:
        // extras {"preroll" -> d} with getAssetKey() "preroll" stores d; with "midroll" it stores
        // null.
        ApiConfig mediaInfo = media != null ? media.getMediaApi() : null;
        Map<String, ApiConfig.UriDetail> extras = mediaInfo != null ? mediaInfo.getExtras() : null;
        adMediaInfo = extras != null ? extras.get(getAssetKey()) : null;
    }

    @Override
    public void onInit(@NonNull EventSnippet eventSnippet, @NonNull Player player) {
        // Unlike the one-argument onInit, this overload does no extras lookup and leaves
        // adMediaInfo as it was; it is not marked CallSuper.
        AnalyticsEventListener.EventListenerDefaults.onInit(this, eventSnippet, player);
    }

    @CallSuper
    @Override
    public void onRelease(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onRelease(this, eventSnippet);

        // Cleared after the defaults call, so from here hasAdUrl is false until the next onInit or
        // setAdMediaInfo.
        adMediaInfo = null;
    }

    /**
     * This and each override below pass their arguments unchanged and in the same order to the
     * EventListenerDefaults method of the same name, with this listener first; none reads or
     * changes adMediaInfo, so a subclass overrides only the callbacks it reports on.
     */
    @Override
    public void onBackground(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onBackground(this, eventSnippet);
    }

    @Override
    public void onBatteryChanged(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onBatteryChanged(this, eventSnippet);
    }

    @Override
    public void onForeground(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onForeground(this, eventSnippet);
    }

    /**
     * The rebuffering flag is forwarded as received; this class draws no distinction between first
     * buffering and rebuffering.
     */
    @Override
    public void onBufferingCompleted(@NonNull EventSnippet eventSnippet, boolean rebuffering) {
        AnalyticsEventListener.EventListenerDefaults.onBufferingCompleted(this, eventSnippet, rebuffering);
    }

    @Override
    public void onCurrentPageChanged(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onCurrentPageChanged(this, eventSnippet);
    }

    @Override
    public void onDisplayModeChanged(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onDisplayModeChanged(this, eventSnippet);
    }

    @Override
    public void onMultiTrackChanged(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onMultiTrackChanged(this, eventSnippet);
    }

    @Override
    public void onOrientationChanged(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onOrientationChanged(this, eventSnippet);
    }

    @Override
    public void onPlayModeChanged(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onPlayModeChanged(this, eventSnippet);
    }

    @Override
    public void onPlaybackSpeedChanged(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onPlaybackSpeedChanged(this, eventSnippet);
    }

    @Override
    public void onPowerConnectivityChanged(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onPowerConnectivityChanged(this, eventSnippet);
    }

    /**
     * Progress ticks get no handling of their own here; a subclass that tracks ad position must
     * override this.
     */
    @Override
    public void onProgress(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onProgress(this, eventSnippet);
    }

    @Override
    public void onRenderedFirstFrame(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onRenderedFirstFrame(this, eventSnippet);
    }

    @Override
    public void onScaleBiasChanged(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onScaleBiasChanged(this, eventSnippet);
    }

    @Override
    public void onScreenModeChanged(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onScreenModeChanged(this, eventSnippet);
    }

    @Override
    public void onVideoSizeChanged(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onVideoSizeChanged(this, eventSnippet);
    }

    @Override
    public void onViewModeChanged(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onViewModeChanged(this, eventSnippet);
    }

    @Override
    public void onViewportSizeChanged(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onViewportSizeChanged(this, eventSnippet);
    }

    @Override
    public void onVolumeChanged(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onVolumeChanged(this, eventSnippet);
    }

    @Override
    public void onVideoTrackChanged(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onVideoTrackChanged(this, eventSnippet);
    }

    /**
     * Ad errors and ad events get no special handling here despite the class's ad focus;
     * subclasses that report ad lifecycle must override these two.
     */
    @Override
    public void onAdError(@NonNull EventSnippet eventSnippet, @NonNull AdException adError) {
        AnalyticsEventListener.EventListenerDefaults.onAdError(this, eventSnippet, adError);
    }

    @Override
    public void onAdEvent(@NonNull EventSnippet eventSnippet, @NonNull AdEvent adEvent) {
        AnalyticsEventListener.EventListenerDefaults.onAdEvent(this, eventSnippet, adEvent);
    }

    @Override
    public void onAudioTrackChanged(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onAudioTrackChanged(this, eventSnippet);
    }

    /**
     * playerException may be null and is forwarded as null; the defaults receive it alongside the
     * rebuffering flag.
     */
    @Override
    public void onBufferingError(@NonNull EventSnippet eventSnippet, boolean rebuffering, @Nullable PlayerException playerException) {
        AnalyticsEventListener.EventListenerDefaults.onBufferingError(this, eventSnippet, rebuffering, playerException);
    }

    @Override
    public void onBufferingStarted(@NonNull EventSnippet eventSnippet, boolean rebuffering) {
        AnalyticsEventListener.EventListenerDefaults.onBufferingStarted(this, eventSnippet, rebuffering);
    }

    @Override
    public void onBandwidthEstimate(@NonNull EventSnippet eventSnippet, long bandwidthEstimate) {
        AnalyticsEventListener.EventListenerDefaults.onBandwidthEstimate(this, eventSnippet, bandwidthEstimate);
    }

    /**
     * Argument order is threshold, previous estimate, current estimate; swapping the last two when
     * overriding would invert the direction of the change.
     */
    @Override
    public void onBandwidthThresholdChanged(@NonNull EventSnippet eventSnippet, long threshold, long previousEstimate, long currentEstimate) {
        AnalyticsEventListener.EventListenerDefaults.onBandwidthThresholdChanged(this, eventSnippet, threshold, previousEstimate, currentEstimate);
    }

    @Override
    public void onClippingLoaded(@NonNull EventSnippet eventSnippet, long duration) {
        AnalyticsEventListener.EventListenerDefaults.onClippingLoaded(this, eventSnippet, duration);
    }

    /**
     * fromCache and the three long values are forwarded in the received order: bytes loaded, load
     * duration, then elapsed realtime.
     */
    @Override
    public void onDataLoadCompleted(@NonNull EventSnippet eventSnippet, @NonNull Uri uri, boolean fromCache, long bytesLoaded, long loadDurationMs, long elapsedRealtimeMs) {
        AnalyticsEventListener.EventListenerDefaults.onDataLoadCompleted(this, eventSnippet, uri, fromCache, bytesLoaded, loadDurationMs, elapsedRealtimeMs);
    }

    @Override
    public void onDataLoadStarted(@NonNull EventSnippet eventSnippet, @NonNull Uri uri) {
        AnalyticsEventListener.EventListenerDefaults.onDataLoadStarted(this, eventSnippet, uri);
    }

    @Override
    public void onDecoderInitialized(@NonNull EventSnippet eventSnippet, int trackType, @NonNull String decoderName, long initializationDurationMs) {
        AnalyticsEventListener.EventListenerDefaults.onDecoderInitialized(this, eventSnippet, trackType, decoderName, initializationDurationMs);
    }

    @Override
    public void onDecoderInputFormatChanged(@NonNull EventSnippet eventSnippet, @NonNull Track track) {
        AnalyticsEventListener.EventListenerDefaults.onDecoderInputFormatChanged(this, eventSnippet, track);
    }

    @Override
    public void onDownstreamChanged(@NonNull EventSnippet eventSnippet, @NonNull Track track, long mediaStartTimeMs, long mediaEndTimeMs) {
        AnalyticsEventListener.EventListenerDefaults.onDownstreamChanged(this, eventSnippet, track, mediaStartTimeMs, mediaEndTimeMs);
    }

    @Override
    public void onDroppedVideoFrames(@NonNull EventSnippet eventSnippet, int droppedFrames, long elapsedMs) {
        AnalyticsEventListener.EventListenerDefaults.onDroppedVideoFrames(this, eventSnippet, droppedFrames, elapsedMs);
    }

    /**
     * Shares its argument list with onInterceptError below; the two differ only in which default
     * method receives the call.
     */
    @Override
    public void onErrorRecovered(@NonNull EventSnippet eventSnippet, @NonNull Throwable error, int retryCount, long elapsedMs, @NonNull ErrorHandler interceptor) {
        AnalyticsEventListener.EventListenerDefaults.onErrorRecovered(this, eventSnippet, error, retryCount, elapsedMs, interceptor);
    }

    @Override
    public void onInterceptError(@NonNull EventSnippet eventSnippet, @NonNull Throwable error, int retryCount, long elapsedMs, @NonNull ErrorHandler interceptor) {
        AnalyticsEventListener.EventListenerDefaults.onInterceptError(this, eventSnippet, error, retryCount, elapsedMs, interceptor);
    }

    /**
     * metadata is typed Object, so the defaults get it without any cast or check here.
     */
    @Override
    public void onLiveMetadataChanged(@NonNull EventSnippet eventSnippet, @NonNull Object metadata) {
        AnalyticsEventListener.EventListenerDefaults.onLiveMetadataChanged(this, eventSnippet, metadata);
    }

    @Override
    public void onLiveStatusChanged(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onLiveStatusChanged(this, eventSnippet);
    }

    /**
     * Both the live edge and the position are forwarded unchanged; no offset between them is
     * computed here.
     */
    @Override
    public void onLiveTimeUpdated(@NonNull EventSnippet eventSnippet, long liveEdgeMs, long positionMs) {
        AnalyticsEventListener.EventListenerDefaults.onLiveTimeUpdated(this, eventSnippet, liveEdgeMs, positionMs);
    }

    @Override
    public void onLoadError(@NonNull EventSnippet eventSnippet, @Nullable PlayerException playerException) {
        AnalyticsEventListener.EventListenerDefaults.onLoadError(this, eventSnippet, playerException);
    }

    /**
     * @deprecated since 2.22.x
     */
    @Deprecated
    @Override
    public void onLoudnessMeasured(@NonNull EventSnippet eventSnippet, float loudness, float peak, float range) {
        AnalyticsEventListener.EventListenerDefaults.onLoudnessMeasured(this, eventSnippet, loudness, peak, range);
    }

    @Override
    public void onManifestChanged(@NonNull EventSnippet eventSnippet, @NonNull Uri uri, @NonNull Object manifest) {
        AnalyticsEventListener.EventListenerDefaults.onManifestChanged(this, eventSnippet, uri, manifest);
    }

    @Override
    public void onMediaTextChanged(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onMediaTextChanged(this, eventSnippet);
    }

    @Override
    public void onNormalizerConfigured(@NonNull EventSnippet eventSnippet, @NonNull AudioNormalizeParams.NormalizeMode mode, float gain) {
        AnalyticsEventListener.EventListenerDefaults.onNormalizerConfigured(this, eventSnippet, mode, gain);
    }

    @Override
    public void onPlayerError(@NonNull EventSnippet eventSnippet, @Nullable PlayerException playerException) {
        AnalyticsEventListener.EventListenerDefaults.onPlayerError(this, eventSnippet, playerException);
    }

    /**
     * state is required while playerException may be null; both reach the defaults as given.
     */
    @Override
    public void onPlayerStateChanged(@NonNull EventSnippet eventSnippet, @NonNull Player.PlayerState state, @Nullable PlayerException playerException) {
        AnalyticsEventListener.EventListenerDefaults.onPlayerStateChanged(this, eventSnippet, state, playerException);
    }

    @Override
    public void onPumpingDetected(@NonNull EventSnippet eventSnippet, long pumpingDurationMs, float pumpingDb) {
        AnalyticsEventListener.EventListenerDefaults.onPumpingDetected(this, eventSnippet, pumpingDurationMs, pumpingDb);
    }

    @Override
    public void onQualityChangeCompleted(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onQualityChangeCompleted(this, eventSnippet);
    }

    @Override
    public void onQualityChangeError(@NonNull EventSnippet eventSnippet, @Nullable PlayerException playerException) {
        AnalyticsEventListener.EventListenerDefaults.onQualityChangeError(this, eventSnippet, playerException);
    }

    @Override
    public void onQualityChangeStarted(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onQualityChangeStarted(this, eventSnippet);
    }

    @Override
    public void onReset(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onReset(this, eventSnippet);
    }

    /**
     * The two onReset overloads forward independently; neither calls the other, so a subclass
     * should override the one its caller uses, or both.
     */
    @Override
    public void onReset(@NonNull EventSnippet eventSnippet, boolean resetPosition) {
        AnalyticsEventListener.EventListenerDefaults.onReset(this, eventSnippet, resetPosition);
    }

    @Override
    public void onSeekFinished(@NonNull EventSnippet eventSnippet, long position) {
        AnalyticsEventListener.EventListenerDefaults.onSeekFinished(this, eventSnippet, position);
    }

    /**
     * @deprecated Deprecated since 2.26.x, use {@link #onSeekStarted(EventSnippet, long, long)} instead.
     */
    @Deprecated
    @Override
    public void onSeekStarted(@NonNull EventSnippet eventSnippet, long targetPosition) {
        AnalyticsEventListener.EventListenerDefaults.onSeekStarted(this, eventSnippet, targetPosition);
    }

    /**
     * Like onReset, the two onSeekStarted overloads forward to separate default methods and
     * neither calls the other here.
     */
    @Override
    public void onSeekStarted(@NonNull EventSnippet eventSnippet, long targetPosition, long currentPosition) {
        AnalyticsEventListener.EventListenerDefaults.onSeekStarted(this, eventSnippet, targetPosition, currentPosition);
    }

    @Override
    public void onTimelineChanged(@NonNull EventSnippet oldEventSnippet, @NonNull EventSnippet newEventSnippet) {
        // The snippet from before the change comes first and the new one second, matching the
        // defaults call.
        AnalyticsEventListener.EventListenerDefaults.onTimelineChanged(this, oldEventSnippet, newEventSnippet);
    }

    @Override
    public void onUndeliveredAnalyticsEvent(@NonNull EventSnippet eventSnippet, @NonNull PlayerEvent event) {
        // Forwards the PlayerEvent that was not delivered; this class neither retries nor stores
        // it.
        AnalyticsEventListener.EventListenerDefaults.onUndeliveredAnalyticsEvent(this, eventSnippet, event);
    }

    @Override
    public void onUpdateSnapshot(@NonNull EventSnippet eventSnippet) {
        AnalyticsEventListener.EventListenerDefaults.onUpdateSnapshot(this, eventSnippet);
    }

    @Override
    public void onUserInteraction(@NonNull EventSnippet eventSnippet, @NonNull String action) {
        // action is a free-form string passed through as is.
        AnalyticsEventListener.EventListenerDefaults.onUserInteraction(this, eventSnippet, action);
    }
}
