package app.player;

import android.view.Surface;

import app.media.StreamSource;
import app.scheduler.PlayerSchedulersKt;
import app.util.ElapsedClock;
import app.util.RxExtensionsKt;
import audio.mixing.TrackType;
import logging.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Wraps a player and lets error interceptors restore or restart the source before an error reaches the listener.
 */
public final class ErrorFallbackPlayer implements PlaybackEngine {

    /**
     * The wrapped engine. Every call not intercepted here goes straight to it.
     */
    private final PlaybackEngine player;
    /**
     * May be null. Then every error goes straight to the listener with no recovery attempt.
     */
    private final List<ErrorHandler> interceptors;

    /**
     * Calls held back during recovery, as (key, job) pairs. They run in insertion order once
     * recovery ends, and each key has at most one entry.
     */
    private final LinkedList<px.u0_2<String, oy.a_2<px.s2_2>>> pendingJobs;
    /**
     * Holds the scheduled retry. It is cleared on every new error, on recovery, on stop and on
     * release, so at most one retry is pending.
     */
    private final tv.b_2 retryDisposables;
    /**
     * Holds the one-second buffering poll. It is cleared whenever the inner state leaves
     * BUFFERING.
     */
    private final tv.b_2 bufferingDisposables;
    private final List<BufferingTimeoutHandler> bufferingHandlers;

    @w20.l_2
    private PlayerState state;
    @w20.m_2
    private oy.l_2<? super PlayerStatus, px.s2_2> eventListener;
    @w20.m_2
    private oy.l_2<? super PlayerEvent, px.s2_2> playbackListener;

    /**
     * The error that started the current recovery. It is reported back with the recovered flag
     * once playback resumes.
     */
    private RecoveryState currentError;
    /**
     * Set on the first error of a run and kept through retries. A value of 0 means no run is in
     * progress.
     */
    private long recoveryStartTime;
    /**
     * Position and duration taken before the first retry. While recovering, the getters return
     * these instead of the inner engine's values.
     */
    private long recoveryStartPosition;
    private long savedDuration;
    /**
     * A value above zero is the sole sign of recovery; see isRecovering.
     */
    private int retryCount;
    private long bufferingStartTime;

    public static final class Companion {
        private Companion() {
        }

        public Companion(py.w_2 marker) {
            this();
        }
    }

    @w20.l_2
    public static final Companion COMPANION = new Companion(null);

    private static final String TAG = "ErrorFallbackPlayer";
    // States in which a running recovery counts as finished.
    private static final Set<PlaybackEngine.PlayerState> PLAYING_STATES = rx.j1_2.u(new PlaybackEngine.PlayerState[]{PlaybackEngine.PlayerState.PLAYING, PlaybackEngine.PlayerState.PAUSED});

    /**
     * Installs itself as both callbacks of the inner engine. The inner engine's listeners are
     * replaced by this wrapper from here on.
     */
    public ErrorFallbackPlayer(@w20.l_2 PlaybackEngine player, @w20.m_2 List<? extends ErrorHandler> list) {
        py.l0_2.p(player, "player");
        this.player = player;
        this.interceptors = (List<ErrorHandler>) list;

        this.pendingJobs = new LinkedList<>();
        this.retryDisposables = new tv.b_2();
        this.bufferingDisposables = new tv.b_2();
        this.bufferingHandlers = new ArrayList<>();

        this.state = player.getState();
        player.setCompletionCallback((PlayerStatus it) -> {
            py.l0_2.p(it, "it");
            // Errors and state changes are filtered by the recovery logic. Every other status is
            // passed through unchanged.
            if (it instanceof PlayerStatus.Error) {
                handleError((PlayerStatus.Error) it);
            } else if (it instanceof PlayerStatus.PlaybackState) {
                onInternalStateChanged(((PlayerStatus.PlaybackState) it).getState());
            } else {
                oy.l_2<PlayerStatus, px.s2_2> errorCallback = getErrorCallback();
                if (errorCallback != null) {
                    px.s2_2 unit = errorCallback.invoke(it);
                }
            }
            return px.s2_2.a;
        });
        player.setEventListener((PlayerEvent it) -> {
            py.l0_2.p(it, "it");
            // Discontinuities are inspected first, then every event is still forwarded.
            if (it instanceof PlayerEvent.DiscontinuityEvent) {
                onDiscontinuity((PlayerEvent.DiscontinuityEvent) it);
            }
            oy.l_2<PlayerEvent, px.s2_2> stateCallback = getStateCallback();
            if (stateCallback != null) {
                px.s2_2 unit = stateCallback.invoke(it);
            }
            return px.s2_2.a;
        });

    }

