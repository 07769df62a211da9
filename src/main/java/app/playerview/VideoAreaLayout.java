/*
 * Sizes a ConstraintLayout to the video height reported through a UiContext, and switches to
 * match-parent once that height reaches the screen height minus the orientation's vertical offset
 * on both sides. removeListener stores the context, subscribes to its video size and sets the
 * offset for the current orientation, while addListener drops the stored context and the last
 * size. Each accepted size is kept in pendingSize and re-applied after a configuration change,
 * once the threshold has been recomputed. Padding equal to the offset is added only in fullscreen
 * when the height fills the parent, and is reset to zero when fullscreen ends. All other listener
 * callbacks forward to the interfaces' default implementations.
 */
package app.playerview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.FinishBehavior;
import app.ui.NextVideoListener;
import com.navercorp.android.selective.livecommerceviewer.R;
import app.ui.UiContext;

import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;

import com.naver.prismplayer.live.LiveStatus;
import com.naver.prismplayer.ui.component.DrawingSeekProgressBar;

import java.util.List;

import ads.AdEvent;
import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;

import app.event.NextButtonType;
import app.event.PlayerListener;
import app.event.ReplyButtonType;
import app.event.ViewEvent;

import app.media2.Metadata2;

import app.player.LatencyMode;
import app.player.Player;
import app.player.PlayerEventListener;
import app.player.PlayerException;
import app.player.PlaybackParams;

import app.display.DisplayUtilKt;

import app.util.ObservableValue2;

import cast.CastEvent;

import player.ui.Side;

import playerui.MultiViewContainer;

import kotlin.Deprecated;
import kotlin.Pair;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A layout that follows the height of the reported video size.
 * When it fills the screen height it applies the vertical offset of the current orientation as top and bottom padding.
 */
public class VideoAreaLayout extends ConstraintLayout implements NextVideoListener, PlayerListener, PlayerEventListener {

    /**
     * Offsets in pixels, read from the portraitMargin and landscapeMargin attributes;
     * verticalOffset holds whichever one updateVerticalOffset last chose and is used as top and
     * bottom padding.
     */
    private int portraitOffset = 0;
    private int verticalOffset = 0;
    private int landscapeOffset = 0;

    /**
     * Last size accepted from the video size observable, as (width, height). It is null until the
     * first value arrives and again after addListener, and onConfigurationChanged re-applies it.
     */
    @Nullable
    private Pair<Integer, Integer> pendingSize = null;
    /**
     * Height at or above which the layout switches to match-parent. It starts as the full real
     * screen height and becomes that height minus twice verticalOffset once setVerticalOffset
     * runs.
     */
    private int screenHeight;

    /**
     * Set by removeListener and cleared by addListener; applySizeToLayout reads its fullscreen
     * value to choose the padding.
     */
    @Nullable
    private UiContext uiContext = null;

    @JvmOverloads
    public VideoAreaLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The offsets are still zero here, so the threshold is the full screen height until an
        // orientation is applied.
        this.screenHeight = DisplayUtilKt.getRealScreenSize(context).y;

