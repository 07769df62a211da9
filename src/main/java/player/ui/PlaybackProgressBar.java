/*
 * Shows the playback and buffered positions of the UiContext's player on a plain ProgressBar by
 * polling on the view's message queue every UPDATE_INTERVAL_MS. removeListener stores the context
 * and subscribes to three values: player state, content type and the playing flag. The playing
 * flag starts or stops the poll loop, a content type change resets the bar and restarts it, and
 * FINISHED stops it and fills the bar. Each poll also pushes the position to the context's
 * PlayerListeners and then reposts itself, so the loop runs until stopUpdates removes the pending
 * runnable. The listener callbacks the class implements only forward to their interface defaults.
 */
package player.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import app.event.PlayerListener;
import app.event.ViewEvent;
import app.event.NextButtonType;
import app.event.ReplyButtonType;
import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;
import app.media2.Metadata2;
import app.player.LatencyMode;
import app.player.Player;
import app.player.PlayerEventListener;
import app.player.PlayerException;
import app.player.PlaybackParams;
import app.ui.AdType;
import app.ui.FinishBehavior;
import app.ui.NextVideoListener;
import app.ui.UiContext;
import app.util.ObservableValue2;
import ads.AdEvent;
import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;
import cast.CastEvent;
import com.naver.prismplayer.live.LiveStatus;
import com.naver.prismplayer.ui.component.DrawingSeekProgressBar;
import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import playerui.MultiViewContainer;

import java.util.List;

public final class PlaybackProgressBar extends ProgressBar implements NextVideoListener, PlayerListener, PlayerEventListener {

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Used both as the delay between polls and as the duration of each progress animation, so an
     * animation started by one poll ends at about the time the next poll runs.
     */
    private static final long UPDATE_INTERVAL_MS = 500;

    public static final class Companion {

        private Companion() {
        }
    }

