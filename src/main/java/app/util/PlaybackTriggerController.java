/*
 * Fires a callback once when content playback reaches a set position. The constructor registers a
 * PlayerEventListener. While the player is in PLAYING state and not playing an ad, a one-second
 * timer on the main thread polls the current position; any other state stops the timer. A seek
 * made while not playing checks the seek target at once. The triggered flag lets the callback run
 * once, until release() stops polling, detaches the listener and clears the flag.
 */
package app.util;

import app.media.MediaText;
import app.media.MultiTrack;
import app.media2.Metadata2;
import app.player.LatencyMode;
import app.player.Player;
import app.player.PlayerEventListener;
import app.player.PlayerException;
import app.player.PlaybackParams;
import ads.AdEvent;
import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;
import app.media.Dimension;

import com.naver.prismplayer.live.LiveStatus;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.Unit;
import io.reactivex.disposables.Disposable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A class that defines an operation that is fired when the given playback time is reached.
 * @property player                 instance of the [Player]
 * @property triggerPosition        target trigger position(ms)
 * @property trigger                action executed when the target trigger position is reached
 */
public final class PlaybackTriggerController {
    /**
     * With a null player no listener is registered and no timer ever starts, so the trigger never
     * fires.
     */
    @Nullable
    private final Player player;
    /**
     * Target position in milliseconds; it counts as reached once a checked position is at least
     * this value.
     */
    private final long triggerPosition;
    private Function0<Unit> trigger;

    /**
     * Set only after the trigger has run, so later checks skip it.
     */
    private AtomicBoolean triggered;

    /**
     * Null while not polling; startTimer stops any previous subscription first, so at most one
     * exists.
     */
    private Disposable timer;

    /**
     * Kept in a field so release() removes the same instance that the constructor added.
     */
    private final PlayerEventListener listener;

    public PlaybackTriggerController(@Nullable Player player, final long triggerPosition, @NotNull Function0<Unit> trigger){
        this.player = player;
        this.triggerPosition = triggerPosition;
        triggered = new AtomicBoolean(false);
        // Most callbacks forward to the interface defaults; only the three-argument onSeekStarted
        // and onStateChanged carry behaviour.
        listener = (PlayerEventListener)(new PlayerEventListener() {
            @Override
            public void onAdEvent(@NotNull AdEvent event) {
                PlayerEventListener.DefaultImpls.onAdEvent(this, event);
            }

            @Override
            public void onAudioFocusChange(int audioFocus) {
                PlayerEventListener.DefaultImpls.onAudioFocusChange(this, audioFocus);
            }

            @Override
            public void onAudioSessionId(int sessionId) {
                PlayerEventListener.DefaultImpls.onAudioSessionId(this, sessionId);
            }

            @Override
            public void onAudioTrackChanged(@NotNull AudioTrack audioTrack) {
                PlayerEventListener.DefaultImpls.onAudioTrackChanged(this, audioTrack);
            }

            @Override
            public void onCueText(@NotNull String text) {
                PlayerEventListener.DefaultImpls.onCueText(this, text);
            }

            @Override
            public void onMediaTextChanged(@Nullable MediaText text) {
                PlayerEventListener.DefaultImpls.onMediaTextChanged(this, text);
            }

            @Override
            public void onMetadataChanged(@NotNull List<? extends Metadata2> metadata) {
                PlayerEventListener.DefaultImpls.onMetadataChanged(this, metadata);
            }

            @Override
            @Deprecated(
                    message = "use [onVideoTrackChanged]"
            )
            public void onVideoQualityChanged(@NotNull VideoQuality videoQuality) {
                PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, videoQuality);
            }

            @Override
            public void onDimensionChanged(@NotNull Dimension dimension) {
                PlayerEventListener.DefaultImpls.onDimensionChanged(this, dimension);
            }

            @Override
            public void onError(@NotNull PlayerException e) {
                PlayerEventListener.DefaultImpls.onError(this, e);
            }

            @Override
            public void onLiveLatencyChanged(@NotNull LatencyMode liveLatencyMode, @NotNull String hint) {
                PlayerEventListener.DefaultImpls.onLiveLatencyChanged(this, liveLatencyMode, hint);
            }

            @Override
            public void onLiveMetadataChanged(@NotNull Object metadata) {
                PlayerEventListener.DefaultImpls.onLiveMetadataChanged(this, metadata);
            }

            @Override
            public void onLiveStatusChanged(@NotNull LiveStatus status, @Nullable LiveStatus previousStatus) {
                PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, status, previousStatus);
            }

            @Override
            public void onLoaded() {
                PlayerEventListener.DefaultImpls.onLoaded(this);
            }

            @Override
            public void onMultiTrackChanged(@NotNull MultiTrack multiTrack) {
                PlayerEventListener.DefaultImpls.onMultiTrackChanged(this, multiTrack);
            }

            @Override
            public void onPlaybackParamsChanged(@NotNull PlaybackParams params, @NotNull PlaybackParams previousParams) {
                PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, params, previousParams);
            }

