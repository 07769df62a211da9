/*
 * Watches playback progress and, while main content is PLAYING and no ad is on, looks for a
 * running screen recorder among a list of package names at most once every five seconds. Each
 * lookup runs as an RxJava Single, and its result is compared with the last reported recorder.
 * Only a change reaches the player: a detected or stopped event and, when enabled, the
 * VIDEO_DISABLED flag. An ad, leaving PLAYING, or a one-argument reset cancels pending lookups and
 * parks the last recorder in staleRecorder, so the first lookup afterwards reports that recorder
 * again or reports it as stopped. All other listener callbacks forward to the interface defaults.
 */
package app.playback;

import android.net.Uri;

import analytics2.AnalyticsEventListener;
import analytics2.EventSnippet;

import ads.AdEvent;
import ads.AdException;

import ads2.Track;

import app.player.ErrorHandler;
import app.player.Player;
import app.player.PlayerEvent;
import app.player.PlayerException;

import app.util.ElapsedClock;
import app.util.RxExtensionsKt;

import audio.mixing.AudioNormalizeParams;

import com.naver.prismplayer.api.Criminal;
import com.naver.prismplayer.api.CriminalKt;
import com.naver.prismplayer.api.Gpop;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

public final class ScreenRecordingDetector implements AnalyticsEventListener {
    /**
     * Event name passed to player.sendEvent when a lookup finds a recorder that differs from the
     * last one acted on; the event value is that recorder's package name.
     */
    @NotNull
    public static final String SCREEN_RECORDING_DETECTED_EVENT = "EVENT_SCREEN_RECORDING_DETECTED";
    /**
     * Event name sent when a lookup finds no recorder after one was reported; the value is the
     * recorder last reported, taken from lastRecorder or, after a reset, from staleRecorder.
     */
    @NotNull
    public static final String SCREEN_RECORDING_STOPPED_EVENT = "EVENT_SCREEN_RECORDING_STOPPED";
    private static final String TAG = "ScreenRecordingDetector";
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * When true, each acted-on result also sets the player's VIDEO_DISABLED flag, on while a
     * recorder is found and off when none is; the one-argument constructor turns this on.
     */
    private final boolean disableVideoOnRecording;
    /**
     * Elapsed-realtime milliseconds of the last lookup started by onProgress. Starting at 0 lets
     * the first PLAYING progress call look up at once, provided the clock reads at least 5000.
     * resetDetection does not clear it.
     */
    private long lastCheckTime;
    /**
     * Package name from the last lookup that was acted on, or empty for none; each new result is
     * compared with it to decide whether anything is sent.
     */
    private String lastRecorder;
    // Recorder that was reported when detection was last reset, or empty if none was.
    private String staleRecorder = "";
    /**
     * Package names handed to ScreenRecorderFinder on every lookup; the reference is stored as
     * given.
     */
    private final List<String> screenRecorderNames;
    /**
     * Held weakly so the detector does not keep the player reachable; once it is cleared, results
     * still update lastRecorder and staleRecorder, but nothing is sent and no flag is set.
     */
    private final WeakReference<Player> playerRef;
    /**
     * Holds the in-flight lookups; resetDetection clears it so results from before a reset are
     * dropped.
     */
    private final CompositeDisposable disposables;

    // Bit 2 of the mask selects the default for disableVideoOnRecording, bit 4 the default recorder list.
    public ScreenRecordingDetector(Player player, boolean disableVideoOnRecording, List<String> screenRecorderNames, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 replaces both passed values, giving disableVideoOnRecording true and the
        // default list; mask 4 keeps the passed boolean and replaces only the list.
        this(player, (mask & 2) != 0 ? true : disableVideoOnRecording, (mask & 4) != 0 ? defaultScreenRecorderNames() : screenRecorderNames);
    }

