package app.player;

import android.view.Surface;

import app.media.StreamSource;
import audio.mixing.TrackType;
import logging.Logger2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;
import java.util.Set;

/**
 *
 * Пока действует DeepPause, плеер пользователю представляется приостановленным, а события плеера
 * выключенными. Внутренний плеер при этом останавливается, а при выходе из DeepPause заново
 * подготавливается с сохранённым значением playWhenReady
 */
public final class DeepPausePlayer implements PlaybackEngine {

    @NotNull
    public static final Companion Companion = new Companion(null);

    private static final String TAG = "DeepPausePlayer";

    @NotNull private final PlaybackEngine player;
    @Nullable private Function1<? super PlaybackEvent, Unit> eventListener;
    @Nullable private Function1<? super PlayerEvent, Unit> messageListener;

    /**
     * Снимок состояния плеера на момент DeepPause
     */
    private DeepPauseSnapshot pausedSnapshot;

    /**
     * Включен deep pause
     */
    private boolean deepPaused;

    /**
     * Флаг, что в настоящий момент идет сброс плеера.
     */
    private boolean resetting;

    /**
     * Wraps the given engine and takes over both of its callbacks. Outer listeners are stored here
     * and are reached only through the filters below.
     */
    public DeepPausePlayer(@NotNull PlaybackEngine player) {
        this.player = player;
        player.setCompletionCallback(event -> {
            // An inner state change may be the moment a pending deep pause can be applied, for
            // example when the player leaves IDLE.
            if (event instanceof PlaybackEvent.PlaybackState) {
                this.applyPauseState();
            }
            // While a snapshot exists, the inner player is stopped or being re-prepared, so its
            // events are hidden from the outer listener.
            if (!hasSnapshot()) {
                Function1<PlaybackEvent, Unit> errorCallback = this.getErrorCallback();
                if (errorCallback != null) {
                    Unit invoke = errorCallback.invoke(event);
                }
            }

            return Unit.INSTANCE;
        });

        // The second listener is filtered the same way: nothing passes while a snapshot exists.
        player.setEventListener(event -> {
            if (!hasSnapshot()) {
                Function1<PlayerEvent, Unit> stateCallback = this.getStateCallback();
                if (stateCallback != null) {
                    Unit invoke = stateCallback.invoke(event);
                }
            }

            return Unit.INSTANCE;
        });
    }

    /**
     * Brings the inner player in line with deepPaused. Entering stores a snapshot and stops the
     * player; leaving drops the snapshot and re-prepares it. This runs on every inner state event,
     * so it must do nothing when nothing has changed.
     */
    private void applyPauseState() {
        // во время сброса всегда пустое состояние
        if (this.resetting) {
            return;
        }

        // deep pause уже применён
        if (hasSnapshot()) {
            if (deepPaused) {
                return;
            }
        }

        if (deepPaused) {
            // There is nothing to save in IDLE, so no snapshot is made. The pause is applied on a
            // later state event if deepPaused is still set.
            if (player.getState() == PlayerState.IDLE) {
                return;
            }

            // The snapshot is stored before stop(). The events that stop() produces are then
            // filtered out, and the re-entrant call returns early.
            pausedSnapshot = new DeepPauseSnapshot(
                    player.getContentPosition(), player.getDuration(),
                    player.getBufferedPosition(), player.isPlayingAd(), player.getState());

            Logger2.info(TAG, "deep pause... " + this.pausedSnapshot, null, 4, null);

            player.stop();

            PlayerState pausedSnapshotState = pausedSnapshot != null ? pausedSnapshot.getState3() : null;
            // Listeners never see the stop. If the player was not already paused, they get a
            // synthetic PAUSED event, which keeps them consistent with getState().
            if (pausedSnapshotState != PlayerState.PAUSED) {
                Function1<PlaybackEvent, Unit> errorCallback = this.getErrorCallback();
                if (errorCallback != null) {
                    Unit invoke = errorCallback.invoke(new PlaybackEvent.PlaybackState(PlayerState.PAUSED));
                }
            }

        } else {
            // The snapshot is cleared before prepare so the events of re-preparing reach the
            // listeners again. Nothing is re-prepared if the pause was never applied or there is
            // no source.
            DeepPauseSnapshot snapshot = pausedSnapshot;
            pausedSnapshot = null;
            MediaState mediaState = this.getCurrentSource();
            if (snapshot != null && mediaState != null) {
                Logger2.info(TAG, "wake up!! " + snapshot, null, 4, null);
                // reset is false and the inner prepare is called directly, so the deep pause is
                // not cancelled again here.
                player.prepare(mediaState, getPlaybackConfig(), false);
                player.setPlayWhenReady(snapshot.isPlayWhenReady2());
            }
        }
    }