        // Dimensions come back in pixels and are truncated to int. A missing attribute gives 0,
        // which means no fullscreen padding for that orientation.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.VideoAreaLayout);
        portraitOffset = (int) attributes.getDimension(R.styleable.VideoAreaLayout_portraitMargin, 0);
        landscapeOffset = (int) attributes.getDimension(R.styleable.VideoAreaLayout_landscapeMargin, 0);
        // The TypedArray must be recycled once its values are read and must not be used
        // afterwards.
        attributes.recycle();
    }

    @JvmOverloads
    public VideoAreaLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public VideoAreaLayout(@NotNull Context context) {
        this(context, null);
    }

    public final int getPortraitVerticalOffset() {
        return portraitOffset;
    }

    /**
     * Only stores the value; verticalOffset and the screen threshold change at the next
     * updateVerticalOffset, run from removeListener or a configuration change.
     */
    public final void setPortraitVerticalOffset(int portraitOffset) {
        this.portraitOffset = portraitOffset;
    }

    public final int getLandscapeVerticalOffset() {
        return landscapeOffset;
    }

    /**
     * Like the portrait setter, this takes effect only at the next orientation update.
     */
    public final void setLandscapeVerticalOffset(int landscapeOffset) {
        this.landscapeOffset = landscapeOffset;
    }

    /**
     * Any orientation other than landscape, including undefined, uses the portrait offset.
     */
    private void updateVerticalOffset(int orientation) {
        setVerticalOffset(orientation == Configuration.ORIENTATION_LANDSCAPE
                ? landscapeOffset
                : portraitOffset
        );
    }

    private void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
        // Example: a 2400 px real screen height with an offset of 100 gives a threshold of 2200,
        // so a 2200 px video fills the parent while a 2199 px one gets an exact height.
        this.screenHeight = DisplayUtilKt.getRealScreenSize(getContext()).y - (this.verticalOffset * 2);
    }

    @Override
    public void onFullscreenChanged(boolean isFullScreen) {
        if (isFullScreen) {
            // Padding is added only when the offset is positive and the layout already matches its
            // parent, which applySizeToLayout sets for heights at or above the threshold. An exact
            // height is left unpadded.
            if (this.verticalOffset > 0 && getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
                setPadding(0, verticalOffset, 0, verticalOffset);
            }
        } else {
            // Leaving fullscreen drops the padding whatever the height mode is.
            setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onVideoSizeChanged(int dstWidth, int dstHeight, int dstRotation, float pixelWidthHeightRatio) {
        // Sizing does not use this player callback; the height comes from the UiContext video size
        // observable instead.
        PlayerEventListener.DefaultImpls.onVideoSizeChanged(this, dstWidth, dstHeight, dstRotation, pixelWidthHeightRatio);
    }

    @Override
    public void onRenderedFirstFrame() {
        PlayerEventListener.DefaultImpls.onRenderedFirstFrame(this);
    }

    @Override
    public void onViewEvent(@NotNull ViewEvent event) {
        // This and the other callbacks without layout logic forward to the interface default
        // implementations.
        PlayerListener.DefaultImpls.onViewEvent(this, event);
    }

    @Override
    public void onNextButtonChanged(boolean isVisible, @NotNull NextButtonType nextButtonType) {
        PlayerListener.DefaultImpls.onNextButtonChanged(this, isVisible, nextButtonType);
    }

    @Override
    public void onCastEvent(@NotNull CastEvent castEvent) {
        PlayerListener.DefaultImpls.onCastEvent(this, castEvent);
    }

    @Override
    public void onDrawingSeekProgressChanged(@NotNull DrawingSeekProgressBar drawingSeekBar, int progress, boolean fromUser) {
        PlayerListener.DefaultImpls.onDrawingSeekProgressChanged(this, drawingSeekBar, progress, fromUser);
    }

    @Override
    public void onDoubleTapActionWithCount(@NotNull Side doubleTapAction, float sensitivity, int countPressed) {
        PlayerListener.DefaultImpls.onDoubleTapActionWithCount(this, doubleTapAction, sensitivity, countPressed);
    }

    @Override
    public void onDoubleTapAction(@NotNull Side doubleTapAction, float sensitivity) {
        PlayerListener.DefaultImpls.onDoubleTapAction(this, doubleTapAction, sensitivity);
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        // Clearing the last size means a later value from the observable is applied even if its
        // height matches the old one. With no context, the padding check in applySizeToLayout
        // falls back to zero padding.
        this.pendingSize = null;
        this.uiContext = null;
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        // Kept so applySizeToLayout can read the fullscreen state when the video reaches the
        // threshold.
        this.uiContext = uiContext;

        ObservableValue2<Pair<Integer, Integer>> videoSizeEvent = uiContext.getVideoSize();
        // Each emitted size goes through handleSize, which filters on height before posting a
        // layout update.
        ObservableValue2.observe(videoSizeEvent, false, new Function1<Pair<Integer, Integer>, Unit>() {
            @Override
            public Unit invoke(Pair<Integer, Integer> size) {
                handleSize(size);
                return Unit.INSTANCE;
            }

            public final void handleSize(@NotNull Pair<Integer, Integer> size) {
                // Only a changed height is applied to the layout
                Pair<Integer, Integer> pendingSize = VideoAreaLayout.this.pendingSize;
                // Width is ignored. A change from (1920, 1080) to (1280, 1080) is skipped, while
                // (1920, 1080) to (1920, 1200) is stored and applied.
                if (pendingSize == null || pendingSize.getSecond().intValue() != size.getSecond().intValue()) {
                    VideoAreaLayout.this.pendingSize = size;
                    VideoAreaLayout.this.applySizeToLayout(size);
                }
            }
        }, 1, null);

        // Sets verticalOffset and the threshold for the current orientation. applySizeToLayout
        // reads screenHeight inside its posted runnable, not at the time it is called.
        updateVerticalOffset(getResources().getConfiguration().orientation);
    }

    @Override
    public void onFinishBehaviorChanged(@NotNull FinishBehavior finishBehavior) {
        PlayerListener.DefaultImpls.onFinishBehaviorChanged(this, finishBehavior);
    }

    @Override
    protected void onConfigurationChanged(@Nullable Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A null configuration is treated as portrait. The threshold is updated before the stored
        // size is re-applied, so the height is compared against the new orientation's value.
        updateVerticalOffset(null != newConfig ? newConfig.orientation : Configuration.ORIENTATION_PORTRAIT);
        final Pair<Integer, Integer> pendingSize = this.pendingSize;

        // Nothing is re-applied until a size has been observed.
        if (pendingSize != null) {
            applySizeToLayout(pendingSize);
        }
    }

    @Override
    public void onMutedChanged(boolean muted) {
        PlayerListener.DefaultImpls.onMutedChanged(this, muted);
    }

    private void applySizeToLayout(final Pair<Integer, Integer> size) {
        // Posting defers the change to the view's message queue, so the layout params change on
        // the UI thread after the current pass. The size captured here is the one applied, not
        // whatever pendingSize holds when the runnable runs.
        post(new Runnable() {
            @Override
            public final void run() {
                // Below the threshold the layout takes the video height exactly, for example 1080
                // against a threshold of 2200.
                if ((size.getSecond().intValue() < VideoAreaLayout.this.screenHeight)) {
                    // Padding is cleared only when both sides are non-zero, which matches the
                    // symmetric padding set for fullscreen.
                    if ((getPaddingBottom() != 0) && (getPaddingTop() != 0)) {
                        int i = 0;
                        setPadding(i, i, i, i);
                    }
                    VideoAreaLayout.this.getLayoutParams().height = size.getSecond().intValue();
                } else {
                    // Fills the parent; in fullscreen the vertical offset is kept as padding
                    if ((VideoAreaLayout.this.getPaddingBottom() != VideoAreaLayout.this.verticalOffset) && (VideoAreaLayout.this.getPaddingTop() != VideoAreaLayout.this.verticalOffset)) {
                        // This runs only when neither side already equals verticalOffset. A
                        // context whose fullscreen value is true gets the offset as padding;
                        // otherwise, or with no context, the padding is zeroed.
                        UiContext _uiContext = VideoAreaLayout.this.uiContext;
                        if (_uiContext != null) {
                            ObservableValue2<Boolean> fullscreen = _uiContext.getFullscreen();
                            if (fullscreen != null && fullscreen.getValue()) {
                                VideoAreaLayout.this.setPadding(0, VideoAreaLayout.this.verticalOffset, 0, VideoAreaLayout.this.verticalOffset);
                            } else {
                                VideoAreaLayout.this.setPadding(0, 0, 0, 0);
                            }
                        } else {
                            VideoAreaLayout.this.setPadding(0, 0, 0, 0);
                        }
                    }
                    // -1 is ViewGroup.LayoutParams.MATCH_PARENT, the state onFullscreenChanged
                    // checks before it adds padding.
                    VideoAreaLayout.this.getLayoutParams().height = -1;
                }
                // Changing the params field alone does not lay the view out again, so a new layout
                // pass is requested.
                VideoAreaLayout.this.requestLayout();
            }
        });
    }

    @Override
    public void onControlsVisibilityChanged(boolean isVisible) {
        // Controls visibility does not affect height or padding here.
        PlayerListener.DefaultImpls.onControlsVisibilityChanged(this, isVisible);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        PlayerListener.DefaultImpls.onLoadingChanged(this, isLoading);
    }

    @Override
    public void onMediaTextChanged(@Nullable MediaText mediaText) {
        PlayerEventListener.DefaultImpls.onMediaTextChanged(this, mediaText);
    }

    @Override
    public void onCueText(@NotNull String text) {
        PlayerEventListener.DefaultImpls.onCueText(this, text);
    }

    @Override
    public void onDimensionChanged(@NotNull Dimension dimension) {
        // Dimension changes are forwarded unchanged and do not feed pendingSize.
        PlayerEventListener.DefaultImpls.onDimensionChanged(this, dimension);
    }

    @Override
    public void onMultiTrackChanged(@NotNull MultiTrack multiTrack) {
        PlayerEventListener.DefaultImpls.onMultiTrackChanged(this, multiTrack);
    }

    @Override
    public void onAudioTrackChanged(@NotNull AudioTrack audioTrack) {
        PlayerEventListener.DefaultImpls.onAudioTrackChanged(this, audioTrack);
    }

    @Override
    @Deprecated(message = "use [onVideoTrackChanged]")
    public void onVideoQualityChanged(@NotNull VideoQuality videoQuality) {
        PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, videoQuality);
    }

    @Override
    public void onVideoTrackChanged(@NotNull VideoTrack videoTrack) {
        PlayerEventListener.DefaultImpls.onVideoTrackChanged(this, videoTrack);
    }

    @Override
    public void onError(@NotNull PlayerException e) {
        PlayerEventListener.DefaultImpls.onError(this, e);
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
    public void onLoaded() {
        PlayerEventListener.DefaultImpls.onLoaded(this);
    }

    @Override
    public void onPlayStarted() {
        PlayerEventListener.DefaultImpls.onPlayStarted(this);
    }

    @Override
    public void onPrivateEvent(@NotNull String action, @Nullable Object extra) {
        PlayerEventListener.DefaultImpls.onPrivateEvent(this, action, extra);
    }

    @Override
    public void onLiveStatusChanged(@NotNull LiveStatus status, @Nullable LiveStatus previousStatus) {
        PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, status, previousStatus);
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
    public void onMetadataChanged(@NotNull List<? extends Metadata2> metadata) {
        PlayerEventListener.DefaultImpls.onMetadataChanged(this, metadata);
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
    public void onPlaybackStarted() {
        PlayerListener.DefaultImpls.onPlaybackStarted(this);
    }

    @Override
    public void onPlaybackEnded() {
        PlayerListener.DefaultImpls.onPlaybackEnded(this);
    }

    @Override
    public void onReset() {
        PlayerListener.DefaultImpls.onReset(this);
    }

    @Override
    public void onPositionChanged(long position, long duration) {
        PlayerListener.DefaultImpls.onPositionChanged(this, position, duration);
    }

    /**
     * Both seek-start overloads are forwarded; this one is marked deprecated in favour of the
     * three-argument form below.
     */
    @Override
    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    public void onSeekStarted(long position, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, position, isSeekByUser);
    }

    @Override
    public void onSeekStarted(long positionTo, long positionFrom, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, positionTo, positionFrom, isSeekByUser);
    }

    @Override
    public void onSeekFinished(long position, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekFinished(this, position, isSeekByUser);
    }

    @Override
    public void onSeekBarProgressChanged(@NotNull SeekBar seekBar, int position, boolean fromUser, boolean fromTouch) {
        PlayerListener.DefaultImpls.onSeekBarProgressChanged(this, seekBar, position, fromUser, fromTouch);
    }

    @Override
    public void onStateChanged(@NotNull Player.PlayerState state) {
        // State changes are forwarded without touching the layout; only the size observable,
        // fullscreen and configuration events change height or padding.
        PlayerEventListener.DefaultImpls.onStateChanged(this, state);
    }

    @Override
    public void onProgress(long currentPosition, long totalDuration, long buffered) {
        PlayerEventListener.DefaultImpls.onProgress(this, currentPosition, totalDuration, buffered);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        PlayerListener.DefaultImpls.onRepeatModeChanged(this, repeatMode);
    }

    @Override
    public void onTimelineChanged(boolean isLiveStream) {
        PlayerEventListener.DefaultImpls.onTimelineChanged(this, isLiveStream);
    }

    @Override
    public void onReplyButtonChanged(boolean isVisible, @NotNull ReplyButtonType replyButtonType) {
        PlayerListener.DefaultImpls.onReplyButtonChanged(this, isVisible, replyButtonType);
    }

    @Override
    public void onAdEvent(@NotNull AdEvent event) {
        PlayerEventListener.DefaultImpls.onAdEvent(this, event);
    }

    @Override
    public void onContentTypeChanged(@NotNull MultiViewContainer.ViewType type) {
        // Content type changes are forwarded too and leave the layout size and padding as they
        // are.
        PlayerListener.DefaultImpls.onContentTypeChanged(this, type);
    }
}
