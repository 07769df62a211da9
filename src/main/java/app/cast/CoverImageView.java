/*
 * Shows a cover image over the player and controls when that cover is shown or hidden based on
 * cast device events. removeListener binds a UiContext and subscribes to the cover URI, the finish
 * behaviour and cast events. Each cover or finish-behaviour change reruns updateCoverImage, which
 * picks one image source. Visibility goes through applyVisibility. A hide that arrives after
 * onLoaded ran while visible is not applied at once; it is held in hideOnPause until
 * onStateChanged sees PLAYING or PAUSED. addListener clears the context and both flags.
 */
package app.cast;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;

import ads.AdEvent;

import com.naver.prismplayer.live.LiveStatus;

import java.util.List;

import app.media2.Metadata2;
import app.ui.FinishBehavior;
import app.ui.NextVideoListener;
import app.ui.NextVideoMeta;
import app.ui.UiContext;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.Unit;

import app.player.LatencyMode;
import app.player.Player;
import app.player.PlayerEventListener;
import app.player.PlayerException;
import app.player.PlaybackParams;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;

import app.util.ObservableValue2;

import cast.CastEvent;
import cast.CastOn;

import app.extensions.ViewUtils;

public final class CoverImageView extends FrameLayout implements NextVideoListener, PlayerEventListener {
    private final AppCompatImageView coverImage;
    private UiContext uiContext;
    /**
     * Set only when a hide is requested after a load. While true the view stays visible until
     * onStateChanged sees PLAYING or PAUSED. Any show request clears it.
     */
    private boolean hideOnPause;
    /**
     * True only once onLoaded has run while the view was visible. Showing the view again resets
     * it, so each showing needs its own onLoaded before hides are deferred.
     */
    private boolean loaded;

    public CoverImageView(@NotNull Context context) {
        this(context, null, 0);
    }

    public CoverImageView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverImageView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        coverImage = new AppCompatImageView(context);
        addView(coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Opaque black sits behind the image child, so any area the image leaves uncovered, or the
        // whole frame after the drawable is cleared, shows black.
        setBackgroundColor(0xFF000000);
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        // With the context cleared, updateCoverImage does nothing until removeListener binds a
        // context again. Resetting both flags also drops any pending deferred hide.
        this.uiContext = null;
        this.loaded = false;
        this.hideOnPause = false;
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        // The context is stored before the observers are registered, so every updateCoverImage
        // call they trigger sees it.
        this.uiContext = uiContext;
        ObservableValue2.observe(uiContext.getCoverUri(), false, (uri) -> {
            updateCoverImage();
            return Unit.INSTANCE;
        }, 1, null);
        ObservableValue2.observe(uiContext.getFinishBehavior(), false, (fbehavior) -> {
            updateCoverImage();
            return Unit.INSTANCE;
        }, 1, null);

        // The starting visibility comes from the current connection; the cast event subscription
        // below only reacts to later changes.
        applyVisibility(CastOn.isConnected());
        ObservableValue2.observe(uiContext.getCastEvents(), false, castEvent -> {
            // DeviceStateEvent shows the cover and DeviceSessionEvent requests a hide; any other
            // cast event type leaves visibility as it is.
            if (castEvent instanceof CastEvent.DeviceStateEvent) {
                applyVisibility(true);
            } else if (castEvent instanceof CastEvent.DeviceSessionEvent) {
                applyVisibility(false);
            }
            return Unit.INSTANCE;
        }, 1, null);
    }

    @Override
    public void onLoaded() {
        // A load that finishes while the view is GONE is ignored, so it cannot make a later hide
        // wait.
        if (getVisibility() == VISIBLE) {
            loaded = true;
        }
    }

    @Override
    public void onTimelineChanged(boolean isLive) {
        PlayerEventListener.DefaultImpls.onTimelineChanged(this, isLive);
    }

    @Override
    public void onStateChanged(@NotNull Player.PlayerState state) {
        // Completes a hide that applyVisibility deferred. Any other state leaves the hide pending,
        // and with no pending hide, states are ignored.
        if (hideOnPause && (state == Player.PlayerState.PLAYING || state == Player.PlayerState.PAUSED)) {
            hideOnPause = false;
            setVisibility(GONE);
        }
    }

