package ad.banner;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import ads.AdEvent;

import cast.CastEvent;

import com.naver.prismplayer.live.LiveStatus;
import com.naver.prismplayer.ui.component.DrawingSeekProgressBar;

import app.event.NextButtonType;
import app.event.PlayerListener;
import app.event.ReplyButtonType;
import app.event.ViewEvent;

import player.ui.Side;

import java.util.List;

import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;

import metadata.Metadata;

import ny.i_2;

import observable.ObservableValue;

import app.player.LatencyMode;
import player.PlaybackParams;
import player.Player;
import player.PlayerError;
import app.player.PlayerEventListener;

import playerui.MultiViewContainer;

import px.b1_2;
import px.k_2;
import px.s2_2;
import px.u0_2;

import py.l0_2;
import py.w_2;

import track.AudioTrack;
import track.VideoQuality;
import track.VideoTrack;

import app.ui.AdType;
import app.ui.CombineExtensionsKt;
import app.ui.FinishBehavior;
import app.ui.NextVideoListener;
import app.ui.R2;
import app.ui.UiContext;

import util.PlayerUtils;

import w20.l_2;
import w20.m_2;

/**
 * Progress bar for ad playback. While shown, it refreshes from the player every
 * UPDATE_INTERVAL_MS. Its setVisibility override keeps it GONE unless the player is showing an ad.
 */
public class AdProgressBar extends ProgressBar implements NextVideoListener, PlayerListener, PlayerEventListener {

    @l_2
    public static final Companion companion = new Companion(null);
    @m_2
    private UiContext uiContext;
    private AnimatorSet animatorSet;
    private boolean hidden;
    private boolean animateProgress;

