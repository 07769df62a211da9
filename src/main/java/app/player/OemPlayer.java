/*
 * Plays a MediaStreamSource-style MediaState through Android's MediaPlayer and reports to the app
 * through two function listeners: app.player.PlayerState events go to the one set by
 * setStateListener, and PlayerEvent values go to the one set by setEventListener. prepare creates
 * the MediaPlayer on first use, binds the inner PlayerListener, sets the data source and calls
 * prepareAsync. The listener then turns MediaPlayer callbacks into PlaybackEngine.PlayerState
 * changes through setState. Surface, speed, volume and seek requests made before preparation wait
 * in pendingJobs and run right after onPrepared sets the prepared flag; later requests run at
 * once. reset drops the queue, the callbacks and the source, and release also frees the
 * MediaPlayer.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import app.media.Dimension;
import app.media.StreamSource;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.CollectionsKt;
import audio.mixing.TrackType;
import app.util.Size;

/**
 * Wraps an Android MediaPlayer. Calls that need a prepared player are kept in pendingJobs, keyed
 * by name, and run in order from onPrepared. All app.player.PlayerState events go to the listener set
 * through setCompletionCallback, which getErrorCallback returns.
 */
final class OemPlayer implements ErrorHandlingPlayer {

    private final Context context;
    private final PlaybackStateQuery callback;
    private final PlayerListener listener;
    /**
     * Holds at most one job per key, and list order is replay order. onPrepared and reset empty
     * it, but prepare with reset false leaves it as it is.
     */
    private final List<Pair<String, Function1<? super MediaPlayer, Unit>>> pendingJobs;
    /**
     * Updated in place by onVideoSizeChanged. A side of 0 means the size is not known yet, and the
     * width and height getters then return null.
     */
    private final Size videoSize;

    private MediaPlayer mediaPlayer;
    private MediaState mediaSource;
    private PlaybackParams playbackParams;
    /**
     * Changed only through setState, so each change is also sent to the state listener.
     */
    @NotNull private PlaybackEngine.PlayerState state;
    private float volume;
    private float playbackSpeed;
    @Nullable private Surface surface;
    /**
     * Last percent reported by onBufferingUpdate, used only by getBufferedDurationEstimate.
     */
    private int bufferPercent;
    private boolean prepared;
    private boolean playWhenReady;
    @Nullable private Throwable error;
    @Nullable private Function1<? super app.player.PlayerState, Unit> eventListener;
    @Nullable private Function1<? super PlayerEvent, Unit> infoListener;
    @Nullable private StreamSource currentSource;
    @Nullable private Set<? extends TrackType> tracks;

    /**
     * Starts IDLE with volume and speed at 1.0. No MediaPlayer exists until the first prepare.
     */
    public OemPlayer(@NotNull Context context, @Nullable PlaybackStateQuery playbackStateQuery) {
        this.context = context;
        this.callback = playbackStateQuery;
        this.listener = new PlayerListener();
        this.pendingJobs = new ArrayList();
        this.videoSize = new Size(0, 0);
        this.state = PlaybackEngine.PlayerState.IDLE;
        this.volume = 1.0f;
        this.playbackSpeed = 1.0f;
    }

    private final void seekPlayer(MediaPlayer player, long position) {
        // Long.MAX_VALUE asks for an edge of the stream: a live source seeks to the player's
        // duration, and any other source, or no source, seeks to 0. Any other value is passed
        // through as milliseconds.
        long justPosition = position == Long.MAX_VALUE
                ? (this.mediaSource != null && this.mediaSource.isLive() ? player.getDuration() : 0)
                : position;
        // From API 26 the two-argument seekTo takes a seek mode, here 3
        // (MediaPlayer.SEEK_CLOSEST). Older APIs have only the int-millisecond seekTo.
        if (Build.VERSION.SDK_INT >= 26) {
            player.seekTo(justPosition, 3);
        } else {
            player.seekTo((int)justPosition);
        }
    }