    /**
     * Drops the deep pause without resuming. With resetting set, applyPauseState returns at once,
     * so setDeepPaused(false) does not re-prepare the inner player.
     */
    private void cancelDeepPause(String reason) {
        this.resetting = true;

        if (deepPaused) {
            Logger2.warn(TAG, "deep pause canceled by `reset: " + reason + "`", null, 4, null);
        }

        this.setDeepPaused(false);
        this.pausedSnapshot = null;

        this.resetting = false;
    }

    private boolean hasSnapshot() {
        return this.pausedSnapshot != null;
    }

    /**
     * A repeated request with the same value is ignored, so applyPauseState runs only on a real
     * switch.
     */
    private void setDeepPaused(boolean paused) {
        if (deepPaused == paused) {
            return;
        }

        this.deepPaused = paused;
        this.applyPauseState();
    }

    @Override
    public void prepare(@NotNull MediaState mediaStreamSource, @NotNull PlaybackParams playbackParams, boolean reset) {
        // Only a resetting prepare discards the deep pause; a plain prepare leaves the flag and
        // snapshot as they are.
        if (reset) {
            this.cancelDeepPause("prepare");
        }

        player.prepare(mediaStreamSource, playbackParams, reset);
    }

    @Override
    public float getPlaybackSpeed() {
        return player.getPlaybackSpeed();
    }

    @Override
    public float getVolume() {
        return player.getVolume();
    }

    @Override
    public void setOption(int i, @Nullable String s) {
        player.setOption(i, s);
    }

    @Override
    public long getContentPosition() {
        // The snapshot getters report the values frozen when the deep pause was applied, because
        // the stopped inner player no longer holds them.
        return hasSnapshot() ?
                pausedSnapshot.getPosition2() : player.getContentPosition();
    }

    @Override
    public long getTimeShift() {
        return player.getTimeShift();
    }

    @Override
    public void setTrackEnabled(int i, boolean b) {
        player.setTrackEnabled(i, b);
    }

    @Override
    public boolean hasTrackType(int i) {
        return player.hasTrackType(i);
    }

    @Override
    public long getBufferedDuration() {
        return player.getBufferedDuration();
    }

    @Override
    public long getLiveOffset() {
        return player.getLiveOffset();
    }

    @Override
    public void setSpeed(float v) {
        player.setSpeed(v);
    }

    @Override
    public void setConfig(@NotNull PlaybackParams playbackParams) {
        player.setConfig(playbackParams);
    }

    @Override
    public void setCurrentItem(@Nullable StreamSource streamSource) {
        player.setCurrentItem(streamSource);
    }

    @Override
    public void setVolume(float v) {
        player.setVolume(v);
    }

    @Override
    public long getDuration() {
        return hasSnapshot() ?
                pausedSnapshot.getDuration2() : player.getDuration();
    }

    @Override
    public boolean isBuffering() {
        return player.isBuffering();
    }

    @Override
    public void setError(@Nullable Throwable throwable) {
        player.setError(throwable);
    }

    @Override
    public void setSelectedTracks(@Nullable Set<? extends TrackType> set) {
        player.setSelectedTracks(set);
    }

    @Override
    public void setListener(@Nullable PlaybackEngine.PlayerFactory playerFactory) {
        player.setListener(playerFactory);
    }

    @Override
    public void seekTo(long timeMs) {
        player.seekTo(timeMs);
    }

    @Override
    public long getPosition() {
        return player.getPosition();
    }

    @Override
    public long getBufferedPosition() {
        return hasSnapshot() ?
                pausedSnapshot.getLivePosition2() : player.getBufferedPosition();
    }

