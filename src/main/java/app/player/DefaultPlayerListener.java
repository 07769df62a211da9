/*
 * Supplies an empty body for each PlayerEventListener callback it declares, so a subclass
 * overrides only the events it needs and silently ignores the rest. The bodies hold no state and
 * call nothing else. The only work some of them do is the Kotlin null check on non-null reference
 * parameters, which throws when a caller passes null, so an override that leaves out that check
 * changes what a null argument does.
 */
package app.player;

import ads.AdEvent;
import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;
import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;
import app.media2.Metadata2;
import com.naver.prismplayer.live.LiveStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public class DefaultPlayerListener implements PlayerEventListener {
    /**
     * There are two onSeekStarted overloads, one with a target position and one without;
     * overriding only one leaves calls to the other silent.
     */
    @Override
    public void onSeekStarted(long position, long targetPosition, boolean mediaChanged) {
    }

    @Override
    public void onSeekStarted(long position, boolean mediaChanged) {
    }

    @Override
    public void onAdEvent(@NotNull AdEvent event) {
        // Only @NotNull parameters are passed to Intrinsics.checkNotNullParameter, and this happens even though the
        // bodies do nothing else.
        Intrinsics.checkNotNullParameter(event, "event");
    }

    /**
     * Callbacks that take only primitives have nothing to null-check, so their bodies are fully
     * empty.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    @Override
    public void onAudioSessionId(int sessionId) {
    }

    @Override
    public void onAudioTrackChanged(@NotNull AudioTrack audioTrack) {
        Intrinsics.checkNotNullParameter(audioTrack, "audioTrack");
    }

    @Override
    public void onCueText(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
    }

    @Override
    public void onDimensionChanged(@NotNull Dimension dimension) {
        Intrinsics.checkNotNullParameter(dimension, "dimension");
    }

    @Override
    public void onError(@NotNull PlayerException e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

    /**
     * Both arguments are checked, so a null hint throws even when the latency mode is valid.
     */
    @Override
    public void onLiveLatencyChanged(@NotNull LatencyMode liveLatencyMode, @NotNull String hint) {
        Intrinsics.checkNotNullParameter(liveLatencyMode, "liveLatencyMode");
        Intrinsics.checkNotNullParameter(hint, "hint");
    }

    @Override
    public void onLiveMetadataChanged(@NotNull Object metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
    }

    @Override
    public void onLiveStatusChanged(@NotNull LiveStatus status, @Nullable LiveStatus previousStatus) {
        // previousStatus is nullable and, unlike status, is not passed to Intrinsics.checkNotNullParameter.
        Intrinsics.checkNotNullParameter(status, "status");
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onMediaTextChanged(@Nullable MediaText mediaText) {
    }

    @Override
    public void onMetadataChanged(@NotNull List<? extends Metadata2> metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
    }

    @Override
    public void onMultiTrackChanged(@NotNull MultiTrack multiTrack) {
        Intrinsics.checkNotNullParameter(multiTrack, "multiTrack");
    }

    @Override
    public void onPlayStarted() {
    }

    /**
     * Both the new and the previous params must be non-null; the checks run in parameter order, so
     * a null params is reported before previousParams.
     */
    @Override
    public void onPlaybackParamsChanged(@NotNull PlaybackParams params, @NotNull PlaybackParams previousParams) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(previousParams, "previousParams");
    }

    @Override
    public void onPlaybackSpeedChanged(int speed) {
    }

    @Override
    public void onPrivateEvent(@NotNull String action, @Nullable Object data) {
        // data is nullable and is not passed to Intrinsics.checkNotNullParameter; only action is.
        Intrinsics.checkNotNullParameter(action, "action");
    }

    /**
     * position, bufferedPosition and duration arrive as raw longs, and nothing here validates
     * their ranges or their order.
     */
    @Override
    public void onProgress(long position, long bufferedPosition, long duration) {
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onSeekFinished(long position, boolean mediaChanged) {
    }

    @Override
    public void onStateChanged(@NotNull Player.PlayerState state) {
        Intrinsics.checkNotNullParameter(state, "state");
    }

    @Override
    public void onTimelineChanged(boolean changed) {
    }

    @Override
    public void onVideoQualityChanged(@NotNull VideoQuality videoQuality) {
        Intrinsics.checkNotNullParameter(videoQuality, "videoQuality");
    }

    /**
     * Nothing here constrains width, height, rotation or pixelRatio; an override sees whatever
     * values the caller passes.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio) {
    }

    @Override
    public void onVideoTrackChanged(@NotNull VideoTrack videoTrack) {
        Intrinsics.checkNotNullParameter(videoTrack, "videoTrack");
    }
}
