package analytics2;

import android.net.Uri;
import ads.AdEvent;
import ads.AdException;
import ads2.Track;
import app.player.ErrorHandler;
import app.player.Player;
import app.player.PlayerEvent;
import app.player.PlayerException;
import audio.mixing.AudioNormalizeParams;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Receives the player's analytics callbacks, each with the {@link EventSnippet} taken when it happened.
 * Every callback does nothing by default (DefaultImpls holds the bodies, for Java implementers that
 * delegate to them), so a listener overrides only those it reports; the longer overloads of onInit
 * and onSeekStarted fall back to the shorter ones. The two onReset overloads are separate callbacks,
 * as the collector sends both.
 */
public interface AnalyticsEventListener extends PlayerListener {

    default void onInit(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onInit(this, eventSnippet);
    }

    default void onInit(@NotNull EventSnippet eventSnippet, @NotNull Player player) {
        DefaultImpls.onInit(this, eventSnippet, player);
    }

    default void onReset(@NotNull EventSnippet eventSnippet, boolean replay) {
        DefaultImpls.onReset(this, eventSnippet, replay);
    }

    default void onReset(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onReset(this, eventSnippet);
    }

    default void onSeekStarted(@NotNull EventSnippet eventSnippet, long targetPosition, long currentPosition) {
        DefaultImpls.onSeekStarted(this, eventSnippet, targetPosition, currentPosition);
    }

    default void onSeekStarted(@NotNull EventSnippet eventSnippet, long targetPosition) {
        DefaultImpls.onSeekStarted(this, eventSnippet, targetPosition);
    }

    default void onSeekFinished(@NotNull EventSnippet eventSnippet, long currentPosition) {
        DefaultImpls.onSeekFinished(this, eventSnippet, currentPosition);
    }

    default void onTimelineChanged(@NotNull EventSnippet oldEventSnippet, @NotNull EventSnippet newEventSnippet) {
        DefaultImpls.onTimelineChanged(this, oldEventSnippet, newEventSnippet);
    }

    default void onClippingLoaded(@NotNull EventSnippet eventSnippet, long duration) {
        DefaultImpls.onClippingLoaded(this, eventSnippet, duration);
    }

    default void onLiveTimeUpdated(@NotNull EventSnippet eventSnippet, long liveTimeShiftEndMs, long seekableStartMs) {
        DefaultImpls.onLiveTimeUpdated(this, eventSnippet, liveTimeShiftEndMs, seekableStartMs);
    }

    default void onQualityChangeStarted(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onQualityChangeStarted(this, eventSnippet);
    }

    default void onQualityChangeCompleted(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onQualityChangeCompleted(this, eventSnippet);
    }