    @Override
    @Nullable
    public Integer getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    @Nullable
    public StreamSource getCurrentItem() {
        return player.getCurrentItem();
    }

    /**
     * No ad is reported as playing while a snapshot exists.
     */
    @Override
    public boolean isPlayingAd() {
        return hasSnapshot() ?
                false : player.isPlayingAd();
    }

    @Override
    @Nullable
    public Function1<PlaybackEvent, Unit> getErrorCallback() {
        return (Function1<PlaybackEvent, Unit>) eventListener;
    }

    @Override
    public void setCompletionCallback(@Nullable Function1<? super PlaybackEvent, Unit> callback) {
        eventListener = callback;
    }

    @Override
    @NotNull
    public PlayerState getState() {
        // PAUSED is reported whatever state the snapshot stored.
        return hasSnapshot() ? PlayerState.PAUSED : player.getState();
    }

    @Override
    public void setState(@NotNull PlayerState value) {
        player.setState(value);
    }

    @Override
    public boolean isPrepared() {
        return player.isPrepared();
    }

    @Override
    @Nullable
    public Function1<PlayerEvent, Unit> getStateCallback() {
        return (Function1<PlayerEvent, Unit>) messageListener;
    }

    @Override
    public void setEventListener(@Nullable Function1<? super PlayerEvent, Unit> callback) {
        messageListener = callback;
    }

    @Override
    public void setPlayWhenReady(boolean play) {
        // запрещаем напрямую управлять плеером, пока действует deep pause
        if (hasSnapshot()) {
            // Mask 23 (binary 10111) keeps position, duration, livePosition and state from the
            // snapshot and takes playWhenReady from the argument. That value is restored on
            // wake-up.
            pausedSnapshot = pausedSnapshot != null ? DeepPauseSnapshot.copy$default(pausedSnapshot,
                    0L, 0L, 0L, play, null, 23, null) : null;
            // Requesting playback ends the deep pause and re-prepares the player; a false request
            // only updates the stored value.
            if (play) {
                Logger2.warn(TAG, "deep pause canceled by `playWhenReady`", null, 4, null);
                setDeepPaused(false);
            }

        } else {
            player.setPlayWhenReady(play);
        }
    }

    @Override
    public void setSurface(@Nullable Surface surface) {
        player.setSurface(surface);
    }

    @Override
    @Nullable
    public Set<TrackType> getSelectedTracks() {
        return player.getSelectedTracks();
    }

    @Override
    @Nullable
    public Integer getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    @Nullable
    public Throwable getError() {
        return player.getError();
    }

    @Nullable
    @Override
    public Object getProperty(@NotNull String name) {
        return player.getProperty(name);
    }

    @Override
    public void setLooping(boolean isLooping) {
        player.setLooping(isLooping);
    }

    @Override
    @NotNull
    public Map<Integer, String> getTrackInfo() {
        return player.getTrackInfo();
    }

    @Override
    public void dispatchAction(@NotNull PlayerAction action) {
        // The DEEP_PAUSE action is consumed here and never reaches the inner player. Only
        // Boolean.TRUE as user data turns the pause on; null, false or any other value turns it
        // off.
        if (Intrinsics.areEqual(action.getActionName(), "DEEP_PAUSE")) {
            setDeepPaused(Intrinsics.areEqual(action.getUserDataValue(), Boolean.TRUE));
            return;
        }

        player.dispatchAction(action);
    }

    @Override
    public void release() {
        // The deep pause is cancelled first, so no snapshot remains and no re-prepare can happen
        // before the inner release.
        this.cancelDeepPause("release");
        player.release();
    }

    @Override
    public void stop() {
        // This follows the same order as release: the deep pause is dropped before the inner stop,
        // so a later wake-up cannot restart playback.
        this.cancelDeepPause("stop");
        player.stop();
    }

    @Override
    @NotNull
    public PlaybackParams getPlaybackConfig() {
        return player.getPlaybackConfig();
    }

    @Override
    @Nullable
    public MediaState getCurrentSource() {
        return player.getCurrentSource();
    }

    @Override
    @Nullable
    public Surface getSurface() {
        return player.getSurface();
    }

