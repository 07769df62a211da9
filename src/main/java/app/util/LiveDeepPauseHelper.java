/*
 * Runs a three-state machine (AWAKE, DOZE, SLEEP) that marks a live stream left paused for a while
 * by setting the player's DEEP_PAUSE property. onInit(snippet, player) stores the player weakly.
 * onPlayerStateChanged, onForeground, onBackground and onTimelineChanged all call
 * evaluateDeepPause. When it sees a paused, ad-free live stream while AWAKE, evaluateDeepPause
 * moves to DOZE and schedules a SleepTask after timeoutMillis; when that task runs, it moves to
 * SLEEP and writes DEEP_PAUSE true. A later evaluation that no longer sees that condition returns
 * to AWAKE, clears the timer and, from SLEEP, writes DEEP_PAUSE false. The single-argument onReset
 * drops the player and timer, and every other callback defers to PlayerListener's defaults.
 */
package app.util;

import android.net.Uri;

import analytics2.EventSnippet;
import analytics2.PlayerListener;

import ads.AdEvent;
import ads.AdException;

import ads2.Track;

import app.media.PlayerState;
import app.media.Media;

import app.player.ErrorHandler;
import app.player.Player;
import app.player.PlayerEvent;
import app.player.PlayerException;

import app.scheduler.PlayerSchedulersKt;

import audio.mixing.AudioNormalizeParams;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import logging.Logger2;

import kotlin.jvm.functions.Function0;

import kotlin.ReplaceWith;
import kotlin.Deprecated;
import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;

