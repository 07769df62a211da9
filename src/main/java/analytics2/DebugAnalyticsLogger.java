/*
 * Writes player analytics callbacks to Android logcat as one text line each. The tag and priority
 * are fixed at construction, so every line from one instance shares the same tag and level. Most
 * callbacks check their non-null arguments, turn the EventSnippet into text with the injected
 * printer function, append chosen parameters, and call Log.println. A few callbacks instead
 * forward to the PlayerListener interface defaults, so their output depends on that default code.
 * onUpdateSnapshot writes nothing. The instance keeps only three final fields, so no state carries
 * from one callback to the next.
 */
package analytics2;

import android.net.Uri;
import android.util.Log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ads.AdException;
import ads.AdEvent;
import ads2.Track;
import app.player.ErrorHandler;
import app.player.Player;
import app.player.PlayerEvent;
import app.player.PlayerException;
import app.util.TimeFormat;
import audio.mixing.AudioNormalizeParams;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every public method overrides PlayerListener. Callers can hand this object to whatever
 * dispatches player events; nothing here depends on the order in which callbacks arrive.
 */
public final class DebugAnalyticsLogger implements PlayerListener {
    /**
     * Passed unchanged as the logcat tag of every line, including the one written by the
     * constructor.
     */
    private final String tag;

    /**
     * Passed unchanged as the priority argument of every Log.println call. When the
     * default-arguments constructor's mask has bit 2 set, this value is 2 rather than the caller's
     * value.
     */
    private final int priority;

    /**
     * Called on the caller's thread once per logged line, and twice in onTimelineChanged. If it
     * throws, the exception reaches the code that fired the callback and that line is not written.
     */
    private final Function1<EventSnippet, String> snippetPrinter;

    /**
     * Accepts a printer typed on any supertype of EventSnippet. A function able to print a wider
     * type can therefore be passed directly.
     */
    public DebugAnalyticsLogger(@NotNull final String tag,
                                final int priority,
                                @NotNull final Function1<? super EventSnippet, String> snippetPrinter) {
        // Kotlin's intrinsic throws if the argument is null and names the parameter. Nothing is
        // assigned or logged before both checks pass.
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(snippetPrinter, "snippetPrinter");

        this.tag = tag;
        this.priority = priority;
        // This unchecked cast drops the wildcard. It works because the field is only ever invoked
        // with EventSnippet values, which any accepted printer can take.
        this.snippetPrinter = (Function1<EventSnippet, String>) snippetPrinter;

        // Written before any callback can run, so the log shows that this instance was created
        // even if no player events follow.
        Log.println(priority, tag, "init DebugAnalytics >>>>>>>>>");
    }

