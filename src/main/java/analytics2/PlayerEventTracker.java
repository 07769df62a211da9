/*
 * Turns player callbacks into view-mode tags for the VideoQualityControl given at construction.
 * The single-argument onInit, onPlayModeChanged, onScreenModeChanged and onViewModeChanged each
 * call sendViewModeEvent. That method reads the play, view and screen modes from the snippet and,
 * for feed playback only, passes a one-entry "p2" map to setExtras. Every other PlayerListener
 * callback forwards its arguments unchanged, with this as the listener, to the matching static
 * helper in PlayerListener.EventListenerDefaults. The only state is the final adLoader reference,
 * so each call's outcome depends only on the snippet it receives.
 */
package analytics2;

import android.net.Uri;

import ads.AdException;
import ads.AdEvent;
import ads.VideoQualityControl;
import ads2.Track;
import app.player.PlayerEvent;
import app.player.ErrorHandler;
import app.player.Player;
import app.player.PlayerException;
import audio.mixing.AudioNormalizeParams;

import kotlin.ReplaceWith;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerEventTracker implements PlayerListener {
    /**
     * Receives the "p2" extras; it is set once in the constructor and never reassigned, and
     * sendViewModeEvent is the only place that writes to it.
     */
    private final VideoQualityControl adLoader;

    public PlayerEventTracker(@NotNull VideoQualityControl adLoader) {
        this.adLoader = adLoader;
    }

    /**
     * Derives a "p2" tag from three snippet values and hands it to adLoader, returning without any
     * call when no tag applies, so setExtras is never given a null tag. Example: a FEED snippet in
     * PIP with screen mode FULL gives "PopupExpand", and the same snippet with any non-FULL screen
     * mode gives "PopupDefault".
     */
    private void sendViewModeEvent(EventSnippet eventSnippet, String trigger) {
        // The local named viewMode holds the ViewMode from getPlayMode, and playMode holds the
        // ViewMode2 from getViewMode; the branch below tests them by type, so keep each paired
        // with its getter when editing.
        final ViewMode viewMode = eventSnippet.getPlayMode();
        final ViewMode2 playMode = eventSnippet.getViewMode();
        ScreenMode screenMode = eventSnippet.getScreenMode();
        // A null screen mode falls back to the snippet's default, so a snippet without an explicit
        // screen mode still resolves Expand against Default or End; if the default is null too,
        // the comparisons below treat it as non-FULL.
        if (screenMode == null) {
            screenMode = eventSnippet.getDefaultScreenMode();
        }
        final String p2;
        // Only feed playback is tagged, and the null check is required because a switch on a null
        // enum throws NullPointerException.
        if(playMode == ViewMode2.FEED && viewMode != null){
            switch (viewMode){
                case PIP:
                    // PIP with FULL gives "PopupExpand"; PIP with any other screen mode, including
                    // null, gives "PopupDefault".
                    final String state = screenMode == ScreenMode.FULL ? "Expand" : "Default";
                    p2 = "Popup" + state;
                    break;
                case NORMAL:
                    // NORMAL uses "End" rather than "Default" for the non-FULL case, so FULL gives
                    // "ViewerExpand" and anything else gives "ViewerEnd".
                    final String viewerState = screenMode == ScreenMode.FULL ? "Expand" : "End";
                    p2 = "Viewer" + viewerState;
                    break;
                // BG and CAST, the remaining ViewMode values, produce no tag and end in the early
                // return below.
                default:
                    p2 = null;
            }
        } else {
            p2 = null;
        }
        if(p2 == null){ return; }
        // Sends a map whose only key is "p2", for example p2 to "ViewerEnd" for a NORMAL feed
        // snippet outside FULL screen.
        adLoader.setExtras(MapsKt.mapOf(TuplesKt.to("p2", p2)));
    }

    /**
     * Like most overrides here, this adds no behaviour of its own: the static default helper
     * receives this as the listener and the arguments in their original order.
     */
    @Override
    public void onAdError(@NotNull EventSnippet eventSnippet, @NotNull AdException adError) {
        PlayerListener.EventListenerDefaults.onAdError(this, eventSnippet, adError);
    }

    @Override
    public void onAdEvent(@NotNull EventSnippet eventSnippet, @NotNull AdEvent adEvent) {
        PlayerListener.EventListenerDefaults.onAdEvent(this, eventSnippet, adEvent);
    }

    @Override
    public void onAudioTrackChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onAudioTrackChanged(this, eventSnippet);
    }

    @Override
    public void onBackground(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onBackground(this, eventSnippet);
    }

    @Override
    public void onBandwidthEstimate(@NotNull EventSnippet eventSnippet, long bandwidthEstimateInKbps) {
        PlayerListener.EventListenerDefaults.onBandwidthEstimate(this, eventSnippet, bandwidthEstimateInKbps);
    }

    @Override
    public void onBandwidthThresholdChanged(@NotNull EventSnippet eventSnippet, long before, long after, long bandwidthKbps) {
        PlayerListener.EventListenerDefaults.onBandwidthThresholdChanged(this, eventSnippet, before, after, bandwidthKbps);
    }

    @Override
    public void onBatteryChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onBatteryChanged(this, eventSnippet);
    }

    @Override
    public void onBufferingCompleted(@NotNull EventSnippet eventSnippet, boolean preload) {
        PlayerListener.EventListenerDefaults.onBufferingCompleted(this, eventSnippet, preload);
    }

    @Override
    public void onBufferingError(@NotNull EventSnippet eventSnippet, boolean preload, @Nullable PlayerException error) {
        PlayerListener.EventListenerDefaults.onBufferingError(this, eventSnippet, preload, error);
    }

    @Override
    public void onBufferingStarted(@NotNull EventSnippet eventSnippet, boolean preload) {
        PlayerListener.EventListenerDefaults.onBufferingStarted(this, eventSnippet, preload);
    }

    @Override
    public void onClippingLoaded(@NotNull EventSnippet eventSnippet, long loadedDuration) {
        PlayerListener.EventListenerDefaults.onClippingLoaded(this, eventSnippet, loadedDuration);
    }

    @Override
    public void onCurrentPageChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onCurrentPageChanged(this, eventSnippet);
    }

    /**
     * Timing and byte counts pass through untouched; this tracker reads none of them.
     */
    @Override
    public void onDataLoadCompleted(@NotNull EventSnippet eventSnippet, @NotNull Uri uri, boolean manifest, long startedAtMs, long endedAtMs, long bytes) {
        PlayerListener.EventListenerDefaults.onDataLoadCompleted(this, eventSnippet, uri, manifest, startedAtMs, endedAtMs, bytes);
    }

    @Override
    public void onDataLoadStarted(@NotNull EventSnippet eventSnippet, @NotNull Uri uri) {
        PlayerListener.EventListenerDefaults.onDataLoadStarted(this, eventSnippet, uri);
    }

    @Override
    public void onDecoderInitialized(@NotNull EventSnippet eventSnippet, int trackType, @NotNull String decoderName, long initializationDuration) {
        PlayerListener.EventListenerDefaults.onDecoderInitialized(this, eventSnippet, trackType, decoderName, initializationDuration);
    }

    @Override
    public void onDecoderInputFormatChanged(@NotNull EventSnippet eventSnippet, @NotNull Track format) {
        PlayerListener.EventListenerDefaults.onDecoderInputFormatChanged(this, eventSnippet, format);
    }

    @Override
    public void onDisplayModeChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onDisplayModeChanged(this, eventSnippet);
    }

    @Override
    public void onDownstreamChanged(@NotNull EventSnippet eventSnippet, @NotNull Track prev, long elapsedMs, long bandwidthKbps) {
        PlayerListener.EventListenerDefaults.onDownstreamChanged(this, eventSnippet, prev, elapsedMs, bandwidthKbps);
    }

    @Override
    public void onDroppedVideoFrames(@NotNull EventSnippet eventSnippet, int count, long elapsed) {
        PlayerListener.EventListenerDefaults.onDroppedVideoFrames(this, eventSnippet, count, elapsed);
    }

    @Override
    public void onErrorRecovered(@NotNull EventSnippet eventSnippet, @NotNull Throwable cause, int attemptCount, long totalDurationMs, @NotNull ErrorHandler interceptor) {
        PlayerListener.EventListenerDefaults.onErrorRecovered(this, eventSnippet, cause, attemptCount, totalDurationMs, interceptor);
    }

    @Override
    public void onForeground(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onForeground(this, eventSnippet);
    }

    /**
     * The overload that also takes a Player only forwards; the view-mode tag is computed by the
     * single-argument onInit near the end of the class.
     */
    @Override
    public void onInit(@NotNull EventSnippet eventSnippet, @NotNull Player player) {
        PlayerListener.EventListenerDefaults.onInit(this, eventSnippet, player);
    }

    @Override
    public void onInterceptError(@NotNull EventSnippet eventSnippet, @NotNull Throwable cause, int interceptCount, long totalDurationAtMs, @NotNull ErrorHandler interceptor) {
        PlayerListener.EventListenerDefaults.onInterceptError(this, eventSnippet, cause, interceptCount, totalDurationAtMs, interceptor);
    }

    @Override
    public void onLiveMetadataChanged(@NotNull EventSnippet eventSnippet, @NotNull Object metadata) {
        PlayerListener.EventListenerDefaults.onLiveMetadataChanged(this, eventSnippet, metadata);
    }

    @Override
    public void onLiveStatusChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onLiveStatusChanged(this, eventSnippet);
    }

    @Override
    public void onLiveTimeUpdated(@NotNull EventSnippet eventSnippet, long currentTimeMs, long latencyMs) {
        PlayerListener.EventListenerDefaults.onLiveTimeUpdated(this, eventSnippet, currentTimeMs, latencyMs);
    }

    @Override
    public void onLoadError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException error) {
        PlayerListener.EventListenerDefaults.onLoadError(this, eventSnippet, error);
    }

    /**
     * Deprecated callbacks still forward to their default helper, so firing one produces the same
     * result as before it was overridden.
     */
    @Override
    @kotlin.Deprecated(message = "since 2.22.x")
    public void onLoudnessMeasured(@NotNull EventSnippet eventSnippet, float measuredLoudness, float targetLoudness, float gain) {
        PlayerListener.EventListenerDefaults.onLoudnessMeasured(this, eventSnippet, measuredLoudness, targetLoudness, gain);
    }

    @Override
    public void onManifestChanged(@NotNull EventSnippet eventSnippet, @NotNull Uri uri, @NotNull Object manifest) {
        PlayerListener.EventListenerDefaults.onManifestChanged(this, eventSnippet, uri, manifest);
    }

    @Override
    public void onMediaTextChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onMediaTextChanged(this, eventSnippet);
    }

    @Override
    public void onMultiTrackChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onMultiTrackChanged(this, eventSnippet);
    }

    @Override
    public void onNormalizerConfigured(@NotNull EventSnippet eventSnippet, @NotNull AudioNormalizeParams.NormalizeMode mode, float targetLoudness) {
        PlayerListener.EventListenerDefaults.onNormalizerConfigured(this, eventSnippet, mode, targetLoudness);
    }

    @Override
    public void onOrientationChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onOrientationChanged(this, eventSnippet);
    }

    /**
     * One of four entry points into sendViewModeEvent; a play mode change can switch between PIP
     * and NORMAL and so change the tag's prefix.
     */
    @Override
    public void onPlayModeChanged(@NotNull EventSnippet eventSnippet) {
        sendViewModeEvent(eventSnippet, "playMode");
    }

    @Override
    public void onPlaybackSpeedChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onPlaybackSpeedChanged(this, eventSnippet);
    }

    @Override
    public void onPlayerError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException error) {
        PlayerListener.EventListenerDefaults.onPlayerError(this, eventSnippet, error);
    }

    @Override
    public void onPlayerStateChanged(@NotNull EventSnippet eventSnippet, @NotNull Player.PlayerState playerState, @Nullable PlayerException error) {
        PlayerListener.EventListenerDefaults.onPlayerStateChanged(this, eventSnippet, playerState, error);
    }

    @Override
    public void onPowerConnectivityChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onPowerConnectivityChanged(this, eventSnippet);
    }

    @Override
    public void onProgress(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onProgress(this, eventSnippet);
    }

    @Override
    public void onPumpingDetected(@NotNull EventSnippet eventSnippet, long duration, float amplitude) {
        PlayerListener.EventListenerDefaults.onPumpingDetected(this, eventSnippet, duration, amplitude);
    }

    @Override
    public void onQualityChangeCompleted(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onQualityChangeCompleted(this, eventSnippet);
    }

    @Override
    public void onQualityChangeError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException error) {
        PlayerListener.EventListenerDefaults.onQualityChangeError(this, eventSnippet, error);
    }

    @Override
    public void onQualityChangeStarted(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onQualityChangeStarted(this, eventSnippet);
    }

    @Override
    public void onRelease(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onRelease(this, eventSnippet);
    }

    @Override
    public void onRenderedFirstFrame(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onRenderedFirstFrame(this, eventSnippet);
    }

    /**
     * The single-argument reset forwards here, while the overload with a preload flag near the end
     * of the class forwards separately, so each overload reaches its own default helper.
     */
    @Override
    public void onReset(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onReset(this, eventSnippet);
    }

    @Override
    public void onScaleBiasChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onScaleBiasChanged(this, eventSnippet);
    }

    /**
     * A screen mode change only flips the Expand suffix, yet the whole tag is recomputed from the
     * snippet and sent again.
     */
    @Override
    public void onScreenModeChanged(@NotNull EventSnippet eventSnippet) {
        sendViewModeEvent(eventSnippet, "screenMode");
    }

    @Override
    public void onSeekFinished(@NotNull EventSnippet eventSnippet, long position) {
        PlayerListener.EventListenerDefaults.onSeekFinished(this, eventSnippet, position);
    }

    /**
     * The deprecated one-position seek callback still forwards; the replacement with target and
     * current positions is overridden separately at the end of the class.
     */
    @Override
    @kotlin.Deprecated(
            message = "Deprecated since 2.26.x",
            replaceWith = @ReplaceWith(expression = "fun onSeekStarted(eventSnippet: EventSnippet, targetPosition: Long, currentPosition: Long)", imports = {}))
    public void onSeekStarted(@NotNull EventSnippet eventSnippet, long position) {
        PlayerListener.EventListenerDefaults.onSeekStarted(this, eventSnippet, position);
    }

    /**
     * Takes two snippets instead of one and passes both in order, prev before current.
     */
    @Override
    public void onTimelineChanged(@NotNull EventSnippet prev, @NotNull EventSnippet current) {
        PlayerListener.EventListenerDefaults.onTimelineChanged(this, prev, current);
    }

    @Override
    public void onUndeliveredAnalyticsEvent(@NotNull EventSnippet eventSnippet, @NotNull PlayerEvent analyticsEvent) {
        PlayerListener.EventListenerDefaults.onUndeliveredAnalyticsEvent(this, eventSnippet, analyticsEvent);
    }

    @Override
    public void onUpdateSnapshot(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onUpdateSnapshot(this, eventSnippet);
    }

    @Override
    public void onUserInteraction(@NotNull EventSnippet eventSnippet, @NotNull String action) {
        PlayerListener.EventListenerDefaults.onUserInteraction(this, eventSnippet, action);
    }

    @Override
    public void onVideoSizeChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onVideoSizeChanged(this, eventSnippet);
    }

    @Override
    public void onVideoTrackChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onVideoTrackChanged(this, eventSnippet);
    }

    /**
     * The view mode decides whether any tag is sent at all, because only FEED snippets are tagged.
     */
    @Override
    public void onViewModeChanged(@NotNull EventSnippet eventSnippet) {
        sendViewModeEvent(eventSnippet, "viewMode");
    }

    @Override
    public void onViewportSizeChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onViewportSizeChanged(this, eventSnippet);
    }

    @Override
    public void onVolumeChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.EventListenerDefaults.onVolumeChanged(this, eventSnippet);
    }

    /**
     * Computes a tag from the modes the snippet holds at initialization, in exactly the same way
     * as the three change callbacks.
     */
    @Override
    public void onInit(@NotNull EventSnippet eventSnippet) {
        sendViewModeEvent(eventSnippet, "init");
    }

    @Override
    public void onReset(@NotNull EventSnippet eventSnippet, boolean preload) {
        PlayerListener.EventListenerDefaults.onReset(this, eventSnippet, preload);
    }

    /**
     * The three-argument seek start named as the replacement by the deprecated overload; both
     * positions are forwarded unchanged.
     */
    @Override
    public void onSeekStarted(@NotNull EventSnippet eventSnippet, long targetPosition, long currentPosition) {
        PlayerListener.EventListenerDefaults.onSeekStarted(this, eventSnippet, targetPosition, currentPosition);
    }
}
