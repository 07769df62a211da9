/*
 * Defines the callbacks a player analytics pipeline uses to report playback, buffering, seek,
 * quality, ad, network, decoder and lifecycle events, each receiving at least one EventSnippet.
 * Every callback is a default method that forwards to the same-named static in
 * EventListenerDefaults and passes this as the first argument, so an implementer overrides only
 * the events it needs. The static bodies only run Intrinsics.checkNotNullParameter, which throws
 * with the parameter's name, on the reference parameters marked @NotNull other than the listener.
 * The listener argument, primitives and @Nullable arguments are never checked. DefaultImpls
 * reaches the same statics under a second class name.
 */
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
 * No method here is abstract, so an empty class implementing PlayerListener is valid and ignores
 * every event. A listener for a single event overrides just that method and inherits the
 * null-checking no-op for all the rest.
 */
public interface PlayerListener {
    /**
     * This onInit overload also receives the Player, and its default checks both eventSnippet and
     * player. The single-argument onInit below is a separate method, so overriding one does not
     * route calls made to the other into the override.
     */
    default void onInit(@NotNull EventSnippet eventSnippet, @NotNull Player player) {
        EventListenerDefaults.onInit(this, eventSnippet, player);
    }

    /**
     * kotlin.Deprecated is honoured by Kotlin callers, but javac only warns for
     * java.lang.Deprecated, so Java implementers and callers get no deprecation warning here. The
     * default accepts the three float readings and ignores them.
     */
    @Deprecated(message = "since 2.22.x")
    default void onLoudnessMeasured(@NotNull EventSnippet eventSnippet, float momentary, float shortTerm, float integrated) {
        EventListenerDefaults.onLoudnessMeasured(this, eventSnippet, momentary, shortTerm, integrated);
    }

    /**
     * The default null-checks uri and then manifest. manifest is typed Object, so an override has
     * to cast it to the concrete type the caller delivers before using it.
     */
    default void onManifestChanged(@NotNull EventSnippet eventSnippet, @NotNull Uri uri, @NotNull Object manifest) {
        EventListenerDefaults.onManifestChanged(this, eventSnippet, uri, manifest);
    }

    default void onAudioTrackChanged(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onAudioTrackChanged(this, eventSnippet);
    }

    default void onBackground(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onBackground(this, eventSnippet);
    }

    /**
     * The default null-checks mode but not the float overflow, which arrives as given, including
     * negative values or NaN.
     */
    default void onNormalizerConfigured(@NotNull EventSnippet eventSnippet, @NotNull AudioNormalizeParams.NormalizeMode mode, float overflow) {
        EventListenerDefaults.onNormalizerConfigured(this, eventSnippet, mode, overflow);
    }

    default void onForeground(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onForeground(this, eventSnippet);
    }

    /**
     * This shortest onInit overload has a default that checks only eventSnippet. A call with one
     * argument resolves here, and a call that also passes a Player resolves to the overload at the
     * top of the interface.
     */
    default void onInit(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onInit(this, eventSnippet);
    }

    default void onProgress(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onProgress(this, eventSnippet);
    }

