/*
 * A bare overlay View that listens for player events and controls only its own visibility and
 * opacity. When the first video frame is rendered it hides itself with GONE. When an ad event of
 * type HIDE_AD_BREAK_NOTICE arrives it becomes VISIBLE and animates its alpha from 0 to 1 over
 * FADE_DURATION_MS. Every other listener callback forwards to PlayerEventListener.DefaultImpls, so
 * those events get the interface's default handling. It keeps no state of its own beyond what View
 * holds, so these two callbacks can arrive in any order, and whichever comes last decides whether
 * the view is shown.
 */
package ad.banner;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ads.AdEvent;
import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;

import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;
import app.media2.Metadata2;

import com.naver.prismplayer.live.LiveStatus;

import java.util.List;

import app.player.LatencyMode;
import app.player.Player;
import app.player.PlaybackParams;
import app.player.PlayerEventListener;
import app.player.PlayerEventListener.DefaultImpls;
import app.player.PlayerException;

import kotlin.Deprecated;
import kotlin.ReplaceWith;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AdBreakNoticeView extends View implements PlayerEventListener {
    /**
     * Fade length in milliseconds, passed to the animator's setDuration, so the notice takes 3
     * seconds to reach full opacity.
     */
    private static final long FADE_DURATION_MS = 3000;
    @NotNull
    public static final Companion Companion = new Companion(null);

    @JvmOverloads
    public AdBreakNoticeView(@NotNull Context context) {
        this(context, null);
    }

    @JvmOverloads
    public AdBreakNoticeView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fills in defaults by bit mask: bit 2 replaces attrs with null and bit 4 replaces
     * defStyleAttr with 0, so mask 6 ends up calling the three-argument constructor as (context,
     * null, 0). The marker argument is not read.
     */
    public AdBreakNoticeView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public AdBreakNoticeView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onRenderedFirstFrame() {
        // Hiding with GONE also removes the view from layout, and it leaves alpha at whatever
        // value the last fade reached. A later fade still starts from 0 because the animator sets
        // the start value explicitly.
        setVisibility(GONE);
    }

    @Override
    public void onAdEvent(@NotNull AdEvent e) {
        AdEvent.AdEventType adEventType = e.getType();

        // Only this one event type is handled, and any other AdEventType leaves visibility and
        // alpha unchanged.
        switch (adEventType) {
            case HIDE_AD_BREAK_NOTICE: {
                // The animator targets this view's ALPHA property from 0 to 1, so the view first
                // jumps to fully transparent and then fades in. Visibility is set before start()
                // so the fade can be seen, and a GONE view would animate while staying invisible.
                final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this, View.ALPHA, 0, 1);
                if (fadeIn != null) {
                    setVisibility(VISIBLE);
                    fadeIn.setDuration(FADE_DURATION_MS);
                    fadeIn.start();
                }
                break;
            }
        }
    }

    /**
     * This override and each one below it forward straight to the interface's DefaultImpls with
     * this view as the receiver, so none of these events changes the view.
     */
    @Override
    public void onAudioTrackChanged(@NotNull AudioTrack audioTrack) {
        DefaultImpls.onAudioTrackChanged(this, audioTrack);
    }

    @Override
    public void onCueText(@NotNull String text) {
        DefaultImpls.onCueText(this, text);
    }

    @Override
    public void onDimensionChanged(@NotNull Dimension dimension) {
        DefaultImpls.onDimensionChanged(this, dimension);
    }

    @Override
    public void onError(@NotNull PlayerException e) {
        DefaultImpls.onError(this, e);
    }

    @Override
    public void onLiveLatencyChanged(@NotNull LatencyMode liveLatencyMode, @NotNull String hint) {
        DefaultImpls.onLiveLatencyChanged(this, liveLatencyMode, hint);
    }

    @Override
    public void onLiveMetadataChanged(@NotNull Object metadata) {
        DefaultImpls.onLiveMetadataChanged(this, metadata);
    }

    @Override
    public void onLiveStatusChanged(@NotNull LiveStatus status, @Nullable LiveStatus previousStatus) {
        DefaultImpls.onLiveStatusChanged(this, status, previousStatus);
    }

    @Override
    public void onMetadataChanged(@NotNull List<? extends Metadata2> metadata) {
        DefaultImpls.onMetadataChanged(this, metadata);
    }

    @Override
    public void onMultiTrackChanged(@NotNull MultiTrack multiTrack) {
        DefaultImpls.onMultiTrackChanged(this, multiTrack);
    }

    @Override
    public void onPlaybackParamsChanged(@NotNull PlaybackParams params, @NotNull PlaybackParams previousParams) {
        DefaultImpls.onPlaybackParamsChanged(this, params, previousParams);
    }

    @Override
    public void onPrivateEvent(@NotNull String action, @Nullable Object arg) {
        DefaultImpls.onPrivateEvent(this, action, arg);
    }

    @Override
    public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
        DefaultImpls.onSeekStarted(this, targetPosition, currentPosition, isSeekByUser);
    }

    @Override
    public void onStateChanged(@NotNull Player.PlayerState state) {
        DefaultImpls.onStateChanged(this, state);
    }

    /**
     * Still called for listeners that use quality changes, though the annotation points them to
     * onVideoTrackChanged, which is also forwarded.
     */
    @Override
    @Deprecated(message = "use [onVideoTrackChanged]")
    public void onVideoQualityChanged(@NotNull VideoQuality videoQuality) {
        DefaultImpls.onVideoQualityChanged(this, videoQuality);
    }

    @Override
    public void onVideoTrackChanged(@NotNull VideoTrack videoTrack) {
        DefaultImpls.onVideoTrackChanged(this, videoTrack);
    }

    /**
     * The two-argument seek callback is deprecated in favour of the three-argument onSeekStarted
     * overload above, and both only forward to the defaults.
     */
    @Override
    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    public void onSeekStarted(long position, boolean isSeekByUser) {
        DefaultImpls.onSeekStarted(this, position, isSeekByUser);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        DefaultImpls.onAudioFocusChange(this, focusChange);
    }

    @Override
    public void onAudioSessionId(int audioSessionId) {
        DefaultImpls.onAudioSessionId(this, audioSessionId);
    }

    @Override
    public void onLoaded() {
        DefaultImpls.onLoaded(this);
    }

    @Override
    public void onMediaTextChanged(@Nullable MediaText mediaText) {
        DefaultImpls.onMediaTextChanged(this, mediaText);
    }

    @Override
    public void onPlayStarted() {
        DefaultImpls.onPlayStarted(this);
    }

    @Override
    public void onPlaybackSpeedChanged(int speed) {
        DefaultImpls.onPlaybackSpeedChanged(this, speed);
    }

    @Override
    public void onProgress(long position, long duration, long bufferedPosition) {
        DefaultImpls.onProgress(this, position, duration, bufferedPosition);
    }

    @Override
    public void onSeekFinished(long position, boolean isSeekByUser) {
        DefaultImpls.onSeekFinished(this, position, isSeekByUser);
    }

    @Override
    public void onTimelineChanged(boolean changed) {
        DefaultImpls.onTimelineChanged(this, changed);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        DefaultImpls.onVideoSizeChanged(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    /**
     * Holds no members: the private constructor plus the marker overload exist only so the static
     * Companion field can be created.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
