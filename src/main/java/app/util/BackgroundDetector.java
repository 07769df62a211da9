/*
 * Decides whether playback has gone to the background and reports each change of that decision.
 * Visibility events, timeline changes, player-focus changes and initialisation call invalidate,
 * which pushes a reason into a PublishSubject. The subscription made in the player-taking onInit
 * debounces those reasons by delayMillis on the main thread and hands the last one to
 * updateBackgroundState. That method recomputes the flag and calls the onStateChanged lambda and
 * the onBackgroundChanged hook only when the flag differs from the stored one. The single-argument
 * onReset tears the subscription and the stored state down again.
 */
package app.util;

import android.net.Uri;

import com.naver.prismplayer.service.PlaybackService;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import analytics2.EventSnippet;
import analytics2.PlayerListener;
import ads.AdEvent;
import ads.AdException;
import ads2.Track;
import app.media.PlayerState;
import app.player.ErrorHandler;
import app.player.Player;
import app.player.PlayerEvent;
import app.player.PlayerException;
import app.player.PlayerFocus2;
import audio.mixing.AudioNormalizeParams;
import logging.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 플레이어의 상태를 감시하여 백그라운드 여부({@link #isInBackground})를 계산합니다.
 */
public class BackgroundDetector implements PlayerListener, PlayerFocus2.PriorityObserver {
    private static final String TAG = "BackgroundDetector";
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Used when the no-argument or mask constructor leaves the delay unset, giving a 200 ms quiet
     * period after the last invalidate.
     */
    public static final long DEFAULT_DELAY_MS = 200L;

    /**
     * Tri-state flag. Null means nothing has been evaluated since construction or since the last
     * single-argument onReset, so the next evaluation counts as a change even when it yields
     * false.
     */
    private Boolean inBackground = null;
    /**
     * Holds whatever onStateChanged returned last time and is passed back to it as the third
     * argument on the next change, letting the lambda carry state between calls. It is null before
     * the first call and after a reset.
     */
    private Object lastCallbackResult = null;

    /**
     * Quiet time, in milliseconds, that the reason stream needs before updateBackgroundState runs.
     */
    private final long delayMillis;
    @Nullable
    private final Function3<Player, Boolean, Object, Object> onStateChanged;

    /**
     * Carries the invalidate reasons. A PublishSubject delivers only to current subscribers, so
     * reasons emitted before onInit subscribes, or after onReset clears the subscription, go
     * nowhere.
     */
    private final PublishSubject<String> backgroundSubject = PublishSubject.create();
    /**
     * Holds the debounce subscription. Subclasses can add their own subscriptions through
     * getDisposables, and onReset disposes all of them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Held weakly so the detector does not keep the player alive. Once the player is collected,
     * getPlayer3 returns null, and later changes update the flag without calling any callbacks.
     */
    @Nullable
    private WeakReference<Player> playerRef;
    /**
     * Latest event snippet, stored by onUpdateSnapshot or setSnapshot; it stays unset until one of
     * them runs.
     */
    protected EventSnippet snapshot;

    /**
     * Passes mask 3, so both defaults apply: a 200 ms delay and no callback. The 0L and null given
     * here are ignored.
     */
    public BackgroundDetector() {
        this(0L, null, 3, null);
    }

    /**
     * @param onStateChanged  {@link #isInBackground} 값이 변경되면 동작한다.
     *                        람다의 반환값은 이후 작업에 전달되며 동기적으로 동작한다.
     */
    public BackgroundDetector(long delayMillis,
                              @Nullable Function3<? super Player, ? super Boolean, Object, ? extends Object> onStateChanged) {
        this.delayMillis = delayMillis;
        // Unchecked cast from the wildcard type, so the lambda can be invoked with a Player, a
        // Boolean and the previous result.
        this.onStateChanged = (Function3<Player, Boolean, Object, Object>) onStateChanged;
    }

    // Kotlin default-argument constructor: bit 1 = delayMillis, bit 2 = onStateChanged
    public BackgroundDetector(long delayMillis, Function3 onStateChanged, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 with a delay of 500 keeps 500 ms and drops the callback, while mask 1
        // replaces the delay with 200 and keeps the callback.
        this((mask & 1) != 0 ? DEFAULT_DELAY_MS : delayMillis, (mask & 2) != 0 ? null : onStateChanged);
    }

    /**
     * 백그라운드 상태를 다시 판정한다.
     */
    private void invalidate(String reason) {
        // Every reason is logged at once, including reasons that the debounce later swallows.
        Logger2.info(TAG, "invalidate: reason=`" + reason + "`", null, 4, null);
        // Each emission restarts the debounce timer. With a 200 ms delay, reasons at 0 ms and 150
        // ms produce one update at about 350 ms that carries the 150 ms reason.
        backgroundSubject.onNext(reason);
    }

    /**
     * Runs on the main thread, once the reasons given to invalidate have been quiet for delayMillis
     * (the debounce of the subscription made in onInit).
     */
    private void updateBackgroundState(String reason) {
        // Background means that the global player state reports a pending stop and that no
        // playback session is both enabled and running. Any active session keeps the result false.
        boolean flag = PlayerState.companion.current().isStoppedPending()
                && !PlaybackService.Companion.hasSession(ActivePlayerFilter.INSTANCE);
        // areEqual compares the boxed field with the autoboxed flag, so a null inBackground never
        // matches and the first evaluation always proceeds.
        if (Intrinsics.areEqual(inBackground, flag)) {
            return;
        }
        // The flag is stored before the player check, so isInBackground stays current even after
        // the player has been collected. Callbacks skipped for that change are not replayed,
        // because a later identical result returns early above.
        inBackground = flag;

        Player player = getPlayer3();
        if (player == null) return;
        Logger2.debug(TAG, "isInBackground=" + flag + ", reason=`" + reason + "`", null, 4, null);
        // When there is no lambda, the chained result resets to null.
        lastCallbackResult = (onStateChanged != null)
                ? onStateChanged.invoke(player, flag, lastCallbackResult)
                : null;
        // Runs after the lambda, on the main thread through the debounce scheduler, so subclass
        // hooks already see the updated isInBackground.
        onBackgroundChanged(player, flag);
    }

    /**
     * Lets subclasses seed the snapshot directly; a null argument is rejected by the check.
     */
    protected final void setSnapshot(@NotNull EventSnippet snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "<set-?>");
        this.snapshot = snapshot;
    }

    /**
     * Like most listener callbacks in this class, this one only checks its non-null arguments and
     * forwards to PlayerListener.DefaultImpls. Only onBackground, onForeground, onInit with a
     * player, the single-argument onReset, onTimelineChanged and onUpdateSnapshot do their own
     * work.
     */
    @Override
    public void onAdError(@NotNull EventSnippet eventSnippet,
                          @NotNull AdException adError) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(adError, "adError");
        PlayerListener.DefaultImpls.onAdError(this, eventSnippet, adError);
    }

    @Override
    public void onAdEvent(@NotNull EventSnippet eventSnippet,
                          @NotNull AdEvent adEvent) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(adEvent, "adEvent");
        PlayerListener.DefaultImpls.onAdEvent(this, eventSnippet, adEvent);
    }

    @Override
    public void onAudioTrackChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onAudioTrackChanged(this, eventSnippet);
    }

    @Override
    public void onBackground(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // The event does not set the flag itself; updateBackgroundState reads the current player
        // and session state after the debounce.
        invalidate("onBackground");
    }

    @Override
    public void onBandwidthEstimate(@NotNull EventSnippet eventSnippet, long recentBytesPerSec) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onBandwidthEstimate(this, eventSnippet, recentBytesPerSec);
    }

    @Override
    public void onBandwidthThresholdChanged(@NotNull EventSnippet eventSnippet, long estimatedBitPerSec, long oldThresholdBitPerSec, long newThresholdBitPerSec) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onBandwidthThresholdChanged(this, eventSnippet, estimatedBitPerSec, oldThresholdBitPerSec, newThresholdBitPerSec);
    }

    @Override
    public void onBatteryChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onBatteryChanged(this, eventSnippet);
    }

    @Override
    public void onBufferingCompleted(@NotNull EventSnippet eventSnippet, boolean isTimerChanged) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onBufferingCompleted(this, eventSnippet, isTimerChanged);
    }

    @Override
    public void onBufferingError(@NotNull EventSnippet eventSnippet, boolean noBuffering, @Nullable PlayerException error) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onBufferingError(this, eventSnippet, noBuffering, error);
    }

    @Override
    public void onBufferingStarted(@NotNull EventSnippet eventSnippet, boolean noBuffering) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onBufferingStarted(this, eventSnippet, noBuffering);
    }

    @Override
    public void onClippingLoaded(@NotNull EventSnippet eventSnippet, long recentBytesPerSec) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onClippingLoaded(this, eventSnippet, recentBytesPerSec);
    }

    @Override
    public void onCurrentPageChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onCurrentPageChanged(this, eventSnippet);
    }

    @Override
    public void onDataLoadCompleted(@NotNull EventSnippet eventSnippet,
                                    @NotNull Uri uri,
                                    boolean cached,
                                    long bytesLoaded,
                                    long elapsedMillis,
                                    long readBytesPerSec) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(uri, "uri");
        PlayerListener.DefaultImpls.onDataLoadCompleted(this, eventSnippet, uri, cached, bytesLoaded, elapsedMillis, readBytesPerSec);
    }

    @Override
    public void onDataLoadStarted(@NotNull EventSnippet eventSnippet, @NotNull Uri uri) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(uri, "uri");
        PlayerListener.DefaultImpls.onDataLoadStarted(this, eventSnippet, uri);
    }

    @Override
    public void onDecoderInitialized(@NotNull EventSnippet eventSnippet,
                                     int type,
                                     @NotNull String decoderName,
                                     long initializeDurationMillis) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(decoderName, "decoderName");
        PlayerListener.DefaultImpls.onDecoderInitialized(this, eventSnippet, type, decoderName, initializeDurationMillis);
    }

    @Override
    public void onDecoderInputFormatChanged(@NotNull EventSnippet eventSnippet, @NotNull Track track) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(track, "track");
        PlayerListener.DefaultImpls.onDecoderInputFormatChanged(this, eventSnippet, track);
    }

    @Override
    public void onDisplayModeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onDisplayModeChanged(this, eventSnippet);
    }

    @Override
    public void onDownstreamChanged(@NotNull EventSnippet eventSnippet,
                                    @NotNull Track track,
                                    long mediaStartTimeMillis,
                                    long mediaEndTimeMillis) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(track, "track");
        PlayerListener.DefaultImpls.onDownstreamChanged(this, eventSnippet, track, mediaStartTimeMillis, mediaEndTimeMillis);
    }

    @Override
    public void onDroppedVideoFrames(@NotNull EventSnippet eventSnippet, int droppedFrames, long elapsedMillis) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onDroppedVideoFrames(this, eventSnippet, droppedFrames, elapsedMillis);
    }

    @Override
    public void onErrorRecovered(@NotNull EventSnippet eventSnippet,
                                 @NotNull Throwable error,
                                 int recoveryCount,
                                 long currentPositionMillis,
                                 @NotNull ErrorHandler interceptor) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        PlayerListener.DefaultImpls.onErrorRecovered(this, eventSnippet, error, recoveryCount, currentPositionMillis, interceptor);
    }

    @Override
    public void onForeground(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        invalidate("onForeground");
    }

    @Override
    public void onInit(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // This overload does not start detection; only the overload that receives a player
        // subscribes.
        PlayerListener.DefaultImpls.onInit(this, eventSnippet);
    }

    @Override
    public void onInit(@NotNull EventSnippet eventSnippet, @NotNull Player player) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(player, "player");

        // Registers for focus priority changes, which arrive through onChanged.
        PlayerFocus2.Companion.addObserver(this);
        playerRef = new WeakReference<>(player);
        // The subscription must exist before the invalidate below, because the PublishSubject
        // would drop a reason emitted while nothing is subscribed.
        RxExtensionsKt.plusAssign(disposables, backgroundSubject.debounce(delayMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(it -> {
            notifyBackground(this, it);
        }));
        // Forces an initial evaluation once the delay has passed, so inBackground is set without
        // waiting for the first event.
        invalidate("onInit");
    }

    @Override
    public void onInterceptError(@NotNull EventSnippet eventSnippet,
                                 @NotNull Throwable error,
                                 int recoveryCount,
                                 long currentPositionMillis,
                                 @NotNull ErrorHandler interceptor) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        PlayerListener.DefaultImpls.onInterceptError(this, eventSnippet, error, recoveryCount, currentPositionMillis, interceptor);
    }

    @Override
    public void onLiveMetadataChanged(@NotNull EventSnippet eventSnippet, @NotNull Object metadata) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        PlayerListener.DefaultImpls.onLiveMetadataChanged(this, eventSnippet, metadata);
    }

    @Override
    public void onLiveStatusChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onLiveStatusChanged(this, eventSnippet);
    }

    @Override
    public void onLiveTimeUpdated(@NotNull EventSnippet eventSnippet, long timelineOffsetMillis, long liveTime) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onLiveTimeUpdated(this, eventSnippet, timelineOffsetMillis, liveTime);
    }

    @Override
    public void onLoadError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException error) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onLoadError(this, eventSnippet, error);
    }

    @Deprecated(message = "since 2.22.x")
    @Override
    public void onLoudnessMeasured(@NotNull EventSnippet eventSnippet, float lufs, float peakLufs, float rangeLufs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // Only forwards; loudness data plays no part in the background decision.
        PlayerListener.DefaultImpls.onLoudnessMeasured(this, eventSnippet, lufs, peakLufs, rangeLufs);
    }

    @Override
    public void onManifestChanged(@NotNull EventSnippet eventSnippet, @NotNull Uri uri, @NotNull Object manifest) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(manifest, "manifest");
        PlayerListener.DefaultImpls.onManifestChanged(this, eventSnippet, uri, manifest);
    }

    @Override
    public void onMediaTextChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onMediaTextChanged(this, eventSnippet);
    }

    @Override
    public void onMultiTrackChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onMultiTrackChanged(this, eventSnippet);
    }

    @Override
    public void onNormalizerConfigured(@NotNull EventSnippet eventSnippet, @NotNull AudioNormalizeParams.NormalizeMode mode, float targetLoudnessLufs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(mode, "mode");
        PlayerListener.DefaultImpls.onNormalizerConfigured(this, eventSnippet, mode, targetLoudnessLufs);
    }

    @Override
    public void onOrientationChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onOrientationChanged(this, eventSnippet);
    }

    @Override
    public void onPlayModeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onPlayModeChanged(this, eventSnippet);
    }

    @Override
    public void onPlaybackSpeedChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onPlaybackSpeedChanged(this, eventSnippet);
    }

    @Override
    public void onPlayerError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException error) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onPlayerError(this, eventSnippet, error);
    }

    @Override
    public void onPlayerStateChanged(@NotNull EventSnippet eventSnippet,
                                     @NotNull Player.PlayerState state,
                                     @Nullable PlayerException error) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(state, "state");
        PlayerListener.DefaultImpls.onPlayerStateChanged(this, eventSnippet, state, error);
    }

    @Override
    public void onPowerConnectivityChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onPowerConnectivityChanged(this, eventSnippet);
    }

    @Override
    public void onProgress(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onProgress(this, eventSnippet);
    }

    @Override
    public void onPumpingDetected(@NotNull EventSnippet eventSnippet, long elapsedMillis, float pumpingScaleFactor) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onPumpingDetected(this, eventSnippet, elapsedMillis, pumpingScaleFactor);
    }

    @Override
    public void onQualityChangeCompleted(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onQualityChangeCompleted(this, eventSnippet);
    }

    @Override
    public void onQualityChangeError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException error) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onQualityChangeError(this, eventSnippet, error);
    }

    @Override
    public void onQualityChangeStarted(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onQualityChangeStarted(this, eventSnippet);
    }

    @Override
    public void onRelease(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // Release leaves the detector's state as it is; only the single-argument onReset tears it
        // down.
        PlayerListener.DefaultImpls.onRelease(this, eventSnippet);
    }

    @Override
    public void onRenderedFirstFrame(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onRenderedFirstFrame(this, eventSnippet);
    }

    @Override
    public void onReset(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // Teardown order: stop focus callbacks, drop the player, and dispose the debounce
        // subscription. The reason emitted afterwards is logged but does not reach
        // updateBackgroundState.
        PlayerFocus2.Companion.removeObserver(this);
        playerRef = null;
        disposables.clear();
        invalidate("onReset");

        // Resetting to null makes the first evaluation after the next onInit fire callbacks even
        // if the flag is false, and starts the lambda chain afresh.
        inBackground = null;
        lastCallbackResult = null;
    }

    @Override
    public void onReset(@NotNull EventSnippet eventSnippet, boolean initialState) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // This two-argument reset only forwards, so the detector's state stays intact.
        PlayerListener.DefaultImpls.onReset(this, eventSnippet, initialState);
    }

    @Override
    public void onScaleBiasChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onScaleBiasChanged(this, eventSnippet);
    }

    @Override
    public void onScreenModeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onScreenModeChanged(this, eventSnippet);
    }

    @Override
    public void onSeekFinished(@NotNull EventSnippet eventSnippet, long currentPositionMillis) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onSeekFinished(this, eventSnippet, currentPositionMillis);
    }

    @Override
    public void onSeekStarted(@NotNull EventSnippet eventSnippet, long currentPositionMillis, long targetPositionMillis) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onSeekStarted(this, eventSnippet, currentPositionMillis, targetPositionMillis);
    }

    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(eventSnippet: EventSnippet, targetPosition: Long, currentPosition: Long)", imports = {}))
    @Override
    public void onSeekStarted(@NotNull EventSnippet eventSnippet, long seekPositionMillis) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // Older single-position form, forwarded as it is without being mapped to the
        // three-argument overload.
        PlayerListener.DefaultImpls.onSeekStarted(this, eventSnippet, seekPositionMillis);
    }

    @Override
    public void onTimelineChanged(@NotNull EventSnippet oldEventSnippet, @NotNull EventSnippet newEventSnippet) {
        Intrinsics.checkNotNullParameter(oldEventSnippet, "oldEventSnippet");
        Intrinsics.checkNotNullParameter(newEventSnippet, "newEventSnippet");
        // Timeline changes, such as entering or leaving an ad, trigger a re-evaluation. The new
        // snippet's ad state enters only the reason text, which updateBackgroundState logs.
        invalidate("onTimelineChanged: AD=" + newEventSnippet.getAdState());
    }

    @Override
    public void onUndeliveredAnalyticsEvent(@NotNull EventSnippet eventSnippet, @NotNull PlayerEvent event) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(event, "event");
        PlayerListener.DefaultImpls.onUndeliveredAnalyticsEvent(this, eventSnippet, event);
    }

    @Override
    public void onUpdateSnapshot(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // Kept so subclasses can read the latest snippet through getSnapshot; storing it does not
        // trigger a re-evaluation.
        this.snapshot = eventSnippet;
    }

    @Override
    public void onUserInteraction(@NotNull EventSnippet eventSnippet, @NotNull String action) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(action, "action");
        PlayerListener.DefaultImpls.onUserInteraction(this, eventSnippet, action);
    }

    @Override
    public void onVideoSizeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onVideoSizeChanged(this, eventSnippet);
    }

    @Override
    public void onVideoTrackChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onVideoTrackChanged(this, eventSnippet);
    }

    @Override
    public void onViewModeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onViewModeChanged(this, eventSnippet);
    }

    @Override
    public void onViewportSizeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onViewportSizeChanged(this, eventSnippet);
    }

    @Override
    public void onVolumeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        PlayerListener.DefaultImpls.onVolumeChanged(this, eventSnippet);
    }

    @Override
    public void onAdded(int key) {
        // Adding or removing a focus entry does not re-evaluate; in this class only onChanged
        // does.
        PlayerFocus2.PriorityObserver.Defaults.onAdded(this, key);
    }

    @Override
    public void onChanged(int oldKey, int newKey) {
        // The reason text records only the old key.
        invalidate("PlayerFocusChanged: " + oldKey);
    }
    @Override
    public void onRemoved(int key) {
        PlayerFocus2.PriorityObserver.Defaults.onRemoved(this, key);
    }

    @NotNull
    protected final CompositeDisposable getDisposables() {
        // Shared with subclasses; anything they add is disposed together with the debounce
        // subscription on reset.
        return disposables;
    }

    @Nullable
    protected final Player getPlayer3() {
        WeakReference<Player> weakReference = this.playerRef;
        // Returns null before onInit, after onReset drops the reference, and once the player has
        // been garbage-collected.
        return weakReference != null ? weakReference.get() : null;
    }

    @Nullable
    protected final WeakReference<Player> getPlayerRef() {
        return this.playerRef;
    }

    @NotNull
    protected final EventSnippet getSnapshot() {
        EventSnippet eventSnippet = this.snapshot;
        if (eventSnippet == null) {
            // Throws the uninitialised-property exception if read before any snapshot has been
            // stored.
            Intrinsics.throwUninitializedPropertyAccessException("snapshot");
        }
        return eventSnippet;
    }

    protected final boolean isInBackground() {
        // A null flag, meaning not yet evaluated, reads as false.
        return Intrinsics.areEqual(this.inBackground, true);
    }

    /**
     * 백그라운드 상태가 변경되면 호출된다.
     *
     * @param inBackground 백그라운드에 있으면 {@code true}
     */
    protected void onBackgroundChanged(@NotNull Player player, boolean inBackground) {
        // Empty by default; subclasses override it to react. It runs only while the player is
        // still reachable.
        Intrinsics.checkNotNullParameter(player, "player");
    }

    protected final void setPlayerRef(@Nullable WeakReference<Player> weakReference) {
        // Replacing the reference changes which player the callbacks receive, and a null reference
        // suppresses them.
        this.playerRef = weakReference;
    }

    public static final void notifyBackground(BackgroundDetector receiver, String reason) {
        // Static bridge that the debounce subscriber uses to reach the private
        // updateBackgroundState.
        receiver.updateBackgroundState(reason);
    }

    /**
     * Has no members besides its constructors; the marker overload only forwards to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