    // refreshes the progress; updateProgress re-posts it every UPDATE_INTERVAL_MS
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public final void run() {
            updateProgress();
        }
    };

    @i_2
    public AdProgressBar(@l_2 Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and the style defaults to the horizontal
        // progress bar style.
        this(context, null, 0, 6, null);
    }

    @i_2
    public AdProgressBar(@l_2 Context context, @m_2 AttributeSet attrs) {
        // Mask 4 keeps the given attrs and defaults only the style, to the horizontal progress
        // bar.
        this(context, attrs, 0, 4, null);
    }

    // Default-argument constructor: each set bit in mask selects the default for that argument
    public AdProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int mask, w_2 marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? android.R.attr.progressBarStyleHorizontal : defStyleAttr);
    }

    @i_2
    public AdProgressBar(@l_2 Context context, @m_2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 400 ms animation is shorter than the 500 ms refresh interval, so each animated step
        // can finish before the next refresh replaces it.
        AnimatorSet with = new AnimatorSet().setDuration(ANIMATION_DURATION_MS);
        l0_2.o(with, "AnimatorSet().setDuratio\u2026ON_UPDATE_DURATION_IN_MS)");
        this.animatorSet = with;
        // Starting hidden makes the first refresh set values directly instead of animating from
        // zero.
        this.hidden = true;
        this.animateProgress = true;
        setProgressDrawable(f1.d_2.i(context, R2.drawable.ad_progress));
        setIndeterminate(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.AdProgressBar);
        // The layout attribute overrides the default of true set just above.
        this.animateProgress = typedArray.getBoolean(R2.SeekingLayoutStyleable.AdProgressBar_animateProgress, this.animateProgress);
        typedArray.recycle();
    }

    @Override
    public void addListener(@l_2 UiContext uiContext) {
        l0_2.p(uiContext, "uiContext");
        // Clears the context and stops the refresh loop. After this, updateProgress reads no
        // player.
        this.uiContext = (UiContext) null;
        hideProgress();
    }

    @Override
    public void onAdEvent(@l_2 AdEvent event) {
        l0_2.p(event, "event");
        switch (event.getType()) {
            // LOADED only hides the bar. The end-of-ad events below also zero the progress so the
            // next ad starts empty.
            case LOADED:
                setVisibility(View.GONE);
                break;
            case SKIPPED:
            case COMPLETED:
            case CONTENT_RESUME_REQUESTED:
                setVisibility(View.GONE);
                resetProgress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAudioTrackChanged(@l_2 AudioTrack audioTrack) {
        l0_2.p(audioTrack, "audioTrack");
        PlayerEventListener.PlayerEventListenerDefaults.onAudioTrackChanged(this, audioTrack);
    }

    @Override
    public void onCastEvent(@l_2 CastEvent castEvent) {
        l0_2.p(castEvent, "castEvent");
        PlayerListener.PlayerListenerDefaults.onCastEvent(this, castEvent);
    }

    @Override
    public void onContentTypeChanged(@l_2 MultiViewContainer.ViewType type) {
        l0_2.p(type, "type");
        PlayerListener.PlayerListenerDefaults.onContentTypeChanged(this, type);
    }

    @Override
    public void onControlsVisibilityChanged(boolean visible) {
        PlayerListener.PlayerListenerDefaults.onControlsVisibilityChanged(this, visible);
    }

    @Override
    public void onCueText(@l_2 String text) {
        l0_2.p(text, "text");
        PlayerEventListener.PlayerEventListenerDefaults.onCueText(this, text);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting refresh after detach. Without this, the updater keeps
        // rescheduling itself on the view.
        hideProgress();
    }

    @Override
    public void onDimensionChanged(@l_2 Dimension dimension) {
        l0_2.p(dimension, "dimension");
        PlayerEventListener.PlayerEventListenerDefaults.onDimensionChanged(this, dimension);
    }

    @Override
    public void onDoubleTapAction(@l_2 Side doubleTapAction, float screenRatio) {
        l0_2.p(doubleTapAction, "doubleTapAction");
        PlayerListener.PlayerListenerDefaults.onDoubleTapAction(this, doubleTapAction, screenRatio);
    }

    @Override
    public void onDoubleTapActionWithCount(@l_2 Side doubleTapAction, float actionHeightRatio, int doubleTapCount) {
        l0_2.p(doubleTapAction, "doubleTapAction");
        PlayerListener.PlayerListenerDefaults.onDoubleTapActionWithCount(this, doubleTapAction, actionHeightRatio, doubleTapCount);
    }

    @Override
    public void onError(@l_2 PlayerError e) {
        l0_2.p(e, "e");
        PlayerEventListener.PlayerEventListenerDefaults.onError(this, e);
    }

    @Override
    public void onFinishBehaviorChanged(@l_2 FinishBehavior finishBehavior) {
        l0_2.p(finishBehavior, "finishBehavior");
        PlayerListener.PlayerListenerDefaults.onFinishBehaviorChanged(this, finishBehavior);
    }

    @Override
    public void onFullscreenChanged(boolean toScreen) {
        AdType adType = null;
        ObservableValue adTypeValue;
        Player player;
        // Entering fullscreen always hides the bar. Leaving fullscreen shows it again only when
        // the ad type is AD, the player is playing an ad, and the state is not FINISHED. Otherwise
        // visibility is left unchanged.
        if (toScreen) {
            hideProgress();
        } else {
            boolean finished = false;
            if (uiContext != null && (adTypeValue = uiContext.getAdType()) != null) {
                adType = (AdType) adTypeValue.getValue();
            }
            if (adType == AdType.AD) {
                if (((uiContext != null) && (player = uiContext.getPlayer()) != null) && player.isPlayingAd()) {
                    ObservableValue stateValue = uiContext != null ? uiContext.getPlayerState() : null;
                    if (stateValue != null && stateValue.getValue() == Player.State.FINISHED) {
                        finished = true;
                    }
                    if (finished) {
                        hideProgress();
                    } else {
                        showProgress();
                    }
                }
            }
        }
    }

    @Override
    public void onLiveLatencyChanged(@l_2 LatencyMode liveLatencyMode, @l_2 String hint) {
        l0_2.p(liveLatencyMode, "liveLatencyMode");
        l0_2.p(hint, "hint");
        PlayerEventListener.PlayerEventListenerDefaults.onLiveLatencyChanged(this, liveLatencyMode, hint);
    }

    @Override
    public void onLiveMetadataChanged(@l_2 Object metaData) {
        l0_2.p(metaData, "metadata");
        PlayerEventListener.PlayerEventListenerDefaults.onLiveMetadataChanged(this, metaData);
    }

    @Override
    public void onLiveStatusChanged(@l_2 LiveStatus status, @m_2 LiveStatus previousStatus) {
        l0_2.p(status, "status");
        PlayerEventListener.PlayerEventListenerDefaults.onLiveStatusChanged(this, status, previousStatus);
    }

    @Override
    public void onLoaded() {
        PlayerEventListener.PlayerEventListenerDefaults.onLoaded(this);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        PlayerListener.PlayerListenerDefaults.onLoadingChanged(this, isLoading);
    }

    @Override
    public void onMediaTextChanged(@m_2 MediaText mediaText) {
        PlayerEventListener.PlayerEventListenerDefaults.onMediaTextChanged(this, mediaText);
    }

    @Override
    public void onMetadataChanged(@l_2 List<? extends Metadata> metadata) {
        l0_2.p(metadata, "metadata");
        PlayerEventListener.PlayerEventListenerDefaults.onMetadataChanged(this, metadata);
    }

    @Override
    public void onMultiTrackChanged(@l_2 MultiTrack multiTrack) {
        l0_2.p(multiTrack, "multiTrack");
        PlayerEventListener.PlayerEventListenerDefaults.onMultiTrackChanged(this, multiTrack);
    }

    @Override
    public void onMutedChanged(boolean muted) {
        PlayerListener.PlayerListenerDefaults.onMutedChanged(this, muted);
    }

    @Override
    public void onNextButtonChanged(boolean b, @l_2 NextButtonType nextButtonType) {
        l0_2.p(nextButtonType, "nextButtonType");
        PlayerListener.PlayerListenerDefaults.onNextButtonChanged(this, b, nextButtonType);
    }

    @Override
    public void onPlaybackEnded() {
        PlayerListener.PlayerListenerDefaults.onPlaybackEnded(this);
    }

    @Override
    public void onPlayStarted() {
        PlayerEventListener.PlayerEventListenerDefaults.onPlayStarted(this);
    }

    @Override
    public void onPlaybackParamsChanged(@l_2 PlaybackParams params, @l_2 PlaybackParams previousParams) {
        l0_2.p(params, "params");
        l0_2.p(previousParams, "previousParams");
        PlayerEventListener.PlayerEventListenerDefaults.onPlaybackParamsChanged(this, params, previousParams);
    }

    @Override
    public void onPlaybackSpeedChanged(int playbackSpeed) {
        PlayerEventListener.PlayerEventListenerDefaults.onPlaybackSpeedChanged(this, playbackSpeed);
    }

    @Override
    public void onPlaybackStarted() {
        PlayerListener.PlayerListenerDefaults.onPlaybackStarted(this);
    }

    @Override
    public void onPositionChanged(long position, long duration) {
        PlayerListener.PlayerListenerDefaults.onPositionChanged(this, position, duration);
    }

    @Override
    public void onPrivateEvent(@l_2 String action, @m_2 Object payload) {
        l0_2.p(action, "action");
        PlayerEventListener.PlayerEventListenerDefaults.onPrivateEvent(this, action, payload);
    }

    @Override
    public void onProgress(long position, long duration, long bufferedPosition) {
        PlayerEventListener.PlayerEventListenerDefaults.onProgress(this, position, duration, bufferedPosition);
    }

    @Override
    public void onRenderedFirstFrame() {
        PlayerEventListener.PlayerEventListenerDefaults.onRenderedFirstFrame(this);
    }

    @Override
    public void onReplyButtonChanged(boolean b, @l_2 ReplyButtonType replyButtonType) {
        l0_2.p(replyButtonType, "replyButtonType");
        PlayerListener.PlayerListenerDefaults.onReplyButtonChanged(this, b, replyButtonType);
    }

    @Override
    @k_2(message = "Deprecated since 2.26.x", replaceWith = @b1_2(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    public void onSeekStarted(long targetPosition, boolean isSeekByUser) {
        PlayerEventListener.PlayerEventListenerDefaults.onSeekStartedDeprecated(this, targetPosition, isSeekByUser);
    }

    @Override
    public void onSeekBarProgressChanged(@l_2 SeekBar seekBar, int progress, boolean isDragging, boolean isViewEvent) {
        l0_2.p(seekBar, "seekBar");
        PlayerListener.PlayerListenerDefaults.onSeekBarProgressChanged(this, seekBar, progress, isDragging, isViewEvent);

    }

    @Override
    public void onDrawingSeekBarProgressChanged(@l_2 DrawingSeekProgressBar drawingSeekBar, int progress, boolean fromUser) {
        l0_2.p(drawingSeekBar, "drawingSeekBar");
        PlayerListener.PlayerListenerDefaults.onDrawingSeekBarProgressChanged(this, drawingSeekBar, progress, fromUser);
    }

    @Override
    public void onSeekFinished(long targetPosition, boolean isSeekByUser) {
        PlayerEventListener.PlayerEventListenerDefaults.onSeekFinished(this, targetPosition, isSeekByUser);
    }

    @Override
    public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
        PlayerEventListener.PlayerEventListenerDefaults.onSeekStarted(this, targetPosition, currentPosition, isSeekByUser);
    }

    @Override
    public void onStateChanged(@l_2 Player.State state) {
        l0_2.p(state, "state");
        PlayerEventListener.PlayerEventListenerDefaults.onStateChanged(this, state);
    }

    @Override
    public void onTimelineChanged(boolean isOpened) {
        PlayerEventListener.PlayerEventListenerDefaults.onTimelineChanged(this, isOpened);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        PlayerEventListener.PlayerEventListenerDefaults.onVideoSizeChanged(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    @k_2(message = "use [onVideoTrackChanged]")
    public void onVideoQualityChanged(@l_2 VideoQuality videoQuality) {
        l0_2.p(videoQuality, "videoQuality");
        PlayerEventListener.PlayerEventListenerDefaults.onVideoQualityChanged(this, videoQuality);
    }

    @Override
    public void onVideoTrackChanged(@l_2 VideoTrack videoTrack) {
        l0_2.p(videoTrack, "videoTrack");
        PlayerEventListener.PlayerEventListenerDefaults.onVideoTrackChanged(this, videoTrack);
    }

    @Override
    public void onViewEvent(@l_2 ViewEvent event) {
        l0_2.p(event, "event");
        PlayerListener.PlayerListenerDefaults.onViewEvent(this, event);
    }

    /**
     * Progress and secondary progress go to 0 first, then max to 0, so nothing stale remains for
     * the next ad.
     */
    protected final void resetProgress() {
        setProgress(0);
        setSecondaryProgress(0);
        setMax(0);
    }

    protected final void showProgress() {
        // Calling hideProgress first removes any pending updater and running animation, so only
        // one refresh chain exists. updateProgress then runs while hidden is still true, so the
        // first values are set without animation.
        hideProgress();
        updateProgress();
        setVisibility(View.VISIBLE);
        hidden = false;
    }

    protected final void hideProgress() {
        // hidden is set before anything else so an in-flight refresh stops animating. The
        // visibility request may still become GONE through the override.
        hidden = true;
        setVisibility(View.INVISIBLE);
        cancelAnimations();
        // Removing this callback is the only thing that ends the repost loop in updateProgress.
        removeCallbacks(progressUpdater);
    }

    protected final void updateProgress() {
        UiContext uiContext = this.uiContext;
        if (uiContext != null) {
            final Player player = uiContext.getPlayer();
            // Values are read only while the player is prepared and playing an ad. Otherwise the
            // method just reschedules itself.
            if (player != null && player.isPlayingAd()) {
                if (player != null && player.isPrepared()) {
                    if (this.uiContext != null) {
                        // Every listener gets the current position and duration on each tick, not
                        // only this bar.
                        this.uiContext.notifyListeners(new oy.l_2() {
                            @Override
                            public Object invoke(Object o) {
                                PlayerListener receiver = (PlayerListener) o;
                                l0_2.p(receiver, "$receiver");
                                receiver.onPositionChanged(player.getCurrentPosition(), player.getDuration());
                                return s2_2.a;
                            }
                        });
                    }
                    // Duration and positions are narrowed to int, so they hold only below
                    // Integer.MAX_VALUE.
                    setMax((int) player.getDuration());
                    // animate only while shown, when the context allows it and the attribute enables it
                    if (hidden || (this.uiContext != null && !this.uiContext.isAnimationEnabled())) {
                        // Values jump straight to the player's position and buffer.
                        setSecondaryProgress((int) player.getBufferedPosition());
                        setProgress((int) player.getCurrentPosition());
                    } else if (animateProgress) {
                        // The single AnimatorSet is reused, so it is cancelled before restarting.
                        // Both bars animate from the drawn values to the new ones over
                        // ANIMATION_DURATION_MS.
                        cancelAnimations();
                        AnimatorSet set = animatorSet;
                        set.playTogether(ObjectAnimator.ofInt(this, "progress", getProgress(), (int) player.getCurrentPosition()), ObjectAnimator.ofInt(this, "secondaryProgress", getSecondaryProgress(), (int) player.getBufferedPosition()));
                        set.start();
                    } else {
                        setSecondaryProgress((int) player.getBufferedPosition());
                        setProgress((int) player.getCurrentPosition());
                    }
                }
            }
        }
        // The callback is always reposted, even when no value was updated. The loop therefore runs
        // until hideProgress removes it.
        postDelayed(progressUpdater, UPDATE_INTERVAL_MS);
    }

    @m_2
    protected final UiContext getUiContext() {
        return uiContext;
    }

    protected final void setUiContext(@m_2 UiContext uiContext) {
        this.uiContext = uiContext;
    }

    @Override
    public void removeListener(@l_2 final UiContext uiContext) {
        l0_2.p(uiContext, "uiContext");
        // Stores the context and reacts to the ad type and player state as one combined pair.
        this.uiContext = uiContext;
        CombineExtensionsKt.combine(uiContext.getAdType(), uiContext.getPlayerState(), new oy.l_2() {
            @Override
            public Object invoke(Object o) {
                u0_2<? extends AdType, ? extends Player.State> it = (u0_2<? extends AdType, ? extends Player.State>) o;
                l0_2.p(it, "it");
                AdType adType = (AdType) it.a();
                Player.State playerState = (Player.State) it.b();
                // Any type other than AD hides the bar as GONE.
                if (adType != AdType.AD) {
                    AdProgressBar.this.setVisibility(View.GONE);
                    return s2_2.a;
                }
                switch (playerState) {
                    // When stopped or finished, the progress is zeroed and the refresh loop
                    // stopped.
                    case STOPPED:
                    case FINISHED:
                        AdProgressBar.this.resetProgress();
                        AdProgressBar.this.hideProgress();
                        return s2_2.a;
                    case PAUSED:
                    case PLAYING:
                        // While seeking, the bar is left as it is rather than restarting the
                        // refresh.
                        if ((Boolean) uiContext.getSeeking().getValue()) {
                            return s2_2.a;
                        }
                        AdProgressBar.this.showProgress();
                        return s2_2.a;
                    default:
                        return s2_2.a;
                }
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        UiContext uiContext = this.uiContext;
        // Every visibility request passes through here, including VISIBLE from showProgress. It
        // takes effect only while an ad is showing; otherwise the bar is GONE.
        if (PlayerUtils.isShowingAd(uiContext != null ? uiContext.getPlayer() : null)) {
            super.setVisibility(visibility);
        } else {
            super.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        PlayerEventListener.PlayerEventListenerDefaults.onAudioFocusChange(this, focusChange);
    }

    @Override
    public void onAudioSessionId(int audioSessionId) {
        PlayerEventListener.PlayerEventListenerDefaults.onAudioSessionId(this, audioSessionId);
    }

    private final void cancelAnimations() {
        Iterable childAnimations = animatorSet.getChildAnimations();
        l0_2.o(childAnimations, "animator.childAnimations");
        for(Animator animator: (Iterable<Animator>) childAnimations) {
            // Listeners are removed before cancelling, so the cancel triggers no end callbacks.
            animator.removeAllListeners();
            animator.cancel();
        }
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        clearAnimation();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        PlayerListener.PlayerListenerDefaults.onRepeatModeChanged(this, repeatMode);
    }

    @Override
    public void onReset() {
        PlayerListener.PlayerListenerDefaults.onReset(this);
    }

    /**
     * Refresh period of the progress loop. It must stay above ANIMATION_DURATION_MS for each
     * animated step to complete.
     */
    private static final long UPDATE_INTERVAL_MS = 500L;
    private static final long ANIMATION_DURATION_MS = 400L;

    public static final class Companion {
        private Companion() {
        }

        public Companion(w_2 marker) {
            this();
        }
    }
}
