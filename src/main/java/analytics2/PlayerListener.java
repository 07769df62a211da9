package analytics2;

import android.net.Uri;

import ads.AdEvent;
import ads.AdException;
import ads2.Track;
import audio.mixing.AudioNormalizeParams;
import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.player.ErrorHandler;
import app.player.Player;
import app.player.PlayerEvent;
import app.player.PlayerException;

/**
 * Callback surface for player analytics. Every callback takes an EventSnippet first, and
 * onTimelineChanged takes two. No-op bodies live in EventListenerDefaults, and they only validate
 * non-null reference arguments.
 */
public interface PlayerListener {
    /**
     * Overload of onInit that also passes the Player. The one-argument onInit is a separate
     * callback, so a listener that needs both must implement both.
     */
    void onInit(@NotNull EventSnippet eventSnippet, @NotNull Player player);

    /**
     * Deprecated. Its default body ignores all three loudness values.
     */
    @Deprecated(message = "since 2.22.x")
    void onLoudnessMeasured(@NotNull EventSnippet eventSnippet, float momentary, float shortTerm, float integrated);

    /**
     * manifest is typed as Object, so a listener has to check its runtime type before using it.
     * The default rejects a null uri or manifest.
     */
    void onManifestChanged(@NotNull EventSnippet eventSnippet, @NotNull Uri uri, @NotNull Object manifest);

    void onAudioTrackChanged(@NotNull EventSnippet eventSnippet);

    void onBackground(@NotNull EventSnippet eventSnippet);

    /**
     * mode must be non-null. overflow is a primitive float and reaches the listener unchecked, NaN
     * included.
     */
    void onNormalizerConfigured(@NotNull EventSnippet eventSnippet, @NotNull AudioNormalizeParams.NormalizeMode mode, float overflow);

    void onForeground(@NotNull EventSnippet eventSnippet);

    void onInit(@NotNull EventSnippet eventSnippet);

    void onProgress(@NotNull EventSnippet eventSnippet);