    /**
     * Holds values captured from the inner player when the deep pause was applied. The numbered
     * getters return the same fields as the plain ones.
     */
    private static final class DeepPauseSnapshot {
        private final long position;
        private final long duration;
        private final long livePosition;
        private final boolean playWhenReady;
        @NotNull
        private final PlayerState state;

        public DeepPauseSnapshot(long position, long duration, long livePosition, boolean playWhenReady, @NotNull PlayerState state) {

            this.position = position;
            this.duration = duration;
            this.livePosition = livePosition;
            this.playWhenReady = playWhenReady;
            this.state = state;
        }

        // значения из snapshot берутся для полей, чей бит выставлен в mask
        public static DeepPauseSnapshot copy$default(DeepPauseSnapshot snapshot, long position, long duration, long livePosition,
                                                     boolean playWhenReady, PlayerState state, int mask, Object marker) {
            // Bits are 1 position, 2 duration, 4 livePosition, 8 playWhenReady and 0x10 state. For
            // example, mask 0x17 replaces only playWhenReady.
            return snapshot.copy((mask & 1) != 0 ? snapshot.position : position, (mask & 2) != 0 ? snapshot.duration : duration,
                    (mask & 4) != 0 ? snapshot.livePosition : livePosition, (mask & 8) != 0 ? snapshot.playWhenReady : playWhenReady,
                    (mask & 0x10) != 0 ? snapshot.state : state);
        }

        public final long getPosition() {
            return this.position;
        }

        public final long getDuration() {
            return this.duration;
        }

        public final long getLivePosition() {
            return this.livePosition;
        }

        public final boolean isPlayWhenReady() {
            return this.playWhenReady;
        }

        public final @NotNull PlayerState getState2() {
            return this.state;
        }

        public final @NotNull DeepPauseSnapshot copy(long position, long duration, long livePosition, boolean playWhenReady, @NotNull PlayerState state) {

            return new DeepPauseSnapshot(position, duration, livePosition, playWhenReady, state);
        }

        public final long getDuration2() {
            return this.duration;
        }

        public final long getLivePosition2() {
            return this.livePosition;
        }

        public final boolean isPlayWhenReady2() {
            return this.playWhenReady;
        }

        public final long getPosition2() {
            return this.position;
        }

        public final @NotNull PlayerState getState3() {
            return this.state;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this != o) {
                if (o instanceof DeepPauseSnapshot) {
                    DeepPauseSnapshot other = (DeepPauseSnapshot) o;
                    if (this.position == other.position && this.duration == other.duration && this.livePosition == other.livePosition && this.playWhenReady == other.playWhenReady && Intrinsics.areEqual(this.state, other.state)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int result = Long.hashCode(this.position);
            result = 31 * result + Long.hashCode(this.duration);
            result = 31 * result + Long.hashCode(this.livePosition);
            int shifted = result * 31;
            int playWhenReadyHash = this.playWhenReady ? 1 : 0;
            result = (shifted + playWhenReadyHash) * 31;
            PlayerState stateValue = this.state;
            return result + (stateValue != null ? stateValue.hashCode() : 0);
        }

        @Override
        @NotNull
        public String toString() {
            return "DeepPauseSnapshot(position=" + this.position + ", duration=" + this.duration + ", livePosition=" + this.livePosition + ", playWhenReady=" + this.playWhenReady + ", state=" + this.state + ")";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Wraps every engine from the given factory, so each one handles DEEP_PAUSE.
     */
    public static final class DeepPausePlayerFactory implements PlaybackEngine.PlayerFactory {
        @NotNull
        private final PlaybackEngine.PlayerFactory factory;

        public DeepPausePlayerFactory(@NotNull PlaybackEngine.PlayerFactory factory) {
            this.factory = factory;
        }

        @Override
        @NotNull
        public PlaybackEngine withSource(@Nullable MediaState mediaStreamSource) {
            return new DeepPausePlayer(factory.withSource(mediaStreamSource));
        }

        @Override
        @NotNull
        public PlaybackEngine create() {
            return new DeepPausePlayer(factory.create());
        }

        public final @NotNull PlaybackEngine.PlayerFactory getFactory() {
            return this.factory;
        }
    }

}
