/*
 * Reports multiview track changes to an observer at the moment each change reaches the screen.
 * While the player is in one of the ACTIVE_STATES, start registers frameListener with the player.
 * Each frame report passes through frameCache, and only a change of track is posted to a
 * main-looper Handler, delayed until the frame's release time; the Handler then hands the track id
 * to the observer. Leaving those states runs stop, which unregisters the listener, empties the
 * cache and drops queued messages. The running flag keeps start and stop from repeating their
 * work.
 */
package multiview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;
import app.media2.Metadata2;
import app.player.LatencyMode;
import app.player.PlaybackParams;
import app.player.Player;
import app.player.PlayerEventListener;
import app.player.PlayerException;

import ads.AdEvent;
import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;

import com.naver.prismplayer.live.LiveStatus;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MultiViewPlayerListener implements PlayerEventListener {
    @NotNull
    public static final Companion COMPANION;
    /**
     * Message code for a pending track change; the handler ignores any other code.
     */
    private static final int MSG_FRAME = 12111;
    /**
     * Initial buffering, buffering, paused and playing count as active; any other state stops
     * tracking.
     */
    private static final Set<Player.PlayerState> ACTIVE_STATES;
    /**
     * True between start and stop; guards both methods against running twice in a row.
     */
    private boolean running;

    /**
     * Weak, so this listener does not keep the player alive; once the player is collected, start
     * and stop skip the player calls.
     */
    private final WeakReference<Player> playerRef;
    /**
     * Remembers the latest track ids by release time, so repeated reports of the same track post
     * nothing.
     */
    private final TrackEntryCache frameCache;
    private final FrameMetadataListener frameListener;
    /**
     * Invoked on the main thread with each new track id.
     */
    private final Function1<String, Unit> observer;

    private final Handler handler;

    static {

        COMPANION = new MultiViewPlayerListener.Companion(null);
        ACTIVE_STATES = SetsKt.setOf(new Player.PlayerState[]{Player.PlayerState.INITIAL_BUFFERING, Player.PlayerState.PAUSED, Player.PlayerState.PLAYING, Player.PlayerState.BUFFERING});
    }

    public MultiViewPlayerListener(@NotNull Player player, @NotNull Function1<? super String, Unit> observer) {
        super();
        this.observer = (Function1<String, Unit>) observer;
        this.playerRef = new WeakReference<>(player);
        // Built through the mask constructor, so it holds up to 20 entries.
        this.frameCache = new TrackEntryCache(0, 1, null);

        // A track change is reported on the main thread when its frame is due to be shown.
        this.frameListener = new FrameMetadataListener() {
            @Override
            public void onFrame(long releaseTimeNs, @NotNull String trackId) {
                // False when the newest cached id is the same track, so a track that stays on
                // screen for many frames is reported once. A release time earlier than the newest
                // cached one empties the cache first, so the same track can then be reported
                // again.
                boolean added = access$getFrameCache(MultiViewPlayerListener.this).add(trackId, releaseTimeNs);
                if (added) {
                    // Nanoseconds to milliseconds: a frame due 50,000,000 ns from now is posted
                    // with a 50 ms delay. A change due in under 1 ms, or already past, is
                    // posted without delay.
                    long delay = Math.max((releaseTimeNs - System.nanoTime()) / 1000000L, 0L);
                    // The track id travels in the message's obj field and is read back by the
                    // handler callback below.
                    access$getHandler(MultiViewPlayerListener.this).sendMessageDelayed(access$getHandler(MultiViewPlayerListener.this).obtainMessage(MSG_FRAME, trackId), delay);
                }
            }
        };
        // Using the main looper means the observer always runs on the main thread.
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public final boolean handleMessage(@NotNull Message msg) {
                if (msg.what == MSG_FRAME) {
                    Object obj = msg.obj;
                    // A message whose obj is not a String is dropped.
                    String trackId = obj instanceof String ? (String) obj : null;
                    if (trackId != null) {
                        access$onFrameMessage(MultiViewPlayerListener.this, trackId);
                    }
                }
                // Returning false lets the Handler's own handleMessage run as well, which this
                // plain Handler leaves empty.
                return false;
            }
        });
    }

    /**
     * Mask bit 2 marks an omitted observer, which is replaced by NoOpObserver.
     */
    public MultiViewPlayerListener(Player player, Function1 observer, int mask, DefaultConstructorMarker marker) {
        this(player, (mask & 2) != 0 ? NoOpObserver.INSTANCE : observer);
    }

    /**
     * Called on every active state change, so this check keeps the listener from being sent again
     * on each switch between playing and paused.
     */
    private final void start() {
        if (this.running) {
            return;
        }
        this.running = true;
        Player player = getPlayer();
        if (player != null) {
            // Hands frameListener to the player under the MULTIVIEW_FRAME_METADATA action.
            MultiViewKt.setFrameMetadataListener(player, frameListener);
        }
    }

    private final void stop() {
        if (this.running == false) {
            return;
        }
        this.running = false;
        // Cleared so that after a later start, the first reported track is posted even if it
        // matches the last one seen before stopping.
        this.frameCache.clear();
        Player player = getPlayer();
        if (player != null) {
            // Sends null under the same action that was used to register the listener.
            MultiViewKt.setFrameMetadataListener(player, null);
        }
        this.handler.removeMessages(MSG_FRAME);
        // removeCallbacksAndMessages(null) clears everything queued on this handler, so track
        // changes posted before stop never reach the observer.
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Null once the player has been garbage-collected.
     */
    private final Player getPlayer() {
        return this.playerRef.get();
    }

    private final void notifyObserver(final String trackId) {
        this.observer.invoke(trackId);
    }

    /**
     * Every callback below except onStateChanged forwards to the interface's default
     * implementation; only state changes drive tracking.
     */
    @Override
    public void onAdEvent(@NotNull AdEvent event) {
        PlayerEventListener.DefaultImpls.onAdEvent(this, event);
    }

    @Override
    public void onAudioFocusChange(int audioFocusChange) {
        PlayerEventListener.DefaultImpls.onAudioFocusChange(this, audioFocusChange);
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
    public void onLiveStatusChanged(@NotNull LiveStatus status, @Nullable LiveStatus previous) {
        PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, status, previous);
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
    public void onPlaybackParamsChanged(@NotNull PlaybackParams params, @NotNull PlaybackParams previousParams) {
        PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, params, previousParams);
    }

    @Override
    public void onPlaybackSpeedChanged(int target) {
        PlayerEventListener.DefaultImpls.onPlaybackSpeedChanged(this, target);
    }

    @Override
    public void onPrivateEvent(@NotNull String action, @Nullable Object arguments) {
        PlayerEventListener.DefaultImpls.onPrivateEvent(this, action, arguments);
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
    public void onSeekFinished(long position, boolean seekByUser) {
        PlayerEventListener.DefaultImpls.onSeekFinished(this, position, seekByUser);
    }

    @Override
    public void onSeekStarted(long targetPosition, long currentPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, currentPosition, isSeekByUser);
    }

    @Override
    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    public void onSeekStarted(long targetPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, isSeekByUser);
    }

    // Frame tracking runs only while the player is in a playback state.
    @Override
    public void onStateChanged(@NotNull Player.PlayerState state) {
        // Entering an active state again after stop restarts tracking with an empty cache.
        if (MultiViewPlayerListener.ACTIVE_STATES.contains(state)) {
            start();
        } else {
            stop();
        }
    }

    @Override
    public void onTimelineChanged(boolean isSeekable) {
        PlayerEventListener.DefaultImpls.onTimelineChanged(this, isSeekable);
    }

    @Override
    @Deprecated(message = "use [onVideoTrackChanged]")
    public void onVideoQualityChanged(@NotNull VideoQuality videoQuality) {
        PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, videoQuality);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int degrees, float widthHeightRatio) {
        PlayerEventListener.DefaultImpls.onVideoSizeChanged(this, width, height, degrees, widthHeightRatio);
    }

    @Override
    public void onVideoTrackChanged(@NotNull VideoTrack videoTrack) {
        PlayerEventListener.DefaultImpls.onVideoTrackChanged(this, videoTrack);
    }

    /**
     * Static accessors that the anonymous frame listener and the handler callback use to reach
     * private members.
     */
    public static final TrackEntryCache access$getFrameCache(MultiViewPlayerListener $this) {
        return $this.frameCache;
    }

    public static final Handler access$getHandler(MultiViewPlayerListener $this) {
        return $this.handler;
    }

    /**
     * Called from the handler callback, so the observer runs on the main thread.
     */
    public static final void access$onFrameMessage(MultiViewPlayerListener $this, String trackId) {
        $this.notifyObserver(trackId);
    }

    /**
     * Has no members besides its constructors.
     */
    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    /**
     * Observer that ignores every track id; it is used when none is supplied.
     */
    static final class NoOpObserver extends Lambda implements Function1 {
        public static final MultiViewPlayerListener.NoOpObserver INSTANCE = new MultiViewPlayerListener.NoOpObserver();

        NoOpObserver() {
            super(1);
        }

        public final void invoke(@NotNull String it) {
        }

        /**
         * Untyped entry point that casts the argument to String and returns Unit.
         */
        @Override
        public Object invoke(Object trackId) {
            this.invoke((String) trackId);
            return Unit.INSTANCE;
        }
    }

}