    public ErrorFallbackPlayer(PlaybackEngine player, List list, int i, py.w_2 defaultConstructorMarker) {
        this(player, (i & 2) != 0 ? null : list);
    }

    /**
     * Runs the job now unless recovering. Otherwise it queues the job, replacing any earlier one
     * with the same key. Example: three seeks during recovery leave only the last seek, placed at
     * the end of the queue.
     */
    private final void deferUntilRecovered(String fallbackKey, oy.a_2<px.s2_2> job) {
        if (!isRecovering()) {
            job.invoke();
            return;
        }
        Logger2.debug(TAG, "`" + fallbackKey + "` will be executed after recovery.", null, 4, null);
        removePendingJobs(fallbackKey);
        this.pendingJobs.add(px.q1_2.a(fallbackKey, job));
    }

    private final void handleError(PlayerStatus.Error it) {
        // The first interceptor that returns a type 1, 2 or 3 result decides the outcome. A null
        // result or any other type moves on to the next interceptor.
        List<ErrorHandler> interceptors = this.interceptors;
        // Drops any retry still scheduled from the previous error, so a new error never stacks a
        // second retry.
        this.retryDisposables.e();
        if (interceptors != null) {
            long currentTime = ElapsedClock.INSTANCE.elapsedRealtimeMillis();
            if (this.recoveryStartTime == 0) {
                this.recoveryStartTime = currentTime;
            }
            // Time since the first error of this run, not since the last one. Example: first error
            // at 10 000 ms and this one at 12 500 ms gives 2 500.
            long cError = currentTime - this.recoveryStartTime;
            for (ErrorHandler handler : interceptors) {
                ErrorHandler.ErrorResult handledError = handler.handle(it.getThrowable(), this.retryCount, cError, this);
                if (handledError != null) {
                    int type = handledError.getResultType();
                    // Types 1 and 2 retry the source after the delay. RecoveryRetryJob uses
                    // restore for 1 and restart for 2.
                    if (type == 1 || type == 2) {
                        if (this.player.getState() != PlaybackEngine.PlayerState.IDLE) {
                            setState(PlaybackEngine.PlayerState.BUFFERING);
                        }
                        this.currentError = new RecoveryState(it.getThrowable(), this.retryCount, handler, 0L, 8, null);
                        // The snapshot is taken only on the first error of a run. Later errors
                        // would read the already broken inner engine.
                        if (this.retryCount == 0) {
                            this.recoveryStartPosition = this.player.getContentPosition();
                            this.savedDuration = this.player.getDuration();
                        }
                        this.retryCount++;
                        Logger2.info(TAG, dz.s_2.p("\n                            error recovering....\n                            ..delay=" + handledError.getDelayMillis() + "\n                            ..error=" + it.getThrowable() + "\n                            ..retryCount=" + this.retryCount + "\n                            ..elapsedTime=" + cError + "\n                            ..interceptor=" + handler.getClass().getSimpleName() + "\n                        "), null, 4, null);

                        oy.l_2<PlayerStatus, px.s2_2> errorCallback = getErrorCallback();
                        if (errorCallback != null) {
                            // retryCount was already incremented, so retryCount - 1 is the number
                            // of attempts made before this one. The first error reports 0.
                            px.s2_2 unit = errorCallback.invoke(new PlayerStatus.RetryableError(it.getThrowable(), this.retryCount - 1, cError, handler, false, 16, null));
                        }

                        RxExtensionsKt.plusAssign(this.retryDisposables, PlayerSchedulersKt.schedule(handledError.getDelayMillis(), new RecoveryRetryJob(handledError, this, it)));
                        return;
                    } else if (type == 3) {
                        Logger2.info(TAG, dz.s_2.p("\n                            error consumed....\n                            ..delay=" + handledError.getDelayMillis() + "\n                            ..error=" + it.getThrowable() + "\n                            ..retryCount=" + this.retryCount + "\n                            ..elapsedTime=" + cError + "\n                            ..interceptor=" + handler.getClass().getSimpleName() + "\n                        "), null, 4, null);

                        oy.l_2<PlayerStatus, px.s2_2> errorCallback = getErrorCallback();
                        if (errorCallback != null) {
                            px.s2_2 unit = errorCallback.invoke(new PlayerStatus.RetryableError(it.getThrowable(), this.retryCount - 1, cError, handler, false, 16, null));
                        }

                        this.retryCount = 0;
                        this.recoveryStartTime = 0;
                        return;
                    }
                }
            }
        }

        // No interceptor handled the error. The run ends and the original error is forwarded.
        this.retryCount = 0;
        this.recoveryStartTime = 0;

        oy.l_2<PlayerStatus, px.s2_2> error = getErrorCallback();
        if (error != null) {
            px.s2_2 unit = error.invoke(it);
        }
    }