    @Override
    public void onAdError(@NotNull final EventSnippet eventSnippet, @NotNull final AdException adError) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(adError, "adError");
        // adError is rendered by its toString through string concatenation, after the snippet text
        // from the printer.
        Log.println(priority, tag, "onAdError(" + snippetPrinter.invoke(eventSnippet) + ", adError=" + adError + ")");
    }

    @Override
    public void onAdEvent(@NotNull final EventSnippet eventSnippet, @NotNull final AdEvent adEvent) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(adEvent, "adEvent");
        Log.println(priority, tag, "onAdEvent(" + snippetPrinter.invoke(eventSnippet) + ", adEvent=" + adEvent + ")");
    }

    @Override
    public void onAudioTrackChanged(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // Writes no line of its own. The call goes to the static helper Kotlin generates for the
        // interface's default body, passing this instance as the receiver.
        PlayerListener.DefaultImpls.onAudioTrackChanged(this, eventSnippet);
    }

    @Override
    public void onBackground(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // Only the snippet text is logged. Any background details must come from the printer's
        // rendering of the snippet.
        Log.println(priority, tag, "onBackground(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onBandwidthEstimate(@NotNull final EventSnippet eventSnippet, final long bitrate) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // The bitrate is printed as a raw long with no unit conversion.
        Log.println(priority, tag, "onBandwidthEstimate(" + snippetPrinter.invoke(eventSnippet) + ", bitrate=" + bitrate + ")");
    }

    @Override
    public void onBandwidthThresholdChanged(@NotNull final EventSnippet eventSnippet, final long bitrate, final long threshold, final long previousThreshold) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // Only threshold is included in the message. The bitrate and previousThreshold arguments
        // are received but not written.
        Log.println(priority, tag, "onBandwidthThresholdChanged(" + snippetPrinter.invoke(eventSnippet) + ", threshold=" + threshold + ")");
    }

    @Override
    public void onBatteryChanged(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onBatteryChanged(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onBufferingCompleted(@NotNull final EventSnippet eventSnippet, final boolean isRebuffering) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // Buffering start, completion and error all print isRebuffering. Lines from the same
        // buffering episode can then be matched by the flag as well as by order.
        Log.println(priority, tag, "onBufferingCompleted(" + snippetPrinter.invoke(eventSnippet) + ", isRebuffering=" + isRebuffering + ")");
    }

    @Override
    public void onBufferingError(@NotNull final EventSnippet eventSnippet, final boolean isRebuffering, @Nullable final PlayerException exception) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // exception may be null, and concatenation then prints the literal text null instead of
        // throwing.
        Log.println(priority, tag, "onBufferingError(" + snippetPrinter.invoke(eventSnippet) + ", isRebuffering=" + isRebuffering + ", exception=" + exception + ")");
    }

    @Override
    public void onBufferingStarted(@NotNull final EventSnippet eventSnippet, final boolean isRebuffering) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onBufferingStarted(" + snippetPrinter.invoke(eventSnippet) + ", isRebuffering=" + isRebuffering + ")");
    }

    @Override
    public void onClippingLoaded(@NotNull final EventSnippet eventSnippet, final long realDurationMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // realDurationMs is appended as a raw long, in milliseconds as the name states.
        Log.println(priority, tag, "onClippingLoaded(" + snippetPrinter.invoke(eventSnippet) + ", realDurationMs=" + realDurationMs);
    }

    @Override
    public void onCurrentPageChanged(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onCurrentPageChanged(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onDataLoadCompleted(@NotNull final EventSnippet eventSnippet, @NotNull final Uri uri, final boolean canceled, final long bytesLoaded, final long loadDuration, final long mediaDuration) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(uri, "uri");

        // Every load statistic is printed raw in parameter order. For example, a canceled load
        // with 0 bytes prints canceled=true, bytesLoaded=0 alongside the durations.
        Log.println(priority, tag, "onDataLoadCompleted(" + snippetPrinter.invoke(eventSnippet) + ", uri=" + uri + ", canceled=" + canceled + ", bytesLoaded=" + bytesLoaded + ", loadDuration=" + loadDuration + ", mediaDuration=" + mediaDuration + ")");
    }

    @Override
    public void onDataLoadStarted(@NotNull final EventSnippet eventSnippet, @NotNull final Uri uri) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(uri, "uri");

        // uri is null-checked above, so its toString is safe to concatenate here.
        Log.println(priority, tag, "onDataLoadStarted(" + snippetPrinter.invoke(eventSnippet) + ", uri=" + uri + ")");
    }

    @Override
    public void onDecoderInitialized(@NotNull final EventSnippet eventSnippet, final int trackType, @NotNull final String decoderName, final long initializationDurationMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(decoderName, "decoderName");

        // trackType is printed as its raw int, not mapped to a name. decoderName and the
        // initialization time follow it unchanged.
        Log.println(priority, tag, "onDecoderInitialized(" + snippetPrinter.invoke(eventSnippet) + ", trackType=" + trackType + ", decoderName=" + decoderName + ", initializationDurationMs=" + initializationDurationMs + ")");
    }

    @Override
    public void onDecoderInputFormatChanged(@NotNull final EventSnippet eventSnippet, @NotNull final Track track) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(track, "track");

        // The track is appended by its toString with no field label in front of it.
        Log.println(priority, tag, "onDecoderInputFormatChanged(" + snippetPrinter.invoke(eventSnippet) + ", " + track);
    }

    @Override
    public void onDisplayModeChanged(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onDisplayModeChanged(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onDownstreamChanged(@NotNull final EventSnippet eventSnippet, @NotNull final Track track, final long startTimeMs, final long endTimeMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(track, "track");

        // The track and both time bounds are printed raw. The two millisecond values are not
        // formatted as times, unlike the values in onLiveTimeUpdated.
        Log.println(priority, tag, "onDownstreamChanged(" + snippetPrinter.invoke(eventSnippet) + ", track=" + track + ", startTimeMs=" + startTimeMs + ", endTimeMs=" + endTimeMs + ")");
    }

    @Override
    public void onDroppedVideoFrames(@NotNull final EventSnippet eventSnippet, final int droppedFrames, final long elapsedMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // droppedFrames and elapsedMs are logged together, so a rate can be worked out by hand.
        // For example, 12 frames over 3000 ms is 4 frames per second.
        Log.println(priority, tag, "onDroppedVideoFrames(" + snippetPrinter.invoke(eventSnippet) + ", droppedFrames=" + droppedFrames + ", elapsedMs=" + elapsedMs + ")");
    }

    @Override
    public void onErrorRecovered(@NotNull final EventSnippet eventSnippet, @NotNull final Throwable error, final int retryCount, final long errorDurationMs, @NotNull final ErrorHandler interceptor) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");

        // Same fields and layout as onInterceptError. The two can be told apart only by the method
        // name at the start of the message.
        Log.println(priority, tag, "onErrorRecovered(" + snippetPrinter.invoke(eventSnippet) + ", error=" + error + ", retryCount=" + retryCount + ", errorDurationMs=" + errorDurationMs + ", interceptor=" + interceptor + ")");
    }

    @Override
    public void onForeground(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onForeground(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onInit(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // The snippet-only onInit forwards to the interface default. The overload that also
        // receives a Player writes its own line further down.
        PlayerListener.DefaultImpls.onInit(this, eventSnippet);
    }

    @Override
    public void onInterceptError(@NotNull final EventSnippet eventSnippet, @NotNull final Throwable error, final int retryCount, final long errorDurationMs, @NotNull final ErrorHandler interceptor) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");

        // error and interceptor are non-null after the checks. They are rendered by toString, and
        // retryCount and errorDurationMs are printed raw.
        Log.println(priority, tag, "onInterceptError(" + snippetPrinter.invoke(eventSnippet) + ", error=" + error + ", retryCount=" + retryCount + ", errorDurationMs=" + errorDurationMs + ", interceptor=" + interceptor + ")");
    }

    @Override
    public void onLiveMetadataChanged(@NotNull final EventSnippet eventSnippet, @NotNull final Object metadata) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(metadata, "metadata");

        // metadata is typed as Object, so what appears depends entirely on that object's toString.
        Log.println(priority, tag, "onLiveMetadataChanged(" + snippetPrinter.invoke(eventSnippet) + ", metadata=" + metadata + ")");
    }

    @Override
    public void onLiveStatusChanged(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onLiveStatusChanged(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onLiveTimeUpdated(@NotNull final EventSnippet eventSnippet, final long realTimeMs, final long approximateTime) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // Both times go through TimeFormat.formatTime$default rather than being printed as raw
        // longs. This is the only callback here that formats its time values.
        Log.println(priority, tag, "onLiveTimeUpdated(" + snippetPrinter.invoke(eventSnippet) + ", realTimeMs=" + TimeFormat.formatTime$default(realTimeMs, false, false, 3, null) + ", approximateTime=" + TimeFormat.formatTime$default(approximateTime, false, false, 3, null));
    }

    @Override
    public void onLoadError(@NotNull final EventSnippet eventSnippet, @Nullable final PlayerException exception) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // A null exception prints as the text null, as in the other error callbacks that take a
        // nullable PlayerException.
        Log.println(priority, tag, "onLoadError(" + snippetPrinter.invoke(eventSnippet) + ", exception=" + exception + ")");
    }

    @Override
    public void onLoudnessMeasured(@NotNull final EventSnippet eventSnippet, final float targetLoudness, final float integratedLoudness, final float loudnessDifference) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // The three floats are printed with Java's default float-to-text conversion, with no
        // rounding or units added.
        Log.println(priority, tag, "onLoudnessMeasured(" + snippetPrinter.invoke(eventSnippet) + ", targetLoudness=" + targetLoudness + ", integratedLoudness=" + integratedLoudness + ", loudnessDifference=" + loudnessDifference + ")");
    }

    @Override
    public void onManifestChanged(@NotNull final EventSnippet eventSnippet, @NotNull final Uri uri, @NotNull final Object manifest) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(manifest, "manifest");

        // uri and manifest are both null-checked above. The manifest is rendered through its own
        // toString.
        Log.println(priority, tag, "onManifestChanged(" + snippetPrinter.invoke(eventSnippet) + ", uri=" + uri + ", manifest=" + manifest);
    }

    @Override
    public void onMediaTextChanged(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onMediaTextChanged(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onMultiTrackChanged(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onMultiTrackChanged(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onNormalizerConfigured(@NotNull final EventSnippet eventSnippet, @NotNull final AudioNormalizeParams.NormalizeMode mode, final float targetLoudness) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(mode, "mode");

        // mode is rendered by its toString, followed by targetLoudness as a float.
        Log.println(priority, tag, "onNormalizerConfigured(" + snippetPrinter.invoke(eventSnippet) + ", mode=" + mode + ", targetLoudness=" + targetLoudness + ")");
    }

    @Override
    public void onOrientationChanged(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onOrientationChanged(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onPlayModeChanged(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onPlayModeChanged(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onPlaybackSpeedChanged(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onPlaybackSpeedChanged(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onPlayerError(@NotNull final EventSnippet eventSnippet, @Nullable final PlayerException exception) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // Logs whatever PlayerException arrives, including null, without changing player state.
        Log.println(priority, tag, "onPlayerError(" + snippetPrinter.invoke(eventSnippet) + ", exception=" + exception + ")");
    }

    @Override
    public void onPlayerStateChanged(@NotNull final EventSnippet eventSnippet, @NotNull final Player.PlayerState state, @Nullable final PlayerException exception) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(state, "state");

        // state is non-null and exception is nullable. A transition without an error therefore
        // logs exception=null.
        Log.println(priority, tag, "onPlayerStateChanged(" + snippetPrinter.invoke(eventSnippet) + ", state=" + state + ", exception=" + exception + ")");
    }

    @Override
    public void onPowerConnectivityChanged(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onPowerConnectivityChanged(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onProgress(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // Logged on every progress callback, so the log volume follows how often the caller
        // reports progress.
        Log.println(priority, tag, "onProgress(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onPumpingDetected(@NotNull final EventSnippet eventSnippet, final long position, final float pumpingValue) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // position and pumpingValue are printed raw, in the order they are received.
        Log.println(priority, tag, "onPumpingDetected(" + snippetPrinter.invoke(eventSnippet) + ", position=" + position + ", pumpingValue=" + pumpingValue + ")");
    }

    @Override
    public void onQualityChangeCompleted(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onQualityChangeCompleted(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onQualityChangeError(@NotNull final EventSnippet eventSnippet, @Nullable final PlayerException exception) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // Like onPlayerError, but tagged as a quality-change failure so it can be matched with the
        // started and completed lines.
        Log.println(priority, tag, "onQualityChangeError(" + snippetPrinter.invoke(eventSnippet) + ", exception=" + exception + ")");
    }

    @Override
    public void onQualityChangeStarted(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onQualityChangeStarted(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onRelease(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // Writes only a line. The logger holds nothing that needs releasing, so it keeps working
        // after onRelease.
        Log.println(priority, tag, "onRelease(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onRenderedFirstFrame(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onRenderedFirstFrame(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onReset(@NotNull final EventSnippet eventSnippet, final boolean fullReset) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // The overload carrying fullReset forwards to the interface default. The snippet-only
        // onReset further down writes its own line.
        PlayerListener.DefaultImpls.onReset(this, eventSnippet, fullReset);
    }

    @Override
    public void onScaleBiasChanged(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onScaleBiasChanged(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onScreenModeChanged(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onScreenModeChanged(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onSeekFinished(@NotNull final EventSnippet eventSnippet, final long positionMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // positionMs is received but not included. The line carries only the snippet text.
        Log.println(priority, tag, "onSeekFinished(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onSeekStarted(@NotNull final EventSnippet eventSnippet, final long currentPositionMs, final long targetPositionMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // The overload with both current and target positions forwards to the interface default.
        // The single-position onSeekStarted further down does the logging.
        PlayerListener.DefaultImpls.onSeekStarted(this, eventSnippet, currentPositionMs, targetPositionMs);
    }

    @Override
    public void onTimelineChanged(@NotNull final EventSnippet oldEventSnippet, @NotNull final EventSnippet newEventSnippet) {
        Intrinsics.checkNotNullParameter(oldEventSnippet, "oldEventSnippet");
        Intrinsics.checkNotNullParameter(newEventSnippet, "newEventSnippet");

        // The printer runs on the old snippet first and then on the new one. If the first call
        // throws, the second is never made.
        Log.println(priority, tag, "onTimelineChanged(old=" + snippetPrinter.invoke(oldEventSnippet) + ", new=" + snippetPrinter.invoke(newEventSnippet) + ")");
    }

    @Override
    public void onUndeliveredAnalyticsEvent(@NotNull final EventSnippet eventSnippet, @NotNull final PlayerEvent event) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(event, "event");

        // No line of its own; behaviour comes entirely from the interface default.
        PlayerListener.DefaultImpls.onUndeliveredAnalyticsEvent(this, eventSnippet, event);
    }

    @Override
    public void onUserInteraction(@NotNull final EventSnippet eventSnippet, @NotNull final String action) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(action, "action");

        // action is null-checked here and then handed to the interface default unchanged.
        PlayerListener.DefaultImpls.onUserInteraction(this, eventSnippet, action);
    }

    @Override
    public void onVideoSizeChanged(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onVideoSizeChanged(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onVideoTrackChanged(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onVideoTrackChanged(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onViewModeChanged(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onViewModeChanged(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onViewportSizeChanged(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onViewportSizeChanged(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onVolumeChanged(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        Log.println(priority, tag, "onVolumeChanged(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onInit(@NotNull final EventSnippet eventSnippet, @NotNull final Player player) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(player, "player");

        // The player is rendered by its toString. This overload writes a line, unlike the
        // snippet-only onInit.
        Log.println(priority, tag, "onInit(" + snippetPrinter.invoke(eventSnippet) + ", player=" + player + ")");
    }

    @Override
    public void onReset(@NotNull final EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // Only the snippet is logged; this overload has no fullReset flag to include.
        Log.println(priority, tag, "onReset(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    @Override
    public void onSeekStarted(@NotNull final EventSnippet eventSnippet, final long positionMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");

        // positionMs is received but not written, so the seek start line does not show where the
        // seek began.
        Log.println(priority, tag, "onSeekStarted(" + snippetPrinter.invoke(eventSnippet) + ")");
    }

    // Default-arguments constructor: mask bit 2 defaults the priority, bit 4 the snippet printer.
    public DebugAnalyticsLogger(final String tag,
                                final int priority,
                                final Function1 snippetPrinter,
                                final int defaultsMask,
                                final DefaultConstructorMarker marker) {
        // Bit 1 is not checked, so the tag is always the one passed in. For example, mask 6
        // ignores both passed priority and printer, and gives priority 2 with
        // DefaultSnippetPrinter.INSTANCE. Mask 0 uses all three arguments as given.
        this(tag, (defaultsMask & 2) != 0 ? 2 : priority, (defaultsMask & 4) != 0 ? DefaultSnippetPrinter.INSTANCE : snippetPrinter);
    }

    @Override
    public void onUpdateSnapshot(@NotNull final EventSnippet eventSnippet) {
        // Only the argument check runs. Snapshot updates produce no log line at all.
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
    }
}
