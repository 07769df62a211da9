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

/**
 * Wraps a PlaybackEngine. While time shifting, it maps seek targets, content position and event
 * positions by the gap between the wrapped and reported durations. Every other call is delegated
 * unchanged.
 */
final class ShiftedPlayer implements PlaybackEngine {
    private final PlaybackEngine player;
    private @Nullable Function1<? super PlayerState, Unit> eventListener;
    private @Nullable Function1<? super PlayerEvent, Unit> progressListener;
    private final LongRange durationRange;
    /**
     * 5 minutes = 300000 ms. Shifting applies only when the wrapped duration exceeds this.
     */
    private static final long MIN_DURATION_MS = TimeUnit.MINUTES.toMillis(5);
    private long pauseStartMs;
    @NotNull public static final Companion Companion = new Companion(null);

    public ShiftedPlayer(PlaybackEngine player, LongRange durationRange, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of i replaces durationRange with LongRange(120000L, 120000L).
        this(player, (i & 2) != 0 ? new LongRange(120000L, 120000L) : durationRange);

    }

    public ShiftedPlayer(@NotNull PlaybackEngine player, @NotNull LongRange durationRange) {
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(durationRange, "durationRange");
        this.player = player;
        this.durationRange = durationRange;
        // The wrapped player's events come through these handlers. The wrapper's own setters only
        // store listeners locally, so these registrations stay in place.
        player.setCompletionCallback(new ShiftEventHandler());
        player.setEventListener(new ProgressForwarder2());
    }

