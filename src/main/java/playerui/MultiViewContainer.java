/*
 * A FrameLayout that, inside a PrismPlayerView, hosts one multi-view layout for the media the
 * player is playing, either a grid or a list. The layout kind comes from the viewType XML
 * attribute when present, otherwise from how many multi tracks the media carries. onLoaded calls
 * refreshVisibility, which calls attachMediaView to swap the old view for one built by
 * createMediaView and then shows the container or sets it to GONE. The held UiContext, the current
 * media view and the layout type are the state these methods share.
 */
package playerui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ads.AdEvent;

import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;

import app.gl.MultiView2;

import app.media.Dimension;
import app.media.Media;
import app.media.MediaText;
import app.media.MultiTrack;
import app.media.MultiTrackSet;

import app.media2.Metadata2;

import app.player.LatencyMode;
import app.player.PlaybackParams;
import app.player.Player;
import app.player.PlayerEventListener;
import app.player.PlayerException;

import app.ui.NextVideoListener;
import com.navercorp.android.selective.livecommerceviewer.R;
import app.ui.UiContext;

import app.util.AppUtilsKt;

import com.naver.prismplayer.live.LiveStatus;
import com.naver.prismplayer.ui.PrismPlayerView;
import com.naver.prismplayer.ui.component.multiview.GridMultiViewLayout;