    // Package names of all known screen recorder apps.
    private static List<String> defaultScreenRecorderNames() {
        // Keeps only the entries from Gpop.INSTANCE.getCriminals() that CriminalKt.filterBy
        // returns for the key screen_recorder, and collects their package names in the order
        // returned.
        Iterable<Criminal> criminals = CriminalKt.filterBy(Gpop.INSTANCE.getCriminals(), "screen_recorder");
        // collectionSizeOrDefault sizes the list to the element count when the iterable is a
        // Collection and to 10 otherwise; this only affects initial capacity.
        ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(criminals, 10));
        for (Criminal criminal : criminals) {
            names.add(criminal.getPackageName());
        }
        return names;
    }

    @JvmOverloads
    public ScreenRecordingDetector(@NotNull Player player) {
        // Mask 6 defaults both values: disableVideoOnRecording becomes true even though false is
        // passed, and the recorder list comes from defaultScreenRecorderNames.
        this(player, false, null, 6, null);
    }

    @JvmOverloads
    public ScreenRecordingDetector(@NotNull Player player, boolean disableVideoOnRecording) {
        // Mask 4 keeps the passed flag and fills in only the default recorder list, so the null
        // list is never stored.
        this(player, disableVideoOnRecording, null, 4, null);
    }

    @JvmOverloads
    public ScreenRecordingDetector(@NotNull Player player, boolean disableVideoOnRecording, @NotNull List<String> screenRecorderNames) {
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(screenRecorderNames, "screenRecorderNames");
        this.disableVideoOnRecording = disableVideoOnRecording;
        this.screenRecorderNames = screenRecorderNames;
        this.playerRef = new WeakReference<>(player);
        this.disposables = new CompositeDisposable();
        // Starting empty means a first lookup that also finds nothing is skipped, because
        // staleRecorder starts empty too.
        this.lastRecorder = "";
    }

    /**
     * Starts one asynchronous lookup and applies its result. Only onProgress calls it, and it does
     * so at most once per five seconds while playing.
     */
    private final void checkScreenRecorder() {
        Logger2.debug(TAG, "checkScreenRecorder", null, 4, null);
        CompositeDisposable compositeDisposable = disposables;
        Single<String> single = Single.create(new SingleOnSubscribe<String>() {
            @Override
            public final void subscribe(@NotNull SingleEmitter<String> emitter) {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                // Checking disposal before and after the search means a lookup cancelled by
                // resetDetection either skips the search or does not emit its result.
                if (emitter.isDisposed()) {
                    return;
                }
                String recorder = ScreenRecorderFinder.findRunningRecorder(screenRecorderNames);
                // A null from the finder becomes the empty string, which stands for no recorder
                // throughout this class.
                if (recorder == null) {
                    recorder = "";
                }
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onSuccess(recorder);
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "Single.create<String> { \u2026ccess(recorder)\n        }");
        // The success handler below is the only place lastRecorder, staleRecorder, the flag and
        // the events change after a lookup.
        Disposable disposable = RxExtensionsKt.ioToUiSingle(single).subscribe(new Consumer<String>() {
            @Override
            public final void accept(String recorder) {
                Logger2.debug(TAG, "recorder=`" + recorder + "`", null, 4, null);
                // Only a change is acted on. Repeated checks that find the same recorder, or find
                // none again after the last stop, send nothing.
                if (Intrinsics.areEqual(lastRecorder, recorder) && (recorder.length() > 0 || staleRecorder.length() == 0)) {
                    return;
                }
                // Trace: X was reported, then a reset moved X to staleRecorder and emptied
                // lastRecorder. A later empty result passes the test above because staleRecorder
                // is non-empty, so previousRecorder becomes X and the stopped event names X.
                String previousRecorder = lastRecorder.length() > 0 ? lastRecorder : staleRecorder;
                // Cleared on every acted-on result, so a stale recorder is used at most once.
                staleRecorder = "";
                Intrinsics.checkNotNullExpressionValue(recorder, "recorder");
                lastRecorder = recorder;
                // If the player has been collected, the flag and events are skipped. The state
                // above is already updated, so the same change is not sent later.
                Player player = playerRef.get();
                if (player != null) {
                    if (disableVideoOnRecording) {
                        // The flag follows the new result: true for any non-empty recorder and
                        // false for none. A switch from one recorder to another keeps it true.
                        Player.DefaultImpls.setFlag(player, "VIDEO_DISABLED", recorder.length() > 0, false, 4, null);
                    }
                    // A move straight from one recorder to another sends only a detected event for
                    // the new one; no stopped event is sent in between.
                    if (recorder.length() == 0) {
                        Logger2.info(TAG, "Screen recording stopped. `" + previousRecorder + "`", null, 4, null);
                        player.sendEvent(SCREEN_RECORDING_STOPPED_EVENT, previousRecorder);
                    } else {
                        Logger2.warn(TAG, "Screen recording detected. `" + recorder + "`", null, 4, null);
                        player.sendEvent(SCREEN_RECORDING_DETECTED_EVENT, recorder);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // Supplying this handler, even an empty one, keeps RxJava from treating a failed
            // lookup as an unhandled error. lastRecorder stays unchanged, so the next lookup is
            // compared with the old value.
            @Override
            public final void accept(Throwable error) {
                // Errors while checking are ignored.
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "Single.create<String> { \u2026         }\n        }, {})");
        // Adding the lookup to the composite lets resetDetection dispose it if it has not
        // finished.
        RxExtensionsKt.plusAssign(compositeDisposable, disposable);
    }

    /**
     * Cancels pending lookups and forgets the current recorder, so the next result is compared
     * afresh. The recorder moves to staleRecorder only when non-empty, so a second reset with no
     * result in between keeps the earlier stale value. VIDEO_DISABLED stays as it is until the
     * next acted-on lookup.
     */
    private final void resetDetection() {
        disposables.clear();
        if (this.lastRecorder.length() > 0) {
            this.staleRecorder = this.lastRecorder;
        }
        this.lastRecorder = "";
    }

    /**
     * This callback and every other one in the class, apart from onProgress and the one-argument
     * onReset, only checks its arguments and forwards to the AnalyticsEventListener default
     * implementation.
     */
    @Override
    public void onAdError(@NotNull EventSnippet eventSnippet, @NotNull AdException adException) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(adException, "adError");
        AnalyticsEventListener.DefaultImpls.onAdError(this, eventSnippet, adException);
    }

    @Override
    public void onAdEvent(@NotNull EventSnippet eventSnippet, @NotNull AdEvent adEvent) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(adEvent, "adEvent");
        AnalyticsEventListener.DefaultImpls.onAdEvent(this, eventSnippet, adEvent);
    }

    @Override
    public void onAudioTrackChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onAudioTrackChanged(this, eventSnippet);
    }

    @Override
    public void onBackground(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onBackground(this, eventSnippet);
    }

    @Override
    public void onBandwidthEstimate(@NotNull EventSnippet eventSnippet, long estimate) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onBandwidthEstimate(this, eventSnippet, estimate);
    }

    @Override
    public void onBandwidthThresholdChanged(@NotNull EventSnippet eventSnippet, long currentBandwidth, long lowerThreshold, long upperThreshold) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onBandwidthThresholdChanged(this, eventSnippet, currentBandwidth, lowerThreshold, upperThreshold);
    }

    @Override
    public void onBatteryChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onBatteryChanged(this, eventSnippet);
    }

    @Override
    public void onBufferingCompleted(@NotNull EventSnippet eventSnippet, boolean seeking) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onBufferingCompleted(this, eventSnippet, seeking);
    }

    @Override
    public void onBufferingError(@NotNull EventSnippet eventSnippet, boolean seeking, @Nullable PlayerException error) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onBufferingError(this, eventSnippet, seeking, error);
    }

    @Override
    public void onBufferingStarted(@NotNull EventSnippet eventSnippet, boolean seeking) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onBufferingStarted(this, eventSnippet, seeking);
    }

    @Override
    public void onClippingLoaded(@NotNull EventSnippet eventSnippet, long position) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onClippingLoaded(this, eventSnippet, position);
    }

    @Override
    public void onCurrentPageChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onCurrentPageChanged(this, eventSnippet);
    }

    @Override
    public void onDataLoadCompleted(@NotNull EventSnippet eventSnippet, @NotNull Uri uri, boolean fromCache, long bytesLoaded, long elapsedMs, long durationMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(uri, "uri");
        AnalyticsEventListener.DefaultImpls.onDataLoadCompleted(this, eventSnippet, uri, fromCache, bytesLoaded, elapsedMs, durationMs);
    }

    @Override
    public void onDataLoadStarted(@NotNull EventSnippet eventSnippet, @NotNull Uri uri) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(uri, "uri");
        AnalyticsEventListener.DefaultImpls.onDataLoadStarted(this, eventSnippet, uri);
    }

    @Override
    public void onDecoderInitialized(@NotNull EventSnippet eventSnippet, int trackType, @NotNull String decoderName, long initializationDurationMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(decoderName, "decoderName");
        AnalyticsEventListener.DefaultImpls.onDecoderInitialized(this, eventSnippet, trackType, decoderName, initializationDurationMs);
    }

    @Override
    public void onDecoderInputFormatChanged(@NotNull EventSnippet eventSnippet, @NotNull Track track) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(track, "track");
        AnalyticsEventListener.DefaultImpls.onDecoderInputFormatChanged(this, eventSnippet, track);
    }

    @Override
    public void onDisplayModeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onDisplayModeChanged(this, eventSnippet);
    }

    @Override
    public void onDownstreamChanged(@NotNull EventSnippet eventSnippet, @NotNull Track track, long bitrate, long timestampMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(track, "track");
        AnalyticsEventListener.DefaultImpls.onDownstreamChanged(this, eventSnippet, track, bitrate, timestampMs);
    }

    @Override
    public void onDroppedVideoFrames(@NotNull EventSnippet eventSnippet, int droppedFrames, long elapsedMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onDroppedVideoFrames(this, eventSnippet, droppedFrames, elapsedMs);
    }

    @Override
    public void onErrorRecovered(@NotNull EventSnippet eventSnippet, @NotNull Throwable error, int retryCount, long elapsedMs, @NotNull ErrorHandler errorHandler) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(errorHandler, "interceptor");
        AnalyticsEventListener.DefaultImpls.onErrorRecovered(this, eventSnippet, error, retryCount, elapsedMs, errorHandler);
    }

    @Override
    public void onForeground(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onForeground(this, eventSnippet);
    }

    @Override
    public void onInit(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onInit(this, eventSnippet);
    }

    @Override
    public void onInit(@NotNull EventSnippet eventSnippet, @NotNull Player player) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(player, "player");
        AnalyticsEventListener.DefaultImpls.onInit(this, eventSnippet, player);
    }

    @Override
    public void onInterceptError(@NotNull EventSnippet eventSnippet, @NotNull Throwable error, int retryCount, long elapsedMs, @NotNull ErrorHandler errorHandler) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(errorHandler, "interceptor");
        AnalyticsEventListener.DefaultImpls.onInterceptError(this, eventSnippet, error, retryCount, elapsedMs, errorHandler);
    }

    @Override
    public void onLiveMetadataChanged(@NotNull EventSnippet eventSnippet, @NotNull Object metadata) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        AnalyticsEventListener.DefaultImpls.onLiveMetadataChanged(this, eventSnippet, metadata);
    }

    @Override
    public void onLiveStatusChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onLiveStatusChanged(this, eventSnippet);
    }

    @Override
    public void onLiveTimeUpdated(@NotNull EventSnippet eventSnippet, long liveTimeMs, long liveOffsetMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onLiveTimeUpdated(this, eventSnippet, liveTimeMs, liveOffsetMs);
    }

    @Override
    public void onLoadError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException error) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onLoadError(this, eventSnippet, error);
    }

    @Override
    @Deprecated(message = "since 2.22.x")
    public void onLoudnessMeasured(@NotNull EventSnippet eventSnippet, float loudness, float peak, float range) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onLoudnessMeasured(this, eventSnippet, loudness, peak, range);
    }

    @Override
    public void onManifestChanged(@NotNull EventSnippet eventSnippet, @NotNull Uri uri, @NotNull Object manifest) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(manifest, "manifest");
        AnalyticsEventListener.DefaultImpls.onManifestChanged(this, eventSnippet, uri, manifest);
    }

    @Override
    public void onMediaTextChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onMediaTextChanged(this, eventSnippet);
    }

    @Override
    public void onMultiTrackChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onMultiTrackChanged(this, eventSnippet);
    }

    @Override
    public void onNormalizerConfigured(@NotNull EventSnippet eventSnippet, @NotNull AudioNormalizeParams.NormalizeMode normalizeMode, float gain) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(normalizeMode, "mode");
        AnalyticsEventListener.DefaultImpls.onNormalizerConfigured(this, eventSnippet, normalizeMode, gain);
    }

    @Override
    public void onOrientationChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onOrientationChanged(this, eventSnippet);
    }

    @Override
    public void onPlayModeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onPlayModeChanged(this, eventSnippet);
    }

    @Override
    public void onPlaybackSpeedChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onPlaybackSpeedChanged(this, eventSnippet);
    }

    @Override
    public void onPlayerError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException error) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onPlayerError(this, eventSnippet, error);
    }

    @Override
    public void onPlayerStateChanged(@NotNull EventSnippet eventSnippet, @NotNull Player.PlayerState playerState, @Nullable PlayerException error) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(playerState, "state");
        AnalyticsEventListener.DefaultImpls.onPlayerStateChanged(this, eventSnippet, playerState, error);
    }

    @Override
    public void onPowerConnectivityChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onPowerConnectivityChanged(this, eventSnippet);
    }

    /**
     * Drives every lookup. Any progress call during an ad or outside PLAYING resets detection and
     * returns, so lookups happen only while main content plays.
     */
    @Override
    public void onProgress(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        if (eventSnippet.isAdPlaying() || eventSnippet.getPlayerState() != Player.PlayerState.PLAYING) {
            resetDetection();
            return;
        }
        // Check at most once every five seconds while playing.
        long elapsedRealtimeMillis = ElapsedClock.INSTANCE.elapsedRealtimeMillis();
        // Example: with the last check at 10000 ms, a reading of 14999 is skipped and 15000 starts
        // a lookup. The time is stored before the lookup starts, so a failing lookup still waits
        // the full interval.
        if (elapsedRealtimeMillis - this.lastCheckTime >= 5000) {
            this.lastCheckTime = elapsedRealtimeMillis;
            checkScreenRecorder();
        }
    }

    @Override
    public void onPumpingDetected(@NotNull EventSnippet eventSnippet, long positionMs, float intensity) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onPumpingDetected(this, eventSnippet, positionMs, intensity);
    }

    @Override
    public void onQualityChangeCompleted(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onQualityChangeCompleted(this, eventSnippet);
    }

    @Override
    public void onQualityChangeError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException error) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onQualityChangeError(this, eventSnippet, error);
    }

    @Override
    public void onQualityChangeStarted(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onQualityChangeStarted(this, eventSnippet);
    }

    @Override
    public void onRelease(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onRelease(this, eventSnippet);
    }

    @Override
    public void onRenderedFirstFrame(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onRenderedFirstFrame(this, eventSnippet);
    }

    /**
     * Only this one-argument reset clears detection state; the keepState variant below just
     * forwards to the default.
     */
    @Override
    public void onReset(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        resetDetection();
    }

    @Override
    public void onReset(@NotNull EventSnippet eventSnippet, boolean keepState) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onReset(this, eventSnippet, keepState);
    }

    @Override
    public void onScaleBiasChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onScaleBiasChanged(this, eventSnippet);
    }

    @Override
    public void onScreenModeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onScreenModeChanged(this, eventSnippet);
    }

    @Override
    public void onSeekFinished(@NotNull EventSnippet eventSnippet, long position) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onSeekFinished(this, eventSnippet, position);
    }

    @Override
    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(eventSnippet: EventSnippet, targetPosition: Long, currentPosition: Long)", imports = {}))
    public void onSeekStarted(@NotNull EventSnippet eventSnippet, long position) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onSeekStarted(this, eventSnippet, position);
    }

    @Override
    public void onSeekStarted(@NotNull EventSnippet eventSnippet, long targetPosition, long currentPosition) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onSeekStarted(this, eventSnippet, targetPosition, currentPosition);
    }

    @Override
    public void onTimelineChanged(@NotNull EventSnippet eventSnippet, @NotNull EventSnippet eventSnippet2) {
        Intrinsics.checkNotNullParameter(eventSnippet, "oldEventSnippet");
        Intrinsics.checkNotNullParameter(eventSnippet2, "newEventSnippet");
        AnalyticsEventListener.DefaultImpls.onTimelineChanged(this, eventSnippet, eventSnippet2);
    }

    @Override
    public void onUndeliveredAnalyticsEvent(@NotNull EventSnippet eventSnippet, @NotNull PlayerEvent playerEvent) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(playerEvent, "event");
        AnalyticsEventListener.DefaultImpls.onUndeliveredAnalyticsEvent(this, eventSnippet, playerEvent);
    }

    @Override
    public void onUpdateSnapshot(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onUpdateSnapshot(this, eventSnippet);
    }

    @Override
    public void onUserInteraction(@NotNull EventSnippet eventSnippet, @NotNull String action) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(action, "action");
        AnalyticsEventListener.DefaultImpls.onUserInteraction(this, eventSnippet, action);
    }

    @Override
    public void onVideoSizeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onVideoSizeChanged(this, eventSnippet);
    }

    @Override
    public void onVideoTrackChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onVideoTrackChanged(this, eventSnippet);
    }

    @Override
    public void onViewModeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onViewModeChanged(this, eventSnippet);
    }

    @Override
    public void onViewportSizeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onViewportSizeChanged(this, eventSnippet);
    }

    @Override
    public void onVolumeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        AnalyticsEventListener.DefaultImpls.onVolumeChanged(this, eventSnippet);
    }

    /**
     * Holds no members; the static Companion field at the top is the one instance built in this
     * class, made through the marker constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