import io.reactivex.disposables.CompositeDisposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveDeepPauseHelper implements PlayerListener {
    private static final String TAG = "LiveDeepPauseHelper";

    /**
     * 10 * 1000L is 10,000 ms, the DOZE-to-SLEEP delay used when the no-argument constructor
     * builds the helper.
     */
    public static final long DEFAULT_TIMEOUT_MS = 10 * 1000L;
    /**
     * Fixed per instance and handed unchanged to the scheduler each time DOZE is entered, so every
     * DOZE period waits this long before SleepTask runs.
     */
    private final long timeoutMillis;

    /**
     * AWAKE means no sleep is pending; DOZE means a SleepTask is waiting in timer; SLEEP means
     * that task ran and, if a player was held, wrote DEEP_PAUSE true.
     */
    enum State {
        AWAKE, DOZE, SLEEP
    }
    /**
     * Starts AWAKE in the constructor, and onReset and onTimelineChanged both force it back to
     * AWAKE.
     */
    private State state;

    /**
     * Weak so this helper does not keep the player alive. It is null before onInit and after
     * onReset, and while no player can be reached, the DEEP_PAUSE writes are skipped but state
     * changes still happen.
     */
    private WeakReference<Player> playerRef;

    /**
     * Holds the scheduled SleepTask's disposable. Each return to AWAKE calls clear() on it, so a
     * countdown started earlier cannot later push the machine into SLEEP.
     */
    private final CompositeDisposable timer;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Recomputes the paused-live condition from the snippet and applies at most one transition for
     * the current state. Repeated calls with an unchanged condition do nothing: two PAUSED events
     * in a row while AWAKE schedule only one SleepTask, because the second call finds DOZE with
     * the condition still true.
     */
    private final void evaluateDeepPause(String message, EventSnippet eventSnippet) {
        Media media;
        // True only when all four checks pass: the global PlayerState is STARTED, no ad is
        // playing, the media is non-null and live, and the snippet reports PAUSED. The && chain
        // short-circuits, so a playing ad skips getMedia, and a null media makes the value false
        // instead of throwing.
        boolean inActiveLiveStream =
                PlayerState.companion.current() == PlayerState.STARTED
                && !eventSnippet.isAdPlaying()
                && (media = eventSnippet.getMedia()) != null && media.isLive()
                && eventSnippet.getPlayerState() == Player.PlayerState.PAUSED;

        switch (state) {
            case AWAKE: {
                if (inActiveLiveStream) {
                    // Doze
                    Logger2.log$default(TAG, "AWAKE -> DOZE: Sleep tight!", null, 4, null);
                    state = State.DOZE;
                    // Adds the timer's disposable to timer so a later clear() can cancel it. With
                    // the default timeout, SLEEP follows 10,000 ms after this point unless an
                    // evaluation in between sees the condition turn false.
                    RxExtensionsKt.plusAssign(timer, PlayerSchedulersKt.scheduleMillisTimer(timeoutMillis, new SleepTask()));
                }
                break;
            }
            // In DOZE, a condition that is still true leaves the running timer alone instead of
            // restarting it, so the timeout counts from the first paused-live evaluation.
            case DOZE: {
                if (!inActiveLiveStream) {
                    // Awake
                    Logger2.log$default(TAG, "DOZE -> AWAKE: Wake up!", null, 4, null);
                    state = State.AWAKE;
                    // Cancels the pending SleepTask; without this it would still run and switch
                    // the machine to SLEEP right after waking.
                    timer.clear();
                }
                break;
            }
            case SLEEP: {
                // Leaving SLEEP, here or in onTimelineChanged, writes DEEP_PAUSE back to false. This
                // is the last case, so it needs no break.
                if (!inActiveLiveStream) {
                    // Awake
                    Logger2.log$default(TAG, "SLEEP -> AWAKE: Wake up!", null, 4, null);
                    state = State.AWAKE;
                    // The sleep task has normally already run by now; clearing removes its
                    // disposable from the composite.
                    timer.clear();
                    // If the player was never set or has been collected, only the state changes
                    // and no DEEP_PAUSE write happens.
                    Player player = getPlayer();
                    if (player != null) {
                        // Writes false under the same DEEP_PAUSE key that SleepTask sets to true,
                        // which undoes the deep pause.
                        Player.DefaultImpls.setProperty$default(player, "DEEP_PAUSE", Boolean.FALSE, false, 4, null);
                    }
                }
            }
        }
    }

    /**
     * This callback and the others that leave the machine alone pass straight through to
     * PlayerListener's default implementation.
     */
    @Override
    public void onAdError(@NotNull EventSnippet eventSnippet, @NotNull AdException adError) {
        PlayerListener.DefaultImpls.onAdError(this, eventSnippet, adError);
    }

    @Override
    public void onAdEvent(@NotNull EventSnippet eventSnippet, @NotNull AdEvent adEvent) {
        PlayerListener.DefaultImpls.onAdEvent(this, eventSnippet, adEvent);
    }

    /**
     * Clears playerRef before anything else, so no DEEP_PAUSE write can follow from this reset.
     * The pending timer is cancelled and the state returns to AWAKE, and a new onInit(snippet,
     * player) is needed before DEEP_PAUSE can be written again.
     */
    @Override
    public void onReset(@NotNull EventSnippet eventSnippet) {
        playerRef = null;
        timer.clear();
        state = State.AWAKE;
    }

    @Override
    public void onDecoderInputFormatChanged(@NotNull EventSnippet eventSnippet, @NotNull Track track) {
        PlayerListener.DefaultImpls.onDecoderInputFormatChanged(this, eventSnippet, track);
    }

    @Override
    public void onDownstreamChanged(@NotNull EventSnippet eventSnippet, @NotNull Track track, long startTimeMs, long endTimeMs) {
        PlayerListener.DefaultImpls.onDownstreamChanged(this, eventSnippet, track, startTimeMs, endTimeMs);
    }

    @Override
    public void onInterceptError(@NotNull EventSnippet eventSnippet, @NotNull Throwable error, int retryCount, long elapsedMs, @NotNull ErrorHandler interceptor) {
        PlayerListener.DefaultImpls.onInterceptError(this, eventSnippet, error, retryCount, elapsedMs, interceptor);
    }

    @Override
    public void onDroppedVideoFrames(@NotNull EventSnippet eventSnippet, int droppedFrames, long elapsedMs) {
        PlayerListener.DefaultImpls.onDroppedVideoFrames(this, eventSnippet, droppedFrames, elapsedMs);
    }

    /**
     * This two-argument overload leaves the machine alone; only the single-argument onReset above
     * resets it.
     */
    @Override
    public void onReset(@NotNull EventSnippet eventSnippet, boolean resetVideoSurface) {
        PlayerListener.DefaultImpls.onReset(this, eventSnippet, resetVideoSurface);
    }

    @Override
    public void onViewModeChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onViewModeChanged(this, eventSnippet);
    }

    @Override
    public void onLiveMetadataChanged(@NotNull EventSnippet eventSnippet, @NotNull Object metadata) {
        PlayerListener.DefaultImpls.onLiveMetadataChanged(this, eventSnippet, metadata);
    }

    @Override
    public void onInit(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onInit(this, eventSnippet);
    }

    /**
     * Only this onInit overload stores a player; the snippet-only overload just delegates. A
     * second call replaces the earlier reference.
     */
    @Override
    public void onInit(@NotNull EventSnippet eventSnippet, @NotNull Player player) {
        playerRef = new WeakReference<>(player);
    }

    @Override
    public void onPowerConnectivityChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onPowerConnectivityChanged(this, eventSnippet);
    }

    @Override
    public void onSeekStarted(@NotNull EventSnippet eventSnippet, long targetPosition, long currentPosition) {
        PlayerListener.DefaultImpls.onSeekStarted(this, eventSnippet, targetPosition, currentPosition);
    }

    @Override
    public void onMediaTextChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onMediaTextChanged(this, eventSnippet);
    }

    @Override
    public void onQualityChangeStarted(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onQualityChangeStarted(this, eventSnippet);
    }

    @Override
    public void onOrientationChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onOrientationChanged(this, eventSnippet);
    }

    @Override
    public void onVolumeChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onVolumeChanged(this, eventSnippet);
    }

    @Override
    public void onProgress(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onProgress(this, eventSnippet);
    }

    @Override
    public void onDisplayModeChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onDisplayModeChanged(this, eventSnippet);
    }

    @Override
    public void onAudioTrackChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onAudioTrackChanged(this, eventSnippet);
    }

    @Override
    public void onTimelineChanged(@NotNull EventSnippet oldEventSnippet, @NotNull EventSnippet newEventSnippet) {
        // Restarts the machine for the new timeline. From AWAKE, the evaluation below either stays
        // awake or enters DOZE with a newly scheduled sleep task. If the previous state was SLEEP,
        // DEEP_PAUSE is written back to false first.
        timer.clear();
        // The player is looked up only when the current state is SLEEP; from AWAKE or DOZE no
        // false write is made here.
        Player player = state == State.SLEEP ? getPlayer() : null;
        if (player != null) {
            Player.DefaultImpls.setProperty$default(player, "DEEP_PAUSE", Boolean.FALSE, false, 4, null);
        }
        // Forcing AWAKE before evaluating means a paused live stream on the new timeline gets a
        // fresh full timeout. The old DOZE countdown is not kept, since clear() above already
        // cancelled it.
        state = State.AWAKE;
        evaluateDeepPause("onTimelineChanged", newEventSnippet);
    }

    @Override
    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(eventSnippet: EventSnippet, targetPosition: Long, currentPosition: Long)", imports = {}))
    public void onSeekStarted(@NotNull EventSnippet eventSnippet, long targetPosition) {
        PlayerListener.DefaultImpls.onSeekStarted(this, eventSnippet, targetPosition);
    }

    @Override
    public void onVideoTrackChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onVideoTrackChanged(this, eventSnippet);
    }

    @Override
    public void onVideoSizeChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onVideoSizeChanged(this, eventSnippet);
    }

    @Override
    public void onClippingLoaded(@NotNull EventSnippet eventSnippet, long clipId) {
        PlayerListener.DefaultImpls.onClippingLoaded(this, eventSnippet, clipId);
    }

    @Override
    public void onCurrentPageChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onCurrentPageChanged(this, eventSnippet);
    }

    @Override
    public void onManifestChanged(@NotNull EventSnippet eventSnippet, @NotNull Uri uri, @NotNull Object manifest) {
        PlayerListener.DefaultImpls.onManifestChanged(this, eventSnippet, uri, manifest);
    }

    @Override
    public void onSeekFinished(@NotNull EventSnippet eventSnippet, long seekPos) {
        PlayerListener.DefaultImpls.onSeekFinished(this, eventSnippet, seekPos);
    }

    @Override
    public void onNormalizerConfigured(@NotNull EventSnippet eventSnippet, @NotNull final AudioNormalizeParams.NormalizeMode mode, final float amp) {
        PlayerListener.DefaultImpls.onNormalizerConfigured(this, eventSnippet, mode, amp);
    }

    @Override
    @Deprecated(message = "since 2.22.x")
    public void onLoudnessMeasured(@NotNull EventSnippet eventSnippet, final float integratedLoudness, final float truePeakAmp, final float range) {
        PlayerListener.DefaultImpls.onLoudnessMeasured(this, eventSnippet, integratedLoudness, truePeakAmp, range);
    }

    @Override
    public void onRenderedFirstFrame(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onRenderedFirstFrame(this, eventSnippet);
    }

    @Override
    public void onRelease(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onRelease(this, eventSnippet);
    }

    @Override
    public void onViewportSizeChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onViewportSizeChanged(this, eventSnippet);
    }

    @Override
    public void onBufferingStarted(@NotNull EventSnippet eventSnippet, final boolean playWhenReady) {
        PlayerListener.DefaultImpls.onBufferingStarted(this, eventSnippet, playWhenReady);
    }

    @Override
    public void onBufferingCompleted(@NotNull EventSnippet eventSnippet, final boolean playWhenReady) {
        PlayerListener.DefaultImpls.onBufferingCompleted(this, eventSnippet, playWhenReady);
    }

    @Override
    public void onLiveStatusChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onLiveStatusChanged(this, eventSnippet);
    }

    @Override
    public void onLiveTimeUpdated(@NotNull EventSnippet eventSnippet, long liveTimeMs, long offsetMs) {
        PlayerListener.DefaultImpls.onLiveTimeUpdated(this, eventSnippet, liveTimeMs, offsetMs);
    }

    @Override
    public void onDecoderInitialized(@NotNull EventSnippet eventSnippet,
                                     int trackType,
                                     @NotNull String decoderName,
                                     long durationMillis) {
        PlayerListener.DefaultImpls.onDecoderInitialized(this, eventSnippet, trackType, decoderName, durationMillis);
    }

    @Override
    public void onPlayModeChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onPlayModeChanged(this, eventSnippet);
    }

    @Override
    public void onErrorRecovered(@NotNull EventSnippet eventSnippet, @NotNull Throwable error, int retryCount, long elapsedMs, @NotNull ErrorHandler interceptor) {
        PlayerListener.DefaultImpls.onErrorRecovered(this, eventSnippet, error, retryCount, elapsedMs, interceptor);
    }

    @Override
    public void onUpdateSnapshot(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onUpdateSnapshot(this, eventSnippet);
    }

    @Override
    public void onQualityChangeError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException ex) {
        PlayerListener.DefaultImpls.onQualityChangeError(this, eventSnippet, ex);
    }

    @Override
    public void onPumpingDetected(@NotNull EventSnippet eventSnippet, final long pumpingPositionMs, final float targetAmp) {
        PlayerListener.DefaultImpls.onPumpingDetected(this, eventSnippet, pumpingPositionMs, targetAmp);
    }

    @Override
    public void onBandwidthThresholdChanged(@NotNull EventSnippet eventSnippet,
                                            long thresholdType,
                                            long oldThreshold,
                                            long newThreshold) {
        PlayerListener.DefaultImpls.onBandwidthThresholdChanged(this, eventSnippet, thresholdType, oldThreshold, newThreshold);
    }

    @Override
    public void onUserInteraction(@NotNull EventSnippet eventSnippet,
                                  @NotNull String action) {
        PlayerListener.DefaultImpls.onUserInteraction(this, eventSnippet, action);
    }

    @Override
    public void onDataLoadCompleted(@NotNull EventSnippet eventSnippet,
                                    @NotNull Uri uri,
                                    boolean presentInCache,
                                    long loadTime,
                                    long transferredBytes,
                                    long timeInMs) {
        PlayerListener.DefaultImpls.onDataLoadCompleted(this, eventSnippet, uri, presentInCache, loadTime, transferredBytes, timeInMs);
    }

    @Override
    public void onUndeliveredAnalyticsEvent(@NotNull EventSnippet eventSnippet,
                                            @NotNull PlayerEvent event) {
        PlayerListener.DefaultImpls.onUndeliveredAnalyticsEvent(this, eventSnippet, event);
    }

    @Override
    public void onDataLoadStarted(@NotNull EventSnippet eventSnippet,
                                  @NotNull Uri uri) {
        PlayerListener.DefaultImpls.onDataLoadStarted(this, eventSnippet, uri);
    }

    @Override
    public void onBandwidthEstimate(@NotNull EventSnippet eventSnippet, final long bitsPerSecond) {
        PlayerListener.DefaultImpls.onBandwidthEstimate(this, eventSnippet, bitsPerSecond);
    }

    @Override
    public void onScreenModeChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onScreenModeChanged(this, eventSnippet);
    }

    @Override
    public void onQualityChangeCompleted(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onQualityChangeCompleted(this, eventSnippet);
    }

    @Override
    public void onBufferingError(@NotNull EventSnippet eventSnippet,
                                 boolean bufferedEmpty,
                                 @Nullable PlayerException ex) {
        PlayerListener.DefaultImpls.onBufferingError(this, eventSnippet, bufferedEmpty, ex);
    }

    @Override
    public void onPlaybackSpeedChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onPlaybackSpeedChanged(this, eventSnippet);
    }

    @Override
    public void onBatteryChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onBatteryChanged(this, eventSnippet);
    }

    /**
     * The decision reads the player state from eventSnippet.getPlayerState(), not from the state
     * parameter, which only goes into the message text.
     */
    @Override
    public void onPlayerStateChanged(@NotNull EventSnippet eventSnippet,
                                     @NotNull Player.PlayerState state,
                                     @Nullable PlayerException error) {
        evaluateDeepPause("onPlayerStateChanged: " + state, eventSnippet);
    }

    @Override
    public void onScaleBiasChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onScaleBiasChanged(this, eventSnippet);
    }

    @Override
    public void onMultiTrackChanged(@NotNull EventSnippet eventSnippet) {
        PlayerListener.DefaultImpls.onMultiTrackChanged(this, eventSnippet);
    }

    @Override
    public void onForeground(@NotNull EventSnippet eventSnippet) {
        // Rechecks the full condition, including its global PlayerState.STARTED test, whenever the
        // app reports coming to the foreground.
        evaluateDeepPause("onForeground", eventSnippet);
    }

    @Override
    public void onLoadError(@NotNull EventSnippet eventSnippet,
                            @Nullable PlayerException ex) {
        PlayerListener.DefaultImpls.onLoadError(this, eventSnippet, ex);
    }

    @Override
    public void onPlayerError(@NotNull EventSnippet eventSnippet,
                              @Nullable PlayerException ex) {
        PlayerListener.DefaultImpls.onPlayerError(this, eventSnippet, ex);
    }

    @Override
    public void onBackground(@NotNull EventSnippet eventSnippet) {
        // Same recheck as onForeground, run when the app reports going to the background.
        evaluateDeepPause("onBackground", eventSnippet);
    }

    /**
     * Runs after the doze timeout and puts the player into deep pause.
     */
    final class SleepTask extends Lambda implements Function0 {

        /**
         * super(0) gives the lambda an arity of zero, matching Function0's no-argument invoke.
         */
        SleepTask() {
            super(0);
        }

        /**
         * Runs the transition and returns Unit.INSTANCE, the value a Kotlin Function0 returning
         * Unit yields.
         */
        @Override
        public Object invoke() {
            invokeSleep();
            return Unit.INSTANCE;
        }

        /**
         * Moves to SLEEP without rechecking the paused-live condition; it relies on every exit
         * from DOZE having cleared timer first. As an inner class it writes the enclosing helper's
         * state field directly.
         */
        public final void invokeSleep() {
            Logger2.log$default(TAG, "DOZE -> SLEEP: Zzz...", null, 4, null);
            LiveDeepPauseHelper.this.state = State.SLEEP;
            // If the player cannot be reached, the state still becomes SLEEP but DEEP_PAUSE stays
            // as it was.
            Player player = getPlayer();
            if (player != null) {
                Player.DefaultImpls.setProperty$default(player, "DEEP_PAUSE", Boolean.TRUE, false, 4, null);
            }
        }

    }

    /**
     * Passes mask 1, so the 0 timeout argument is replaced by DEFAULT_TIMEOUT_MS, giving 10,000
     * ms.
     */
    public LiveDeepPauseHelper() {
        this(0, 1, null);
    }

    /**
     * Accepts the timeout as given with no range check; the machine always starts AWAKE with an
     * empty timer.
     */
    public LiveDeepPauseHelper(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.state = State.AWAKE;
        this.timer = new CompositeDisposable();
    }

    /**
     * Bit 1 of mask picks DEFAULT_TIMEOUT_MS over the argument. For example, mask 1 with 5000
     * gives 10,000 ms, while mask 0 with 5000 keeps 5000 ms.
     */
    public LiveDeepPauseHelper(long timeoutMillis, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? DEFAULT_TIMEOUT_MS : timeoutMillis);
    }

    /**
     * Returns null both when no reference is held (before onInit or after onReset) and when the
     * referenced player has been garbage collected.
     */
    private final Player getPlayer() {
        Reference reference = this.playerRef;
        return reference != null ? (Player) reference.get() : null;
    }

    /**
     * Has no members; its public constructor only forwards to the private one.
     */
    public static final class Companion {

        private Companion() {
        }
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