    /**
     * error may be null, so implementations must check it before use. The same holds for
     * onPlayerStateChanged, onPlayerError, onQualityChangeError and onBufferingError.
     */
    void onLoadError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException error);

    /**
     * state is required and error is optional.
     */
    void onPlayerStateChanged(@NotNull EventSnippet eventSnippet, @NotNull Player.PlayerState state, @Nullable PlayerException error);

    void onPlayerError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException error);

    void onRelease(@NotNull EventSnippet eventSnippet);

    void onRenderedFirstFrame(@NotNull EventSnippet eventSnippet);

    void onPumpingDetected(@NotNull EventSnippet eventSnippet, long timestamp, float rawVolume);

    void onReset(@NotNull EventSnippet eventSnippet);

    void onQualityChangeError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException error);

    void onScaleBiasChanged(@NotNull EventSnippet eventSnippet);

    void onScreenModeChanged(@NotNull EventSnippet eventSnippet);

    void onVideoSizeChanged(@NotNull EventSnippet eventSnippet);

    void onVideoTrackChanged(@NotNull EventSnippet eventSnippet);

    void onBufferingCompleted(@NotNull EventSnippet eventSnippet, boolean initial);

    void onViewModeChanged(@NotNull EventSnippet eventSnippet);

    void onViewportSizeChanged(@NotNull EventSnippet eventSnippet);

    void onSeekFinished(@NotNull EventSnippet eventSnippet, long timeLapsed);

    /**
     * Deprecated two-argument form. Its replaceWith points to the three-argument onSeekStarted.
     * The overloads differ only by arity, so a listener that overrides only one of them misses
     * events raised through the other.
     */
    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(eventSnippet: EventSnippet, targetPosition: Long, currentPosition: Long)", imports = {}))
    void onSeekStarted(@NotNull EventSnippet eventSnippet, long timeLapsed);

    void onAdError(@NotNull EventSnippet eventSnippet, @NotNull AdException adError);

    void onSeekStarted(@NotNull EventSnippet eventSnippet, long targetPosition, long currentPosition);

    void onAdEvent(@NotNull EventSnippet eventSnippet, @NotNull AdEvent adEvent);

    /**
     * Receives both the outgoing and the incoming snippet, and neither may be null.
     */
    void onTimelineChanged(@NotNull EventSnippet oldEventSnippet, @NotNull EventSnippet newEventSnippet);

    void onCurrentPageChanged(@NotNull EventSnippet eventSnippet);

    void onUndeliveredAnalyticsEvent(@NotNull EventSnippet eventSnippet, @NotNull PlayerEvent event);

    void onDisplayModeChanged(@NotNull EventSnippet eventSnippet);

    void onLiveStatusChanged(@NotNull EventSnippet eventSnippet);

    void onClippingLoaded(@NotNull EventSnippet eventSnippet, long bound);

    void onLiveTimeUpdated(@NotNull EventSnippet eventSnippet, long liveTime, long offset);

    void onUserInteraction(@NotNull EventSnippet eventSnippet, @NotNull String action);

    void onBandwidthThresholdChanged(@NotNull EventSnippet eventSnippet, long current, long minimum, long maximum);

    void onMediaTextChanged(@NotNull EventSnippet eventSnippet);

    void onMultiTrackChanged(@NotNull EventSnippet eventSnippet);

    void onOrientationChanged(@NotNull EventSnippet eventSnippet);

    void onBufferingStarted(@NotNull EventSnippet eventSnippet, boolean initial);

    void onPlayModeChanged(@NotNull EventSnippet eventSnippet);

    /**
     * Combines the initial flag with an optional error, so a null error is a valid call here.
     */
    void onBufferingError(@NotNull EventSnippet eventSnippet, boolean initial, @Nullable PlayerException error);

    void onPlaybackSpeedChanged(@NotNull EventSnippet eventSnippet);

    /**
     * Overload of onReset with a generating flag. The single-argument onReset is a distinct
     * callback and does not forward here.
     */
    void onReset(@NotNull EventSnippet eventSnippet, boolean generating);

    void onPowerConnectivityChanged(@NotNull EventSnippet eventSnippet);

    void onBandwidthEstimate(@NotNull EventSnippet eventSnippet, long bytesPerSecond);

    void onBatteryChanged(@NotNull EventSnippet eventSnippet);

    /**
     * error is a boolean flag here, not an exception. nanoFrom and nanoTo are passed as two
     * separate values, so any duration is left to the listener.
     */
    void onDataLoadCompleted(@NotNull EventSnippet eventSnippet, @NotNull Uri uri, boolean error, long nanoFrom, long nanoTo, long totalBytes);

    void onDataLoadStarted(@NotNull EventSnippet eventSnippet, @NotNull Uri uri);

    /**
     * decoderName must be non-null. state is a raw int that is passed through without range
     * checks.
     */
    void onDecoderInitialized(@NotNull EventSnippet eventSnippet, int state, @NotNull String decoderName, long milliSeconds);

    void onDecoderInputFormatChanged(@NotNull EventSnippet eventSnippet, @NotNull Track track);

    void onQualityChangeCompleted(@NotNull EventSnippet eventSnippet);

    void onDownstreamChanged(@NotNull EventSnippet eventSnippet, @NotNull Track track, long trigger, long mediaTimeLapsed);

    void onDroppedVideoFrames(@NotNull EventSnippet eventSnippet, int droppedFrames, long nanoTimeLapsed);

    /**
     * Unlike the load and playback callbacks, error and interceptor are required here. errorCounts
     * and timestamp arrive unchecked.
     */
    void onErrorRecovered(@NotNull EventSnippet eventSnippet, @NotNull Throwable error, int errorCounts, long timestamp, @NotNull ErrorHandler interceptor);

    void onQualityChangeStarted(@NotNull EventSnippet eventSnippet);

    void onVolumeChanged(@NotNull EventSnippet eventSnippet);

    /**
     * As in onErrorRecovered, error and interceptor are required. nextState is a raw int.
     */
    void onInterceptError(@NotNull EventSnippet eventSnippet, @NotNull Throwable error, int nextState, long timestamp, @NotNull ErrorHandler interceptor);

    /**
     * metadata is typed as Object and must be non-null.
     */
    void onLiveMetadataChanged(@NotNull EventSnippet eventSnippet, @NotNull Object metadata);

    void onUpdateSnapshot(@NotNull EventSnippet eventSnippet);

    public static final class EventListenerDefaults {
        @Deprecated(message = "since 2.22.x")
        public static void onLoudnessMeasured(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, float momentary, float shortTerm, float integrated) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        /**
         * Checks run in declaration order. When several arguments are null, the exception names
         * the first one, here eventSnippet before uri before manifest.
         */
        public static void onManifestChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull Uri uri, @NotNull Object manifest) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intrinsics.checkNotNullParameter(manifest, "manifest");
        }

        public static void onAudioTrackChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onBackground(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        /**
         * Only eventSnippet and mode are checked, since overflow is a primitive.
         */
        public static void onNormalizerConfigured(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull AudioNormalizeParams.NormalizeMode mode, float overflow) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(mode, "mode");
        }

        public static void onForeground(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onInit(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onProgress(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onLoadError(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @Nullable PlayerException error) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onPlayerStateChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull Player.PlayerState state, @Nullable PlayerException error) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(state, "state");
        }

        public static void onRelease(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onRenderedFirstFrame(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onPumpingDetected(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, long timestamp, float rawVolume) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onReset(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onQualityChangeError(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @Nullable PlayerException error) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onScaleBiasChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onScreenModeChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onVideoSizeChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onVideoTrackChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onBufferingCompleted(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, boolean initial) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onViewModeChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onViewportSizeChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onSeekFinished(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, long timeLapsed) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        /**
         * Deprecated default. It does not forward to the three-argument onSeekStarted, so an
         * override of that overload is never reached through this one.
         */
        @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(eventSnippet: EventSnippet, targetPosition: Long, currentPosition: Long)", imports = {}))
        public static void onSeekStarted(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, long timeLapsed) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onSeekStarted(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, long targetPosition, long currentPosition) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onAdError(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull AdException adError) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(adError, "adError");
        }

        public static void onAdEvent(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull AdEvent adEvent) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(adEvent, "adEvent");
        }

        /**
         * Both snippets are checked, old before new.
         */
        public static void onTimelineChanged(@NotNull PlayerListener listener, @NotNull EventSnippet oldEventSnippet, @NotNull EventSnippet newEventSnippet) {
            Intrinsics.checkNotNullParameter(oldEventSnippet, "oldEventSnippet");
            Intrinsics.checkNotNullParameter(newEventSnippet, "newEventSnippet");
        }

        public static void onCurrentPageChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onUndeliveredAnalyticsEvent(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull PlayerEvent event) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(event, "event");
        }

        public static void onDisplayModeChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onLiveStatusChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onClippingLoaded(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, long bound) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onLiveTimeUpdated(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, long liveTime, long offset) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onUserInteraction(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull String action) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(action, "action");
        }

        public static void onBandwidthThresholdChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, long current, long minimum, long maximum) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onMediaTextChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onMultiTrackChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onOrientationChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onBufferingStarted(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, boolean initial) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onPlayModeChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onBufferingError(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, boolean initial, @Nullable PlayerException error) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onPlaybackSpeedChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onReset(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, boolean generating) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onPowerConnectivityChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onBandwidthEstimate(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, long bytesPerSecond) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onBatteryChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        /**
         * Only eventSnippet and uri are checked. The error flag and the three longs pass through
         * as given, including negative or reversed values.
         */
        public static void onDataLoadCompleted(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull Uri uri, boolean error, long nanoFrom, long nanoTo, long totalBytes) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(uri, "uri");
        }

        public static void onDataLoadStarted(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull Uri uri) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(uri, "uri");
        }

        public static void onDecoderInitialized(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, int state, @NotNull String decoderName, long milliSeconds) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(decoderName, "decoderName");
        }

        public static void onDecoderInputFormatChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull Track track) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(track, "track");
        }

        public static void onQualityChangeCompleted(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onDownstreamChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull Track track, long trigger, long mediaTimeLapsed) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(track, "track");
        }

        public static void onDroppedVideoFrames(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, int droppedFrames, long nanoTimeLapsed) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        /**
         * Three checks in order: eventSnippet, error, interceptor.
         */
        public static void onErrorRecovered(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull Throwable error, int errorCounts, long timestamp, @NotNull ErrorHandler interceptor) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(error, "error");
            Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        }

        public static void onQualityChangeStarted(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onVolumeChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        /**
         * A null player is rejected, so callers of this overload must already hold a Player.
         */
        public static void onInit(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull Player player) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(player, "player");
        }

        public static void onInterceptError(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull Throwable error, int nextState, long timestamp, @NotNull ErrorHandler interceptor) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(error, "error");
            Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        }

        public static void onLiveMetadataChanged(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull Object metadata) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(metadata, "metadata");
        }

        public static void onUpdateSnapshot(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onPlayerError(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @Nullable PlayerException error) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }
    }
}