    @JvmOverloads
    public PlaybackProgressBar(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public PlaybackProgressBar(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public PlaybackProgressBar(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    private UiContext uiContext;

    /**
     * True at first and after stopUpdates; restartUpdates clears it only after its first immediate
     * poll. pollProgress animates only while it is false, so the first poll after a restart, and
     * any poll while it is true, jumps straight to the player's values.
     */
    private boolean isRunning = true;

    /**
     * One instance is posted and removed each time, so removeCallbacks in stopUpdates can find the
     * pending poll.
     */
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public final void run() {
            pollProgress();
        }
    };

    /**
     * Stopping first drops any pending poll and running animation, so repeated restarts do not
     * stack extra poll chains. The immediate poll runs while the flag is still true and so sets
     * the values without animation; only later polls animate.
     */
    private void restartUpdates() {
        stopUpdates();
        pollProgress();
        isRunning = false;
    }

    /**
     * Cancels only the animator held in animatorSet and the pending poll, then sets the flag that
     * turns animation off.
     */
    private void stopUpdates() {
        isRunning = true;
        animatorSet.cancel();
        removeCallbacks(updateRunnable);
    }

    /**
     * Holds the most recently started animation so stopUpdates can cancel it; it starts as an
     * empty set so that cancel has an object to act on before the first poll.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

    // 재생 위치와 버퍼 위치를 주기적으로 반영하며, 길이를 알 수 없는 VOD 는 다음 주기까지 기다립니다.
    private void pollProgress() {
        // Every path below ends in a postDelayed, so the loop keeps going without a context or a
        // player; with either one null, a poll does nothing but schedule the next one.
        UiContext uiContext = this.uiContext;
        if (uiContext != null) {
            final Player player = uiContext.getPlayer();
            if (player != null) {
                // A negative duration on a non-live stream skips the whole poll: no notify, no max
                // and no progress change. A live stream passes even with a negative duration, and
                // that duration is then used as the max.
                if (player.getDuration() >= 0 || player.isLive()) {
                    // Position and duration are read from the player each time a listener is
                    // invoked, not once for the whole loop, so separate listeners can receive
                    // slightly different values.
                    this.uiContext.notifyListeners(new Function1<PlayerListener, Unit>() {
                        @Override
                        public Unit invoke(PlayerListener playerListener) {
                            notifyPosition(playerListener);
                            return Unit.INSTANCE;
                        }

                        public final void notifyPosition(PlayerListener receiver) {
                            Intrinsics.checkNotNullParameter(receiver, "$receiver");
                            receiver.onPositionChanged(player.getCurrentPosition(), player.getDuration());
                        }
                    });
                    // Duration, position and buffered position are longs narrowed to int for the
                    // ProgressBar; values above Integer.MAX_VALUE wrap when cast.
                    setMax((int) player.getDuration());
                    // The local is re-read from the field here, and a null context at this point
                    // counts as animation allowed. Example: after restartUpdates with animation
                    // enabled, a poll at position 12000 animates progress from its current value
                    // to 12000 over 500 ms, and secondary progress moves to the buffered position
                    // at the same time.
                    if (!isRunning && ((uiContext = this.uiContext) == null || uiContext.isAnimationEnabled())) {
                        AnimatorSet animator = new AnimatorSet();
                        animator.playTogether(ObjectAnimator.ofInt(this, "progress", (int) player.getCurrentPosition()), ObjectAnimator.ofInt(this, "secondaryProgress", (int) player.getBufferedPosition()));
                        animator.setDuration(UPDATE_INTERVAL_MS);
                        animator.start();
                        Unit unit = Unit.INSTANCE;
                        this.animatorSet = animator;
                    } else {
                        // Without animation, the bar jumps straight to both values.
                        setSecondaryProgress((int) player.getBufferedPosition());
                        setProgress((int) player.getCurrentPosition());
                    }
                } else {
                    postDelayed(updateRunnable, UPDATE_INTERVAL_MS);
                    return;
                }
            }
        }
        postDelayed(updateRunnable, UPDATE_INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach keeps the poll from reposting itself to a view that is out of its
        // window. Nothing here restarts it, so updates resume only through the playing or content
        // type subscriptions.
        stopUpdates();
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        // Clearing the stored context leaves pollProgress reposting, but it finds no context and
        // updates nothing. The subscriptions made in removeListener are not undone here.
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
        this.uiContext = null;
    }

    @Override
    public void removeListener(@NotNull final UiContext uiContext) {
        // Stores the context for pollProgress and wires three observables to the bar; the
        // callbacks close over the uiContext parameter, not over the field.
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
        this.uiContext = uiContext;
        ObservableValue2.subscribeDefaults(uiContext.getPlayerState(), false, new Function1<Player.PlayerState, Unit>() {
            @Override
            public Unit invoke(Player.PlayerState playerState) {
                onPlayerState(playerState);
                return Unit.INSTANCE;
            }

            public final void onPlayerState(@NotNull Player.PlayerState state) {
                Intrinsics.checkNotNullParameter(state, "state");
                // On FINISHED the poll loop stops and progress is set to max, so the bar shows
                // full whatever the last polled position was. The drawable comes from the content
                // type's icon resource, with AD mapped to CONTENT's; every other type,
                // OUT_STREAM_AD included, uses its own.
                if (state == Player.PlayerState.FINISHED) {
                    PlaybackProgressBar.this.stopUpdates();
                    PlaybackProgressBar.this.setProgress(PlaybackProgressBar.this.getMax());
                    PlaybackProgressBar playbackProgressBar = PlaybackProgressBar.this;
                    playbackProgressBar.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(playbackProgressBar.getContext(), uiContext.getContentType().getValue() == AdType.AD ? AdType.CONTENT.getIconRes() : uiContext.getContentType().getValue().getIconRes()));
                }
            }
        }, 1, null);
        ObservableValue2.subscribeDefaults(uiContext.getContentType(), false, new Function1<AdType, Unit>() {
            @Override
            public Unit invoke(AdType adType) {
                onStreamType(adType);
                return Unit.INSTANCE;
            }

            public final void onStreamType(@NotNull AdType streamType) {
                Intrinsics.checkNotNullParameter(streamType, "streamType");
                // Ignored while finished, so a type change cannot replace the full bar or its
                // drawable. Otherwise the bar takes the new type's drawable, both progress values
                // go to 0 and polling restarts for the new stream.
                if (uiContext.getPlayerState().getValue() == Player.PlayerState.FINISHED) {
                    return;
                }
                PlaybackProgressBar playbackProgressBar = PlaybackProgressBar.this;
                playbackProgressBar.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(playbackProgressBar.getContext(), streamType.getIconRes()));
                PlaybackProgressBar.this.setSecondaryProgress(0);
                PlaybackProgressBar.this.setProgress(0);
                PlaybackProgressBar.this.restartUpdates();
            }
        }, 1, null);
        ObservableValue2.subscribeDefaults(uiContext.getPlaying(), false, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                invoke(bool.booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean playing) {
                // True restarts polling from scratch and false stops it; when paused, the bar
                // keeps the values it last showed.
                if (playing) {
                    PlaybackProgressBar.this.restartUpdates();
                } else {
                    PlaybackProgressBar.this.stopUpdates();
                }
            }
        }, 1, null);
    }

    /**
     * This callback and every one after it only run the Kotlin null checks and forward to the
     * PlayerEventListener or PlayerListener defaults; none of them reads or changes the bar.
     */
    @Override
    public void onAdEvent(@NotNull AdEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        PlayerEventListener.DefaultImpls.onAdEvent(this, event);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        PlayerEventListener.DefaultImpls.onAudioFocusChange(this, focusChange);
    }

    @Override
    public void onAudioSessionId(int audioSessionId) {
        PlayerEventListener.DefaultImpls.onAudioSessionId(this, audioSessionId);
    }

    @Override
    public void onAudioTrackChanged(@NotNull AudioTrack audioTrack) {
        Intrinsics.checkNotNullParameter(audioTrack, "audioTrack");
        PlayerEventListener.DefaultImpls.onAudioTrackChanged(this, audioTrack);
    }

    @Override
    public void onCastEvent(@NotNull CastEvent castEvent) {
        Intrinsics.checkNotNullParameter(castEvent, "castEvent");
        PlayerListener.PlayerListenerDefaults.onCastEvent(this, castEvent);
    }

    @Override
    public void onControlsVisibilityChanged(boolean visible) {
        PlayerListener.PlayerListenerDefaults.onControlsVisibilityChanged(this, visible);
    }

    @Override
    public void onCueText(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        PlayerEventListener.DefaultImpls.onCueText(this, text);
    }

    @Override
    public void onContentTypeChanged(@NotNull MultiViewContainer.ViewType viewType) {
        Intrinsics.checkNotNullParameter(viewType, "type");
        PlayerListener.PlayerListenerDefaults.onContentTypeChanged(this, viewType);
    }

    @Override
    public void onDimensionChanged(@NotNull Dimension dimension) {
        Intrinsics.checkNotNullParameter(dimension, "dimension");
        PlayerEventListener.DefaultImpls.onDimensionChanged(this, dimension);
    }

    @Override
    public void onDoubleTapAction(@NotNull Side doubleTapAction, float amount) {
        Intrinsics.checkNotNullParameter(doubleTapAction, "doubleTapAction");
        PlayerListener.PlayerListenerDefaults.onDoubleTapAction(this, doubleTapAction, amount);
    }

    @Override
    public void onDoubleTapActionWithCount(@NotNull Side doubleTapAction, float amount, int count) {
        Intrinsics.checkNotNullParameter(doubleTapAction, "doubleTapAction");
        PlayerListener.PlayerListenerDefaults.onDoubleTapActionWithCount(this, doubleTapAction, amount, count);
    }

    @Override
    public void onDrawingSeekProgressChanged(@NotNull DrawingSeekProgressBar drawingSeekProgressBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(drawingSeekProgressBar, "drawingSeekBar");
        PlayerListener.PlayerListenerDefaults.onDrawingSeekProgressChanged(this, drawingSeekProgressBar, progress, fromUser);
    }

    @Override
    public void onError(@NotNull PlayerException playerException) {
        Intrinsics.checkNotNullParameter(playerException, "e");
        PlayerEventListener.DefaultImpls.onError(this, playerException);
    }

    @Override
    public void onFinishBehaviorChanged(@NotNull FinishBehavior finishBehavior) {
        Intrinsics.checkNotNullParameter(finishBehavior, "finishBehavior");
        PlayerListener.PlayerListenerDefaults.onFinishBehaviorChanged(this, finishBehavior);
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        PlayerListener.PlayerListenerDefaults.onFullscreenChanged(this, fullscreen);
    }

    @Override
    public void onLiveLatencyChanged(@NotNull LatencyMode latencyMode, @NotNull String hint) {
        Intrinsics.checkNotNullParameter(latencyMode, "liveLatencyMode");
        Intrinsics.checkNotNullParameter(hint, "hint");
        PlayerEventListener.DefaultImpls.onLiveLatencyChanged(this, latencyMode, hint);
    }

    @Override
    public void onLiveMetadataChanged(@NotNull Object metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        PlayerEventListener.DefaultImpls.onLiveMetadataChanged(this, metadata);
    }

    @Override
    public void onLiveStatusChanged(@NotNull LiveStatus liveStatus, @Nullable LiveStatus previousStatus) {
        Intrinsics.checkNotNullParameter(liveStatus, "status");
        PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, liveStatus, previousStatus);
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        PlayerListener.PlayerListenerDefaults.onLoadingChanged(this, loading);
    }

    @Override
    public void onLoaded() {
        PlayerEventListener.DefaultImpls.onLoaded(this);
    }

    @Override
    public void onMediaTextChanged(@Nullable MediaText mediaText) {
        PlayerEventListener.DefaultImpls.onMediaTextChanged(this, mediaText);
    }

    @Override
    public void onMetadataChanged(@NotNull List<? extends Metadata2> metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        PlayerEventListener.DefaultImpls.onMetadataChanged(this, metadata);
    }

    @Override
    public void onMultiTrackChanged(@NotNull MultiTrack multiTrack) {
        Intrinsics.checkNotNullParameter(multiTrack, "multiTrack");
        PlayerEventListener.DefaultImpls.onMultiTrackChanged(this, multiTrack);
    }

    @Override
    public void onMutedChanged(boolean muted) {
        PlayerListener.PlayerListenerDefaults.onMutedChanged(this, muted);
    }

    @Override
    public void onNextButtonChanged(boolean visible, @NotNull NextButtonType nextButtonType) {
        Intrinsics.checkNotNullParameter(nextButtonType, "nextButtonType");
        PlayerListener.PlayerListenerDefaults.onNextButtonChanged(this, visible, nextButtonType);
    }

    @Override
    public void onPlaybackParamsChanged(@NotNull PlaybackParams playbackParams, @NotNull PlaybackParams previousParams) {
        Intrinsics.checkNotNullParameter(playbackParams, "params");
        Intrinsics.checkNotNullParameter(previousParams, "previousParams");
        PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, playbackParams, previousParams);
    }

