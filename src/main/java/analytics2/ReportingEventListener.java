/*
 * Receives every player analytics callback and hands it, with the same arguments, to one delegate
 * PlayerListener, after checking each non-null reference argument. The public constructor gets
 * that delegate from the companion: a CompositeAnalyticsListener over a new QoeSnapshotCollector
 * and a NeloAnalyticsListener built on that same collector. The companion also offers reportError.
 * Unless Gpop deny-lists the root cause, it builds a text report of the HTTP status, extras,
 * message, stack trace and logcat dump, then sends it through CrashReporter with channel, user and
 * package details. No callback keeps state here.
 */
package analytics2;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.naver.prismplayer.analytics.qoe.QoeSnapshotCollector;
import com.naver.prismplayer.api.Gpop;
import com.naver.prismplayer.api.HttpException;

import logging.CrashReporter;
import logging.LogcatDumper;
import logging.Logger2;

import kotlin.Deprecated;
import kotlin.Pair;
import kotlin.ReplaceWith;
import kotlin.TuplesKt;

import app.player.ErrorHandler;
import app.player.PlayerErrorsKt;
import app.player.PlayerEvent;
import app.player.PlayerException;
import app.player.Player;
import app.player.ThrowablesKt;
import app.util.SystemClock2;

import ads.AdEvent;
import ads.AdException;
import ads2.Track;
import audio.mixing.AudioNormalizeParams;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * QoE 정보 Report service를 제공하는 Report class 생성.
 *
 * @see QoeSnapshotCollector
 * @see CompositeAnalyticsListener
 * @see HttpExceptionPredicate
 */
public final class ReportingEventListener implements PlayerListener {

    /**
     * Single companion instance, created when the class is initialized, so the public constructor
     * can already call buildDelegate through it.
     */
    @NotNull
    public static final Companion COMPANION = new Companion();

    /**
     * Target of every callback; set once at construction and never replaced, so this class adds
     * only the null checks and the forwarding.
     */
    private final PlayerListener delegate;

    /**
     * 생성자. QoeSnapshotCollector과 NeloAnalyticsListener를 합한 CompositeAnalyticsListener로 delegate 초기화
     */
    public ReportingEventListener() {
        // Each listener made this way gets its own delegate and so its own QoeSnapshotCollector;
        // two instances never share collected data through this path.
        this(COMPANION.buildDelegate());
    }

    /**
     * 생성자. delegate 주입.
     */
    private ReportingEventListener(PlayerListener delegate) {
        // Only reachable from the public constructor, so the delegate is always one that
        // buildDelegate returned.
        this.delegate = delegate;
    }

    @Override
    public void onInit(@NotNull EventSnippet eventSnippet) {
        // Null checks run before forwarding, so a null reference fails here with an exception
        // naming the parameter and never reaches the delegate; every callback below follows the
        // same pattern.
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onInit(eventSnippet);
    }

    @Override
    public void onInit(@NotNull EventSnippet eventSnippet, @NotNull Player player) {
        // References are checked in order, eventSnippet first, so a call with both null reports
        // eventSnippet.
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(player, "player");
        delegate.onInit(eventSnippet, player);
    }

