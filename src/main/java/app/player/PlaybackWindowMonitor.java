/*
 * Fires a callback once the player's playback position first falls inside a time window given by a
 * start and a length in milliseconds. While the player is PLAYING or PAUSED, a 100 ms main-thread
 * ticker calls checkWindow, which fixes the window on its first tick and compares it with the
 * current position. Other states stop the ticker, and IDLE, ERROR or FINISHED also release the
 * monitor. Release disposes the ticker, removes this listener from the player and drops the weak
 * player reference; it also runs after the callback fires or once the player is no longer
 * reachable. The constructor applies the player's current state at once, so a monitor made during
 * playback starts ticking immediately.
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
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.LongRange;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.player.Player.PlayerState;

final class PlaybackWindowMonitor implements PlayerEventListener {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * States in which the monitor gives up for good by releasing itself.
     */
    @NotNull
    private static final Set<PlayerState> stoppedStates = kotlin.collections.SetsKt.setOf(new PlayerState[]{PlayerState.IDLE, PlayerState.ERROR, PlayerState.FINISHED});
    /**
     * States in which position polling runs; a state in neither set only stops the ticker.
     */
    @NotNull
    private static final Set<PlayerState> trackingStates = kotlin.collections.SetsKt.setOf(new PlayerState[]{PlayerState.PLAYING, PlayerState.PAUSED});
    private final Function0<Unit> callback;
    /**
     * Window length; the range is inclusive at both ends, so a length of 2000 from a start of
     * 10000 covers positions 10000 through 12000.
     */
    private final long lengthMs;
    /**
     * Guards release so the listener removal and reference clearing run only on the first call.
     */
    private boolean released;
    /**
     * Interval subscription, null whenever polling is stopped, which is how startTicker tells
     * whether one is already running.
     */
    private Disposable ticker;
    /**
     * Weak so the monitor does not keep the player alive; a collected player ends monitoring on
     * the next tick.
     */
    private final WeakReference<Player> playerRef;
    private final long startMs;
    /**
     * Starts empty and is resolved from startMs and the player's duration on the first tick rather
     * than in the constructor; while it stays empty it is recomputed on every tick.
     */
    private LongRange window;

    public PlaybackWindowMonitor(@NotNull Player player, long startMs2, long lengthMs2, @NotNull Function0<Unit> callback2) {
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(callback2, "callback");
        this.startMs = startMs2;
        this.lengthMs = lengthMs2;
        this.callback = callback2;
        this.playerRef = new WeakReference<>(player);
        this.window = LongRange.Companion.getEMPTY();
        // Applies the current state right away, so a player already PLAYING or PAUSED starts the
        // ticker without waiting for a state change event.
        onStateChanged(player.getState());
    }

    private final void checkWindow() {
        LongRange timeRange;
        // If the player has been collected there is nothing left to watch, and the else branch
        // releases the monitor.
        Player player = this.playerRef.get();
        if (player != null) {
            Intrinsics.checkNotNullExpressionValue(player, "playerRef.get() ?: return");
            // Computed only once: after the first non-empty result the window stays fixed even if
            // the duration later changes. A negative length yields an empty range, so the window
            // is rebuilt every tick and never matches.
            if (this.window.isEmpty()) {
                long start = this.startMs;
                // A negative start is an offset from the end of the content.
                if (start < 0) {
                    // Example: startMs -5000 with a duration of 60000 and a length of 2000 gives
                    // the window 55000..57000.
                    long windowStart = player.getDuration() + this.startMs;
                    timeRange = new LongRange(windowStart, this.lengthMs + windowStart);
                } else {
                    timeRange = new LongRange(start, start + this.lengthMs);
                }
                this.window = timeRange;
            }
            // The callback is invoked before release; release then clears the player reference, so
            // any later tick takes the release path instead of calling it again.
            if (this.window.contains(player.getCurrentPosition())) {
                this.callback.invoke();
                release();
            }
        } else {
            release();
        }
    }

    /**
     * Can be called repeatedly: the ticker is disposed on every call, while the listener removal
     * runs only on the first, gated by released.
     */
    private final void release() {
        Disposable disposable = this.ticker;
        if (disposable != null) {
            disposable.dispose();
        }
        this.ticker = null;
        if (!this.released) {
            this.released = true;
            // Removing the listener stops further state callbacks, and clearing the reference
            // makes any later checkWindow take the release path.
            Player player = (Player) this.playerRef.get();
            if (player != null) {
                player.removePlayerListener(this);
                this.playerRef.clear();
            }
        }
    }

    /**
     * Does nothing if a ticker is already running, so repeated PLAYING and PAUSED transitions
     * never stack subscriptions.
     */
    private final void startTicker() {
        if (ticker == null) {
            // The first check runs with no initial delay and later ones every 100 ms, all on the
            // Android main thread.
            ticker = Observable.interval(0L, 100L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public final void accept(Long it) {
                    PlaybackWindowMonitor.this.checkWindow();
                }
            });
        }
    }

    /**
     * The listener methods below, except onStateChanged, only forward to the interface's default
     * implementations.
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
    public void onLiveStatusChanged(@NotNull LiveStatus status, @Nullable LiveStatus previousStatus) {
        PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, status, previousStatus);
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
    public void onStateChanged(@NotNull PlayerState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // PLAYING or PAUSED starts polling; startTicker ignores the call if a ticker already runs.
        if (trackingStates.contains(state)) {
            startTicker();
            return;
        }
        // Any other state stops polling but keeps the listener registered, so a later return to
        // PLAYING or PAUSED resumes ticking with the same window.
        Disposable disposable = ticker;
        if (disposable != null) {
            disposable.dispose();
        }
        ticker = null;
        // Terminal states also release, so the callback will not fire after IDLE, ERROR or
        // FINISHED even if the player plays again.
        if (stoppedStates.contains(state)) {
            release();
        }
    }

    @Override
    @Deprecated(message = "use [onVideoTrackChanged]")
    public void onVideoQualityChanged(@NotNull VideoQuality videoQuality) {
        Intrinsics.checkNotNullParameter(videoQuality, "videoQuality");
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
    public void onRenderedFirstFrame() {
        PlayerEventListener.DefaultImpls.onRenderedFirstFrame(this);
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
    public void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelRatio) {
        PlayerEventListener.DefaultImpls.onVideoSizeChanged(this, width, height, rotationDegrees, pixelRatio);
    }

    /**
     * Gives static access to the two state sets that onStateChanged consults.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final Set<PlayerState> getTrackingStates() {
            return PlaybackWindowMonitor.trackingStates;
        }

        @NotNull
        public final Set<PlayerState> getStoppedStates() {
            return PlaybackWindowMonitor.stoppedStates;
        }
    }
}
