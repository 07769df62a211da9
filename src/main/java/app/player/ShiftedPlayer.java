/*
 * Wraps another PlaybackEngine and, for non-live media longer than five minutes, reports a shorter
 * timeline that starts at durationRange.first and grows with elapsed real time from the first
 * prepared playback state, up to durationRange.last. The constructor installs ShiftEventHandler
 * and ProgressForwarder2 as the wrapped player's listeners, and listeners set on the wrapper are
 * only stored in its fields and reached through those handlers. The offset, wrapped duration minus
 * reported duration, is added to seek targets and subtracted from content positions and from
 * TimeRange and Buffering events. pauseStartMs is the only timing state and is kept by
 * ShiftEventHandler; remaining calls go straight to the wrapped player.
 */
package app.player;

import android.os.SystemClock;
import android.view.Surface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.media.StreamSource;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import audio.mixing.TrackType;
import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

final class ShiftedPlayer implements PlaybackEngine {
    private final PlaybackEngine player;
    /**
     * Holds the listener given to setStateListener; ShiftEventHandler sends adjusted state events
     * to it.
     */
    private @Nullable Function1<? super app.player.PlayerState, Unit> eventListener;
    /**
     * Holds the listener given to setEventListener; ProgressForwarder2 passes the wrapped player's
     * events to it unchanged.
     */
    private @Nullable Function1<? super PlayerEvent, Unit> progressListener;
    /**
     * first is the reported duration when shifting starts and last is its cap, both in ms.
     */
    private final LongRange durationRange;
    /**
     * 300000 ms; a wrapped duration equal to or below it turns time shifting off.
     */
    private static final long MIN_DURATION_MS = TimeUnit.MINUTES.toMillis(5);
    /**
     * SystemClock.elapsedRealtime at the first prepared playback state, or 0 while none is
     * recorded; only ShiftEventHandler sets or clears it.
     */
    private long pauseStartMs;
    @NotNull public static final Companion Companion = new Companion(null);

    /**
     * With bit 2 the range is a single point, so coerceAtMost always yields 120000 and the
     * reported duration stays at 120000 ms.
     */
    public ShiftedPlayer(PlaybackEngine player, LongRange durationRange, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of i replaces durationRange with LongRange(120000L, 120000L).
        this(player, (i & 2) != 0 ? new LongRange(120000L, 120000L) : durationRange);

    }

    public ShiftedPlayer(@NotNull PlaybackEngine player, @NotNull LongRange durationRange) {
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(durationRange, "durationRange");
        this.player = player;
        this.durationRange = durationRange;
        // The wrapped player's listeners now point at this wrapper, so outside listeners, set only
        // on this wrapper's fields, get events after adjustment.
        player.setStateListener(new ShiftEventHandler());
        player.setEventListener(new ProgressForwarder2());
    }

    private final boolean isTimeShifting() {
        // A wrapped duration of 600000 qualifies and 300000 does not; a live source never
        // qualifies whatever its duration.
        return !isLive() && player.getDuration() > MIN_DURATION_MS;
    }

    /**
     * While time shifting, the reported duration grows from {@code durationRange.h()} by the time
     * elapsed since {@code pauseStartMs}, capped by {@code durationRange.o()}.
     */
    @Override
    public long getDuration() {
        if (isTimeShifting()) {
            // A pauseStartMs of 0 means no start is recorded, so h() is returned unchanged. For
            // example, h() = 120000 with 30000 ms elapsed passes 150000 to RangesKt.coerceAtMost.
            return this.pauseStartMs == 0 ? this.durationRange.getFirst() : RangesKt.coerceAtMost(this.durationRange.getFirst() + (SystemClock.elapsedRealtime() - this.pauseStartMs), this.durationRange.getLast());
        }
        // Without time shifting the wrapped duration is returned as is.
        return player.getDuration();
    }

    @Override
    public void seekTo(long position) {
        boolean isTimeShifting = isTimeShifting();
        // Long.MAX_VALUE is passed through without the shift, since adding an offset to it could
        // overflow.
        if (isTimeShifting && position != Long.MAX_VALUE) {
            // Maps a reported position to the wrapped timeline: wrapped 600000 and reported 150000
            // give an offset of 450000, so seekTo(10000) becomes 460000.
            position += computeShiftOffset();
            player.seekTo(position);
            return;
        }

        player.seekTo(position);
    }