    default void onQualityChangeError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException playerException) {
        DefaultImpls.onQualityChangeError(this, eventSnippet, playerException);
    }

    default void onBufferingStarted(@NotNull EventSnippet eventSnippet, boolean isBackground) {
        DefaultImpls.onBufferingStarted(this, eventSnippet, isBackground);
    }

    default void onBufferingCompleted(@NotNull EventSnippet eventSnippet, boolean isBackground) {
        DefaultImpls.onBufferingCompleted(this, eventSnippet, isBackground);
    }

    default void onBufferingError(@NotNull EventSnippet eventSnippet, boolean isBackground, @Nullable PlayerException playerException) {
        DefaultImpls.onBufferingError(this, eventSnippet, isBackground, playerException);
    }

    default void onScreenModeChanged(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onScreenModeChanged(this, eventSnippet);
    }

    default void onViewportSizeChanged(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onViewportSizeChanged(this, eventSnippet);
    }

    default void onDroppedVideoFrames(@NotNull EventSnippet eventSnippet, int droppedFrames, long elapsedMs) {
        DefaultImpls.onDroppedVideoFrames(this, eventSnippet, droppedFrames, elapsedMs);
    }

    default void onMultiTrackChanged(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onMultiTrackChanged(this, eventSnippet);
    }

    default void onCurrentPageChanged(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onCurrentPageChanged(this, eventSnippet);
    }

    default void onDecoderInitialized(@NotNull EventSnippet eventSnippet, int trackType, @NotNull String decoderName, long decoderInitializedTimestampMs) {
        DefaultImpls.onDecoderInitialized(this, eventSnippet, trackType, decoderName, decoderInitializedTimestampMs);
    }

    default void onVideoSizeChanged(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onVideoSizeChanged(this, eventSnippet);
    }

    default void onRenderedFirstFrame(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onRenderedFirstFrame(this, eventSnippet);
    }

    default void onAudioTrackChanged(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onAudioTrackChanged(this, eventSnippet);
    }

    default void onVideoTrackChanged(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onVideoTrackChanged(this, eventSnippet);
    }

    default void onPlaybackSpeedChanged(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onPlaybackSpeedChanged(this, eventSnippet);
    }

    default void onBandwidthEstimate(@NotNull EventSnippet eventSnippet, long totalBytesEstimate) {
        DefaultImpls.onBandwidthEstimate(this, eventSnippet, totalBytesEstimate);
    }

    default void onBandwidthThresholdChanged(@NotNull EventSnippet eventSnippet, long currentBandwidthThreshold, long newBandwidthThreshold, long lowerBandwidthThreshold) {
        DefaultImpls.onBandwidthThresholdChanged(this, eventSnippet, currentBandwidthThreshold, newBandwidthThreshold, lowerBandwidthThreshold);
    }

    default void onDisplayModeChanged(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onDisplayModeChanged(this, eventSnippet);
    }

    default void onRelease(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onRelease(this, eventSnippet);
    }

    default void onUserInteraction(@NotNull EventSnippet eventSnippet, @NotNull String action) {
        DefaultImpls.onUserInteraction(this, eventSnippet, action);
    }

    default void onViewModeChanged(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onViewModeChanged(this, eventSnippet);
    }

    default void onScaleBiasChanged(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onScaleBiasChanged(this, eventSnippet);
    }

    default void onLoudnessMeasured(@NotNull EventSnippet eventSnippet, float momentary, float shortInteg, float integrated) {
        DefaultImpls.onLoudnessMeasured(this, eventSnippet, momentary, shortInteg, integrated);
    }

    default void onNormalizerConfigured(@NotNull EventSnippet eventSnippet, @NotNull AudioNormalizeParams.NormalizeMode mode, float maxTruePeakThreshold) {
        DefaultImpls.onNormalizerConfigured(this, eventSnippet, mode, maxTruePeakThreshold);
    }

    default void onPlayModeChanged(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onPlayModeChanged(this, eventSnippet);
    }

    default void onInterceptError(@NotNull EventSnippet eventSnippet, @NotNull Throwable error, int errorCode, long playbackPositionMs, @NotNull ErrorHandler interceptor) {
        DefaultImpls.onInterceptError(this, eventSnippet, error, errorCode, playbackPositionMs, interceptor);
    }

    default void onErrorRecovered(@NotNull EventSnippet eventSnippet, @NotNull Throwable error, int errorCode, long playbackPositionMs, @NotNull ErrorHandler interceptor) {
        DefaultImpls.onErrorRecovered(this, eventSnippet, error, errorCode, playbackPositionMs, interceptor);
    }

    default void onPlayerError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException playerException) {
        DefaultImpls.onPlayerError(this, eventSnippet, playerException);
    }

    default void onLoadError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException playerException) {
        DefaultImpls.onLoadError(this, eventSnippet, playerException);
    }

    default void onPowerConnectivityChanged(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onPowerConnectivityChanged(this, eventSnippet);
    }

    default void onOrientationChanged(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onOrientationChanged(this, eventSnippet);
    }

    default void onBatteryChanged(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onBatteryChanged(this, eventSnippet);
    }

    default void onDecoderInputFormatChanged(@NotNull EventSnippet eventSnippet, @NotNull Track track) {
        DefaultImpls.onDecoderInputFormatChanged(this, eventSnippet, track);
    }

    default void onPlayerStateChanged(@NotNull EventSnippet eventSnippet, @NotNull Player.PlayerState state, @Nullable PlayerException playerException) {
        DefaultImpls.onPlayerStateChanged(this, eventSnippet, state, playerException);
    }

    default void onMediaTextChanged(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onMediaTextChanged(this, eventSnippet);
    }

    default void onAdEvent(@NotNull EventSnippet eventSnippet, @NotNull AdEvent adEvent) {
        DefaultImpls.onAdEvent(this, eventSnippet, adEvent);
    }

    default void onAdError(@NotNull EventSnippet eventSnippet, @NotNull AdException adError) {
        DefaultImpls.onAdError(this, eventSnippet, adError);
    }

    default void onUndeliveredAnalyticsEvent(@NotNull EventSnippet eventSnippet, @NotNull PlayerEvent event) {
        DefaultImpls.onUndeliveredAnalyticsEvent(this, eventSnippet, event);
    }

    default void onForeground(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onForeground(this, eventSnippet);
    }

    default void onBackground(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onBackground(this, eventSnippet);
    }

    default void onPumpingDetected(@NotNull EventSnippet eventSnippet, long timestampMs, float lufs) {
        DefaultImpls.onPumpingDetected(this, eventSnippet, timestampMs, lufs);
    }

    default void onVolumeChanged(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onVolumeChanged(this, eventSnippet);
    }

    default void onLiveMetadataChanged(@NotNull EventSnippet eventSnippet, @NotNull Object metadata) {
        DefaultImpls.onLiveMetadataChanged(this, eventSnippet, metadata);
    }

    default void onLiveStatusChanged(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onLiveStatusChanged(this, eventSnippet);
    }

    default void onDataLoadStarted(@NotNull EventSnippet eventSnippet, @NotNull Uri uri) {
        DefaultImpls.onDataLoadStarted(this, eventSnippet, uri);
    }

    default void onDataLoadCompleted(@NotNull EventSnippet eventSnippet, @NotNull Uri uri, boolean success, long duration, long totalBytesLoaded, long bytesLoaded) {
        DefaultImpls.onDataLoadCompleted(this, eventSnippet, uri, success, duration, totalBytesLoaded, bytesLoaded);
    }

    default void onManifestChanged(@NotNull EventSnippet eventSnippet, @NotNull Uri uri, @NotNull Object manifest) {
        DefaultImpls.onManifestChanged(this, eventSnippet, uri, manifest);
    }

    default void onDownstreamChanged(@NotNull EventSnippet eventSnippet, @NotNull Track track, long firstMs, long lastMs) {
        DefaultImpls.onDownstreamChanged(this, eventSnippet, track, firstMs, lastMs);
    }

    default void onUpdateSnapshot(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onUpdateSnapshot(this, eventSnippet);
    }

    default void onProgress(@NotNull EventSnippet eventSnippet) {
        DefaultImpls.onProgress(this, eventSnippet);
    }

    final class DefaultImpls {

        private DefaultImpls() {
        }

        public static void onInit(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onInit(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, @NotNull Player player) {
            listener.onInit(eventSnippet);
        }

        public static void onReset(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, boolean replay) {
        }

        public static void onReset(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onSeekStarted(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, long targetPosition, long currentPosition) {
            listener.onSeekStarted(eventSnippet, targetPosition);
        }

        public static void onSeekStarted(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, long targetPosition) {
        }

        public static void onSeekFinished(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, long currentPosition) {
        }

        public static void onTimelineChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet oldEventSnippet, @NotNull EventSnippet newEventSnippet) {
        }

        public static void onClippingLoaded(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, long duration) {
        }

        public static void onLiveTimeUpdated(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, long liveTimeShiftEndMs, long seekableStartMs) {
        }

        public static void onQualityChangeStarted(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onQualityChangeCompleted(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onQualityChangeError(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, @Nullable PlayerException playerException) {
        }

        public static void onBufferingStarted(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, boolean isBackground) {
        }

        public static void onBufferingCompleted(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, boolean isBackground) {
        }

        public static void onBufferingError(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, boolean isBackground, @Nullable PlayerException playerException) {
        }

        public static void onScreenModeChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onViewportSizeChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onDroppedVideoFrames(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, int droppedFrames, long elapsedMs) {
        }

        public static void onMultiTrackChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onCurrentPageChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onDecoderInitialized(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, int trackType, @NotNull String decoderName, long decoderInitializedTimestampMs) {
        }

        public static void onVideoSizeChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onRenderedFirstFrame(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onAudioTrackChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onVideoTrackChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onPlaybackSpeedChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onBandwidthEstimate(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, long totalBytesEstimate) {
        }

        public static void onBandwidthThresholdChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, long currentBandwidthThreshold, long newBandwidthThreshold, long lowerBandwidthThreshold) {
        }

        public static void onDisplayModeChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onRelease(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onUserInteraction(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, @NotNull String action) {
        }

        public static void onViewModeChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onScaleBiasChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onLoudnessMeasured(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, float momentary, float shortInteg, float integrated) {
        }

        public static void onNormalizerConfigured(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, @NotNull AudioNormalizeParams.NormalizeMode mode, float maxTruePeakThreshold) {
        }

        public static void onPlayModeChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onInterceptError(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, @NotNull Throwable error, int errorCode, long playbackPositionMs, @NotNull ErrorHandler interceptor) {
        }

        public static void onErrorRecovered(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, @NotNull Throwable error, int errorCode, long playbackPositionMs, @NotNull ErrorHandler interceptor) {
        }

        public static void onPlayerError(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, @Nullable PlayerException playerException) {
        }

        public static void onLoadError(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, @Nullable PlayerException playerException) {
        }

        public static void onPowerConnectivityChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onOrientationChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onBatteryChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onDecoderInputFormatChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, @NotNull Track track) {
        }

        public static void onPlayerStateChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, @NotNull Player.PlayerState state, @Nullable PlayerException playerException) {
        }

        public static void onMediaTextChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onAdEvent(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, @NotNull AdEvent adEvent) {
        }

        public static void onAdError(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, @NotNull AdException adError) {
        }

        public static void onUndeliveredAnalyticsEvent(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, @NotNull PlayerEvent event) {
        }

        public static void onForeground(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onBackground(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onPumpingDetected(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, long timestampMs, float lufs) {
        }

        public static void onVolumeChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onLiveMetadataChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, @NotNull Object metadata) {
        }

        public static void onLiveStatusChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onDataLoadStarted(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, @NotNull Uri uri) {
        }

        public static void onDataLoadCompleted(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, @NotNull Uri uri, boolean success, long duration, long totalBytesLoaded, long bytesLoaded) {
        }

        public static void onManifestChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, @NotNull Uri uri, @NotNull Object manifest) {
        }

        public static void onDownstreamChanged(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet, @NotNull Track track, long firstMs, long lastMs) {
        }

        public static void onUpdateSnapshot(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }

        public static void onProgress(@NotNull AnalyticsEventListener listener, @NotNull EventSnippet eventSnippet) {
        }
    }
}