    /**
     * Handles inner state changes. While recovering, every state is hidden except the one that
     * ends recovery.
     */
    private final void onInternalStateChanged(PlaybackEngine.PlayerState h) {


        // A new poll starts on each entry into BUFFERING. It reports the elapsed buffering time
        // once per second.
        if (h == PlaybackEngine.PlayerState.BUFFERING) {
            this.bufferingStartTime = ElapsedClock.INSTANCE.elapsedRealtimeMillis();
            tv.b_2 compositeDisposable = this.bufferingDisposables;

            tv.c_2 subscribe = ov.b0_2
                    .interval(1_000L, 1_000L, TimeUnit.MILLISECONDS, PlayerSchedulersKt.playerScheduler())
                    .subscribe(new wv.g_2<Long>() {
                        @Override
                        public final void accept(Long tick) {
                            long currentTimestamp = ElapsedClock.INSTANCE.elapsedRealtimeMillis();
                            handleLongBuffering(currentTimestamp - bufferingStartTime);
                        }
                    });
            py.l0_2.o(subscribe, "Observable.interval(1_00…gTimestamp)\n            }");
            RxExtensionsKt.plusAssign(compositeDisposable, subscribe);
        } else {
            this.bufferingDisposables.e();
        }

        if (!isRecovering()) {
            setState(h);
            return;
        }

        Logger2.debug(TAG, "recovering... internal player state changed: " + h, null, 4, null);

        // Intermediate states such as BUFFERING or IDLE during a retry are not passed on. The
        // listener keeps seeing the wrapper's BUFFERING state.
        if (!PLAYING_STATES.contains(h)) {
            return;
        }

        RecoveryState recoveredState = this.currentError;
        PlayerStatus.RetryableError recoveredError;
        if (recoveredState != null) {
            long duration = ElapsedClock.INSTANCE.elapsedRealtimeMillis() - this.recoveryStartTime;
            Logger2.info(TAG, "Error recovered: retried=" + this.retryCount + ", elapsedTime=" + duration, null, 4, null);
            recoveredError = new PlayerStatus.RetryableError(recoveredState.getError(), recoveredState.getRetryCount(), duration, recoveredState.getInterceptor(), true);
        } else {
            recoveredError = null;
        }

        // Counters are reset before pending jobs run. Any deferUntilRecovered call made by a job
        // then runs at once instead of adding to the list being iterated.
        this.retryCount = 0;
        this.recoveryStartTime = 0;
        this.currentError = null;
        this.retryDisposables.e();

        oy.l_2<PlayerStatus, px.s2_2> next = getErrorCallback();
        if (recoveredError != null && next != null) {
            px.s2_2 unit = next.invoke(recoveredError);
        }

        // Update internal state
        setState(h);

        // Execute pending tasks
        for (px.u0_2<String, oy.a_2<px.s2_2>> job : this.pendingJobs) {
            Logger2.debug(TAG, "execute pending job: `" + job.e() + "`", null, 4, null);
            job.f().invoke();
        }
        this.pendingJobs.clear();
    }

    /**
     * Fires at most one handler per tick: the first handler, in insertion order, whose threshold
     * has been reached. It is removed before running, so each handler fires once. Example: after
     * 3.2 s of buffering, a 3000 ms handler fires.
     */
    private final void handleLongBuffering(long duration) {
        BufferingTimeoutHandler handler;
        Iterator<BufferingTimeoutHandler> iterator = this.bufferingHandlers.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                handler = null;
                break;
            }

            handler = iterator.next();