    /**
     * Runs the job now when the player is prepared and exists, so its effect is immediate.
     * Otherwise the job waits for onPrepared. For example, seekTo(1000) then seekTo(5000) before
     * preparation leave a single "seekTo" entry for 5000, moved to the end of the list.
     */
    private final void runOrQueue(String key, Function1<? super MediaPlayer, Unit> job) {
        MediaPlayer playerRef2 = this.mediaPlayer;
        if (this.isVideoEnabled() && playerRef2 != null) {
            job.invoke(playerRef2);
        } else {
            // a newer job replaces a queued one with the same key
            CollectionsKt.removeAll(this.pendingJobs, (pair) -> Intrinsics.areEqual(pair.getFirst(), key));
            this.pendingJobs.add(TuplesKt.to(key, job));
        }
    }

    private final void restartSource(RestartParams params) {
        MediaState state = this.getMediaState();
        if (state != null) {
            // Passes the current state through denylist with the restart features, or null when
            // there are no params. reset is false, so the MediaPlayer and any queued jobs are kept
            // and the prepared flag is cleared.
            this.prepare(DenylistKt.denylist(state, params != null ? params.getFeatures() : null), this.getPlaybackParams(), false);
            if (params != null) {
                long pos = params.getPosition();
                // Only a positive position is sought. The flag was just cleared, so this seek is
                // queued and runs after onPrepared.
                if (pos > 0L) {
                    this.seekTo(pos);
                }
            }
        }
    }