            @Override
            public void onPlaybackSpeedChanged(int playbackSpeed) {
                PlayerEventListener.DefaultImpls.onPlaybackSpeedChanged(this, playbackSpeed);
            }

            @Override
            public void onPlayStarted() {
                PlayerEventListener.DefaultImpls.onPlayStarted(this);
            }

            @Override
            public void onPrivateEvent(@NotNull String action, @Nullable Object args) {
                PlayerEventListener.DefaultImpls.onPrivateEvent(this, action, args);
            }

            @Override
            public void onProgress(long position, long duration, long bufferedPosition) {
                PlayerEventListener.DefaultImpls.onProgress(this, position, duration, bufferedPosition);
            }

            @Override
            @Deprecated(
                    message = "Deprecated since 2.26.x",
                    replaceWith = @ReplaceWith(
                            expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)",
                            imports = {}
                    )
            )
            public void onSeekStarted(long position, boolean isSeekByUser) {
                PlayerEventListener.DefaultImpls.onSeekStarted(this, position, isSeekByUser);
            }

            @Override
            public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
                Player player = PlaybackTriggerController.this.player;
                // While playing, the timer picks up the new position. When not playing, no timer
                // runs, so the seek target is checked here and a seek past the trigger point fires
                // it without waiting for playback to resume.
                if (!(player != null ? player.isPlaying() : false)) {
                    PlaybackTriggerController.this.checkPosition(targetPosition);
                }

            }

            @Override
            public void onSeekFinished(long position, boolean isSeekByUser) {
                PlayerEventListener.DefaultImpls.onSeekFinished(this, position, isSeekByUser);
            }

            @Override
            public void onTimelineChanged(boolean initial) {
                PlayerEventListener.DefaultImpls.onTimelineChanged(this, initial);
            }

            @Override
            public void onStateChanged(@NotNull Player.PlayerState state) {
                // Every state other than PLAYING, paused or buffering alike, stops polling.
                switch(state) {
                    case PLAYING: {
                        // An ad's playback does not count towards the content position polled here.
                        Player player = PlaybackTriggerController.this.player;
                        if (player != null && player.isPlayingAd()) {
                            break;
                        }
                        // Restarts polling; startTimer disposes any running timer first.
                        PlaybackTriggerController.this.startTimer();
                        break;
                    }
                    default:
                        PlaybackTriggerController.this.stopTimer();
                }

            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                PlayerEventListener.DefaultImpls.onVideoSizeChanged(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
            }

            @Override
            public void onVideoTrackChanged(@NotNull VideoTrack videoTrack) {
                PlayerEventListener.DefaultImpls.onVideoTrackChanged(this, videoTrack);
            }

            @Override
            public void onRenderedFirstFrame() {
                PlayerEventListener.DefaultImpls.onRenderedFirstFrame(this);
            }

        });
        this.trigger = trigger;
        if (player != null){
            player.addPlayerListener(this.listener);
        }
    }

    private final void stopTimer() {
        Disposable timer = this.timer;
        if (timer != null) {
            timer.dispose();
        }

        this.timer = null;
    }

    private final void startTimer() {
        // Stopping first keeps a second PLAYING event from leaving two subscriptions running.
        this.stopTimer();
        // polls the playback position once per second
        this.timer = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe((Consumer<Long>) (new Consumer<Long>() {
            @Override
            public final void accept(Long it) {
                Player player = PlaybackTriggerController.this.player;
                if (player != null) {
                    long position = player.getCurrentPosition();
                    PlaybackTriggerController.this.checkPosition(position);
                }

            }

        }));
    }

    private final void checkPosition(long position) {
        // Only positive positions count, so a trigger position of zero or less fires at the first
        // position above 0. Example: with a trigger position of 5000, a poll at 4800 does nothing,
        // a poll at 5800 fires, and a later poll at 6800 is ignored. The flag is set after invoke
        // returns, so a trigger that throws is not marked as fired.
        if (position > 0L && this.triggerPosition <= position && !this.triggered.get()) {
            this.trigger.invoke();
            this.triggered.set(true);
        }

    }

    public final void release() {
        this.stopTimer();
        Player player = this.player;
        if (player != null){
            player.removePlayerListener(this.listener);
        }
        // Clearing the flag rearms the controller, but with the timer stopped and the listener
        // removed, no further checks happen.
        this.triggered.set(false);
    }
}
