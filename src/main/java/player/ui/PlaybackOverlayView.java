/*
 * A clickable full-size overlay, inflated from a layout, that pauses playback when content first
 * renders. After removeListener binds a context, a CONTENT stream type arms the overlay, and a
 * first frame rendered while the player is not playing shows it if the context's canShowOverlay
 * value is true. Once shown it pauses the player, publishes true on overlayShown and schedules
 * hideRunnable for three seconds, a timer that onWindowFocusChanged suspends and resumes across
 * focus loss. A click or the timer hides it and stops the player, while IDLE, LOADING, the
 * auto-hide flag or unbinding hide it without stopping.
 */
package player.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import ads.AdEvent;

import com.naver.prismplayer.live.LiveStatus;

import java.util.List;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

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

import app.ui.AdType;
import app.ui.NextVideoListener;
import com.navercorp.android.selective.livecommerceviewer.R;
import app.ui.UiContext;

import app.util.ObservableValue2;

/**
 * 재생 차단 뷰를 나타냅니다.
 *
 */
public final class PlaybackOverlayView extends FrameLayout implements NextVideoListener, PlayerEventListener {

    /**
     * Auto-hide delay in milliseconds; onWindowFocusChanged uses the same 3000 as a literal.
     */
    private static final long AUTO_HIDE_DELAY_MS = 3000L;
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Fired by the auto-hide timer; it passes true, so a timeout stops the player just as a tap
     * does.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public final void run() {
            hide(true);
        }
    };
    /**
     * Holds 0 when hidden or shown without focus, the effective show start on the elapsedRealtime
     * clock while focused, or the time already shown while focus is lost.
     */
    private long shownAtMillis;
    /**
     * Set when the stream type becomes CONTENT and consumed by the next first frame that reaches
     * show.
     */
    private boolean showOnFirstFrame;
    /**
     * Bound by removeListener and null after addListener; show, hide and the focus handler all
     * check it for null.
     */
    private UiContext uiContext;

    @JvmOverloads
    public PlaybackOverlayView(@NotNull Context context) {
        this(context, null);
    }

    @JvmOverloads
    public PlaybackOverlayView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public PlaybackOverlayView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.playback_overlay_view, this);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // A tap dismisses at once, cancelling the pending auto-hide, and stops the player through
        // hide(true).
        removeCallbacks(hideRunnable);
        hide(true);
        return super.performClick();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (getVisibility() == VISIBLE) {
                Player player;
                UiContext uiContext = this.uiContext;
                if (!(uiContext == null || (player = uiContext.getPlayer()) == null)) {
                    // Regaining focus while the overlay is visible pauses the player again, then
                    // schedules the rest of the three seconds.
                    player.pause();
                }
                // Example: shown at 10000 ms and focus lost at 11000 ms leaves 1000 here, so the
                // timer is posted for 2000 ms; an overlay shown without focus holds 0 and gets the
                // full 3000 ms.
                postDelayed(this.hideRunnable, 3000 - this.shownAtMillis);
                // Turns the stored elapsed time back into an effective start, e.g. 1000 elapsed at
                // 20000 becomes 19000, so a second focus loss at 20500 again yields the total 1500
                // shown.
                this.shownAtMillis = SystemClock.elapsedRealtime() - this.shownAtMillis;
            }
        } else if (!hasWindowFocus) {
            // Cancelling the timer keeps the overlay from hiding while the window is unfocused.
            removeCallbacks(this.hideRunnable);
            // 포커스를 잃은 동안에는 표시 후 경과한 시간을 보관합니다.
            this.shownAtMillis = SystemClock.elapsedRealtime() - this.shownAtMillis;
        }
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        this.uiContext = uiContext;
        ObservableValue2.subscribe(uiContext.getPlayerState(), false, new Function1<Player.PlayerState, Unit>() {
            public final void onPlayerState(@NotNull Player.PlayerState playerState) {
                // IDLE or LOADING hide the overlay without stopping the player, since hide gets
                // false.
                boolean shouldHide = playerState == Player.PlayerState.IDLE;
                if (!shouldHide) {
                    shouldHide = playerState == Player.PlayerState.LOADING;
                }
                if (shouldHide) {
                    PlaybackOverlayView.this.hide(false);
                }
            }

            @Override
            public Unit invoke(Player.PlayerState playerState) {
                onPlayerState(playerState);
                return Unit.INSTANCE;
            }
        }, 1, null);
        ObservableValue2.subscribe(uiContext.getAutoHideFlag(), false, new Function1<Boolean, Unit>() {
            public final void onFlagChanged(boolean autoHide) {
                // Only a true flag acts; false leaves the overlay as it is.
                if (autoHide) {
                    PlaybackOverlayView.this.hide(false);
                }
            }

            @Override
            public Unit invoke(Boolean autoHide) {
                onFlagChanged(autoHide);
                return Unit.INSTANCE;
            }
        }, 1, null);
        ObservableValue2.subscribe(uiContext.getStreamType(), false, new Function1<AdType, Unit>() {
            public final void onContentStream(@NotNull AdType streamType) {
                // Other stream types neither arm nor disarm the flag, so one armed by an earlier
                // CONTENT value stays set through them.
                if (streamType != AdType.CONTENT) {
                    return;
                }
                PlaybackOverlayView.this.showOnFirstFrame = true;
            }

            @Override
            public Unit invoke(AdType streamType) {
                onContentStream(streamType);
                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        // Hiding runs before the context is cleared so overlayShown on the outgoing context still
        // receives false.
        hide(false);
        this.uiContext = null;
    }

    /**
     * Cancels the timer, goes GONE, zeroes shownAtMillis and publishes false on overlayShown;
     * isClick also stops the player, which both the tap and the timer request.
     */
    private final void hide(boolean isClick) {
        removeCallbacks(this.hideRunnable);
        setVisibility(GONE);
        shownAtMillis = 0L;
        Player player = null;
        UiContext ctx = this.uiContext;
        ObservableValue2<Boolean> overlayShown = ctx != null ? ctx.getOverlayShown() : null;
        if (overlayShown != null) {
            overlayShown.setValue(false);
        }
        if (isClick) {
            UiContext ctx2 = this.uiContext;
            if (ctx2 != null) {
                player = ctx2.getPlayer();
            }
            if (player != null) {
                player.stop();
            }
        }
    }

    private final void show() {
        Boolean canShow;
        UiContext ctx = this.uiContext;
        ObservableValue2<Boolean> canShowOven = ctx != null ? ctx.getCanShowOverlay() : null;
        // Showing requires canShowOverlay's current value to be exactly true; a null context, a
        // null value or false does nothing, and the armed flag is already spent by then.
        if (canShowOven != null && (canShow = canShowOven.getCurrentValue()) != null && canShow == true) {
            Player player;
            UiContext ctx2 = this.uiContext;
            if (!(ctx2 == null || (player = ctx2.getPlayer()) == null)) {
                player.pause();
            }
            setVisibility(VISIBLE);
            // Without window focus the timer is not started and shownAtMillis stays 0, so
            // onWindowFocusChanged later posts the full three seconds.
            if (hasWindowFocus()) {
                postDelayed(this.hideRunnable, AUTO_HIDE_DELAY_MS);
                this.shownAtMillis = SystemClock.elapsedRealtime();
            } else {
                this.shownAtMillis = 0L;
            }
            UiContext ctx3 = this.uiContext;
            ObservableValue2<Boolean> overlayShown = ctx3 != null ? ctx3.getOverlayShown() : null;
            if (overlayShown != null) {
                overlayShown.setValue(true);
            }
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        UiContext ctx = this.uiContext;
        Player player;
        boolean isPlaying = false;
        // A missing context or player counts as not playing; show then returns early on the null
        // context anyway.
        if (!(ctx == null || (player = ctx.getPlayer()) == null || !player.isPlaying())) {
            isPlaying = true;
        }
        // The flag is cleared before show, so one CONTENT signal yields at most one attempt; while
        // the player is playing the flag stays armed for a later first frame.
        if (!isPlaying && showOnFirstFrame) {
            showOnFirstFrame = false;
            show();
        }
    }

    /**
     * Every callback from here down to onVideoSizeChanged forwards to the interface's default
     * implementation, so onRenderedFirstFrame is the only listener callback with behavior of its
     * own.
     */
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
    public void onLiveStatusChanged(@NotNull LiveStatus status, @Nullable LiveStatus prevStatus) {
        PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, status, prevStatus);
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
    public void onPrivateEvent(@NotNull String action, @Nullable Object arg) {
        PlayerEventListener.DefaultImpls.onPrivateEvent(this, action, arg);
    }

    @Override
    public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, currentPosition, isSeekByUser);
    }

    /**
     * Player state is handled through the context's playerState subscription in removeListener,
     * not here.
     */
    @Override
    public void onStateChanged(@NotNull Player.PlayerState state) {
        PlayerEventListener.DefaultImpls.onStateChanged(this, state);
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

    /**
     * The older two-argument seek callback sits beside the three-argument one; both only forward.
     */
    @Override
    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    public void onSeekStarted(long targetPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, isSeekByUser);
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
    public void onProgress(long position, long bufferedPosition, long duration) {
        PlayerEventListener.DefaultImpls.onProgress(this, position, bufferedPosition, duration);
    }

    @Override
    public void onSeekFinished(long position, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekFinished(this, position, isSeekByUser);
    }

    @Override
    public void onTimelineChanged(boolean changed) {
        PlayerEventListener.DefaultImpls.onTimelineChanged(this, changed);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio) {
        PlayerEventListener.DefaultImpls.onVideoSizeChanged(this, width, height, rotation, pixelRatio);
    }

    /**
     * Holder with no members; the marker constructor just delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