    @Override
    public void setSurface(@Nullable Surface newSurface) {
        Surface playerRef2 = this.surface;
        // Setting the same surface again, including null twice, does nothing.
        if (Intrinsics.areEqual(playerRef2, newSurface)) return;
        this.surface = newSurface;
        // The field is kept so that a later prepare can apply the surface directly. The queued job
        // covers a player that is already being prepared.
        runOrQueue("surface", (player) -> {
            player.setSurface(newSurface);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void setVolume(float value) {
        // Stores the value in the playbackSpeed field, which getVolume returns. An unchanged value
        // returns early, and a changed one is applied through
        // android.media.PlaybackParams.setSpeed.
        if (this.playbackSpeed == value) return;
        this.playbackSpeed = value;
        runOrQueue("playbackSpeed", (player) -> {
            android.media.PlaybackParams params = player.getPlaybackParams();
            android.media.PlaybackParams newParams = params.setSpeed(value);
            player.setPlaybackParams(newParams);
            return Unit.INSTANCE;
        });
    }

    /**
     * This flag is what isPrepared returns, and runOrQueue, getDuration and getContentPosition all
     * depend on it. prepare, reset and stop clear it; onPrepared sets it.
     */
    @Override
    public void setVideoEnabled(boolean value) {
        // An unchanged value returns with no side effect.
        if (this.prepared == value) return;
        this.prepared = value;
        // Only the switch from false to true calls selectTrack with type 2 and that key's entry
        // from getSelectedTracks, which may be null.
        if (value) {
            selectTrack(2, this.getSelectedTracks().get(2));
        }
    }

    @Override
    @Nullable
    public Integer getVideoWidth() { return this.videoSize.getWidth() > 0 ? this.videoSize.getWidth() : null; }

    @Override
    @Nullable
    public Integer getVideoHeight() { return this.videoSize.getHeight() > 0 ? this.videoSize.getHeight() : null; }

    @Override
    public void setScale(float value) {
        // Stores the value in the volume field, which getScale returns, and applies it to both the
        // left and right channels.
        if (this.volume == value) return;
        this.volume = value;
        runOrQueue("volume", (player) -> {
            player.setVolume(value, value);
            return Unit.INSTANCE;
        });
    }

    @Override
    @Nullable
    public Object getProperty(@NotNull String name) {
        return ErrorHandlingPlayer.DefaultImpls.getExtra(this, name);
    }

    @Override
    public void onError3(@NotNull Throwable tr) {
        ErrorHandlingPlayer.DefaultImpls.fail(this, tr);
    }

    @Override
    public void prepare(@NotNull MediaState mediaStreamSource, @NotNull PlaybackParams playbackParams2, boolean reset) {
        Uri uri;
        // With reset true the full reset also drops queued jobs, callbacks, source and error. With
        // false only the MediaPlayer itself is reset.
        if (reset) this.reset();
        else if (mediaPlayer != null) mediaPlayer.reset();
        // Clearing the flag before anything else makes later runOrQueue calls queue until
        // onPrepared.
        this.setVideoEnabled(false);
        MediaPlayer playerRef2 = this.mediaPlayer;
        if (playerRef2 == null) {
            playerRef2 = new MediaPlayer();
            this.mediaPlayer = playerRef2;
        }
        // bind first detaches the callbacks from any player bound earlier.
        this.listener.bind(playerRef2);
        this.mediaSource = mediaStreamSource;
        this.playbackParams = playbackParams2;
        this.setStreamSource(mediaStreamSource.getAdPlaybackState());
        // PREPARING is reported before the URI check, so a missing URI leaves the state at
        // PREPARING and sends an Error event.
        this.setState(PlaybackEngine.PlayerState.PREPARING);
        StreamSource source = mediaStreamSource.getAdPlaybackState();
        uri = source != null ? source.getUri() : null;
        if (uri == null) {
            Function1<app.player.PlayerState, Unit> stateCallback = this.getStateListener();
            if (stateCallback != null) {
                app.player.PlayerState.Error state = new app.player.PlayerState.Error(new IllegalStateException());
                stateCallback.invoke(state);
            }
            return;
        }
        Logger2.debug$default("OemPlayer", "prepare..." + uri + ", reset=" + reset, null, 4, null);
        // Selection and dimension events go out only on a full reset. An audio track replaces the
        // configured dimension with Dimension's default.
        if (reset) {
            Dimension dimension2 = mediaStreamSource.getConfig();
            app.player.PlayerState[] events = new app.player.PlayerState[2];
            //noinspection DataFlowIssue
            events[0] = new app.player.PlayerState.StreamSelection(this.getStreamSource(), "OemPlayer");
            StreamSource item = this.getStreamSource();
            if (item != null && item.isAudioTrack()) {
                dimension2 = Dimension.Companion.getDefault();
            }
            events[1] = new app.player.PlayerState.DimensionChanged(dimension2);
            PlayerUtilsKt.invokeEvents(this, events);
        }
        try {
            // If setDataSource throws, the exception is sent as an Error event and prepareAsync is
            // never called, so onPrepared does not follow.
            playerRef2.setDataSource(this.context, uri);
        } catch (Exception e) {
            Function1<app.player.PlayerState, Unit> errorCallback = this.getStateListener();
            if (errorCallback != null) {
                app.player.PlayerState.Error state2 = new app.player.PlayerState.Error(e);
                errorCallback.invoke(state2);
            }
            return;
        }
        // The stored surface is set directly, not queued, so the player has it before preparation
        // starts.
        Surface surface2 = this.getSurface();
        if (surface2 != null) {
            Logger2.verbose$default("OemPlayer", "prepare...setSurface", null, 4, null);
            playerRef2.setSurface(surface2);
        }
        // Volume is set directly from the volume field, which getScale returns, on both channels.
        playerRef2.setVolume(this.getScale(), this.getScale());
        // getVolume returns the speed field. A speed other than 1.0 is queued because the flag is
        // false here, so it replaces any queued "playbackSpeed" job and runs in onPrepared.
        if (this.getVolume() != 1.0f) {
            float speed = this.getVolume();
            this.runOrQueue("playbackSpeed", (player) -> {
                player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
                return Unit.INSTANCE;
            });
        }
        // Returns at once. The result arrives later through onPrepared or onError.
        playerRef2.prepareAsync();
    }

    @Override
    public void setState(@NotNull PlaybackEngine.PlayerState value) {
        // Every call emits a PlaybackState event, even when the value is unchanged.
        this.state = value;
        Logger2.debug$default("OemPlayer", "state=" + this.getState(), null, 4, null);
        Function1<app.player.PlayerState, Unit> stateCallback = this.getStateListener();
        if (stateCallback != null) {
            app.player.PlayerState.PlaybackState state = new app.player.PlayerState.PlaybackState(value);
            stateCallback.invoke(state);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // The flag is always stored. Only a prepared player starts or pauses now; otherwise
        // onPrepared reads the flag later.
        this.playWhenReady = playWhenReady;
        if (this.isVideoEnabled()) {
            if (this.getPlayWhenReady()) {
                MediaPlayer playerRef2 = this.mediaPlayer;
                if (playerRef2 != null) playerRef2.start();
            } else {
                MediaPlayer playerRef3 = this.mediaPlayer;
                if (playerRef3 != null) playerRef3.pause();
            }
        }
    }

    @Override
    public void dispatchAction(@NotNull PlayerAction action) {
        // Action names other than these two are ignored.
        switch (action.getActionName()) {
            case "SOURCE_RESTART":
                Object value = action.getUserDataValue();
                // User data of any other type becomes null, so the restart uses denylist with null
                // features and skips the seek.
                RestartParams params = value instanceof RestartParams ? (RestartParams)value : null;
                this.restartSource(params);
                break;
            case "DIMENSION_REQUIRE":
                MediaState source = this.getMediaState();
                if (source == null) break;
                Dimension dimension2 = source.getConfig();
                // Re-sends the dimension of the current source's config when both the source and
                // the config exist.
                if (dimension2 != null) PlayerUtilsKt.invokeEvent(this, new app.player.PlayerState.DimensionChanged(dimension2));
                break;
        }
    }

    @Override
    public void release() {
        // Resets first so queued jobs and callbacks are dropped before the player is freed.
        this.reset();
        MediaPlayer playerRef2 = this.mediaPlayer;
        if (playerRef2 != null) playerRef2.release();
        // With the field null, the next prepare builds a new MediaPlayer.
        this.mediaPlayer = null;
    }

    @Override
    public void setPlaybackParams(@NotNull PlaybackParams value) {
        // Stored only, with no effect on the running player. restartSource reads it back through
        // getPlaybackParams.
        this.playbackParams = value;
    }

    public final void reset() {
        this.setVideoEnabled(false);
        this.pendingJobs.clear();
        // Callbacks are detached before the MediaPlayer is reset, so that player's callbacks no
        // longer reach this object.
        this.listener.unbind();
        MediaPlayer playerRef = this.mediaPlayer;
        if (playerRef != null) playerRef.reset();
        // IDLE is sent while getMediaState still returns the old source. The fields are cleared
        // after the event.
        this.setState(PlaybackEngine.PlayerState.IDLE);

        // clear states
        this.mediaSource = null;
        this.playbackParams = null;
        this.setError(null);
    }

    /**
     * Receives every MediaPlayer callback for the one bound player and writes the results into the
     * outer player's fields and listeners.
     */
    private final class PlayerListener implements MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnTimedTextListener {
        @Nullable private MediaPlayer boundPlayer;

        public final void bind(@NotNull MediaPlayer mediaPlayer) {
            // Unbinding first means at most one player sends callbacks here.
            this.unbind();
            this.boundPlayer = mediaPlayer;
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnTimedTextListener(this);
        }

        public final void unbind() {
            MediaPlayer playerRef = this.boundPlayer;
            if (playerRef != null) {
                playerRef.setOnVideoSizeChangedListener(null);
                playerRef.setOnBufferingUpdateListener(null);
                playerRef.setOnCompletionListener(null);
                playerRef.setOnErrorListener(null);
                playerRef.setOnInfoListener(null);
                playerRef.setOnPreparedListener(null);
                playerRef.setOnSeekCompleteListener(null);
                playerRef.setOnTimedTextListener(null);
            }
            this.boundPlayer = null;
        }

        @Override
        public void onBufferingUpdate(@Nullable MediaPlayer player, int percent) {
            OemPlayer.this.bufferPercent = percent;
        }

        @Override
        public void onCompletion(@Nullable MediaPlayer player) {
            Logger2.debug$default("OemPlayer", "onCompletion", null, 4, null);
            // The player is still prepared here, so setPlayWhenReady(false) pauses it before
            // FINISHED is reported.
            OemPlayer.this.setPlayWhenReady(false);
            OemPlayer.this.setState(PlaybackEngine.PlayerState.FINISHED);
        }

        @Override
        public boolean onError(@Nullable MediaPlayer player, int what, int extra) {
            // Maps MediaPlayer's error codes to exceptions. For example, what 100 becomes
            // IOException("SERVER_DIED"). extra is only logged.
            Exception e = switch (what) {
                case -1010 -> new UnsupportedOperationException();
                case -1007 -> new IOException("MALFORMED");
                case -1004 -> new IOException();
                case 100 -> new IOException("SERVER_DIED");
                case -110 -> new IOException("TIMED_OUT");
                case 200 -> new IOException("NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                default -> new IOException("what=" + what);
            };
            Logger2.debug$default("OemPlayer", "onError: " + what + ", extra=" + extra + ", e=" + e, null, 4, null);
            // Kept for getError until the next reset clears it.
            OemPlayer.this.setError(e);
            Function1<app.player.PlayerState, Unit> stateCallback = OemPlayer.this.getStateListener();
            if (stateCallback != null) {
                app.player.PlayerState.Error state = new app.player.PlayerState.Error(e);
                stateCallback.invoke(state);
            }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call
            // onCompletion.
            return true;
        }

        @Override
        public boolean onInfo(@Nullable MediaPlayer player, int what, int extra) {
            Logger2.debug$default("OemPlayer", "onInfo: " + what + ", extra=" + extra, null, 4, null);
            // Codes not listed are only logged.
            switch (what) {
                case 3:
                    Function1<app.player.PlayerState, Unit> stateCallback = OemPlayer.this.getStateListener();
                    if (stateCallback != null) {
                        stateCallback.invoke(new app.player.PlayerState.Idle());
                    }
                    break;
                case 700:
                    Function1<PlayerEvent, Unit> stateCallback2 = OemPlayer.this.getEventListener();
                    if (stateCallback2 != null) {
                        stateCallback2.invoke(new PlayerEvent.IndexEvent(0));
                    }
                    break;
                // 701 and 702 are MediaPlayer's buffering start and end. At the end the state
                // returns to PLAYING or PAUSED according to playWhenReady.
                case 701:
                    OemPlayer.this.setState(PlaybackEngine.PlayerState.BUFFERING);
                    break;
                case 702:
                    OemPlayer.this.setState(OemPlayer.this.getPlayWhenReady() ? PlaybackEngine.PlayerState.PLAYING : PlaybackEngine.PlayerState.PAUSED);
                    break;
            }
            return true;
        }

        @Override
        public void onPrepared(@Nullable MediaPlayer player) {
            if (player != null) {
                Logger2.debug$default("OemPlayer", "onPrepared", null, 4, null);
                // The flag is set before replay, so a runOrQueue call made during the loop runs at
                // once instead of adding to the list being iterated.
                OemPlayer.this.setVideoEnabled(true);
                // Jobs run in insertion order, before playback starts or pauses, so a queued seek
                // is applied before start.
                for (Pair<String, Function1<? super MediaPlayer, Unit>> job : OemPlayer.this.pendingJobs) {
                    Logger2.verbose$default("OemPlayer", "executePendingJob: " + job.getFirst(), null, 4, null);
                    job.getSecond().invoke(player);
                }
                OemPlayer.this.pendingJobs.clear();
                if (OemPlayer.this.getPlayWhenReady()) {
                    OemPlayer.this.setState(PlaybackEngine.PlayerState.PLAYING);
                    player.start();
                } else {
                    OemPlayer.this.setState(PlaybackEngine.PlayerState.PAUSED);
                    player.pause();
                }

                // An Idle event follows the PLAYING or PAUSED state event.
                Function1<app.player.PlayerState, Unit> stateCallback = OemPlayer.this.getStateListener();
                if (stateCallback != null) stateCallback.invoke(new app.player.PlayerState.Idle());
            }
        }

        @Override
        public void onSeekComplete(@Nullable MediaPlayer player) {
            Logger2.verbose$default("OemPlayer", "onSeekComplete", null, 4, null);
            Function1<app.player.PlayerState, Unit> stateCallback = OemPlayer.this.getStateListener();
            if (stateCallback != null) {
                // Reports the position after the seek, read through getContentPosition.
                app.player.PlayerState.Buffering buffering = new app.player.PlayerState.Buffering(OemPlayer.this.getContentPosition());
                stateCallback.invoke(buffering);
            }
        }

        @Override
        public void onVideoSizeChanged(@Nullable MediaPlayer player, int width, int height) {
            Logger2.debug$default("OemPlayer", "onVideoSizeChanged: " + width + "x" + height, null, 4, null);
            // Stores the size, which the width and height getters expose, and sends it on as a
            // VideoFormat event.
            OemPlayer.this.videoSize.setWidth(width);
            OemPlayer.this.videoSize.setHeight(height);

            Function1<app.player.PlayerState, Unit> stateCallback = OemPlayer.this.getStateListener();
            if (stateCallback != null) {
                app.player.PlayerState.VideoFormat format = new app.player.PlayerState.VideoFormat(width, height, 0, 1.0f);
                stateCallback.invoke(format);
            }
        }

        @Override
        public void onTimedText(@Nullable MediaPlayer player, @Nullable TimedText text) {
            // Timed text is only logged and is not forwarded to any listener.
            Logger2.verbose$default("OemPlayer", "onTimedText: " + (text != null ? text.getText() : null), null, 4, null);
        }

    }

    @Override
    public long getBufferedPosition() { return ErrorHandlingPlayer.DefaultImpls.getCurrentPosition(this); }

    @Override
    public long getTimeShift() { return ErrorHandlingPlayer.DefaultImpls.getDuration(this); }

    @Override
    public boolean hasFlag(int trackType) { return ErrorHandlingPlayer.DefaultImpls.hasTrack(this, trackType); }

    @Override
    public boolean getPlayWhenReady() { return this.playWhenReady; }

    @Override
    public long getContentDuration() { return this.getDuration(); }

    @Override
    @Nullable
    public StreamSource getStreamSource() { return currentSource; }

    @Override
    public void setStreamSource(@Nullable StreamSource source) { currentSource = source; }

    @Override
    @Nullable
    public Set<TrackType> getTrackTypes() { return (Set<TrackType>) tracks; }

    @Override
    public void setTrackTypes(@Nullable Set<? extends TrackType> selectedTracks) { this.tracks = selectedTracks; }

    @Override
    public long getCurrentPosition() { return this.getContentPosition(); }

    /**
     * Caps position plus buffered estimate at the duration. For example, a duration of 600000, a
     * position of 200000 and 90 percent buffered give 200000 + 540000 = 740000, so the result is
     * 600000.
     */
    @Override
    public long getLiveLatency() {
        long current = getContentPosition();
        long est = getBufferedDurationEstimate();
        return Math.min(current + est, getDuration());
    }

    /**
     * Returns 0 before preparation, as getDuration does.
     */
    public final long getBufferedDurationEstimate() {
        // The percent's share of the duration. For example, 600000 ms at 50 gives 300000 ms. A
        // percent of 0 returns 0.
        return this.isVideoEnabled() && bufferPercent > 0
                ? getDuration() * bufferPercent / 100
                : 0L;
    }

    @Override
    public void setPlayerFactory(@Nullable PlaybackEngine.PlayerFactory listener) { ErrorHandlingPlayer.DefaultImpls.setStateListener(this, listener); }

    @Override
    public void setTrackEnabled(int trackType, boolean enabled) { ErrorHandlingPlayer.DefaultImpls.setTrackEnabled(this, trackType, enabled); }

    @Override
    public void selectTrack(int trackType, @Nullable String value) { }

    @Override
    public boolean isLive() { return false; }

    /**
     * This listener receives every app.player.PlayerState event that setState and the inner
     * listener send.
     */
    @Override
    public void setStateListener(@Nullable Function1<? super app.player.PlayerState, Unit> callback) { eventListener = callback; }

    @Override
    @Nullable
    public Function1<app.player.PlayerState, Unit> getStateListener() { return (Function1<app.player.PlayerState, Unit>) this.eventListener; }

    @Override
    @NotNull
    public PlaybackParams getPlaybackParams() {
        PlaybackParams playbackParams2 = this.playbackParams;
        // After reset clears the field, this returns PlaybackConfigs.defaultConfig().
        return playbackParams2 == null ? PlaybackConfigs.defaultConfig() : playbackParams2;
    }

    @Override
    public float getScale() { return this.volume; }

    /**
     * Receives the PlayerEvent that onInfo sends for code 700.
     */
    @Override
    public void setEventListener(@Nullable Function1<? super PlayerEvent, Unit> callback) { this.infoListener = callback; }

    @Override
    public void seekTo(long position) {
        // Queued under one key, so only the last seek requested before preparation is kept.
        this.runOrQueue("seekTo", (player) -> {
            this.seekPlayer(player, position);
            return Unit.INSTANCE;
        });
    }

    @Override
    public boolean isVideoEnabled() { return this.prepared; }

    @Override
    @NotNull
    public PlaybackEngine.PlayerState getState() { return this.state; }

    @Override
    public long getDuration() {
        // Returns 0 before preparation or after stop, reset or release. Otherwise it is the
        // MediaPlayer's value in milliseconds.
        return this.isVideoEnabled() && this.mediaPlayer != null
                ? this.mediaPlayer.getDuration()
                : 0L;
    }

    @Override
    @Nullable
    public MediaState getMediaState() { return this.mediaSource; }

    @Override
    @Nullable
    public Surface getSurface() { return this.surface; }

    @Override
    @Nullable
    public Throwable getError() { return this.error; }

    @Override
    public void setError(@Nullable Throwable value) { this.error = value; }

    /**
     * Returns the speed field, which prepare reads to decide whether to queue a speed change.
     */
    @Override
    public float getVolume() { return this.playbackSpeed; }

    @Override
    @NotNull
    public Map<Integer, String> getSelectedTracks() {
        // Uses the source's label map, or an empty map when there is no source or it has no
        // labels.
        MediaState playerRef2 = this.getMediaState();
        Map<Integer, String> labels = playerRef2 != null ? playerRef2.getLabels() : null;
        return labels != null ? labels : MapsKt.emptyMap();
    }

    @Override
    public long getContentPosition() {
        return this.isVideoEnabled() && this.mediaPlayer != null
                ? this.mediaPlayer.getCurrentPosition()
                : 0L;
    }

    @Override
    @Nullable
    public Function1<PlayerEvent, Unit> getEventListener() { return (Function1<PlayerEvent, Unit>) this.infoListener; }

    @Override
    public void stop() {
        // Clearing the flag first makes later requests queue. prepare with reset false replays
        // them, and prepare with reset true drops them.
        this.setVideoEnabled(false);
        MediaPlayer playerRef2 = this.mediaPlayer;
        if (playerRef2 != null) playerRef2.stop();
        this.setState(PlaybackEngine.PlayerState.IDLE);
    }

}