    @Override
    public void onReset(@NotNull EventSnippet eventSnippet, boolean replay) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // The replay flag is passed as is; the one-argument onReset below forwards to the
        // delegate's own one-argument overload and does not go through this one.
        delegate.onReset(eventSnippet, replay);
    }

    @Override
    public void onReset(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onReset(eventSnippet);
    }

    @Override
    public void onSeekStarted(@NotNull EventSnippet eventSnippet, long targetPosition, long currentPosition) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // Positions are primitives, so they need no check and are passed without clamping or
        // comparison; a target before the current position reaches the delegate unchanged.
        delegate.onSeekStarted(eventSnippet, targetPosition, currentPosition);
    }

    @Override
    @Deprecated(
            message = "Deprecated since 2.26.x",
            replaceWith = @ReplaceWith(
                    expression = "fun onSeekStarted(eventSnippet: EventSnippet, targetPosition: Long, currentPosition: Long)",
                    imports = {}
            )
    )
    public void onSeekStarted(@NotNull EventSnippet eventSnippet, long targetPosition) {
        // This overload forwards to the delegate's two-argument overload, not the three-argument
        // one, so no current position is supplied on this path.
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onSeekStarted(eventSnippet, targetPosition);
    }

    @Override
    public void onSeekFinished(@NotNull EventSnippet eventSnippet, long currentPosition) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onSeekFinished(eventSnippet, currentPosition);
    }

    @Override
    public void onTimelineChanged(@NotNull EventSnippet oldEventSnippet, @NotNull EventSnippet newEventSnippet) {
        Intrinsics.checkNotNullParameter(oldEventSnippet, "oldEventSnippet");
        Intrinsics.checkNotNullParameter(newEventSnippet, "newEventSnippet");
        // Both snippets are checked, then passed in the same old-then-new order.
        delegate.onTimelineChanged(oldEventSnippet, newEventSnippet);
    }

    @Override
    public void onClippingLoaded(@NotNull EventSnippet eventSnippet, long duration) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // The duration is forwarded without a range check, so zero or a negative value reaches the
        // delegate unchanged.
        delegate.onClippingLoaded( eventSnippet, duration);
    }

    @Override
    public void onLiveTimeUpdated(@NotNull EventSnippet eventSnippet, long liveTimeShiftEndMs, long seekableStartMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onLiveTimeUpdated(eventSnippet, liveTimeShiftEndMs, seekableStartMs);
    }

    @Override
    public void onQualityChangeStarted( @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onQualityChangeStarted(eventSnippet);
    }

    @Override
    public void onQualityChangeCompleted(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onQualityChangeCompleted(eventSnippet);
    }

    @Override
    public void onQualityChangeError( @NotNull EventSnippet eventSnippet, @Nullable PlayerException playerException) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // The PlayerException may be null and is forwarded unchecked, so the delegate must handle
        // an error callback with no exception attached; the buffering, player, load and state
        // callbacks below follow the same rule.
        delegate.onQualityChangeError(eventSnippet, playerException);
    }

    @Override
    public void onBufferingStarted(@NotNull EventSnippet eventSnippet, boolean isBackground) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // The isBackground flag goes through unchanged to both buffering start and completion.
        delegate.onBufferingStarted(eventSnippet, isBackground);
    }

    @Override
    public void onBufferingCompleted(@NotNull EventSnippet eventSnippet, boolean isBackground) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onBufferingCompleted(eventSnippet, isBackground);
    }

    @Override
    public void onBufferingError( @NotNull EventSnippet eventSnippet, boolean isBackground, @Nullable PlayerException playerException) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onBufferingError(eventSnippet, isBackground, playerException);
    }

    @Override
    public void onScreenModeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onScreenModeChanged(eventSnippet);
    }

    @Override
    public void onViewportSizeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onViewportSizeChanged(eventSnippet);
    }

    @Override
    public void onDroppedVideoFrames(@NotNull EventSnippet eventSnippet, int droppedFrames, long elapsedMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // No rate is computed here from droppedFrames and elapsedMs, so an elapsedMs of zero is
        // passed on like any other value.
        delegate.onDroppedVideoFrames(eventSnippet, droppedFrames, elapsedMs);
    }

    @Override
    public void onMultiTrackChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onMultiTrackChanged(eventSnippet);
    }

    @Override
    public void onCurrentPageChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onCurrentPageChanged(eventSnippet);
    }

    @Override
    public void onDecoderInitialized(@NotNull EventSnippet eventSnippet, int trackType, @NotNull String decoderName, long decoderInitializedTimestampMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // decoderName is a reference and is checked as well; trackType and the timestamp are
        // primitives and pass straight through.
        Intrinsics.checkNotNullParameter(decoderName, "decoderName");
        delegate.onDecoderInitialized(eventSnippet, trackType, decoderName, decoderInitializedTimestampMs);
    }

    @Override
    public void onVideoSizeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onVideoSizeChanged(eventSnippet);
    }

    @Override
    public void onRenderedFirstFrame(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onRenderedFirstFrame( eventSnippet);
    }

    @Override
    public void onAudioTrackChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onAudioTrackChanged(eventSnippet);
    }

    @Override
    public void onVideoTrackChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onVideoTrackChanged(eventSnippet);
    }

    @Override
    public void onPlaybackSpeedChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onPlaybackSpeedChanged(eventSnippet);
    }

    @Override
    public void onBandwidthEstimate(@NotNull EventSnippet eventSnippet, long totalBytesEstimate) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onBandwidthEstimate(eventSnippet, totalBytesEstimate);
    }

    @Override
    public void onBandwidthThresholdChanged(@NotNull EventSnippet eventSnippet, long currentBandwidthThreshold, long newBandwidthThreshold, long lowerBandwidthThreshold) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // The three thresholds are forwarded without being compared, so a lower threshold above
        // the current one reaches the delegate unchanged.
        delegate.onBandwidthThresholdChanged(eventSnippet, currentBandwidthThreshold, newBandwidthThreshold, lowerBandwidthThreshold);
    }

    @Override
    public void onDisplayModeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onDisplayModeChanged(eventSnippet);
    }

    @Override
    public void onRelease(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onRelease(eventSnippet);
    }

    @Override
    public void onUserInteraction(@NotNull EventSnippet eventSnippet, @NotNull String action) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(action, "action");
        // The action string must be non-null, but its content is not checked, so an empty action
        // is forwarded.
        delegate.onUserInteraction(eventSnippet, action);
    }

    @Override
    public void onViewModeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onViewModeChanged(eventSnippet);
    }

    @Override
    public void onScaleBiasChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onScaleBiasChanged(eventSnippet);
    }

    @Override
    @Deprecated(
            message = "since 2.22.x"
    )
    public void onLoudnessMeasured(@NotNull EventSnippet eventSnippet, float momentary, float shortInteg, float integrated) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // This callback is still forwarded, so a delegate that handles loudness keeps receiving
        // the three values.
        delegate.onLoudnessMeasured(eventSnippet, momentary, shortInteg, integrated);
    }

    @Override
    public void onNormalizerConfigured(@NotNull EventSnippet eventSnippet, @NotNull AudioNormalizeParams.NormalizeMode mode, float maxTruePeakThreshold) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // The normalize mode is checked like any other reference; the true-peak threshold float
        // passes through unchanged.
        Intrinsics.checkNotNullParameter(mode, "mode");
        delegate.onNormalizerConfigured(eventSnippet, mode, maxTruePeakThreshold);
    }

    @Override
    public void onPlayModeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onPlayModeChanged(eventSnippet);
    }

    @Override
    public void onInterceptError(@NotNull EventSnippet eventSnippet, @NotNull Throwable error, int errorCode, long playbackPositionMs, @NotNull ErrorHandler interceptor) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        // Only the three reference arguments are checked; errorCode and playbackPositionMs are
        // forwarded as received, and the same ErrorHandler instance reaches the delegate.
        delegate.onInterceptError(eventSnippet, error, errorCode, playbackPositionMs, interceptor);
    }

    @Override
    public void onErrorRecovered(@NotNull EventSnippet eventSnippet, @NotNull Throwable error, int errorCode, long playbackPositionMs, @NotNull ErrorHandler interceptor) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        // Recovery takes the same five arguments as interception, so a delegate can pair the two
        // calls by error and code.
        delegate.onErrorRecovered(eventSnippet, error, errorCode, playbackPositionMs, interceptor);
    }

    @Override
    public void onPlayerError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException playerException) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onPlayerError(eventSnippet, playerException);
    }

    @Override
    public void onLoadError( @NotNull EventSnippet eventSnippet,  @Nullable PlayerException playerException) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onLoadError(eventSnippet, playerException);
    }

    @Override
    public void onPowerConnectivityChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onPowerConnectivityChanged(eventSnippet);
    }

    @Override
    public void onOrientationChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onOrientationChanged(eventSnippet);
    }

    @Override
    public void onBatteryChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onBatteryChanged(eventSnippet);
    }

    @Override
    public void onDecoderInputFormatChanged(@NotNull EventSnippet eventSnippet, @NotNull Track track) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // The track must be non-null; the same check guards onDownstreamChanged below.
        Intrinsics.checkNotNullParameter(track, "track");
        delegate.onDecoderInputFormatChanged(eventSnippet, track);
    }

    @Override
    public void onPlayerStateChanged(@NotNull EventSnippet eventSnippet, @NotNull Player.PlayerState state, @Nullable PlayerException playerException) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(state, "state");
        // state must be non-null, while playerException may be null.
        delegate.onPlayerStateChanged(eventSnippet, state, playerException);
    }

    @Override
    public void onMediaTextChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onMediaTextChanged(eventSnippet);
    }

    @Override
    public void onAdEvent(@NotNull EventSnippet eventSnippet, @NotNull AdEvent adEvent) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(adEvent, "adEvent");
        delegate.onAdEvent(eventSnippet, adEvent);
    }

    @Override
    public void onAdError(@NotNull EventSnippet eventSnippet, @NotNull AdException adError) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(adError, "adError");
        delegate.onAdError(eventSnippet, adError);
    }

    @Override
    public void onUndeliveredAnalyticsEvent(@NotNull EventSnippet eventSnippet, @NotNull PlayerEvent event) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(event, "event");
        // The undelivered event is checked and forwarded once to the delegate.
        delegate.onUndeliveredAnalyticsEvent(eventSnippet, event);
    }

    @Override
    public void onForeground(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onForeground(eventSnippet);
    }

    @Override
    public void onBackground(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onBackground(eventSnippet);
    }

    @Override
    public void onPumpingDetected(@NotNull EventSnippet eventSnippet, long timestampMs, float lufs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onPumpingDetected(eventSnippet, timestampMs, lufs);
    }

    @Override
    public void onVolumeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onVolumeChanged(eventSnippet);
    }

    @Override
    public void onLiveMetadataChanged(@NotNull EventSnippet eventSnippet,@NotNull Object metadata) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        // metadata here and manifest below are typed as Object, so only their presence is checked,
        // not their type.
        delegate.onLiveMetadataChanged(eventSnippet, metadata);
    }

    @Override
    public void onLiveStatusChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onLiveStatusChanged(eventSnippet);
    }

    @Override
    public void onDataLoadStarted(@NotNull EventSnippet eventSnippet, @NotNull Uri uri) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(uri, "uri");
        // The uri must be non-null; its scheme or form is not examined here.
        delegate.onDataLoadStarted(eventSnippet, uri);
    }

    @Override
    public void onDataLoadCompleted(@NotNull EventSnippet eventSnippet, @NotNull Uri uri, boolean success, long duration, long totalBytesLoaded, long bytesLoaded) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(uri, "uri");
        // success, duration and both byte counts are forwarded without checks, so any relation
        // between totalBytesLoaded and bytesLoaded is left to the delegate.
        delegate.onDataLoadCompleted(eventSnippet, uri, success, duration, totalBytesLoaded, bytesLoaded);
    }

    @Override
    public void onManifestChanged(@NotNull EventSnippet eventSnippet,@NotNull Uri uri, @NotNull Object manifest) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(manifest, "manifest");
        delegate.onManifestChanged(eventSnippet, uri, manifest);
    }

    @Override
    public void onDownstreamChanged(@NotNull EventSnippet eventSnippet, @NotNull Track track, long firstMs, long lastMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(track, "track");
        // firstMs and lastMs are not compared, so a range with lastMs before firstMs is forwarded
        // as it is.
        delegate.onDownstreamChanged(eventSnippet, track, firstMs, lastMs);
    }

    @Override
    public void onUpdateSnapshot(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        delegate.onUpdateSnapshot(eventSnippet);
    }

    @Override
    public void onProgress(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // Like the other callbacks this keeps no state, so any ordering rules between callbacks
        // belong to the delegate.
        delegate.onProgress(eventSnippet);
    }

    /**
     * * QoeSnapshotCollector과 NeloAnalyticsListener를 합한 delegate를 만들어 주는 companion object.
     */
    public static final class Companion {

        /**
         * The private constructor keeps COMPANION the only instance.
         */
        private Companion() {
        }

        /**
         * * @return delegate
         */
        private PlayerListener buildDelegate() {
            // A new collector is built on each call, with a new SystemClock2, the tag NeloSnapshot
            // and the integer 0 as fixed arguments.
            QoeSnapshotCollector qoeSnapshotCollector = new QoeSnapshotCollector(new SystemClock2(), "NeloSnapshot", 0);
            // The same collector is both a member of the composite and the constructor argument of
            // NeloAnalyticsListener, so the two hold one collector rather than two.
            return new CompositeAnalyticsListener(
                    qoeSnapshotCollector,
                    new NeloAnalyticsListener(qoeSnapshotCollector)
            );
        }

        /**
         * * PlayerException이 발생했을 때, denyList에 해당 하는 error와 그렇지 않은 error구분.
         * * 전자는 따로 log로 남기지 않고 후자만 log로 남김.
         */
        public final void reportError(@NotNull PlayerException exception) {
            // A null argument throws here, before any report is built.
            Intrinsics.checkNotNullParameter(exception, "exception");
            // Deny-listing is decided on the innermost cause, not on the wrapper, so a deny-listed
            // cause inside any PlayerException still suppresses the report.
            Throwable rootCause = ThrowablesKt.getRootCause(exception);
            // When the root cause is deny-listed the method returns without building a report or
            // touching CrashReporter.
            if (!Gpop.INSTANCE.isDenyListed(rootCause)) {
                StringBuilder sb = new StringBuilder();
                // Searches the exception's cause chain with the HTTP predicate; the instanceof
                // test that follows turns any other result, including null, into null.
                Throwable findCause = PlayerErrorsKt.findCause(exception, HttpExceptionPredicate.INSTANCE);
                HttpException httpException = (HttpException) (findCause instanceof HttpException ? findCause : null);

                // Without an HTTP cause the report starts directly with the extras.
                if (httpException != null) {
                    int code = httpException.getCode();
                    String str;
                    // Two codes get labels and the rest print as numbers: -112 gives HTTP
                    // CANCELED, -111 gives HTTP CONNECTION_FAIL, and 404 gives HTTP 404.
                    if (code != -112) {
                        switch (code) {
                            case -111:
                                str = "CONNECTION_FAIL";
                                break;
                            default:
                                str = String.valueOf(httpException.getCode());
                                break;
                        }
                    } else {
                        str = "CANCELED";
                    }
                    sb.append("HTTP " + str);
                    // Two newlines leave a blank line between the HTTP line and the extras.
                    sb.append('\n');
                    sb.append('\n');
                }

                // Each extra becomes one key: value line; the first element is cast to String, so
                // a non-String key throws ClassCastException and nothing is reported.
                for (Pair pair : exception.getExtras()) {
                    sb.append(((String) pair.getFirst()) + ": " + pair.getSecond());
                    sb.append('\n');
                }

                // Example for an HTTP 404 cause and one extra (a, b): HTTP 404, a blank line, a:
                // b, then message: with the display message, a blank line and the stack trace.
                sb.append("message: " + exception.getDisplayMessage());
                sb.append('\n');
                sb.append('\n');
                // Log.getStackTraceString writes the exception's trace together with its causes.
                sb.append(Log.getStackTraceString(exception));
                sb.append('\n');
                sb.append('\n');
                // The logcat dump goes last under a fixed header, after the two newlines that
                // close the stack trace section.
                sb.append("--- logcat ---");
                sb.append('\n');
                // The second argument is the negation of Logger2.isEnabled(); the other arguments
                // are fixed values.
                sb.append(LogcatDumper.dump$default(LogcatDumper.INSTANCE, 0, !Logger2.isEnabled(), 1, null));
                sb.append('\n');
                String report = sb.toString();
                // StringBuilder.toString never returns null, so this check always passes.
                Intrinsics.checkNotNullExpressionValue(report, "StringBuilder().apply(builderAction).toString()");
                CrashReporter crashReporter = CrashReporter.INSTANCE;
                Player.PlayerRegistry companion = Player.companion;
                // Channel id and extras are set on the shared CrashReporter before report is
                // called; the player registry's instance is fetched again for each value.
                crashReporter.setChannelId(companion.getInstance().getChannelId());
                // Exactly two extras are set: the user id under UserIdNo and the package name
                // under packageName.
                Pair[] extras = new Pair[2];
                extras[0] = TuplesKt.to("UserIdNo", companion.getInstance().getUserId());
                // The package name is read from the application context of the registered player's
                // context.
                Context applicationContext = companion.getInstance().getContext().getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "PrismPlayer.configuratio\u2026cation.applicationContext");
                extras[1] = TuplesKt.to("packageName", applicationContext.getPackageName());
                crashReporter.setExtras(extras);
                // The exception's code string is the first report argument, the fixed label loader
                // the second, and the built text the third.
                CrashReporter.report$default(crashReporter, exception.getCodeString(), "loader", report, null, 8, null);
            }
        }
    }
}