            if (handler.getBufferingThresholdMs() <= duration) {
                break;
            }
        }
        if (handler != null) {
            this.bufferingHandlers.remove(handler);
            Logger2.info(TAG, "handleLongBuffering: " + (duration / 1000.0) + ", `" + handler.getKey() + "`", null, 4, null);
            handler.getRun().invoke();
        }
    }

    private final void onDiscontinuity(PlayerEvent.DiscontinuityEvent it) {
        // For this cause, buffering that lasts 3 s restores the source at the current position
        // with no delay. The fixed key keeps repeated discontinuities from registering more than
        // one handler.
        if ((it.getCause() instanceof wa.y_2.e_2)) {

            addBufferingHandler(3000L, "UnexpectedDiscontinuityException", () -> {

                restoreSource(new ErrorHandler.ErrorResult(1, 0L, false, null, null, 30, null));
                return px.s2_2.a;
            });
        }
    }


    /**
     * A handler whose key is already registered is ignored. A null key skips that check and is
     * stored as "".
     */
    private final void addBufferingHandler(long delay, String key, oy.a_2<px.s2_2> run) {

        List<BufferingTimeoutHandler> handlers = this.bufferingHandlers;

        // Only one handler per key.
        if (key != null) {
            if (!(handlers instanceof Collection) || !handlers.isEmpty()) {
                Iterator<BufferingTimeoutHandler> iterator = handlers.iterator();
                while (iterator.hasNext()) {
                    if (py.l0_2.g(iterator.next().getKey(), key)) {
                        return;
                    }
                }
            }
        }
        Logger2.warn(TAG, "InfiniteBufferingHandler: `" + key + "`", null, 4, null);

        handlers.add(new BufferingTimeoutHandler(delay, key == null ? "" : key, run));
    }

    private final void restartSource(ErrorHandler.ErrorResult errorResult) {
        // Unlike restoreSource, no position is passed; RestartParams' default is used in its
        // place.
        PlayerActions.sendAction(this.player, "SOURCE_RESTART", new RestartParams(errorResult.getFeatures(), 0L,
                errorResult.getExtrasMap(), TAG, 2, null), false, 4, null);
    }

    private final void restoreSource(ErrorHandler.ErrorResult errorResult) {
        // While recovering, this is the position saved before the first error, or the last seek
        // target. The source is not restored to the inner engine's current position.
        long position = getContentPosition();
        Logger2.info(TAG, "restore: @" + position + ", deniedFeatures=" + errorResult.getFeatures(), null, 4, null);
        PlayerActions.sendAction(this.player, "SOURCE_RESTART", new RestartParams(errorResult.getFeatures(), position, errorResult.getExtrasMap(), TAG), false, 4, null);
    }

    private final boolean isRecovering() {
        return this.retryCount > 0;
    }

    /**
     * Removes every queued job whose key equals s.
     */
    private final void removePendingJobs(String s) {
        rx.u_2.I0(this.pendingJobs, new PendingJobMatcher(s));
    }

    @Override
    public void setConfig(@w20.l_2 PlaybackParams cfg) {
        py.l0_2.p(cfg, "<set-?>");
        this.player.setConfig(cfg);
    }

    @Override
    public void setState(@w20.l_2 PlayerState value) {
        py.l0_2.p(value, "value");
        if (this.state == value) {
            return;
        }
        this.state = value;
        oy.l_2<PlayerStatus, px.s2_2> errorCallback = getErrorCallback();
        if (errorCallback != null) {
            px.s2_2 unit = errorCallback.invoke(new PlayerStatus.PlaybackState(value));
        }
    }

    @Override
    public long getDuration() {
        // Keeps the duration steady while the inner engine reloads.
        return isRecovering() ? this.savedDuration : this.player.getDuration();

    }

    @Override
    public void release() {
        this.retryDisposables.e();
        this.bufferingDisposables.e();
        // The callback is detached before release, so errors raised during release do not start
        // recovery.
        this.player.setCompletionCallback(null);
        this.player.release();
    }

    @Override
    public long getContentPosition() {
        return isRecovering() ? this.recoveryStartPosition : this.player.getContentPosition();
    }

    @Override
    public void stop() {
        this.retryDisposables.e();this.bufferingDisposables.e();this.player.stop();
    }

    @Override
    public void seekTo(long position) {
        // During recovery the seek target replaces the saved position. Position reads and a later
        // restore then use it, and the listener is told at once. Both TimeRange values are the
        // same position.
        if (isRecovering() && this.recoveryStartPosition != position) {
            this.recoveryStartPosition = position;

            oy.l_2<PlayerStatus, px.s2_2> errorCallback3RP2 = getErrorCallback();
            if (errorCallback3RP2 != null) {
                px.s2_2 unit2 = errorCallback3RP2.invoke(new PlayerStatus.TimeRange(position, getContentPosition()));
            }

            oy.l_2<PlayerStatus, px.s2_2> errorCallback3RP3 = getErrorCallback();
            if (errorCallback3RP3 != null) {
                px.s2_2 unit3 = errorCallback3RP3.invoke(new PlayerStatus.Buffering(position));
            }

        }


        // The inner seek is held until recovery ends. Only the last one is kept under the key
        // "seek".
        deferUntilRecovered("seek", () -> {
            player.seekTo(position);
            return px.s2_2.a;
        });
    }


    /**
     * Static accessors used from outside the class, such as by RecoveryRetryJob, to reach private
     * members.
     */
    public static final long getBufferingStartTime(ErrorFallbackPlayer c) {
        return c.bufferingStartTime;
    }

    public static final PlaybackEngine getPlayer(ErrorFallbackPlayer c) {
        return c.player;
    }

    public static final void restartSource(ErrorFallbackPlayer c, ErrorHandler.ErrorResult errorResult) {
        c.restartSource(errorResult);
    }

    public static final void restoreSource(ErrorFallbackPlayer c, ErrorHandler.ErrorResult errorResult) {
        c.restoreSource(errorResult);
    }

    public static final void setBufferingStartTime(ErrorFallbackPlayer c, long j) {
        c.bufferingStartTime = j;
    }


    @w20.m_2
    @Override
    public MediaState getCurrentSource() {
        return player.getCurrentSource();
    }

    @Override
    public void setSurface(@w20.m_2 Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public boolean hasTrackType(int type) {
        return player.hasTrackType(type);
    }

    @Override
    public void setVolume(float volume) {
        this.player.setVolume(volume);
    }

    @Override
    public void setLooping(boolean looping) {
        this.player.setLooping(looping);
    }

    @w20.m_2
    @Override
    public StreamSource getCurrentItem() {
        return this.player.getCurrentItem();
    }

    @w20.m_2
    @Override
    public Integer getVideoWidth() {
        return this.player.getVideoWidth();
    }



    @w20.m_2
    @Override
    public Set<TrackType> getSelectedTracks() {

        return this.player.getSelectedTracks();
    }

    @Override
    public long getBufferedPosition() {
        return this.player.getBufferedPosition();
    }

    @Override
    public void setCurrentItem(@w20.m_2 StreamSource streamSource) {
        this.player.setCurrentItem(streamSource);
    }

    @w20.m_2
    @Override
    public Integer getVideoHeight() {
        return this.player.getVideoHeight();
    }

    @Override
    public void setListener(@w20.m_2 PlaybackEngine.PlayerFactory factory) {
        this.player.setListener(factory);
    }

    @Override
    public void setOption(int inputName, @w20.m_2 String extraKwargs) {


        // Held back during recovery like seeks. The key includes inputName, so only the latest
        // call per input is kept.
        deferUntilRecovered("selectTrack." + inputName, () -> {
            getPlayer(this).setOption(inputName, extraKwargs);
            return px.s2_2.a;
        });
    }

    @w20.l_2
    @Override
    public PlaybackParams getPlaybackConfig() {
        return this.player.getPlaybackConfig();
    }

    @Override
    public void setSpeed(float speed) {
        this.player.setSpeed(speed);
    }

    @Override
    public float getSpeed() {
        return this.player.getSpeed();
    }

    @Override
    public boolean isPrepared() {
        return this.player.isPrepared();
    }

    @w20.m_2
    @Override
    public oy.l_2<PlayerStatus, px.s2_2> getErrorCallback() {
        // Returns the listener set through setCompletionCallback. It receives all PlayerStatus
        // updates from this wrapper.
        return (oy.l_2<PlayerStatus, px.s2_2>) this.eventListener;
    }

    @w20.m_2
    @Override
    public Object getProperty(@w20.l_2 String key) {
        py.l0_2.p(key, "key");
        return this.player.getProperty(key);
    }



    @Override
    public void prepare(@w20.l_2 MediaState mediaStreamSource, @w20.l_2 PlaybackParams playbackParams, boolean flag) {
        py.l0_2.p(mediaStreamSource, "mediaStreamSource");
        py.l0_2.p(playbackParams, "playbackParams");
        this.player.prepare(mediaStreamSource, playbackParams, flag);
    }

    @Override
    public void setEventListener(@w20.m_2 oy.l_2<? super PlayerEvent, px.s2_2> listener) {
        // Stored only. The inner engine's event listener stays this wrapper, which forwards to
        // this one.
        this.playbackListener = listener;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.player.setPlayWhenReady(playWhenReady);
    }

    @w20.l_2
    @Override
    public PlayerState getState() {
        return this.state;
    }

    @w20.m_2
    @Override
    public Surface getSurface() {
        return this.player.getSurface();
    }

    @Override
    public long getTimeShift() {
        return this.player.getTimeShift();
    }

    @Override
    public boolean isPlayingAd() {
        return this.player.isPlayingAd();
    }

    @Override
    public long getPosition() {
        return this.player.getPosition();
    }

    @Override
    public void dispatchAction(@w20.l_2 PlayerAction action) {
        py.l0_2.p(action, "action");
        this.player.dispatchAction(action);
    }

    @Override
    public long getCurrentPosition() {
        return this.player.getCurrentPosition();
    }

    @w20.m_2
    @Override
    public oy.l_2<PlayerEvent, px.s2_2> getStateCallback() {
        // Returns the listener set through setEventListener.
        return (oy.l_2<PlayerEvent, px.s2_2>) this.playbackListener;
    }

    @Override
    public long getBufferedDuration() {
        return this.player.getBufferedDuration();
    }

    @Override
    public void setCompletionCallback(@w20.m_2 oy.l_2<? super PlayerStatus, px.s2_2> listener) {
        this.eventListener = listener;
    }

    @w20.m_2
    @Override
    public Throwable getError() {
        return this.player.getError();
    }

    @w20.l_2
    @Override
    public Map<Integer, String> getTrackInfo() {
        return this.player.getTrackInfo();
    }

    @Override
    public float getPlaybackSpeed() {
        return this.player.getPlaybackSpeed();
    }





    @Override
    public void setSelectedTracks(@w20.m_2 Set<? extends TrackType> trackType) {
        this.player.setSelectedTracks(trackType);
    }

    @Override
    public void setTrackEnabled(int type, boolean v) {
        this.player.setTrackEnabled(type, v);
    }

    @Override
    public void setError(@w20.m_2 Throwable throwable) {
        this.player.setError(throwable);
    }

    @Override
    public boolean isBuffering() {
        return this.player.isBuffering();
    }

    /**
     * Snapshot of the error that started recovery, along with the interceptor that took it.
     */
    private static final class RecoveryState {

        private final int retryCount;

        @w20.l_2
        private final Throwable error;
        @w20.l_2
        private final ErrorHandler interceptor;

        private final long startTime;

        public RecoveryState(@w20.l_2 Throwable error, int retryCount, @w20.l_2 ErrorHandler interceptor, long startTime) {
            py.l0_2.p(error, "error");
            py.l0_2.p(interceptor, "interceptor");
            this.error = error;
            this.retryCount = retryCount;
            this.interceptor = interceptor;
            this.startTime = startTime;
        }

        public RecoveryState(Throwable th, int i, ErrorHandler errorHandler, long j, int i2, py.w_2 defaultConstructorMarker) {
            // Bit 8 of the mask means startTime was omitted and defaults to the current elapsed
            // time.
            this(th, i, errorHandler, (i2 & 8) != 0 ? ElapsedClock.INSTANCE.elapsedRealtimeMillis() : j);
        }

        @w20.l_2
        public final Throwable getError() {
            return this.error;
        }

        @w20.l_2
        public final ErrorHandler getInterceptor() {
            return this.interceptor;
        }

        public final int getRetryCount() {
            return this.retryCount;
        }

        public final long getStartTime() {
            return this.startTime;
        }
    }

    /**
     * A one-shot action that runs once buffering has lasted bufferingThresholdMs. Only the first
     * handler for each key is kept.
     */
    private static final class BufferingTimeoutHandler {
        private final long bufferingThresholdMs;
        @w20.m_2
        private final String key;
        @w20.l_2
        private final oy.a_2<px.s2_2> run;

        public BufferingTimeoutHandler(long j, @w20.m_2 String str, @w20.l_2 oy.a_2<px.s2_2> run) {
            py.l0_2.p(run, "run");
            this.bufferingThresholdMs = j;
            this.key = str;
            this.run = run;
        }

        public BufferingTimeoutHandler(long j, String str, oy.a_2 function0, int i, py.w_2 defaultConstructorMarker) {
            this(j, (i & 2) != 0 ? null : str, function0);
        }

        public static BufferingTimeoutHandler copy(BufferingTimeoutHandler bufferingHandler, long j, String str, oy.a_2 function0, int i, Object obj) {
            if ((i & 1) != 0) {
                j = bufferingHandler.bufferingThresholdMs;
            }
            if ((i & 2) != 0) {
                str = bufferingHandler.key;
            }
            if ((i & 4) != 0) {
                function0 = bufferingHandler.run;
            }
            return bufferingHandler.copy(j, str, function0);
        }

        public final long component1() {
            return this.bufferingThresholdMs;
        }

        @w20.m_2
        public final String component2() {
            return this.key;
        }

        @w20.l_2
        public final oy.a_2<px.s2_2> component3() {
            return this.run;
        }

        public final long getBufferingThresholdMs() {


            return this.bufferingThresholdMs;
        }

        @w20.m_2
        public final String getKey() {


            return this.key;
        }

        @w20.l_2
        public final oy.a_2<px.s2_2> getRun() {


            return this.run;
        }

        @w20.l_2
        public final BufferingTimeoutHandler copy(long j, @w20.m_2 String str, @w20.l_2 oy.a_2<px.s2_2> run) {
            py.l0_2.p(run, "run");
            return new BufferingTimeoutHandler(j, str, run);
        }

        @Override
        public boolean equals(@w20.m_2 Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BufferingTimeoutHandler)) {
                return false;
            }
            BufferingTimeoutHandler bufferingHandler = (BufferingTimeoutHandler) obj;

            if (this.bufferingThresholdMs != bufferingHandler.bufferingThresholdMs) {
                return false;
            }


            if (!py.l0_2.g(this.key, bufferingHandler.key)) {
                return false;
            }

            if (!py.l0_2.g(this.run, bufferingHandler.run)) {
                return false;
            }

            return true;
        }

        @Override
        @w20.l_2
        public String toString() {
            return "InfiniteBufferingHandler(bufferingThresholdMs=" + this.bufferingThresholdMs + ", key=" + this.key + ", run=" + this.run + ')';
        }

        @Override
        public int hashCode() {
            int result = Long.hashCode(this.bufferingThresholdMs) * 31;
            String keyText = this.key;
            int result2 = (result + (keyText != null ? keyText.hashCode() : 0)) * 31;
            oy.a_2<px.s2_2> g = this.run;
            return result2 + (g != null ? g.hashCode() : 0);
        }
    }

    /**
     * Wraps every engine built by playerFactory, giving all of them the same interceptor list.
     */
    public static final class ErrorFallbackPlayerFactory implements PlaybackEngine.PlayerFactory {
        private final List<ErrorHandler> interceptors;
        private final PlaybackEngine.PlayerFactory playerFactory;

        public ErrorFallbackPlayerFactory(@w20.l_2 PlaybackEngine.PlayerFactory factory, @w20.m_2 List<? extends ErrorHandler> b) {
            py.l0_2.p(factory, "playerFactory");
            this.playerFactory = factory;
            this.interceptors = (List<ErrorHandler>) b;
        }

        public ErrorFallbackPlayerFactory(PlaybackEngine.PlayerFactory factory, List list, int i, py.w_2 defaultConstructorMarker) {
            this(factory, (i & 2) != 0 ? null : list);
        }

        @Override
        @w20.l_2
        public PlaybackEngine create() {
            return new ErrorFallbackPlayer(this.playerFactory.create(), this.interceptors);
        }

        @Override
        @w20.l_2
        public PlaybackEngine withSource(@w20.m_2 MediaState mediaStreamSource) {
            // The source is ignored, and a plain wrapped engine is returned.
            return create();
        }
    }



}