    @Override
    public void onPlaybackSpeedChanged(int speed) {
        PlayerEventListener.DefaultImpls.onPlaybackSpeedChanged(this, speed);
    }

    @Override
    public void onPlaybackStarted() {
        PlayerListener.PlayerListenerDefaults.onPlaybackStarted(this);
    }

    @Override
    public void onPlaybackEnded() {
        PlayerListener.PlayerListenerDefaults.onPlaybackEnded(this);
    }

    @Override
    public void onPlayStarted() {
        PlayerEventListener.DefaultImpls.onPlayStarted(this);
    }

    /**
     * The bar gets its position from polling, not from this callback, even though pollProgress
     * sends onPositionChanged to the context's listeners.
     */
    @Override
    public void onPositionChanged(long position, long duration) {
        PlayerListener.PlayerListenerDefaults.onPositionChanged(this, position, duration);
    }

    @Override
    public void onPrivateEvent(@NotNull String action, @Nullable Object arg) {
        Intrinsics.checkNotNullParameter(action, "action");
        PlayerEventListener.DefaultImpls.onPrivateEvent(this, action, arg);
    }

    @Override
    public void onProgress(long position, long bufferedPosition, long timestamp) {
        PlayerEventListener.DefaultImpls.onProgress(this, position, bufferedPosition, timestamp);
    }

