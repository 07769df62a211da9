/*
 * Displays cue text in a text view that is hidden whenever the text is blank and is sized by
 * orientation and fullscreen state. Cue text arrives through onCueText and setCueText.
 * onFullscreenChanged sets the bottom margin, reading the bottom item count from the stored
 * UiContext, and configuration changes set the maximum width. removeListener stores the context,
 * applies the width and subscribes to player state and cast events to hide or clear the cue;
 * addListener hides the view, restores the non-fullscreen margin and drops the context. Each other
 * listener callback forwards unchanged to its interface default.
 */
package player.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ads.AdEvent;

import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;

import app.display.DisplayUtilKt;
import app.event.NextButtonType;
import app.event.PlayerListener;
import app.event.ReplyButtonType;
import app.event.ViewEvent;
import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;
import app.media2.Metadata2;
import app.ui.FinishBehavior;
import app.ui.NextVideoListener;
import app.ui.UiContext;
import app.util.ObservableValue2;

import cast.CastEvent;
import cast.CastOn;

import com.naver.prismplayer.live.LiveStatus;
import com.naver.prismplayer.ui.component.DrawingSeekProgressBar;

import java.util.List;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.player.LatencyMode;
import app.player.PlaybackParams;
import app.player.Player;
import app.player.PlayerEventListener;
import app.player.PlayerException;

import playerui.MultiViewContainer;

public class CueTextView extends AppCompatTextView implements NextVideoListener, PlayerEventListener, PlayerListener {
    /**
     * Read by applyBottomMargin to look up the bottom item count; a null context makes that count
     * 0.
     */
    private UiContext uiContext;