    private final boolean isTimeShifting() {
        // Shifting is off while buffering and for wrapped durations of 5 minutes or less. In those
        // cases getDuration is the wrapped duration and the offset is 0.
        return !isBuffering() && player.getDuration() > MIN_DURATION_MS;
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
            return this.pauseStartMs == 0 ? this.durationRange.h() : RangesKt.coerceAtMost(this.durationRange.h() + (SystemClock.elapsedRealtime() - this.pauseStartMs), this.durationRange.o());
        }
        return player.getDuration();
    }

    @Override
    public void seekTo(long position) {
        boolean isTimeShifting = isTimeShifting();
        // Long.MAX_VALUE is forwarded without the offset, because adding to it could overflow.
        if (isTimeShifting && position != Long.MAX_VALUE) {
            // For example, a wrapped duration of 3600000 and a reported 150000 give an offset of
            // 3450000, so seekTo(100000) becomes 3550000.
            position += computeShiftOffset();
            player.seekTo(position);
            return;
        }

        player.seekTo(position);
    }

    /** Difference between the wrapped player's duration and the reported one. */
    private long computeShiftOffset() {
        // Recomputed from the clock on each call, so the value drifts as time passes.
        return player.getDuration() - getDuration();
    }

    @Override
    public @Nullable MediaState getCurrentSource() {
        return player.getCurrentSource();
    }

    @Override
    public void setSurface(@Nullable Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public boolean hasTrackType(int trackType) {
        return player.hasTrackType(trackType);
    }

    @Override
    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    @Override
    public void setLooping(boolean z) {
        player.setLooping(z);
    }

    @Override
    public @Nullable StreamSource getCurrentItem() {
        return player.getCurrentItem();
    }

    @Override
    public @Nullable Integer getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public @Nullable Set<TrackType> getSelectedTracks() {
        return player.getSelectedTracks();
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    @Override
    public void setCurrentItem(@Nullable StreamSource streamSource) {
        player.setCurrentItem(streamSource);
    }

    @Override
    public @Nullable Integer getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public void setListener(@Nullable PlayerFactory listener) {
        player.setListener(listener);
    }

    @Override
    public void setOption(int option, @Nullable String value) {
        player.setOption(option, value);
    }

    @Override
    public @NotNull PlaybackParams getPlaybackConfig() {
        return player.getPlaybackConfig();
    }

    @Override
    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    @Override
    public float getSpeed() {
        return player.getSpeed();
    }

    @Override
    public boolean isPrepared() {
        return player.isPrepared();
    }

    @Override
    public @Nullable Function1<PlayerState, Unit> getErrorCallback() {
        // Returns the listener given to setCompletionCallback. ShiftEventHandler forwards every
        // wrapped state event to it.
        return (Function1<PlayerState, Unit>) this.eventListener;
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
        // Stored here and not passed to the wrapped player, so ProgressForwarder2 stays registered
        // there.
        this.progressListener = listener;
    }

    @Override
    public void setState(@NotNull State playerState) {
        Intrinsics.checkNotNullParameter(playerState, "<set-?>");
        player.setState(playerState);
    }

    @Override
    public void setPlayWhenReady(boolean z) {
        player.setPlayWhenReady(z);
    }

    @Override
    public @NotNull State getState() {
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
    public boolean isPlayingAd() {
        return player.isPlayingAd();
    }

    @Override
    public long getPosition() {
        return player.getPosition();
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
    public @Nullable Function1<PlayerEvent, Unit> getStateCallback() {
        return (Function1<PlayerEvent, Unit>) this.progressListener;
    }

    @Override
    public long getBufferedDuration() {
        return player.getBufferedDuration();
    }

    @Override
    public void setCompletionCallback(@Nullable Function1<? super PlayerState, Unit> listener) {
        this.eventListener = listener;
    }

    @Override
    public @Nullable Throwable getError() {
        return player.getError();
    }

    @Override
    public @NotNull Map<Integer, String> getTrackInfo() {
        return player.getTrackInfo();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public long getContentPosition() {
        // The inverse of the mapping in seekTo, from the wrapped timeline back to the reported
        // one.
        return player.getContentPosition() - computeShiftOffset();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void setConfig(@NotNull PlaybackParams playbackParams) {
        Intrinsics.checkNotNullParameter(playbackParams, "<set-?>");
        player.setConfig(playbackParams);
    }

    @Override
    public float getPlaybackSpeed() {
        return player.getPlaybackSpeed();
    }

    @Override
    public void setSelectedTracks(@Nullable Set<? extends TrackType> set) {
        player.setSelectedTracks(set);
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
    public boolean isBuffering() {
        return player.isBuffering();
    }

    /**
     * Tracks when the playback state starts and shifts positions of forwarded events by the
     * time-shift offset.
     */
    private class ShiftEventHandler extends Lambda implements Function1<PlayerState, Unit> {
        ShiftEventHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            handle((PlayerState) obj);
            return Unit.INSTANCE;
        }

        public final void handle(@NotNull PlayerState e) {
            Intrinsics.checkNotNullParameter(e, "e");
            if (e instanceof PlayerState.PlaybackState) {
                if (PlayerUtilsKt.isPrepared(((PlayerState.PlaybackState) e).getState())) {
                    // Only the first prepared state records the start. Later prepared events keep
                    // it.
                    if (pauseStartMs == 0) {
                        pauseStartMs = SystemClock.elapsedRealtime();
                    }
                } else {
                    // Any non-prepared state clears the start, so getDuration falls back to h().
                    pauseStartMs = 0;
                }
                Function1 errorCallback = getErrorCallback();
                if (errorCallback != null) {
                    Unit unit = (Unit) errorCallback.invoke(e);
                }
            } else if (e instanceof PlayerState.TimeRange) {
                Function1 errorCallback2 = getErrorCallback();
                if (errorCallback2 != null) {
                    // Both ends are moved by the current offset into the reported timeline.
                    Unit unit2 = (Unit) errorCallback2.invoke(new PlayerState.TimeRange(((PlayerState.TimeRange) e).getStartMs() - computeShiftOffset(), ((PlayerState.TimeRange) e).getEndMs() - computeShiftOffset()));
                }
            } else if (e instanceof PlayerState.Buffering) {
                Function1 errorCallback3 = getErrorCallback();
                if (errorCallback3 != null) {
                    Unit unit3 = (Unit) errorCallback3.invoke(new PlayerState.Buffering(((PlayerState.Buffering) e).getPositionMs() - computeShiftOffset()));
                }
            } else {
                // Other event types are forwarded unchanged.
                Function1 errorCallback4 = getErrorCallback();
                if (errorCallback4 != null) {
                    Unit unit4 = (Unit) errorCallback4.invoke(e);
                }
            }
        }
    }

    private class ProgressForwarder2 extends Lambda implements Function1<PlayerEvent, Unit> {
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
            // Forwards events unchanged to the listener given to setEventListener, if any.
            Function1 stateCallback = getStateCallback();
            if (stateCallback != null) {
                Unit unit = (Unit) stateCallback.invoke(it);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final long getMinDuration() {
            return ShiftedPlayer.MIN_DURATION_MS;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
