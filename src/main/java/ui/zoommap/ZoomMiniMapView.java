/*
 * Draws a small map of a zoomed video: a FrameLayout whose single child view, the viewport, is
 * sized to the video's aspect ratio and then shrunk and pivoted to mirror how far, and around
 * which point, a target VideoView is scaled. Player callbacks drive it: onVideoSizeChanged sets
 * the size of both the map and the viewport, syncWithVideoView copies the zoom, and
 * onFullscreenChanged animates the map in or out. A stored UiContext supplies the observable
 * mini-map flags that gate visibility. Almost every other listener callback passes straight to the
 * interfaces' default implementations.
 */
package ui.zoommap;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;

import app.media2.Metadata2;

import app.util.ObservableValue2;

import app.display.DisplayUtilKt;

import com.naver.prismplayer.live.LiveStatus;
import com.naver.prismplayer.ui.component.DrawingSeekProgressBar;
import com.naver.prismplayer.video.VideoView;

import java.util.List;

import app.ui.FinishBehavior;
import app.ui.NextVideoListener;
import app.ui.R2;
import app.ui.UiContext;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

import app.extensions.ViewUtils;

import androidx.core.content.ContextCompat;

import ads.AdEvent;

import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;

import cast.CastEvent;

import playerui.MultiViewContainer;

import app.event.NextButtonType;
import app.event.PlayerListener;
import app.event.ReplyButtonType;
import app.event.ViewEvent;

import app.player.LatencyMode;
import app.player.PlaybackParams;
import app.player.Player;
import app.player.PlayerEventListener;
import app.player.PlayerException;

import player.ui.Side;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 확대된 화면의 분할 상태를 보여주는 미니맵 뷰
 */
public final class ZoomMiniMapView extends FrameLayout implements NextVideoListener, PlayerEventListener, PlayerListener {
    /**
     * Length in milliseconds of the visibility animation run by onFullscreenChanged.
     */
    private static final long FADE_DURATION_MS = 250L;

    /**
     * Holder object with no members of its own.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Source of the miniMapVisible and miniMapHidden flags; while it is null, onFullscreenChanged
     * runs its animation without checking any flag.
     */
    private UiContext uiContext;
    /**
     * Only child view, added in the constructor; its size follows the map's size, and its scale
     * and pivot follow the target VideoView.
     */
    private final View viewport;

    /** viewport background drawable */
    private Drawable background;

    /** mini map size in pixels, applied to the side that is matched to the video's aspect ratio */
    private int miniMapSize;

