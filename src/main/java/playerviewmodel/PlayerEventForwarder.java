/*
 * A second PlayerEventListener, handed out by the presenter's getEventForwarder, that routes two
 * events into the presenter and lets every other callback fall through to the interface defaults.
 * A video size change stores the width and height as the presenter's videoResolution and
 * recomputes the portrait fit and offset. A rendered first frame fires the presenter's
 * permission-granted event, which recomputes PiP control visibility. The forwarder reaches the
 * presenter's private state through its public static bridge methods.
 */
package playerviewmodel;

import ads.AdEvent;

import com.naver.prismplayer.live.LiveStatus;

import java.util.List;

import kotlin.Pair;
import kotlin.ReplaceWith;

import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;

import app.media2.Metadata2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.player.LatencyMode;
import app.player.PlaybackParams;
import app.player.Player;
import app.player.PlayerEventListener;
import app.player.PlayerException;

import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;

public final class PlayerEventForwarder implements PlayerEventListener {
    /**
     * The presenter's Lazy property creates one forwarder per presenter, passing itself in.
     */
    final CalreDexPlayerPresenter presenter;

    PlayerEventForwarder(CalreDexPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, currentPosition, isSeekByUser);
    }

    /**
     * The stored pair lets a later onViewerLayoutChanged, onPipEntered or onOsPipModeChanged
     * recompute the portrait side; rotation and pixel ratio are ignored. For example, 720 x 1280
     * stores (720, 1280) and publishes portraitFit and portraitOffset from those values.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        CalreDexPlayerPresenter.videoResolution$setter(presenter, new Pair<>(width, height));
        CalreDexPlayerPresenter.applyPortraitFit(presenter, width, height);
        CalreDexPlayerPresenter.applyPortraitOffset(presenter, width, height);
    }

    @Override
    @kotlin.Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    public void onSeekStarted(long targetPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, isSeekByUser);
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
    public void onAudioSessionId(int audioSessionId) {
        PlayerEventListener.DefaultImpls.onAudioSessionId(this, audioSessionId);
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

    /**
     * Unlike the presenter's own onError, an error from this player does not clear the loading
     * state.
     */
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
    public void onLiveStatusChanged(@NotNull LiveStatus liveStatus, @Nullable LiveStatus liveStatus2) {
        PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, liveStatus, liveStatus2);
    }

    /**
     * This player's load does not run the presenter's seek, resolution and latency handling in
     * onLoaded.
     */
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
        PlayerEventListener.DefaultImpls.onMetadataChanged(this, metadata);
    }

    @Override
    public void onMultiTrackChanged(@NotNull MultiTrack multiTrack) {
        PlayerEventListener.DefaultImpls.onMultiTrackChanged(this, multiTrack);
    }

    @Override
    public void onPlayStarted() {
        PlayerEventListener.DefaultImpls.onPlayStarted(this);
    }

    @Override
    public void onPlaybackParamsChanged(@NotNull final PlaybackParams params, @NotNull PlaybackParams previousParams) {
        PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, params, previousParams);
    }

    /**
     * Speed reports from this player do not update pendingSpeed.
     */
    @Override
    public void onPlaybackSpeedChanged(int playbackSpeed) {
        PlayerEventListener.DefaultImpls.onPlaybackSpeedChanged(this, playbackSpeed);
    }

    @Override
    public void onPrivateEvent(@NotNull String action, @Nullable Object data) {
        PlayerEventListener.DefaultImpls.onPrivateEvent(this, action, data);
    }

    @Override
    public void onProgress(long position, long bufferedPosition, long duration) {
        PlayerEventListener.DefaultImpls.onProgress(this, position, bufferedPosition, duration);
    }

    /**
     * Does not set the store's first-frame flag or fire firstFrameEvent; it only starts the
     * permission-granted path.
     */
    @Override
    public void onRenderedFirstFrame() {
        CalreDexPlayerPresenter.onFirstFrameRendered(presenter);
    }

    @Override
    public void onSeekFinished(long position, boolean fromUser) {
        PlayerEventListener.DefaultImpls.onSeekFinished(this, position, fromUser);
    }

    /**
     * States from this player are not written to the store and do not change loading; only the
     * presenter's own onStateChanged does that.
     */
    @Override
    public void onStateChanged(@NotNull Player.PlayerState state) {
        PlayerEventListener.DefaultImpls.onStateChanged(this, state);
    }

    @Override
    public void onTimelineChanged(boolean changed) {
        PlayerEventListener.DefaultImpls.onTimelineChanged(this, changed);
    }

    @Override
    @kotlin.Deprecated(message = "use [onVideoTrackChanged]")
    public void onVideoQualityChanged(@NotNull VideoQuality quality) {
        PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, quality);
    }

    @Override
    public void onVideoTrackChanged(@NotNull VideoTrack videoTrack) {
        PlayerEventListener.DefaultImpls.onVideoTrackChanged(this, videoTrack);
    }
}