import java.util.List;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MultiViewContainer extends FrameLayout implements PlayerEventListener, NextVideoListener, MultiView2.Marker {
    /**
     * Smallest number of multi tracks that selects the grid when no layoutType is set: 7 tracks
     * give the grid, 6 give the list.
     */
    private static final int GRID_ITEM_THRESHOLD = 7;
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Source of the player whose media is shown; while it is null, attachMediaView returns false
     * and the container is hidden.
     */
    private UiContext playbackUiContext;
    /**
     * The view currently added at index 0 and bound to the PrismPlayerView; it is unbound and
     * removed before a replacement is attached.
     */
    private View mediaView;
    /**
     * Layout kind read from XML; null when the attribute is absent, which leaves the choice to the
     * track count in createMediaView.
     */
    private ViewType layoutType;

    /**
     * Holds no members and is only instantiated for the public Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Constant order matters: the viewType attribute value indexes values(), so 0 selects GRID and
     * 1 selects LIST.
     */
    public enum ViewType {
        GRID,
        LIST
    }

    /**
     * Apart from onLoaded, each on-prefixed event method in this class forwards its arguments
     * unchanged to PlayerEventListener.DefaultImpls, adding only null checks; this overload
     * forwards the two-position form's older variant.
     */
    @Override
    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    public void onSeekStarted(long targetPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, isSeekByUser);
    }

    @Override
    public void onAudioFocusChange(int state) {
        PlayerEventListener.DefaultImpls.onAudioFocusChange(this, state);
    }

    @Override
    public void onAudioSessionId(int audioSessionId) {
        PlayerEventListener.DefaultImpls.onAudioSessionId(this, audioSessionId);
    }

    /**
     * Runs on each load, so new media replaces the previous layout; when nothing can be attached
     * the container turns GONE while any earlier view stays added.
     */
    @Override
    public void onLoaded() {
        refreshVisibility();
    }

    @Override
    public void onMediaTextChanged(@Nullable MediaText mediaText) {
        PlayerEventListener.DefaultImpls.onMediaTextChanged(this, mediaText);
    }

    @Override
    public void onPlayStarted() {
        PlayerEventListener.DefaultImpls.onPlayStarted(this);
    }

    @Override
    public void onPlaybackSpeedChanged(int percent) {
        PlayerEventListener.DefaultImpls.onPlaybackSpeedChanged(this, percent);
    }

    @Override
    public void onProgress(long currentPosition, long duration, long timestamp) {
        PlayerEventListener.DefaultImpls.onProgress(this, currentPosition, duration, timestamp);
    }

    @Override
    public void onRenderedFirstFrame() {
        PlayerEventListener.DefaultImpls.onRenderedFirstFrame(this);
    }

    @Override
    public void onSeekFinished(long currentPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekFinished(this, currentPosition, isSeekByUser);
    }

    @Override
    public void onTimelineChanged(boolean isLive) {
        PlayerEventListener.DefaultImpls.onTimelineChanged(this, isLive);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rotation, float ratio) {
        PlayerEventListener.DefaultImpls.onVideoSizeChanged(this, width, height, rotation, ratio);
    }

    @JvmOverloads
    public MultiViewContainer(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so the masked constructor replaces both attributeSet and
        // defStyleAttr with null and 0.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public MultiViewContainer(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so the given attributeSet is kept and defStyleAttr becomes 0.
        this(context, attributeSet, 0, 4, null);
    }

    public MultiViewContainer(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Each set bit in defaultsMask replaces one argument with its default, bit 2 giving a null
        // attributeSet and bit 4 a defStyleAttr of 0; the marker is ignored.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public MultiViewContainer(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MultiViewLayout);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr…tyleable.MultiViewLayout)");
        int value = R.styleable.MultiViewLayout_viewType;
        // Without the attribute, layoutType stays null and createMediaView falls back to the track
        // count.
        if (typedArray.hasValue(value)) {
            // The stored int indexes values() directly: 0 gives GRID, 1 gives LIST, and any other
            // value throws ArrayIndexOutOfBoundsException from the constructor.
            this.layoutType = ViewType.values()[typedArray.getInt(value, 0)];
        }
        // Recycling hands the TypedArray back for reuse, so it must follow the last read and the
        // array must not be used afterwards.
        typedArray.recycle();
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
        this.playbackUiContext = null;
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
        this.playbackUiContext = uiContext;
        refreshVisibility();
    }

    @Override
    public void onStateChanged(@NotNull Player.PlayerState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        PlayerEventListener.DefaultImpls.onStateChanged(this, state);
    }

    @Override
    public void onPlaybackParamsChanged(@NotNull PlaybackParams params, @NotNull PlaybackParams previousParams) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(previousParams, "previousParams");
        PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, params, previousParams);
    }

    @Override
    public void onDimensionChanged(@NotNull Dimension dimension) {
        Intrinsics.checkNotNullParameter(dimension, "dimension");
        PlayerEventListener.DefaultImpls.onDimensionChanged(this, dimension);
    }

    @Override
    public void onMetadataChanged(@NotNull List<? extends Metadata2> metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        PlayerEventListener.DefaultImpls.onMetadataChanged(this, metadata);
    }

    @Override
    public void onError(@NotNull PlayerException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        PlayerEventListener.DefaultImpls.onError(this, e);
    }

    @Override
    public void onCueText(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        PlayerEventListener.DefaultImpls.onCueText(this, text);
    }

    @Override
    public void onAudioTrackChanged(@NotNull AudioTrack audioTrack) {
        Intrinsics.checkNotNullParameter(audioTrack, "audioTrack");
        PlayerEventListener.DefaultImpls.onAudioTrackChanged(this, audioTrack);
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
    public void onLiveStatusChanged(@NotNull LiveStatus status, @Nullable LiveStatus prevLiveStatus) {
        Intrinsics.checkNotNullParameter(status, "status");
        PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, status, prevLiveStatus);
    }

    @Override
    public void onLiveMetadataChanged(@NotNull Object metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        PlayerEventListener.DefaultImpls.onLiveMetadataChanged(this, metadata);
    }

    @Override
    public void onLiveLatencyChanged(@NotNull LatencyMode liveLatencyMode, @NotNull String hint) {
        Intrinsics.checkNotNullParameter(liveLatencyMode, "liveLatencyMode");
        Intrinsics.checkNotNullParameter(hint, "hint");
        PlayerEventListener.DefaultImpls.onLiveLatencyChanged(this, liveLatencyMode, hint);
    }

    @Override
    public void onAdEvent(@NotNull AdEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        PlayerEventListener.DefaultImpls.onAdEvent(this, event);
    }

    @Override
    public void onPrivateEvent(@NotNull String action, @Nullable Object param) {
        Intrinsics.checkNotNullParameter(action, "action");
        PlayerEventListener.DefaultImpls.onPrivateEvent(this, action, param);
    }

    @Override
    public void onMultiTrackChanged(@NotNull MultiTrack multiTrack) {
        Intrinsics.checkNotNullParameter(multiTrack, "multiTrack");
        PlayerEventListener.DefaultImpls.onMultiTrackChanged(this, multiTrack);
    }

    @Override
    public void onSeekStarted(long targetPosition, long currentPosition, boolean fromUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, currentPosition, fromUser);
    }

    // Replaces the current media view with one built for the playing media
    private final boolean attachMediaView() {
        // The PrismPlayerView found among this view's ancestors binds media views; when none is
        // found nothing changes and false is returned.
        PrismPlayerView prismPlayerView = AppUtilsKt.findParentOfType(this, PrismPlayerView.class);
        if (prismPlayerView != null) {
            // Context, player and media must all be present; a null at any step ends in return
            // false and leaves the old view in place.
            UiContext uiContext = this.playbackUiContext;
            if (uiContext != null) {
                Player player = uiContext.getPlayer();
                if (player != null) {
                    Media media = player.getMedia();
                    if (media != null) {
                        View oldView = this.mediaView;
                        // The old view is unbound and removed first, so at most one media view is
                        // bound and added at a time.
                        if (oldView != null) {
                            prismPlayerView.unbindView(oldView);
                            removeView(oldView);
                        }
                        Context context = getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        View view = createMediaView(context, media);
                        // Index 0 makes the media view the first child, so FrameLayout draws it
                        // beneath any other children of this container.
                        addView(view, 0);
                        prismPlayerView.bindView(view);
                        // Kept so the next call can unbind and remove it.
                        this.mediaView = view;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private final void refreshVisibility() {
        // 0 and 8 are View.VISIBLE and View.GONE: the container is shown only when a new media
        // view was just attached.
        setVisibility(attachMediaView() ? 0 : 8);
    }

    /**
     * Protected so a subclass can build a different view; a configured layoutType wins over the
     * track count, so LIST with 10 tracks still yields the list layout.
     */
    @NotNull
    protected View createMediaView(@NotNull Context context, @NotNull Media media) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(media, "media");
        ViewType viewType = this.layoutType;
        if (viewType != null) {
            switch (viewType) {
                case GRID:
                    return new GridMultiViewLayout(context);
                case LIST:
                    return new ListMultiViewLayout(context);
                // Not reached with the two current constants; break leads on to the track-count
                // rule below.
                default:
                    break;
            }
        }
        // Without a configured type, a set of seven or more tracks is shown as a grid
        MultiTrackSet multiTrackSet = media.getMultiTrackSet();
        if (multiTrackSet != null) {
            // A set whose track list is null also gets the list layout.
            List<MultiTrack> multiTracks = multiTrackSet.getMultiTracks();
            // The count must be at least 7: a set of fewer tracks, or no set at all, gets the list
            // layout.
            if (multiTracks != null && multiTracks.size() >= GRID_ITEM_THRESHOLD) {
                return new GridMultiViewLayout(context);
            }
        }
        return new ListMultiViewLayout(context);
    }
}
