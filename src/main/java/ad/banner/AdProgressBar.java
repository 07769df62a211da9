/*
 * Draws an ad's playback progress as a horizontal bar that polls the player while an ad runs. A
 * UiContext stored by removeListener supplies the player, ad type, player state and seeking flag.
 * A combined observer of ad type and state then shows, hides or resets the bar, and ad events and
 * fullscreen changes hide or restore it too. Showing starts a self-reposting update every
 * UPDATE_INTERVAL_MS that copies duration, position and buffered position into the bar, optionally
 * animated; hiding stops that chain and any animation. The setVisibility override forces GONE
 * whenever no ad is being shown.
 */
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

import app.media2.Metadata2;

import kotlin.jvm.JvmOverloads;

import app.util.ObservableValue2;

import app.player.LatencyMode;
import app.player.PlaybackParams;
import app.player.Player;
import app.player.PlayerException;
import app.player.PlayerEventListener;

import playerui.MultiViewContainer;

import kotlin.ReplaceWith;
import kotlin.Deprecated;
import kotlin.Unit;
import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;

import app.ui.AdType;
import app.ui.CombineExtensionsKt;
import app.ui.FinishBehavior;
import app.ui.NextVideoListener;
import app.ui.R2;
import app.ui.UiContext;

import shop.live.player.PlayerUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AdProgressBar extends ProgressBar implements NextVideoListener, PlayerListener, PlayerEventListener {

    @NotNull
    public static final Companion companion = new Companion(null);
    /**
     * Source of the player, ad type, state and seeking values. It is null until removeListener
     * stores one and is cleared again by addListener, and the update, fullscreen and visibility
     * paths check it for null.
     */
    @Nullable
    private UiContext uiContext;
    /**
     * Current animation of both bars. It is never null, since the constructor starts it as an
     * empty set and updateProgress only ever replaces it with a new one, so cancelAnimations can
     * always iterate it.
     */
    private AnimatorSet animatorSet;
    /**
     * True while the bar is not meant to be on screen. Starting true makes updates before any show
     * assign values directly instead of animating.
     */
    private boolean hidden;
    /**
     * Whether visible updates animate; it defaults to true and the animateProgress styled
     * attribute can override it.
     */
    private boolean animateProgress;

    // refreshes the progress; updateProgress re-posts it every UPDATE_INTERVAL_MS
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public final void run() {
            updateProgress();
        }
    };

    @JvmOverloads
    public AdProgressBar(@NotNull Context context) {
        // Mask 6 (bits 2 and 4) makes the mask constructor pass null attrs and the platform
        // horizontal progress bar style.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public AdProgressBar(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 keeps attrs and defaults only the style to the horizontal progress bar style.
        this(context, attrs, 0, 4, null);
    }

    // Default-argument constructor: each set bit in mask selects the default for that argument
    public AdProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? android.R.attr.progressBarStyleHorizontal : defStyleAttr);
    }

    @JvmOverloads
    public AdProgressBar(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AnimatorSet with = new AnimatorSet().setDuration(ANIMATION_DURATION_MS);
        Intrinsics.checkNotNullExpressionValue(with, "AnimatorSet().setDuratio\u2026ON_UPDATE_DURATION_IN_MS)");
        this.animatorSet = with;
        this.hidden = true;
        this.animateProgress = true;
        // Replaces the style's drawable with the ad-specific one and turns off indeterminate mode,
        // so progress and secondary progress values are drawn.
        setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(context, R2.drawable.ad_progress));
        setIndeterminate(false);
        // When the attribute is absent, or attrs is null, the read falls back to the current
        // value, true. The TypedArray is recycled right after the single read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.AdProgressBar);
        this.animateProgress = typedArray.getBoolean(R2.SeekingLayoutStyleable.AdProgressBar_animateProgress, this.animateProgress);
        typedArray.recycle();
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
        this.uiContext = (UiContext) null;
        hideProgress();
    }

    @Override
    public void onAdEvent(@NotNull AdEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        switch (event.getType()) {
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
    public void onContentTypeChanged(@NotNull MultiViewContainer.ViewType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        PlayerListener.PlayerListenerDefaults.onContentTypeChanged(this, type);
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
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideProgress();
    }

    @Override
    public void onDimensionChanged(@NotNull Dimension dimension) {
        Intrinsics.checkNotNullParameter(dimension, "dimension");
        PlayerEventListener.DefaultImpls.onDimensionChanged(this, dimension);
    }

    @Override
    public void onDoubleTapAction(@NotNull Side doubleTapAction, float screenRatio) {
        Intrinsics.checkNotNullParameter(doubleTapAction, "doubleTapAction");
        PlayerListener.PlayerListenerDefaults.onDoubleTapAction(this, doubleTapAction, screenRatio);
    }

    @Override
    public void onDoubleTapActionWithCount(@NotNull Side doubleTapAction, float actionHeightRatio, int doubleTapCount) {
        Intrinsics.checkNotNullParameter(doubleTapAction, "doubleTapAction");
        PlayerListener.PlayerListenerDefaults.onDoubleTapActionWithCount(this, doubleTapAction, actionHeightRatio, doubleTapCount);
    }

    @Override
    public void onError(@NotNull PlayerException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        PlayerEventListener.DefaultImpls.onError(this, e);
    }

    @Override
    public void onFinishBehaviorChanged(@NotNull FinishBehavior finishBehavior) {
        Intrinsics.checkNotNullParameter(finishBehavior, "finishBehavior");
        PlayerListener.PlayerListenerDefaults.onFinishBehaviorChanged(this, finishBehavior);
    }

    @Override
    public void onFullscreenChanged(boolean toScreen) {
        AdType adType = null;
        ObservableValue2 adTypeValue;
        Player player;
        if (toScreen) {
            hideProgress();
        } else {
            boolean finished = false;
            if (uiContext != null && (adTypeValue = uiContext.getAdType()) != null) {
                adType = (AdType) adTypeValue.getValue();
            }
            if (adType == AdType.AD) {
                if (((uiContext != null) && (player = uiContext.getPlayer()) != null) && player.isPlayingAd()) {
                    ObservableValue2 stateValue = uiContext != null ? uiContext.getPlayerState() : null;
                    if (stateValue != null && stateValue.getValue() == Player.PlayerState.FINISHED) {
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
    public void onLiveLatencyChanged(@NotNull LatencyMode liveLatencyMode, @NotNull String hint) {
        Intrinsics.checkNotNullParameter(liveLatencyMode, "liveLatencyMode");
        Intrinsics.checkNotNullParameter(hint, "hint");
        PlayerEventListener.DefaultImpls.onLiveLatencyChanged(this, liveLatencyMode, hint);
    }

    @Override
    public void onLiveMetadataChanged(@NotNull Object metaData) {
        Intrinsics.checkNotNullParameter(metaData, "metadata");
        PlayerEventListener.DefaultImpls.onLiveMetadataChanged(this, metaData);
    }

    @Override
    public void onLiveStatusChanged(@NotNull LiveStatus status, @Nullable LiveStatus previousStatus) {
        Intrinsics.checkNotNullParameter(status, "status");
        PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, status, previousStatus);
    }

    @Override
    public void onLoaded() {
        PlayerEventListener.DefaultImpls.onLoaded(this);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        PlayerListener.PlayerListenerDefaults.onLoadingChanged(this, isLoading);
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
    public void onNextButtonChanged(boolean b, @NotNull NextButtonType nextButtonType) {
        Intrinsics.checkNotNullParameter(nextButtonType, "nextButtonType");
        PlayerListener.PlayerListenerDefaults.onNextButtonChanged(this, b, nextButtonType);
    }

    @Override
    public void onPlaybackEnded() {
        PlayerListener.PlayerListenerDefaults.onPlaybackEnded(this);
    }

    @Override
    public void onPlayStarted() {
        PlayerEventListener.DefaultImpls.onPlayStarted(this);
    }

    @Override
    public void onPlaybackParamsChanged(@NotNull PlaybackParams params, @NotNull PlaybackParams previousParams) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(previousParams, "previousParams");
        PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, params, previousParams);
    }

    @Override
    public void onPlaybackSpeedChanged(int playbackSpeed) {
        PlayerEventListener.DefaultImpls.onPlaybackSpeedChanged(this, playbackSpeed);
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
    public void onPrivateEvent(@NotNull String action, @Nullable Object payload) {
        Intrinsics.checkNotNullParameter(action, "action");
        PlayerEventListener.DefaultImpls.onPrivateEvent(this, action, payload);
    }

    @Override
    public void onProgress(long position, long duration, long bufferedPosition) {
        PlayerEventListener.DefaultImpls.onProgress(this, position, duration, bufferedPosition);
    }

    @Override
    public void onRenderedFirstFrame() {
        PlayerEventListener.DefaultImpls.onRenderedFirstFrame(this);
    }

    @Override
    public void onReplyButtonChanged(boolean b, @NotNull ReplyButtonType replyButtonType) {
        Intrinsics.checkNotNullParameter(replyButtonType, "replyButtonType");
        PlayerListener.PlayerListenerDefaults.onReplyButtonChanged(this, b, replyButtonType);
    }

    @Override
    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    public void onSeekStarted(long targetPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, isSeekByUser);
    }

    @Override
    public void onSeekBarProgressChanged(@NotNull SeekBar seekBar, int progress, boolean isDragging, boolean isViewEvent) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        PlayerListener.PlayerListenerDefaults.onSeekBarProgressChanged(this, seekBar, progress, isDragging, isViewEvent);

    }

    @Override
    public void onDrawingSeekProgressChanged(@NotNull DrawingSeekProgressBar drawingSeekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(drawingSeekBar, "drawingSeekBar");
        PlayerListener.PlayerListenerDefaults.onDrawingSeekProgressChanged(this, drawingSeekBar, progress, fromUser);
    }

    @Override
    public void onSeekFinished(long targetPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekFinished(this, targetPosition, isSeekByUser);
    }

    @Override
    public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, currentPosition, isSeekByUser);
    }

    @Override
    public void onStateChanged(@NotNull Player.PlayerState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        PlayerEventListener.DefaultImpls.onStateChanged(this, state);
    }

    @Override
    public void onTimelineChanged(boolean isOpened) {
        PlayerEventListener.DefaultImpls.onTimelineChanged(this, isOpened);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        PlayerEventListener.DefaultImpls.onVideoSizeChanged(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    @Deprecated(message = "use [onVideoTrackChanged]")
    public void onVideoQualityChanged(@NotNull VideoQuality videoQuality) {
        Intrinsics.checkNotNullParameter(videoQuality, "videoQuality");
        PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, videoQuality);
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

    /**
     * Zeroing max last leaves an empty track. updateProgress always sets max again before it sets
     * any progress.
     */
    protected final void resetProgress() {
        setProgress(0);
        setSecondaryProgress(0);
        setMax(0);
    }

    /**
     * Calling hideProgress first removes any pending progressUpdater, so repeated shows never
     * start a second polling chain. The first update therefore runs with hidden still true and
     * jumps straight to the player's values; only later ticks can animate. hidden is cleared only
     * after the view is made visible.
     */
    protected final void showProgress() {
        hideProgress();
        updateProgress();
        setVisibility(View.VISIBLE);
        hidden = false;
    }

    /**
     * INVISIBLE keeps the bar's space in the layout, although the setVisibility override turns it
     * into GONE when no ad is showing. Removing progressUpdater ends the polling chain started by
     * showProgress.
     */
    protected final void hideProgress() {
        hidden = true;
        setVisibility(View.INVISIBLE);
        cancelAnimations();
        removeCallbacks(progressUpdater);
    }

    /**
     * Acts only when the context's player is playing an ad and is prepared. It re-posts itself
     * after UPDATE_INTERVAL_MS even when it does nothing, so polling continues until hideProgress
     * removes the callback.
     */
    protected final void updateProgress() {
        UiContext uiContext = this.uiContext;
        if (uiContext != null) {
            final Player player = uiContext.getPlayer();
            if (player != null && player.isPlayingAd()) {
                if (player != null && player.isPrepared()) {
                    if (this.uiContext != null) {
                        // Each tick also passes the player's current position and duration to
                        // onPositionChanged of the listeners the context notifies.
                        this.uiContext.notifyListeners(new kotlin.jvm.functions.Function1() {
                            @Override
                            public Object invoke(Object o) {
                                PlayerListener receiver = (PlayerListener) o;
                                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                                receiver.onPositionChanged(player.getCurrentPosition(), player.getDuration());
                                return Unit.INSTANCE;
                            }
                        });
                    }
                    // Max must be set before progress because ProgressBar clamps progress to max.
                    // For example, after resetProgress leaves max at 0, a duration of 15000 and a
                    // position of 3000 applied in the opposite order would clamp progress to 0.
                    setMax((int) player.getDuration());
                    // animate only while shown, when the context allows it and the attribute enables it
                    if (hidden || (this.uiContext != null && !this.uiContext.isAnimationEnabled())) {
                        // Direct assignment is used while hidden, which includes the first tick of
                        // showProgress, and whenever the context disables animation.
                        setSecondaryProgress((int) player.getBufferedPosition());
                        setProgress((int) player.getCurrentPosition());
                    } else if (animateProgress) {
                        // The previous AnimatorSet is cancelled and replaced by a fresh one.
                        // Both bars animate from the drawn values to the new ones over
                        // ANIMATION_DURATION_MS.
                        cancelAnimations();
                        AnimatorSet set = new AnimatorSet().setDuration(ANIMATION_DURATION_MS);
                        animatorSet = set;
                        // The ObjectAnimators drive the progress and secondaryProgress properties
                        // through their setters, starting from the values currently drawn.
                        set.playTogether(ObjectAnimator.ofInt(this, "progress", getProgress(), (int) player.getCurrentPosition()), ObjectAnimator.ofInt(this, "secondaryProgress", getSecondaryProgress(), (int) player.getBufferedPosition()));
                        set.start();
                    } else {
                        // The context allows animation but the attribute turned it off, so the
                        // values are assigned directly here as well.
                        setSecondaryProgress((int) player.getBufferedPosition());
                        setProgress((int) player.getCurrentPosition());
                    }
                }
            }
        }
        postDelayed(progressUpdater, UPDATE_INTERVAL_MS);
    }

    @Nullable
    protected final UiContext getUiContext() {
        // Gives subclasses the same context; it may be null.
        return uiContext;
    }

    protected final void setUiContext(@Nullable UiContext uiContext) {
        this.uiContext = uiContext;
    }

    @Override
    public void removeListener(@NotNull final UiContext uiContext) {
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
        this.uiContext = uiContext;
        CombineExtensionsKt.combine(uiContext.getAdType(), uiContext.getPlayerState(), new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                Pair<? extends AdType, ? extends Player.PlayerState> it = (Pair<? extends AdType, ? extends Player.PlayerState>) o;
                Intrinsics.checkNotNullParameter(it, "it");
                AdType adType = (AdType) it.component1();
                Player.PlayerState playerState = (Player.PlayerState) it.component2();
                if (adType != AdType.AD) {
                    AdProgressBar.this.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }
                switch (playerState) {
                    case STOPPED:
                    case FINISHED:
                        AdProgressBar.this.resetProgress();
                        AdProgressBar.this.hideProgress();
                        return Unit.INSTANCE;
                    case PAUSED:
                    case PLAYING:
                        // While seeking, no show call is made. A bar hidden earlier stays hidden
                        // until a later pair arrives with seeking false.
                        if ((Boolean) uiContext.getSeeking().getValue()) {
                            return Unit.INSTANCE;
                        }
                        AdProgressBar.this.showProgress();
                        return Unit.INSTANCE;
                    default:
                        return Unit.INSTANCE;
                }
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        UiContext uiContext = this.uiContext;
        if (PlayerUtils.isShowingAd(uiContext != null ? uiContext.getPlayer() : null)) {
            super.setVisibility(visibility);
        } else {
            super.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        PlayerEventListener.DefaultImpls.onAudioFocusChange(this, focusChange);
    }

    @Override
    public void onAudioSessionId(int audioSessionId) {
        PlayerEventListener.DefaultImpls.onAudioSessionId(this, audioSessionId);
    }

    /**
     * Listeners are removed before cancelling, so cancel and end callbacks on the animators do not
     * run. Each child is cancelled, then the set, then any view animation is cleared. On the empty
     * set created by the constructor the loop does nothing.
     */
    private final void cancelAnimations() {
        Iterable childAnimations = animatorSet.getChildAnimations();
        Intrinsics.checkNotNullExpressionValue(childAnimations, "animator.childAnimations");
        for(Animator animator: (Iterable<Animator>) childAnimations) {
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
     * Period between updateProgress runs while the bar is shown.
     */
    private static final long UPDATE_INTERVAL_MS = 500L;
    /**
     * Length of each progress animation. At 400 ms it is shorter than the 500 ms poll, so one
     * animation normally completes before the next tick replaces it.
     */
    private static final long ANIMATION_DURATION_MS = 400L;

    /**
     * Holds no members beyond its constructors; the marker constructor only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
