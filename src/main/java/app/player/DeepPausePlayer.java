/*
 * Wraps another PlaybackEngine and adds a deep pause that a DEEP_PAUSE action turns on and off.
 * While paused, the inner player is stopped and a DeepPauseSnapshot keeps its position, duration,
 * buffered position, playWhenReady and state. This wrapper then reports PAUSED and those saved
 * values. The listeners it installs on the inner player drop state and event callbacks whenever a
 * snapshot exists, so the outer listeners never see the stop. Leaving deep pause, by action or by
 * setPlayWhenReady(true), re-prepares the inner player without reset and restores the saved
 * playWhenReady. stop, release and a reset prepare cancel deep pause through the resetting flag,
 * so no re-prepare runs then.
 */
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

    /**
     * Wrapped player that all non-deep-pause behaviour is delegated to; the constructor takes over
     * its state and event listener slots, so outer listeners are registered on this wrapper
     * instead.
     */
    @NotNull private final PlaybackEngine player;
    /**
     * Holds the outer state listener, read and written through getStateListener and
     * setStateListener despite its name.
     */
    @Nullable private Function1<? super app.player.PlayerState, Unit> eventListener;
    /**
     * Holds the outer event listener, read and written through getEventListener and
     * setEventListener.
     */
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

    public DeepPausePlayer(@NotNull PlaybackEngine player) {
        this.player = player;
        // State events from the inner player first drive applyPauseState, so a deep pause
        // requested while the inner player was IDLE is taken as soon as a later PlaybackState
        // event arrives.
        player.setStateListener(event -> {
            if (event instanceof app.player.PlayerState.PlaybackState) {
                this.applyPauseState();
            }
            // Checked after applyPauseState, so an event that has just caused a snapshot to be
            // taken is swallowed as well.
            if (!hasSnapshot()) {
                Function1<app.player.PlayerState, Unit> errorCallback = this.getStateListener();
                if (errorCallback != null) {
                    Unit invoke = errorCallback.invoke(event);
                }
            }

            return Unit.INSTANCE;
        });

        // Inner events are dropped on the same condition, for example those emitted while the
        // inner player is being stopped for deep pause.
        player.setEventListener(event -> {
            if (!hasSnapshot()) {
                Function1<PlayerEvent, Unit> stateCallback = this.getEventListener();
                if (stateCallback != null) {
                    Unit invoke = stateCallback.invoke(event);
                }
            }

            return Unit.INSTANCE;
        });
    }

    /**
     * Brings the inner player in line with deepPaused; runs on every change through setDeepPaused
     * and on each inner PlaybackState event.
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
            // An IDLE inner player gets no snapshot; deepPaused stays true and the next
            // PlaybackState event tries again.
            if (player.getState() == PlayerState.IDLE) {
                return;
            }

            // The snapshot is stored before player.stop(), so the state events that stop emits are
            // swallowed by the constructor's listeners and make this method return early through
            // the check above.
            pausedSnapshot = new DeepPauseSnapshot(
                    player.getContentPosition(), player.getDuration(),
                    player.getBufferedPosition(), player.getPlayWhenReady(), player.getState());

            Logger2.info(TAG, "deep pause... " + this.pausedSnapshot, null, 4, null);

            // The inner player is stopped directly, not through this.stop(), which would cancel
            // the deep pause being entered.
            player.stop();

            PlayerState pausedSnapshotState = pausedSnapshot != null ? pausedSnapshot.getState3() : null;
            // Outer listeners are muted during the stop, so a synthetic PAUSED event is sent
            // unless the saved state was already PAUSED: a PLAYING player yields one PAUSED event,
            // a PAUSED one yields none.
            if (pausedSnapshotState != PlayerState.PAUSED) {
                Function1<app.player.PlayerState, Unit> errorCallback = this.getStateListener();
                if (errorCallback != null) {
                    Unit invoke = errorCallback.invoke(new app.player.PlayerState.PlaybackState(PlayerState.PAUSED));
                }
            }

        } else {
            // The snapshot is cleared before prepare, so the inner player's events during wake-up
            // reach the outer listeners; on ordinary PlaybackState events with deepPaused false
            // the snapshot is already null and nothing happens.
            DeepPauseSnapshot snapshot = pausedSnapshot;
            pausedSnapshot = null;
            MediaState mediaState = this.getMediaState();
            if (snapshot != null && mediaState != null) {
                Logger2.info(TAG, "wake up!! " + snapshot, null, 4, null);
                // This calls the inner player's prepare with reset false, so it does not pass
                // through prepare() above; playWhenReady then takes the saved value, which
                // setPlayWhenReady may have changed during the pause.
                player.prepare(mediaState, getPlaybackParams(), false);
                player.setPlayWhenReady(snapshot.isPlayWhenReady2());
            }
        }
    }

    /**
     * Ends deep pause without waking the player: with resetting set, the applyPauseState call
     * inside setDeepPaused returns at once, so no re-prepare runs and the snapshot is simply
     * dropped.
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

    private void setDeepPaused(boolean paused) {
        // Repeated values are no-ops, so applyPauseState runs only when deepPaused really changes.
        if (deepPaused == paused) {
            return;
        }

        this.deepPaused = paused;
        this.applyPauseState();
    }

    @Override
    public void prepare(@NotNull MediaState mediaStreamSource, @NotNull PlaybackParams playbackParams, boolean reset) {
        // Only a reset prepare cancels deep pause; a non-reset prepare passes through and the
        // snapshot is kept.
        if (reset) {
            this.cancelDeepPause("prepare");
        }

        player.prepare(mediaStreamSource, playbackParams, reset);
    }

    @Override
    public float getScale() {
        return player.getScale();
    }

    @Override
    public float getVolume() {
        return player.getVolume();
    }

    @Override
    public void selectTrack(int i, @Nullable String s) {
        player.selectTrack(i, s);
    }

    @Override
    public long getContentPosition() {
        // While a snapshot exists, position, duration and buffered position come from the values
        // saved when the deep pause was taken, not from the stopped inner player.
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
    public boolean hasFlag(int i) {
        return player.hasFlag(i);
    }

    @Override
    public long getContentDuration() {
        return player.getContentDuration();
    }

    @Override
    public long getLiveLatency() {
        return player.getLiveLatency();
    }

    @Override
    public void setScale(float v) {
        player.setScale(v);
    }

    @Override
    public void setPlaybackParams(@NotNull PlaybackParams playbackParams) {
        player.setPlaybackParams(playbackParams);
    }

    @Override
    public void setStreamSource(@Nullable StreamSource streamSource) {
        player.setStreamSource(streamSource);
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
    public boolean isLive() {
        return player.isLive();
    }

    @Override
    public void setError(@Nullable Throwable throwable) {
        player.setError(throwable);
    }

    @Override
    public void setTrackTypes(@Nullable Set<? extends TrackType> set) {
        player.setTrackTypes(set);
    }

    @Override
    public void setPlayerFactory(@Nullable PlaybackEngine.PlayerFactory playerFactory) {
        player.setPlayerFactory(playerFactory);
    }

    @Override
    public void seekTo(long timeMs) {
        player.seekTo(timeMs);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getBufferedPosition() {
        // The snapshot's livePosition field was filled from getBufferedPosition, so it is returned
        // here.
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
    public StreamSource getStreamSource() {
        return player.getStreamSource();
    }

    @Override
    public boolean getPlayWhenReady() {
        // Reports false during deep pause even when the saved playWhenReady is true; the saved
        // value is applied to the inner player only on wake-up.
        return hasSnapshot() ?
                false : player.getPlayWhenReady();
    }

    @Override
    @Nullable
    public Function1<app.player.PlayerState, Unit> getStateListener() {
        return (Function1<app.player.PlayerState, Unit>) eventListener;
    }

    @Override
    public void setStateListener(@Nullable Function1<? super app.player.PlayerState, Unit> callback) {
        eventListener = callback;
    }

    @Override
    @NotNull
    public PlayerState getState() {
        // Reports PAUSED whenever a snapshot exists, whatever state was saved in it.
        return hasSnapshot() ? PlayerState.PAUSED : player.getState();
    }

    @Override
    public void setState(@NotNull PlayerState value) {
        player.setState(value);
    }

    @Override
    public boolean isVideoEnabled() {
        return player.isVideoEnabled();
    }

    @Override
    @Nullable
    public Function1<PlayerEvent, Unit> getEventListener() {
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
            // snapshot and takes only playWhenReady from play, so setPlayWhenReady(false) during
            // the pause just records false for the later wake-up.
            pausedSnapshot = pausedSnapshot != null ? DeepPauseSnapshot.copy$default(pausedSnapshot,
                    0L, 0L, 0L, play, null, 23, null) : null;
            // play true ends the deep pause: setDeepPaused(false) re-prepares the inner player and
            // applies the true just stored.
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
    public Set<TrackType> getTrackTypes() {
        return player.getTrackTypes();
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
    public void setVideoEnabled(boolean isLooping) {
        player.setVideoEnabled(isLooping);
    }

    @Override
    @NotNull
    public Map<Integer, String> getSelectedTracks() {
        return player.getSelectedTracks();
    }

    @Override
    public void dispatchAction(@NotNull PlayerAction action) {
        // DEEP_PAUSE is handled here and never reaches the inner player; user data equal to
        // Boolean.TRUE turns deep pause on, any other value, null included, turns it off.
        if (Intrinsics.areEqual(action.getActionName(), "DEEP_PAUSE")) {
            setDeepPaused(Intrinsics.areEqual(action.getUserDataValue(), Boolean.TRUE));
            return;
        }

        player.dispatchAction(action);
    }

    @Override
    public void release() {
        // Cancelling first clears the snapshot, so the state events the inner release or stop
        // emits reach the outer listeners, and no wake-up re-prepare runs.
        this.cancelDeepPause("release");
        player.release();
    }

    @Override
    public void stop() {
        this.cancelDeepPause("stop");
        player.stop();
    }

    @Override
    @NotNull
    public PlaybackParams getPlaybackParams() {
        return player.getPlaybackParams();
    }

    @Override
    @Nullable
    public MediaState getMediaState() {
        return player.getMediaState();
    }

    @Override
    @Nullable
    public Surface getSurface() {
        return player.getSurface();
    }

    /**
     * Immutable record of the inner player's values at the moment of deep pause; updates replace
     * it with a copy.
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
            return snapshot.copy((mask & 1) != 0 ? snapshot.position : position, (mask & 2) != 0 ? snapshot.duration : duration,
                    (mask & 4) != 0 ? snapshot.livePosition : livePosition, (mask & 8) != 0 ? snapshot.playWhenReady : playWhenReady,
                    (mask & 0x10) != 0 ? snapshot.state : state);
        }

        public final long getCurrentPosition() {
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

        /**
         * Two snapshots are equal when all five fields match.
         */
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
            // Folds the fields in declaration order with factor 31, the boolean as 1 or 0,
            // covering the same fields that equals compares.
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
     * Puts a DeepPausePlayer around each player the wrapped factory returns, from both withSource
     * and create.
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