    /** Difference between the wrapped player's duration and the reported one. */
    private long computeShiftOffset() {
        // Both calls read the wrapped duration when not time shifting, giving 0; while shifting,
        // the result shrinks as the reported duration grows with time.
        return player.getDuration() - getDuration();
    }

    @Override
    public @Nullable MediaState getMediaState() {
        return player.getMediaState();
    }

    @Override
    public void setSurface(@Nullable Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public boolean hasFlag(int trackType) {
        return player.hasFlag(trackType);
    }

    @Override
    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    @Override
    public void setVideoEnabled(boolean z) {
        player.setVideoEnabled(z);
    }

    @Override
    public @Nullable StreamSource getStreamSource() {
        return player.getStreamSource();
    }

    @Override
    public @Nullable Integer getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public @Nullable Set<TrackType> getTrackTypes() {
        return player.getTrackTypes();
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    @Override
    public void setStreamSource(@Nullable StreamSource streamSource) {
        player.setStreamSource(streamSource);
    }

    @Override
    public @Nullable Integer getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public void setPlayerFactory(@Nullable PlayerFactory listener) {
        player.setPlayerFactory(listener);
    }

    @Override
    public void selectTrack(int option, @Nullable String value) {
        player.selectTrack(option, value);
    }

    @Override
    public @NotNull PlaybackParams getPlaybackParams() {
        return player.getPlaybackParams();
    }

    @Override
    public void setScale(float speed) {
        player.setScale(speed);
    }

    @Override
    public float getScale() {
        return player.getScale();
    }

    @Override
    public boolean isVideoEnabled() {
        return player.isVideoEnabled();
    }

    @Override
    public @Nullable Function1<app.player.PlayerState, Unit> getStateListener() {
        // Returns the wrapper's own stored listener, not the wrapped player's, which is this
        // wrapper's ShiftEventHandler.
        return (Function1<app.player.PlayerState, Unit>) this.eventListener;
    }

    @Override
    public @Nullable Object getProperty(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return player.getProperty(key);
    }

    @Override
    public void prepare(@NotNull MediaState mediaStreamSource, @NotNull PlaybackParams playbackParams, boolean z) {
        Intrinsics.checkNotNullParameter(mediaStreamSource, "mediaStreamSource");
        Intrinsics.checkNotNullParameter(playbackParams, "playbackParams");
        player.prepare(mediaStreamSource, playbackParams, z);
    }

    @Override
    public void setEventListener(@Nullable Function1<? super PlayerEvent, Unit> listener) {
        // Only stored: the wrapped player keeps ProgressForwarder2, which reads this field on each
        // event, so the new listener gets the next event.
        this.progressListener = listener;
    }

    @Override
    public void setState(@NotNull PlayerState playerState) {
        Intrinsics.checkNotNullParameter(playerState, "<set-?>");
        player.setState(playerState);
    }

    @Override
    public void setPlayWhenReady(boolean z) {
        player.setPlayWhenReady(z);
    }

    @Override
    public @NotNull PlayerState getState() {
        return player.getState();
    }

    @Override
    public @Nullable Surface getSurface() {
        return player.getSurface();
    }

    @Override
    public long getTimeShift() {
        return player.getTimeShift();
    }

    @Override
    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    @Override
    public long getLiveLatency() {
        return player.getLiveLatency();
    }

    @Override
    public void dispatchAction(@NotNull PlayerAction playerAction) {
        Intrinsics.checkNotNullParameter(playerAction, "action");
        player.dispatchAction(playerAction);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public @Nullable Function1<PlayerEvent, Unit> getEventListener() {
        return (Function1<PlayerEvent, Unit>) this.progressListener;
    }

    @Override
    public long getContentDuration() {
        return player.getContentDuration();
    }

    @Override
    public void setStateListener(@Nullable Function1<? super app.player.PlayerState, Unit> listener) {
        // Only stored, like setEventListener; ShiftEventHandler reads it through getStateListener
        // on each event.
        this.eventListener = listener;
    }

    @Override
    public @Nullable Throwable getError() {
        return player.getError();
    }

    @Override
    public @NotNull Map<Integer, String> getSelectedTracks() {
        return player.getSelectedTracks();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public long getContentPosition() {
        // The reverse of the seekTo shift: a wrapped content position of 460000 with offset 450000
        // is reported as 10000.
        return player.getContentPosition() - computeShiftOffset();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void setPlaybackParams(@NotNull PlaybackParams playbackParams) {
        Intrinsics.checkNotNullParameter(playbackParams, "<set-?>");
        player.setPlaybackParams(playbackParams);
    }

    @Override
    public float getVolume() {
        return player.getVolume();
    }

    @Override
    public void setTrackTypes(@Nullable Set<? extends TrackType> set) {
        player.setTrackTypes(set);
    }

    @Override
    public void setTrackEnabled(int index, boolean enabled) {
        player.setTrackEnabled(index, enabled);
    }

    @Override
    public void setError(@Nullable Throwable th) {
        player.setError(th);
    }

    @Override
    public boolean isLive() {
        return player.isLive();
    }

    /**
     * Tracks when the playback state starts and shifts positions of forwarded events by the
     * time-shift offset.
     */
    private class ShiftEventHandler extends Lambda implements Function1 {
        ShiftEventHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            handle((app.player.PlayerState) obj);
            return Unit.INSTANCE;
        }

        public final void handle(@NotNull app.player.PlayerState e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // The first prepared state records the start time, and any state that is not prepared
            // clears it, so the next prepared state starts a fresh count.
            if (e instanceof app.player.PlayerState.PlaybackState) {
                if (PlayerUtilsKt.isPrepared(((app.player.PlayerState.PlaybackState) e).getState())) {
                    // Later prepared states keep the first start, so the reported duration keeps
                    // growing from that event.
                    if (pauseStartMs == 0) {
                        pauseStartMs = SystemClock.elapsedRealtime();
                    }
                } else {
                    pauseStartMs = 0;
                }
                // The event goes out unchanged after pauseStartMs is updated, so a listener
                // calling getDuration already sees the new start.
                Function1 errorCallback = getStateListener();
                if (errorCallback != null) {
                    Unit unit = (Unit) errorCallback.invoke(e);
                }
            } else if (e instanceof app.player.PlayerState.TimeRange) {
                Function1 errorCallback2 = getStateListener();
                if (errorCallback2 != null) {
                    // Both ends move onto the reported timeline: with offset 450000, a range of
                    // 460000 to 470000 is sent as 10000 to 20000.
                    Unit unit2 = (Unit) errorCallback2.invoke(new app.player.PlayerState.TimeRange(((app.player.PlayerState.TimeRange) e).getStartMs() - computeShiftOffset(), ((app.player.PlayerState.TimeRange) e).getEndMs() - computeShiftOffset()));
                }
            } else if (e instanceof app.player.PlayerState.Buffering) {
                Function1 errorCallback3 = getStateListener();
                if (errorCallback3 != null) {
                    // The buffering position is moved back by the offset in the same way as
                    // getContentPosition.
                    Unit unit3 = (Unit) errorCallback3.invoke(new app.player.PlayerState.Buffering(((app.player.PlayerState.Buffering) e).getPositionMs() - computeShiftOffset()));
                }
            } else {
                // Any other event type is passed on unchanged.
                Function1 errorCallback4 = getStateListener();
                if (errorCallback4 != null) {
                    Unit unit4 = (Unit) errorCallback4.invoke(e);
                }
            }
        }
    }

    /**
     * Relays the wrapped player's events to the listener stored on this wrapper, reading it on
     * each event; no position in them is shifted.
     */
    private class ProgressForwarder2 extends Lambda implements Function1 {
        ProgressForwarder2() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            handle((PlayerEvent) obj);
            return Unit.INSTANCE;
        }

        public void handle(@NotNull PlayerEvent it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Function1 stateCallback = getEventListener();
            if (stateCallback != null) {
                Unit unit = (Unit) stateCallback.invoke(it);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Exposes MIN_DURATION_MS, which is 300000 ms.
         */
        public final long getMinDuration() {
            return ShiftedPlayer.MIN_DURATION_MS;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