    default void onLoadError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException error) {
        EventListenerDefaults.onLoadError(this, eventSnippet, error);
    }

    /**
     * The default null-checks state but not error. A state change can therefore be reported with a
     * null error, and an override that calls methods on error must guard against that.
     */
    default void onPlayerStateChanged(@NotNull EventSnippet eventSnippet, @NotNull Player.PlayerState state, @Nullable PlayerException error) {
        EventListenerDefaults.onPlayerStateChanged(this, eventSnippet, state, error);
    }

    /**
     * As in onLoadError, error may be null. The default checks only eventSnippet.
     */
    default void onPlayerError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException error) {
        EventListenerDefaults.onPlayerError(this, eventSnippet, error);
    }

    default void onRelease(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onRelease(this, eventSnippet);
    }

    default void onRenderedFirstFrame(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onRenderedFirstFrame(this, eventSnippet);
    }

    /**
     * timestamp and rawVolume are primitives that pass through unchecked, and the default ignores
     * both.
     */
    default void onPumpingDetected(@NotNull EventSnippet eventSnippet, long timestamp, float rawVolume) {
        EventListenerDefaults.onPumpingDetected(this, eventSnippet, timestamp, rawVolume);
    }

    /**
     * onReset has two overloads, this one and one taking a boolean generating further down. Each
     * has its own no-op default, so overriding one does not catch calls made to the other.
     */
    default void onReset(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onReset(this, eventSnippet);
    }

    default void onQualityChangeError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException error) {
        EventListenerDefaults.onQualityChangeError(this, eventSnippet, error);
    }

    default void onScaleBiasChanged(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onScaleBiasChanged(this, eventSnippet);
    }

    default void onScreenModeChanged(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onScreenModeChanged(this, eventSnippet);
    }

    default void onVideoSizeChanged(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onVideoSizeChanged(this, eventSnippet);
    }

    default void onVideoTrackChanged(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onVideoTrackChanged(this, eventSnippet);
    }

    /**
     * The default does not inspect the initial flag. onBufferingStarted and onBufferingError carry
     * the same flag, so a listener pairing starts with completions can use it to tell the two
     * kinds apart.
     */
    default void onBufferingCompleted(@NotNull EventSnippet eventSnippet, boolean initial) {
        EventListenerDefaults.onBufferingCompleted(this, eventSnippet, initial);
    }

    default void onViewModeChanged(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onViewModeChanged(this, eventSnippet);
    }

    default void onViewportSizeChanged(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onViewportSizeChanged(this, eventSnippet);
    }

    /**
     * timeLapsed is an unvalidated long, so zero or negative values reach an override unchanged.
     */
    default void onSeekFinished(@NotNull EventSnippet eventSnippet, long timeLapsed) {
        EventListenerDefaults.onSeekFinished(this, eventSnippet, timeLapsed);
    }

    /**
     * This deprecated form of onSeekStarted is chosen by arity: onSeekStarted(snippet, 5000L)
     * lands here, while onSeekStarted(snippet, 5000L, 1200L) lands in the three-argument form
     * below. An implementer that overrides only the newer form still gets the no-op default for
     * callers that use this one.
     */
    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(eventSnippet: EventSnippet, targetPosition: Long, currentPosition: Long)", imports = {}))
    default void onSeekStarted(@NotNull EventSnippet eventSnippet, long timeLapsed) {
        EventListenerDefaults.onSeekStarted(this, eventSnippet, timeLapsed);
    }

    default void onAdError(@NotNull EventSnippet eventSnippet, @NotNull AdException adError) {
        EventListenerDefaults.onAdError(this, eventSnippet, adError);
    }

    /**
     * This replacement seek callback carries both targetPosition and currentPosition. The default
     * checks only eventSnippet and does not compare the two positions.
     */
    default void onSeekStarted(@NotNull EventSnippet eventSnippet, long targetPosition, long currentPosition) {
        EventListenerDefaults.onSeekStarted(this, eventSnippet, targetPosition, currentPosition);
    }

    default void onAdEvent(@NotNull EventSnippet eventSnippet, @NotNull AdEvent adEvent) {
        EventListenerDefaults.onAdEvent(this, eventSnippet, adEvent);
    }

    /**
     * This is the only callback that takes two snippets. The default checks oldEventSnippet first,
     * so when both are null the exception names the old one.
     */
    default void onTimelineChanged(@NotNull EventSnippet oldEventSnippet, @NotNull EventSnippet newEventSnippet) {
        EventListenerDefaults.onTimelineChanged(this, oldEventSnippet, newEventSnippet);
    }

    default void onCurrentPageChanged(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onCurrentPageChanged(this, eventSnippet);
    }

    /**
     * The default null-checks event and then drops it, so undelivered events vanish unless this
     * method is overridden.
     */
    default void onUndeliveredAnalyticsEvent(@NotNull EventSnippet eventSnippet, @NotNull PlayerEvent event) {
        EventListenerDefaults.onUndeliveredAnalyticsEvent(this, eventSnippet, event);
    }

    default void onDisplayModeChanged(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onDisplayModeChanged(this, eventSnippet);
    }

    default void onLiveStatusChanged(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onLiveStatusChanged(this, eventSnippet);
    }

    /**
     * bound is passed through unchanged; the default accepts any long.
     */
    default void onClippingLoaded(@NotNull EventSnippet eventSnippet, long bound) {
        EventListenerDefaults.onClippingLoaded(this, eventSnippet, bound);
    }

    /**
     * liveTime and offset arrive as separate longs, and the default ignores both without relating
     * one to the other.
     */
    default void onLiveTimeUpdated(@NotNull EventSnippet eventSnippet, long liveTime, long offset) {
        EventListenerDefaults.onLiveTimeUpdated(this, eventSnippet, liveTime, offset);
    }

    /**
     * action is null-checked but not otherwise validated, so an empty string passes the default.
     */
    default void onUserInteraction(@NotNull EventSnippet eventSnippet, @NotNull String action) {
        EventListenerDefaults.onUserInteraction(this, eventSnippet, action);
    }

    /**
     * The default does not enforce minimum <= current <= maximum. For example, current 5, minimum
     * 10 and maximum 1 is accepted without complaint.
     */
    default void onBandwidthThresholdChanged(@NotNull EventSnippet eventSnippet, long current, long minimum, long maximum) {
        EventListenerDefaults.onBandwidthThresholdChanged(this, eventSnippet, current, minimum, maximum);
    }

    default void onMediaTextChanged(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onMediaTextChanged(this, eventSnippet);
    }

    default void onMultiTrackChanged(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onMultiTrackChanged(this, eventSnippet);
    }

    default void onOrientationChanged(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onOrientationChanged(this, eventSnippet);
    }

    /**
     * This is the start-side counterpart of onBufferingCompleted and carries the same initial
     * flag. The default checks only eventSnippet.
     */
    default void onBufferingStarted(@NotNull EventSnippet eventSnippet, boolean initial) {
        EventListenerDefaults.onBufferingStarted(this, eventSnippet, initial);
    }

    default void onPlayModeChanged(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onPlayModeChanged(this, eventSnippet);
    }

    /**
     * This callback carries both the initial flag and a nullable error. An override has to handle
     * error being null even when initial is true.
     */
    default void onBufferingError(@NotNull EventSnippet eventSnippet, boolean initial, @Nullable PlayerException error) {
        EventListenerDefaults.onBufferingError(this, eventSnippet, initial, error);
    }

    default void onPlaybackSpeedChanged(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onPlaybackSpeedChanged(this, eventSnippet);
    }

    /**
     * This onReset overload adds a generating flag, which its default ignores. It stays separate
     * from the one-argument onReset above.
     */
    default void onReset(@NotNull EventSnippet eventSnippet, boolean generating) {
        EventListenerDefaults.onReset(this, eventSnippet, generating);
    }

    default void onPowerConnectivityChanged(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onPowerConnectivityChanged(this, eventSnippet);
    }

    /**
     * bytesPerSecond is not validated, so a zero or negative estimate reaches an override as
     * given.
     */
    default void onBandwidthEstimate(@NotNull EventSnippet eventSnippet, long bytesPerSecond) {
        EventListenerDefaults.onBandwidthEstimate(this, eventSnippet, bytesPerSecond);
    }

    default void onBatteryChanged(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onBatteryChanged(this, eventSnippet);
    }

    /**
     * The default checks eventSnippet and uri. error, nanoFrom, nanoTo and totalBytes are
     * primitives that pass unchecked, and the default never compares nanoFrom with nanoTo.
     */
    default void onDataLoadCompleted(@NotNull EventSnippet eventSnippet, @NotNull Uri uri, boolean error, long nanoFrom, long nanoTo, long totalBytes) {
        EventListenerDefaults.onDataLoadCompleted(this, eventSnippet, uri, error, nanoFrom, nanoTo, totalBytes);
    }

    default void onDataLoadStarted(@NotNull EventSnippet eventSnippet, @NotNull Uri uri) {
        EventListenerDefaults.onDataLoadStarted(this, eventSnippet, uri);
    }

    /**
     * state is a raw int and milliSeconds a raw long, and neither is validated. Only decoderName
     * among the extra arguments is null-checked.
     */
    default void onDecoderInitialized(@NotNull EventSnippet eventSnippet, int state, @NotNull String decoderName, long milliSeconds) {
        EventListenerDefaults.onDecoderInitialized(this, eventSnippet, state, decoderName, milliSeconds);
    }

    /**
     * The default null-checks track after eventSnippet and does nothing else with it.
     */
    default void onDecoderInputFormatChanged(@NotNull EventSnippet eventSnippet, @NotNull Track track) {
        EventListenerDefaults.onDecoderInputFormatChanged(this, eventSnippet, track);
    }

    default void onQualityChangeCompleted(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onQualityChangeCompleted(this, eventSnippet);
    }

    /**
     * track is null-checked, while trigger and mediaTimeLapsed pass through as unchecked longs.
     */
    default void onDownstreamChanged(@NotNull EventSnippet eventSnippet, @NotNull Track track, long trigger, long mediaTimeLapsed) {
        EventListenerDefaults.onDownstreamChanged(this, eventSnippet, track, trigger, mediaTimeLapsed);
    }

    /**
     * droppedFrames and nanoTimeLapsed are primitives, and the default ignores them.
     */
    default void onDroppedVideoFrames(@NotNull EventSnippet eventSnippet, int droppedFrames, long nanoTimeLapsed) {
        EventListenerDefaults.onDroppedVideoFrames(this, eventSnippet, droppedFrames, nanoTimeLapsed);
    }

    /**
     * The default checks eventSnippet, error and interceptor, in that order. errorCounts and
     * timestamp are accepted as given.
     */
    default void onErrorRecovered(@NotNull EventSnippet eventSnippet, @NotNull Throwable error, int errorCounts, long timestamp, @NotNull ErrorHandler interceptor) {
        EventListenerDefaults.onErrorRecovered(this, eventSnippet, error, errorCounts, timestamp, interceptor);
    }

    default void onQualityChangeStarted(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onQualityChangeStarted(this, eventSnippet);
    }

    default void onVolumeChanged(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onVolumeChanged(this, eventSnippet);
    }

    /**
     * This has the same shape as onErrorRecovered, except that the int is nextState instead of
     * errorCounts. The default runs the same three null checks in the same order.
     */
    default void onInterceptError(@NotNull EventSnippet eventSnippet, @NotNull Throwable error, int nextState, long timestamp, @NotNull ErrorHandler interceptor) {
        EventListenerDefaults.onInterceptError(this, eventSnippet, error, nextState, timestamp, interceptor);
    }

    /**
     * metadata is typed Object and null-checked, so an override must cast it before use.
     */
    default void onLiveMetadataChanged(@NotNull EventSnippet eventSnippet, @NotNull Object metadata) {
        EventListenerDefaults.onLiveMetadataChanged(this, eventSnippet, metadata);
    }

    /**
     * As in most callbacks here, the only argument is the snippet, and the default merely checks
     * it for null.
     */
    default void onUpdateSnapshot(@NotNull EventSnippet eventSnippet) {
        EventListenerDefaults.onUpdateSnapshot(this, eventSnippet);
    }

    /** The bodies under the name Kotlin gives them, which most Java listeners call (PlayerListener.DefaultImpls.onX). */
    public static final class DefaultImpls extends EventListenerDefaults {
        /**
         * The private constructor blocks instances. DefaultImpls declares no members of its own,
         * so DefaultImpls.onX resolves to the static inherited from EventListenerDefaults, and
         * both class names reach identical bodies.
         */
        private DefaultImpls() {
        }
    }

    public static class EventListenerDefaults {
        @Deprecated(message = "since 2.22.x")
        public static void onLoudnessMeasured(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, float momentary, float shortTerm, float integrated) {
            // A null eventSnippet throws here. With non-null arguments the call has no effect.
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        /**
         * The checks run in parameter order, so if uri and manifest are both null the exception
         * names uri.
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
         * mode is checked, but the float overflow is not.
         */
        public static void onNormalizerConfigured(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull AudioNormalizeParams.NormalizeMode mode, float overflow) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(mode, "mode");
        }

        public static void onForeground(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        /**
         * This is the body for the one-argument onInit. The body for the Player-taking overload
         * sits further down, next to onInterceptError.
         */
        public static void onInit(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        public static void onProgress(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        /**
         * error is left unchecked because null is an accepted value for it.
         */
        public static void onLoadError(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @Nullable PlayerException error) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        }

        /**
         * state must be non-null, while error may be null and is skipped.
         */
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

        /**
         * This is the body for the one-argument onReset. The generating overload further down has
         * the same single check and ignores its flag.
         */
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
         * This body for the deprecated seek-start callback does the same single check as the newer
         * overload. Only the number of longs it accepts differs.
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
         * oldEventSnippet is checked before newEventSnippet.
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

        /**
         * action must be non-null, but its content is not examined.
         */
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

        /**
         * generating is ignored, so this body behaves exactly like the one-argument onReset body.
         */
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
         * uri is the only extra argument checked. The boolean and the three longs are not.
         */
        public static void onDataLoadCompleted(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull Uri uri, boolean error, long nanoFrom, long nanoTo, long totalBytes) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(uri, "uri");
        }

        public static void onDataLoadStarted(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull Uri uri) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(uri, "uri");
        }

        /**
         * decoderName is checked, while state and milliSeconds are primitives and are not.
         */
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
         * There are three checks, in order eventSnippet, error and interceptor. The first null
         * encountered is the one reported.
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
         * This is the body for the Player-taking onInit. It checks player after eventSnippet.
         */
        public static void onInit(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull Player player) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(player, "player");
        }

        /**
         * The checks match onErrorRecovered, and nextState is not examined.
         */
        public static void onInterceptError(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet, @NotNull Throwable error, int nextState, long timestamp, @NotNull ErrorHandler interceptor) {
            Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
            Intrinsics.checkNotNullParameter(error, "error");
            Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        }

        /**
         * metadata is an Object that must be non-null; its type is not checked.
         */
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