    /**
     * Uses no attributes and a zero default style, passing mask 6 to the synthetic constructor so
     * both are replaced by defaults.
     */
    @JvmOverloads
    public ZoomMiniMapView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        ObservableValue2<Boolean> miniMapVisible;
        UiContext currentUiContext = this.uiContext;
        // Animates when there is no context, when the flag is absent, or when the flag reads true;
        // if miniMapVisible is false, the call leaves visibility alone. Leaving fullscreen gives
        // VISIBLE (0), and entering fullscreen gives GONE (8).
        if (currentUiContext == null || (miniMapVisible = currentUiContext.getMiniMapVisible()) == null || miniMapVisible.getValue().booleanValue()) {
            ViewUtils.animateVisibility$default(this, !fullscreen ? 0 : 8, FADE_DURATION_MS, null, 4, null);
        }
    }

    /**
     * Keeps the given attributes; mask 4 replaces only defStyleAttr with 0.
     */
    @JvmOverloads
    public ZoomMiniMapView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Like most callbacks below, hands the event to the interface's default implementation with
     * this view and adds no handling of its own.
     */
    @Override
    public void onViewEvent(@NotNull ViewEvent event) {
        PlayerListener.PlayerListenerDefaults.onViewEvent(this, event);
    }

    @Override
    public void onNextButtonChanged(boolean visible, @NotNull NextButtonType type) {
        PlayerListener.PlayerListenerDefaults.onNextButtonChanged(this, visible, type);
    }

    @Override
    public void onCastEvent(@NotNull CastEvent type) {
        PlayerListener.PlayerListenerDefaults.onCastEvent(this, type);
    }

    @Override
    public void onDrawingSeekProgressChanged(@NotNull DrawingSeekProgressBar seekBar, int progress, boolean isByUser) {
        PlayerListener.PlayerListenerDefaults.onDrawingSeekProgressChanged(this, seekBar, progress, isByUser);
    }

    @Override
    public void onDoubleTapAction(@NotNull Side side, float percentage) {
        PlayerListener.PlayerListenerDefaults.onDoubleTapAction(this, side, percentage);
    }

    @Override
    public void onDoubleTapActionWithCount(@NotNull Side side, float percentage, int doubleTapCounter) {
        PlayerListener.PlayerListenerDefaults.onDoubleTapActionWithCount(this, side, percentage, doubleTapCounter);
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        this.uiContext = null;
    }

    @Override
    public void onFinishBehaviorChanged(@NotNull FinishBehavior finishBehavior) {
        PlayerListener.PlayerListenerDefaults.onFinishBehaviorChanged(this, finishBehavior);
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        // Stored so that onFullscreenChanged can consult the mini-map visibility flag later.
        this.uiContext = uiContext;
        ObservableValue2<Boolean> oVisible = uiContext.getMiniMapVisible();

        // Subscribes to miniMapVisible using the wrapper's default arguments; each change sets
        // visibility through the callback below.
        ObservableValue2.subscribe$default(oVisible, false, new Function1() {
            final void onVisibleChanged(boolean visible) {
                // Shows the map only when the flag is true and miniMapHidden is false; for
                // example, visible=true with hidden=true still gives GONE (8).
                setVisibility(visible && !uiContext.getMiniMapHidden().getValue().booleanValue() ? 0 : 8);
            }

            public Object invoke(Object value) {
                onVisibleChanged(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    /**
     * Sync this minimap with target videoView which is used as a viewport partially.
     */
    public final void syncWithVideoView(@NotNull VideoView targetVideoView) {
        // Maps the video's pivot to the same fraction of the viewport: pivotX 250 on a 1000 px
        // wide video with a 256 px wide viewport gives 0.25 × 256 = 64.
        viewport.setPivotX(targetVideoView.getPivotX() / targetVideoView.getWidth() * viewport.getLayoutParams().width);
        viewport.setPivotY(targetVideoView.getPivotY() / targetVideoView.getHeight() * viewport.getLayoutParams().height);

        // Uses the inverse of the video's zoom, capped at 1. A video zoomed 2× gives 0.5, so the
        // viewport covers half of each side. Zooming out to 0.5× would give 2, which the cap turns
        // into 1, so the viewport never grows past the map.
        viewport.setScaleX(RangesKt.coerceAtMost(1.0f / targetVideoView.getScaleX(), 1.0f));
        viewport.setScaleY(RangesKt.coerceAtMost(1.0f / targetVideoView.getScaleY(), 1.0f));
    }

    @Override
    public void onSeekBarProgressChanged(@NotNull SeekBar seekBar, int progress, boolean isByUser, boolean jumped) {
        PlayerListener.PlayerListenerDefaults.onSeekBarProgressChanged(this, seekBar, progress, isByUser, jumped);
    }

    @Override
    public void onReplyButtonChanged(boolean visible, @NotNull ReplyButtonType type) {
        PlayerListener.PlayerListenerDefaults.onReplyButtonChanged(this, visible, type);
    }

    @Override
    public void onAdEvent(@NotNull AdEvent adEvent) {
        PlayerEventListener.DefaultImpls.onAdEvent(this, adEvent);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        PlayerEventListener.DefaultImpls.onAudioFocusChange(this, focusChange);
    }

    @Override
    public void onAudioSessionId(int id) {
        PlayerEventListener.DefaultImpls.onAudioSessionId(this, id);
    }

    @Override
    public void onAudioTrackChanged(@NotNull AudioTrack audioTrack) {
        PlayerEventListener.DefaultImpls.onAudioTrackChanged(this, audioTrack);
    }

    @JvmOverloads
    public ZoomMiniMapView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Sets defaults first, a 72 dp size and the bundled viewport drawable; the styled
        // attributes read below can override either one.
        this.miniMapSize = DisplayUtilKt.dpToPx(72, context);
        this.background = ContextCompat.getDrawable(context, R2.drawable.zoom_mini_map_viewport_background);
        this.viewport = new View(context);

        // Reads the ZoomMiniMapView attributes; miniMapSize falls back to the 72 dp value when
        // neither XML nor the style sets it.
        TypedArray a = context.obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.ZoomMiniMapView);
        this.miniMapSize = a.getDimensionPixelSize(R2.SeekingLayoutStyleable.ZoomMiniMapView_miniMapSize, this.miniMapSize);

        int backgroundId = R2.SeekingLayoutStyleable.ZoomMiniMapView_viewportBackground;
        // Replaces the drawable only when the attribute is present, so a missing attribute keeps
        // the bundled background.
        if (a.hasValue(backgroundId)) {
            this.background = a.getDrawable(backgroundId);
        }

        // Releases the TypedArray once both values are read; it must not be used after this call.
        a.recycle();

        this.viewport.setBackground(this.background);

        // Adds the viewport with the FrameLayout's default layout params, whose sizes
        // onVideoSizeChanged later overwrites with explicit pixel values.
        addView(this.viewport);
    }

    @Override
    public void onCueText(@NotNull String cueText) {
        PlayerEventListener.DefaultImpls.onCueText(this, cueText);
    }

    /**
     * Dimension updates go to the default handler; within this view, sizing comes only from
     * onVideoSizeChanged.
     */
    @Override
    public void onDimensionChanged(@NotNull Dimension dimension) {
        PlayerEventListener.DefaultImpls.onDimensionChanged(this, dimension);
    }

    @Override
    public void onError(@NotNull PlayerException e) {
        PlayerEventListener.DefaultImpls.onError(this, e);
    }

    @Override
    public void onLiveLatencyChanged(@NotNull LatencyMode latencyMode, @NotNull String currentTargetOffset) {
        PlayerEventListener.DefaultImpls.onLiveLatencyChanged(this, latencyMode, currentTargetOffset);
    }

    @Override
    public void onLiveMetadataChanged(@NotNull Object cueMetadata) {
        PlayerEventListener.DefaultImpls.onLiveMetadataChanged(this, cueMetadata);
    }

    @Override
    public void onLiveStatusChanged(@NotNull LiveStatus liveStatus, @Nullable LiveStatus liveAdjustment) {
        PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, liveStatus, liveAdjustment);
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
    public void onRepeatModeChanged(int repeatMode) {
        PlayerListener.PlayerListenerDefaults.onRepeatModeChanged(this, repeatMode);
    }

    @Override
    public void onMediaTextChanged(@Nullable MediaText mediaText) {
        PlayerEventListener.DefaultImpls.onMediaTextChanged(this, mediaText);
    }

    @Override
    public void onMetadataChanged(@NotNull List<? extends Metadata2> meta) {
        PlayerEventListener.DefaultImpls.onMetadataChanged(this, meta);
    }

    @Override
    public void onMultiTrackChanged(@NotNull MultiTrack multiTrack) {
        PlayerEventListener.DefaultImpls.onMultiTrackChanged(this, multiTrack);
    }

    @Override
    public void onPlaybackParamsChanged(@NotNull PlaybackParams playbackParams, @NotNull PlaybackParams previous) {
        PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, playbackParams, previous);
    }

    @Override
    public void onPlayStarted() {
        PlayerEventListener.DefaultImpls.onPlayStarted(this);
    }

    @Override
    public void onPlaybackSpeedChanged(int playbackSpeed) {
        PlayerEventListener.DefaultImpls.onPlaybackSpeedChanged(this, playbackSpeed);
    }

    @Override
    public void onPrivateEvent(@NotNull String name, @Nullable Object param) {
        PlayerEventListener.DefaultImpls.onPrivateEvent(this, name, param);
    }

    @Override
    public void onProgress(long position, long bufferPosition, long duration) {
        PlayerEventListener.DefaultImpls.onProgress(this, position, bufferPosition, duration);
    }

    @Override
    public void onRenderedFirstFrame() {
        PlayerEventListener.DefaultImpls.onRenderedFirstFrame(this);
    }

    @Override
    public void onMutedChanged(boolean muted) {
        PlayerListener.PlayerListenerDefaults.onMutedChanged(this, muted);
    }

    @Override
    public void onReset() {
        PlayerListener.PlayerListenerDefaults.onReset(this);
    }

    /**
     * Older two-argument form kept alongside the three-argument overload below; both only forward
     * to the default implementation.
     */
    @Override
    @Deprecated(
    message = "Deprecated since 2.26.x",
    replaceWith = @ReplaceWith(
    expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)",
    imports = {}
    )
    )
    public void onSeekStarted(long targetPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, isSeekByUser);
    }

    @Override
    public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, currentPosition, isSeekByUser);
    }

    @Override
    public void onSeekFinished(long currentPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekFinished(this, currentPosition, isSeekByUser);
    }

    @Override
    public void onStateChanged(@NotNull Player.PlayerState playerState) {
        PlayerEventListener.DefaultImpls.onStateChanged(this, playerState);
    }

    /**
     * Deprecated quality callback, forwarded unchanged in the same way as onVideoTrackChanged.
     */
    @Override
    @Deprecated(message = "use [onVideoTrackChanged]")
    public void onVideoQualityChanged(@NotNull VideoQuality videoQuality) {
        PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, videoQuality);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Computes height over width: 1920×1080 gives 0.5625, and 900×1200 gives about 1.333.
        float aspectRatio = (float) height / width;
        boolean matchHeight;

        // Landscape and square videos (ratio ≤ 1) fix the map's height to miniMapSize; taller
        // videos fix its width.
        if (aspectRatio <= 1) {
            matchHeight = true;
        } else {
            matchHeight = false;
        }

        if (matchHeight) {
            // cinema mode
            getLayoutParams().height = this.miniMapSize;
            // With miniMapSize 144 px and ratio 0.5625, this gives 144 / 0.5625 = 256, so the map
            // is 256×144; a square video stays 144×144.
            getLayoutParams().width = (int) (getLayoutParams().height / aspectRatio);
        } else if (!matchHeight) {
            // standing mode
            getLayoutParams().width = this.miniMapSize;
            // With 144 px and ratio 1.333, this gives 192, so the map is 144×192; the int cast
            // truncates any fraction.
            getLayoutParams().height = (int) (getLayoutParams().width * aspectRatio);
        }

        // Makes the viewport exactly the map's size, so at scale 1 it outlines the whole video.
        this.viewport.getLayoutParams().height = getLayoutParams().height;
        this.viewport.getLayoutParams().width = getLayoutParams().width;
    }

    @Override
    public void onVideoTrackChanged(@NotNull VideoTrack videoTrack) {
        PlayerEventListener.DefaultImpls.onVideoTrackChanged(this, videoTrack);
    }

    @Override
    public void onContentTypeChanged(@NotNull MultiViewContainer.ViewType type) {
        PlayerListener.PlayerListenerDefaults.onContentTypeChanged(this, type);
    }

    /**
     * Synthetic default-argument constructor: bit 2 of mask drops attrs to null and bit 4 drops
     * defStyleAttr to 0; the marker argument is never read.
     */
    public ZoomMiniMapView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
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
    public void onControlsVisibilityChanged(boolean visible) {
        PlayerListener.PlayerListenerDefaults.onControlsVisibilityChanged(this, visible);
    }

    @Override
    public void onTimelineChanged(boolean timelineAvailable) {
        PlayerEventListener.DefaultImpls.onTimelineChanged(this, timelineAvailable);
    }

    /**
     * Forwards position updates to the default implementation; this view adds no handling of its
     * own.
     */
    @Override
    public void onPositionChanged(long now, long max) {
        PlayerListener.PlayerListenerDefaults.onPositionChanged(this, now, max);
    }

    /**
     * Has only a private constructor and a marker overload that delegates to it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