    @JvmOverloads
    public CueTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // In fullscreen the cue is lifted higher while the bottom item count is positive.
    private final void applyBottomMargin(boolean inFullscreen) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // 15 dp is the default margin, used outside fullscreen and in fullscreen when no bottom
        // items are counted.
        float bottomMarginDP = 15.0f;
        if (inFullscreen) {
            UiContext uiContext = this.uiContext;
            ObservableValue2<Integer> countValue;
            Integer num = null;
            // A missing context or missing count value leaves num null, and the next step turns
            // null into 0.
            if (!(uiContext == null || (countValue = uiContext.getBottomItemCount()) == null)) {
                num = (Integer) countValue.getValue();
            }
            int count = 0;
            if (num != null) {
                count = num.intValue();
            }
            // Worked: fullscreen with 3 bottom items gives 40 dp, fullscreen with 0 or an unknown
            // count keeps 15 dp, and non-fullscreen never reads the count.
            if (count > 0) {
                bottomMarginDP = 40.0f;
            }
        }
        // The dp margin and the display metrics go to dpToPxMetrics, and its result is used as the
        // pixel margin.
        int bottomMargin = DisplayUtilKt.dpToPxMetrics(displayMetrics, bottomMarginDP);
        // Only these four layout-param types receive the margin; any other type is passed back to
        // setLayoutParams unchanged.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).bottomMargin = bottomMargin;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).bottomMargin = bottomMargin;
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).bottomMargin = bottomMargin;
        } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).bottomMargin = bottomMargin;
        }
        // Reassigning the params makes the view request a new layout, so the changed margin takes
        // effect.
        setLayoutParams(layoutParams);
    }

    @Override
    public void onAdEvent(@NotNull AdEvent event) {
        // Callbacks this view does not act on forward to the interface's default implementation,
        // with this view passed as the receiver.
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
        PlayerEventListener.DefaultImpls.onAudioTrackChanged(this, audioTrack);
    }

    @Override
    public void onControlsVisibilityChanged(boolean visible) {
        // PlayerListener callbacks forward the same way, through PlayerListenerDefaults.
        PlayerListener.PlayerListenerDefaults.onControlsVisibilityChanged(this, visible);
    }

    @Override
    public void onViewEvent(@NotNull ViewEvent event) {
        PlayerListener.PlayerListenerDefaults.onViewEvent(this, event);
    }

    @Override
    protected void onConfigurationChanged(@Nullable Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Without a configuration the width falls back to the portrait value (orientation 1).
        int orientation = 1;
        if (newConfig != null) {
            orientation = newConfig.orientation;
        }
        // Only the width changes on rotation; the bottom margin waits for the next fullscreen
        // callback.
        applyMaxWidth(orientation);
    }

    @Override
    public void onCueText(@NotNull String cueText) {
        // Routed through setCueText so that visibility follows the text.
        setCueText(cueText);
    }

    @Override
    public void onDimensionChanged(@NotNull Dimension dimension) {
        PlayerEventListener.DefaultImpls.onDimensionChanged(this, dimension);
    }

    @Override
    public void onDoubleTapAction(@NotNull Side action, float doubleTapSec) {
        PlayerListener.PlayerListenerDefaults.onDoubleTapAction(this, action, doubleTapSec);
    }

    @Override
    public void onDoubleTapActionWithCount(@NotNull Side action, float doubleTapSec, int count) {
        PlayerListener.PlayerListenerDefaults.onDoubleTapActionWithCount(this, action, doubleTapSec, count);
    }

    @Override
    public void onError(@NotNull PlayerException e) {
        PlayerEventListener.DefaultImpls.onError(this, e);
    }

    @Override
    public void onFinishBehaviorChanged(@NotNull FinishBehavior finishBehavior) {
        PlayerListener.PlayerListenerDefaults.onFinishBehaviorChanged(this, finishBehavior);
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        // The bottom item count is sampled only here, so later count changes do not move the cue
        // until the next fullscreen change.
        applyBottomMargin(fullscreen);
    }

    @Override
    public void onLiveLatencyChanged(@NotNull LatencyMode mode, @NotNull String liveLatencyName) {
        PlayerEventListener.DefaultImpls.onLiveLatencyChanged(this, mode, liveLatencyName);
    }

    @Override
    public void onLiveMetadataChanged(@NotNull Object metadata) {
        PlayerEventListener.DefaultImpls.onLiveMetadataChanged(this, metadata);
    }

    @Override
    public void onLiveStatusChanged(@NotNull LiveStatus status, @Nullable LiveStatus publishedStatus) {
        PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, status, publishedStatus);
    }

    @Override
    public void onLoaded() {
        PlayerEventListener.DefaultImpls.onLoaded(this);
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        PlayerListener.PlayerListenerDefaults.onLoadingChanged(this, loading);
    }

    @Override
    public void onMediaTextChanged(@Nullable MediaText mediaText) {
        PlayerEventListener.DefaultImpls.onMediaTextChanged(this, mediaText);
    }

    @Override
    public void onMetadataChanged(@NotNull List<? extends Metadata2> metadata) {
        PlayerEventListener.DefaultImpls.onMetadataChanged(this, metadata);
    }

    @Override
    public void onMultiTrackChanged(@NotNull MultiTrack multiTrack) {
        PlayerEventListener.DefaultImpls.onMultiTrackChanged(this, multiTrack);
    }

    @Override
    public void onMutedChanged(boolean muted) {
        PlayerListener.PlayerListenerDefaults.onMutedChanged(this, muted);
    }

    @Override
    public void onNextButtonChanged(boolean visible, @NotNull NextButtonType nextButtonType) {
        PlayerListener.PlayerListenerDefaults.onNextButtonChanged(this, visible, nextButtonType);
    }

    @Override
    public void onOffsetChanged(int offset) {
        PlayerListener.PlayerListenerDefaults.onOffsetChanged(this, offset);
    }

    @Override
    public void onPlayStarted() {
        PlayerEventListener.DefaultImpls.onPlayStarted(this);
    }

    @Override
    public void onPlaybackEnded() {
        PlayerListener.PlayerListenerDefaults.onPlaybackEnded(this);
    }

    @Override
    public void onPlaybackParamsChanged(@NotNull PlaybackParams params, @NotNull PlaybackParams previousParams) {
        PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, params, previousParams);
    }

    @Override
    public void onPlaybackSpeedChanged(int value) {
        PlayerEventListener.DefaultImpls.onPlaybackSpeedChanged(this, value);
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
    public void onPrivateEvent(@NotNull String event, @Nullable Object obj) {
        PlayerEventListener.DefaultImpls.onPrivateEvent(this, event, obj);
    }

    @Override
    public void onProgress(long currentPosition, long bufferedPosition, long duration) {
        PlayerEventListener.DefaultImpls.onProgress(this, currentPosition, bufferedPosition, duration);
    }

    @Override
    public void onRenderedFirstFrame() {
        PlayerEventListener.DefaultImpls.onRenderedFirstFrame(this);
    }

    @Override
    public void onReplyButtonChanged(boolean visible, @NotNull ReplyButtonType replyType) {
        PlayerListener.PlayerListenerDefaults.onReplyButtonChanged(this, visible, replyType);
    }

    @Override
    public void onReset() {
        PlayerListener.PlayerListenerDefaults.onReset(this);
    }

    @Override
    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    public void onSeekStarted(long targetPosition, boolean isSeekByUser) {
        // The older two-argument overload still forwards to its own default, separately from the
        // three-argument form below.
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, isSeekByUser);
    }

    @Override
    public void onSeekFinished(long targetPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekFinished(this, targetPosition, isSeekByUser);
    }

    @Override
    public void onSeekBarProgressChanged(@NotNull SeekBar seekBar, int progress, boolean seekDone, boolean disabled) {
        PlayerListener.PlayerListenerDefaults.onSeekBarProgressChanged(this, seekBar, progress, seekDone, disabled);
    }

    @Override
    public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, currentPosition, isSeekByUser);
    }

    @Override
    public void onStateChanged(@NotNull Player.PlayerState playerState) {
        PlayerEventListener.DefaultImpls.onStateChanged(this, playerState);
    }

    @Override
    public void onTimelineChanged(boolean value) {
        PlayerEventListener.DefaultImpls.onTimelineChanged(this, value);
    }

    @Override
    @Deprecated(message = "use [onVideoTrackChanged]")
    public void onVideoQualityChanged(@NotNull VideoQuality videoQuality) {
        PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, videoQuality);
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
    public void onCastEvent(@NotNull CastEvent castEvent) {
        PlayerListener.PlayerListenerDefaults.onCastEvent(this, castEvent);
    }

    @Override
    public void onDrawingSeekProgressChanged(@NotNull DrawingSeekProgressBar drawingSeekBar, int progress, boolean fromUser) {
        PlayerListener.PlayerListenerDefaults.onDrawingSeekProgressChanged(this, drawingSeekBar, progress, fromUser);
    }

    // Landscape allows a wider cue line than portrait.
    private final void applyMaxWidth(int orientation) {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Worked: landscape (2) gives a 350 dp limit, and portrait or any other value gives 260
        // dp, both converted with the display metrics.
        setMaxWidth(DisplayUtilKt.dpToPxMetrics(displayMetrics, orientation == 2 ? 350.0f : 260.0f));
    }

    public final void setCueText(@NotNull String text) {
        setText(text);
        // Blank covers empty and whitespace-only text, so setCueText("") or "  " hides the view
        // but keeps the text set.
        setVisibility(StringsKt.isBlank(text) ? GONE : VISIBLE);
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        // The view is hidden first and the margin reset with false, which never reads the context,
        // so clearing the context afterwards does not affect the reset.
        setVisibility(GONE);
        applyBottomMargin(false);
        this.uiContext = null;
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        // Stored before the subscriptions so that callbacks calling applyBottomMargin see this
        // context.
        this.uiContext = uiContext;
        Resources resources = getResources();
        // Width is set from the current orientation now rather than waiting for a configuration
        // change.
        applyMaxWidth(resources.getConfiguration().orientation);
        ObservableValue2.observe$default(uiContext.getPlayerState(), false, new Function1<Player.PlayerState, Unit>() {
            @Override
            public Unit invoke(Player.PlayerState state) {
                // Entering LOADING hides the cue and returns the margin to its non-fullscreen 15
                // dp; other states leave the view as it is.
                if (state == Player.PlayerState.LOADING) {
                    setVisibility(GONE);
                    applyBottomMargin(false);
                }
                return Unit.INSTANCE;
            }
        }, 1, null);
        ObservableValue2.observe$default(uiContext.getCastEvent(), false, new Function1<CastEvent, Unit>() {
            @Override
            public Unit invoke(CastEvent it) {
                // Only device-state cast events clear the cue, and setCueText("") then hides it
                // through the blank check.
                if (it instanceof CastEvent.DeviceStateEvent) {
                    setCueText("");
                }
                return Unit.INSTANCE;
            }
        }, 1, null);
        // An already connected cast session clears the cue at once, without waiting for a cast
        // event.
        if (CastOn.isConnected()) {
            setCueText("");
        }
    }

    @Override
    public void onContentTypeChanged(@NotNull MultiViewContainer.ViewType type) {
        // Content-type changes get only the default handling here.
        PlayerListener.PlayerListenerDefaults.onContentTypeChanged(this, type);
    }

    @JvmOverloads
    public CueTextView(@NotNull Context context) {
        // The shorter constructors pass a null attribute set and default style 0 down to the
        // three-argument constructor.
        this(context, null, 0);
    }

    @JvmOverloads
    public CueTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

}