    @Override
    public void onRenderedFirstFrame() {
        PlayerEventListener.DefaultImpls.onRenderedFirstFrame(this);
    }

    @Override
    public void onReplyButtonChanged(boolean visible, @NotNull ReplyButtonType replyButtonType) {
        Intrinsics.checkNotNullParameter(replyButtonType, "replyButtonType");
        PlayerListener.PlayerListenerDefaults.onReplyButtonChanged(this, visible, replyButtonType);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        PlayerListener.PlayerListenerDefaults.onRepeatModeChanged(this, repeatMode);
    }

    @Override
    public void onReset() {
        PlayerListener.PlayerListenerDefaults.onReset(this);
    }

    @Override
    public void onSeekBarProgressChanged(@NotNull SeekBar seekBar, int progress, boolean fromUser, boolean tracking) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        PlayerListener.PlayerListenerDefaults.onSeekBarProgressChanged(this, seekBar, progress, fromUser, tracking);
    }

    @Override
    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    public void onSeekStarted(long targetPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, isSeekByUser);
    }

    @Override
    public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, currentPosition, isSeekByUser);
    }

    @Override
    public void onSeekFinished(long position, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekFinished(this, position, isSeekByUser);
    }

    @Override
    public void onStateChanged(@NotNull Player.PlayerState playerState) {
        Intrinsics.checkNotNullParameter(playerState, "state");
        PlayerEventListener.DefaultImpls.onStateChanged(this, playerState);
    }

    @Override
    public void onTimelineChanged(boolean changed) {
        PlayerEventListener.DefaultImpls.onTimelineChanged(this, changed);
    }

    @Override
    @Deprecated(message = "use [onVideoTrackChanged]")
    public void onVideoQualityChanged(@NotNull VideoQuality videoQuality) {
        Intrinsics.checkNotNullParameter(videoQuality, "videoQuality");
        PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, videoQuality);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        PlayerEventListener.DefaultImpls.onVideoSizeChanged(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void onVideoTrackChanged(@NotNull VideoTrack videoTrack) {
        Intrinsics.checkNotNullParameter(videoTrack, "videoTrack");
        PlayerEventListener.DefaultImpls.onVideoTrackChanged(this, videoTrack);
    }

    @Override
    public void onViewEvent(@NotNull ViewEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        PlayerListener.PlayerListenerDefaults.onViewEvent(this, event);
    }
}