    /**
     * Runs only from the cover URI and finish behaviour observers. A null context, before binding
     * or after addListener, makes it a no-op.
     */
    private void updateCoverImage() {
        final UiContext uiContext = this.uiContext;
        if (uiContext != null) {
            // After playback finishes with NEXT_VIDEO behaviour, the next video's thumbnail
            // replaces the cover instead of the regular sources.
            if (uiContext.getPlayerState().getValue() == Player.PlayerState.FINISHED
                    && uiContext.getFinishBehavior().getValue() == FinishBehavior.NEXT_VIDEO) {
                final NextVideoMeta nextVideoMeta = uiContext.getNextVideoMeta().getValue();
                loadImage(coverImage, nextVideoMeta.thumbnailUri());
            } else {
                // Uri.EMPTY means no explicit cover. The code then falls back to the live status
                // cover URL, then the cover drawable holder, and otherwise clears the image.
                // Example: coverUri EMPTY with a non-null live cover URL loads that URL.
                if (!Uri.EMPTY.equals(uiContext.getCoverUri().getValue())) {
                    loadImage(coverImage, uiContext.getCoverUri().getValue());
                } else if (uiContext.getLiveStatusModel().getValue().getCoverImageUrl() != null) {
                    loadImage(coverImage, uiContext.getLiveStatusModel().getValue().getCoverImageUrl());
                } else if (uiContext.getCoverDrawable().getValue().get() != null) {
                    coverImage.setImageDrawable(uiContext.getCoverDrawable().getValue().get());
                } else {
                    coverImage.setImageDrawable(null);
                }
            }
        }
    }

    private void loadImage(ImageView imageView, Uri uri) {
        // A null Uri is passed on as a null string rather than converted; the remaining loader
        // arguments are fixed as null and false.
        image.loader.GlideImageLoaderKt.loadImage(imageView, uri != null ? uri.toString() : null, null, null, null, false);
    }

    // Remaining listener callbacks keep the interface's default behaviour.
    @Override
    public void onLiveMetadataChanged(@NotNull Object metadata) {
        PlayerEventListener.DefaultImpls.onLiveMetadataChanged(this, metadata);
    }

    @Override
    public void onRenderedFirstFrame() {
        PlayerEventListener.DefaultImpls.onRenderedFirstFrame(this);
    }

    @Override
    public void onError(@NotNull PlayerException exception) {
        PlayerEventListener.DefaultImpls.onError(this, exception);
    }

    @Override
    public void onLiveStatusChanged(@NotNull LiveStatus liveStatus, @Nullable LiveStatus previousLiveStatus) {
        PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, liveStatus, previousLiveStatus);
    }

    @Override
    public void onAdEvent(@NotNull AdEvent event) {
        PlayerEventListener.DefaultImpls.onAdEvent(this, event);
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
    public void onDimensionChanged(@NotNull Dimension dimension) {
        PlayerEventListener.DefaultImpls.onDimensionChanged(this, dimension);
    }

    @Override
    public void onLiveLatencyChanged(@NotNull LatencyMode liveLatencyMode, @NotNull String hint) {
        PlayerEventListener.DefaultImpls.onLiveLatencyChanged(this, liveLatencyMode, hint);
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
    public void onPlaybackParamsChanged(@NotNull PlaybackParams params, @NotNull PlaybackParams previousParams) {
        PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, params, previousParams);
    }

    @Override
    public void onPrivateEvent(@NotNull String action, @Nullable Object data) {
        PlayerEventListener.DefaultImpls.onPrivateEvent(this, action, data);
    }

    @Override
    public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, currentPosition, isSeekByUser);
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
    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    public void onSeekStarted(long position, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, position, isSeekByUser);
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
    public void onMediaTextChanged(@Nullable MediaText mediaText) {
        PlayerEventListener.DefaultImpls.onMediaTextChanged(this, mediaText);
    }

    @Override
    public void onPlayStarted() {
        PlayerEventListener.DefaultImpls.onPlayStarted(this);
    }

    @Override
    public void onPlaybackSpeedChanged(int speed) {
        PlayerEventListener.DefaultImpls.onPlaybackSpeedChanged(this, speed);
    }

    @Override
    public void onProgress(long position, long duration, long bufferedPosition) {
        PlayerEventListener.DefaultImpls.onProgress(this, position, duration, bufferedPosition);
    }

    @Override
    public void onSeekFinished(long position, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekFinished(this, position, isSeekByUser);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelRatio) {
        PlayerEventListener.DefaultImpls.onVideoSizeChanged(this, width, height, rotationDegrees, pixelRatio);
    }

    /**
     * Example: visible with loaded true, a hide request sets hideOnPause and returns while still
     * visible, and onStateChanged(PLAYING) then hides it. A later show request finds GONE, resets
     * loaded and shows the view.
     */
    private void applyVisibility(boolean show) {
        int visibility = show ? VISIBLE : GONE;
        // A show request cancels a pending hide, also while the view is still visible. Otherwise an
        // unchanged target is a no-op, so repeated events do not reset loaded.
        if (show) {
            hideOnPause = false;
        }
        if (getVisibility() != visibility) {
            switch (visibility) {
                case VISIBLE:
                    // Showing starts a fresh cycle: loaded must be set again by onLoaded before
                    // the next hide is deferred.
                    hideOnPause = false;
                    loaded = false;
                    break;
                case GONE:
                    // Once loaded, hiding waits until playback starts or pauses.
                    if (loaded) {
                        hideOnPause = true;
                        return;
                    }
                    break;
            }
            // Reached for every actual change to VISIBLE, but for GONE only when nothing was
            // loaded during this showing.
            setVisibility(visibility);
        }
    }
}
