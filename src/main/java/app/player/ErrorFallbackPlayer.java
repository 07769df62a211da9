/*
 * Wraps a PlaybackEngine so that errors from it first pass through an ordered list of ErrorHandler
 * interceptors. An interceptor can schedule a source restore or restart, consume the error, or let
 * it reach the state listener. While a retry series runs (retryCount above zero), the wrapper
 * reports the position and duration saved at the first failure, usually holds its own state at
 * BUFFERING, and queues seeks and track selections as keyed pending jobs that run once the inner
 * player reaches PLAYING or PAUSED. The constructor binds the inner player's listeners, so inner
 * errors, playback states and discontinuities pass through handleError, onInternalStateChanged and
 * onDiscontinuity first. A one-second ticker runs during buffering and fires registered
 * BufferingTimeoutHandler entries once their threshold passes.
 */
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
     * Inner engine that does the actual playback; every restore or restart is sent to it as a
     * SOURCE_RESTART action.
     */
    private final PlaybackEngine player;
    /**
     * Asked in list order on every error; null means no interception, so each error goes straight
     * to the state listener.
     */
    private final List<ErrorHandler> interceptors;

    /**
     * Calls deferred while recovering, keyed by name; a key holds at most one job because
     * deferUntilRecovered removes older entries with the same key before appending. They run in
     * insertion order, then are cleared, when recovery ends.
     */
    private final LinkedList<kotlin.Pair<String, kotlin.jvm.functions.Function0<kotlin.Unit>>> pendingJobs;
    /**
     * Holds the timer for the next scheduled retry; cleared on each new error, on recovery, stop
     * and release, which cancels a retry that has not fired yet.
     */
    private final io.reactivex.disposables.CompositeDisposable retryDisposables;
    /**
     * Holds the one-second ticker started when the inner player enters BUFFERING; cleared on any
     * other inner state.
     */
    private final io.reactivex.disposables.CompositeDisposable bufferingDisposables;
    /**
     * Registered long-buffering actions in registration order; each is removed when it fires, so
     * it runs at most once.
     */
    private final List<BufferingTimeoutHandler> bufferingHandlers;

    @org.jetbrains.annotations.NotNull
    private PlayerState state;
    @org.jetbrains.annotations.Nullable
    private kotlin.jvm.functions.Function1<? super app.player.PlayerState, kotlin.Unit> eventListener;
    @org.jetbrains.annotations.Nullable
    private kotlin.jvm.functions.Function1<? super PlayerEvent, kotlin.Unit> playbackListener;

    /**
     * Error and interceptor of the latest scheduled retry; reported back with recovered=true when
     * playback resumes, then nulled.
     */
    private RecoveryState currentError;
    /**
     * Elapsed-realtime start of the current error series; 0 means no series is running, and the
     * first error of a series sets it.
     */
    private long recoveryStartTime;
    /**
     * Content position captured at the first retry of a series, or the latest seek target while
     * recovering; getContentPosition returns it while recovering and restoreSource resumes from
     * it.
     */
    private long recoveryStartPosition;
    /**
     * Duration captured at the first retry of a series, returned by getDuration while recovering.
     */
    private long savedDuration;
    /**
     * Number of retries scheduled in the current series; any value above zero means recovery is
     * running.
     */
    private int retryCount;
    /**
     * Elapsed-realtime moment the inner player last entered BUFFERING; the ticker measures
     * buffering time from it.
     */
    private long bufferingStartTime;

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    @org.jetbrains.annotations.NotNull
    public static final Companion COMPANION = new Companion(null);

    private static final String TAG = "ErrorFallbackPlayer";
    // States in which a running recovery counts as finished.
    private static final Set<PlaybackEngine.PlayerState> PLAYING_STATES = kotlin.collections.SetsKt.setOf(new PlaybackEngine.PlayerState[]{PlaybackEngine.PlayerState.PLAYING, PlaybackEngine.PlayerState.PAUSED});

    /**
     * Seeds state from the inner player and replaces the inner player's listeners, so every inner
     * state and event passes through this wrapper first. The wrapper's own listeners are looked up
     * on each callback, so they may be set after construction.
     */
    public ErrorFallbackPlayer(@org.jetbrains.annotations.NotNull PlaybackEngine player, @org.jetbrains.annotations.Nullable List<? extends ErrorHandler> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player, "player");
        this.player = player;
        this.interceptors = (List<ErrorHandler>) list;

        this.pendingJobs = new LinkedList<>();
        this.retryDisposables = new io.reactivex.disposables.CompositeDisposable();
        this.bufferingDisposables = new io.reactivex.disposables.CompositeDisposable();
        this.bufferingHandlers = new ArrayList<>();

        this.state = player.getState();
        player.setStateListener((app.player.PlayerState it) -> {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            // Errors go to the interceptors, playback states go through the recovery logic, and
            // any other state variant is forwarded unchanged.
            if (it instanceof app.player.PlayerState.Error) {
                handleError((app.player.PlayerState.Error) it);
            } else if (it instanceof app.player.PlayerState.PlaybackState) {
                onInternalStateChanged(((app.player.PlayerState.PlaybackState) it).getState());
            } else {
                kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit> errorCallback = getStateListener();
                if (errorCallback != null) {
                    kotlin.Unit unit = errorCallback.invoke(it);
                }
            }
            return kotlin.Unit.INSTANCE;
        });
        player.setEventListener((PlayerEvent it) -> {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            // Discontinuities are inspected for audio write failures, but every event, including
            // these, is still forwarded.
            if (it instanceof PlayerEvent.DiscontinuityEvent) {
                onDiscontinuity((PlayerEvent.DiscontinuityEvent) it);
            }
            kotlin.jvm.functions.Function1<PlayerEvent, kotlin.Unit> stateCallback = getEventListener();
            if (stateCallback != null) {
                kotlin.Unit unit = stateCallback.invoke(it);
            }
            return kotlin.Unit.INSTANCE;
        });

    }

    /**
     * When bit value 2 is set in i, the list argument is ignored and null is used, so no
     * interceptors run.
     */
    public ErrorFallbackPlayer(PlaybackEngine player, List list, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this(player, (i & 2) != 0 ? null : list);
    }

    /**
     * Runs job at once unless recovering. While recovering, an earlier job with the same key is
     * dropped so only the latest call survives; e.g. seeks to 10 s and then 20 s during a retry
     * leave a single "seek" job for 20 s.
     */
    private final void deferUntilRecovered(String fallbackKey, kotlin.jvm.functions.Function0<kotlin.Unit> job) {
        if (!isRecovering()) {
            job.invoke();
            return;
        }
        Logger2.debug(TAG, "`" + fallbackKey + "` will be executed after recovery.", null, 4, null);
        removePendingJobs(fallbackKey);
        this.pendingJobs.add(kotlin.TuplesKt.to(fallbackKey, job));
    }

    /**
     * Gives the error to each interceptor in order: the first one returning a result of type 1 or
     * 2 starts or continues a retry, and type 3 consumes the error; a null result or any other
     * type moves on to the next interceptor. If none acts, the series is reset and the original
     * error is forwarded. Example: a first error at 10000 ms sets recoveryStartTime=10000 and
     * passes retryCount 0 with elapsed 0; a second error at 12000 ms passes retryCount 1 with
     * elapsed 2000.
     */
    private final void handleError(app.player.PlayerState.Error it) {
        List<ErrorHandler> interceptors = this.interceptors;
        // A new error cancels any retry still waiting on its timer, so at most one retry is
        // pending at a time.
        this.retryDisposables.clear();
        if (interceptors != null) {
            long currentTime = ElapsedClock.INSTANCE.elapsedRealtimeMillis();
            if (this.recoveryStartTime == 0) {
                this.recoveryStartTime = currentTime;
            }
            long cError = currentTime - this.recoveryStartTime;
            for (ErrorHandler handler : interceptors) {
                ErrorHandler.Result handledError = handler.handle(it.getThrowable(), this.retryCount, cError, this);
                if (handledError != null) {
                    int type = handledError.getType();
                    // Types 1 and 2 both schedule a retry; RecoveryRetryJob restores for type 1
                    // and restarts otherwise.
                    if (type == 1 || type == 2) {
                        // Show buffering during the retry unless the inner player is IDLE.
                        if (this.player.getState() != PlaybackEngine.PlayerState.IDLE) {
                            setState(PlaybackEngine.PlayerState.BUFFERING);
                        }
                        this.currentError = new RecoveryState(it.getThrowable(), this.retryCount, handler, 0L, 8, null);
                        // Only the first retry of a series saves position and duration, so later
                        // failures don't overwrite them with values read from the failing player.
                        if (this.retryCount == 0) {
                            this.recoveryStartPosition = this.player.getContentPosition();
                            this.savedDuration = this.player.getDuration();
                        }
                        // Incrementing makes isRecovering true, which redirects
                        // getContentPosition, getDuration, seeks and track selections.
                        this.retryCount++;
                        Logger2.info(TAG, kotlin.text.StringsKt.trimIndent("\n                            error recovering....\n                            ..delay=" + handledError.getDelayMs() + "\n                            ..error=" + it.getThrowable() + "\n                            ..retryCount=" + this.retryCount + "\n                            ..elapsedTime=" + cError + "\n                            ..interceptor=" + handler.getClass().getSimpleName() + "\n                        "), null, 4, null);

                        kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit> errorCallback = getStateListener();
                        if (errorCallback != null) {
                            // The reported retry number is the count before this increment, so the
                            // first retry of a series reports 0.
                            kotlin.Unit unit = errorCallback.invoke(new app.player.PlayerState.RetryableError(it.getThrowable(), this.retryCount - 1, cError, handler, false));
                        }

                        // The retry runs after the interceptor's delay; the returned disposable is
                        // kept so a later error, a recovery, stop or release can cancel it.
                        RxExtensionsKt.plusAssign(this.retryDisposables, PlayerSchedulersKt.scheduleMillisTimer(handledError.getDelayMs(), new RecoveryRetryJob(handledError, this, it)));
                        return;
                    } else if (type == 3) {
                        Logger2.info(TAG, kotlin.text.StringsKt.trimIndent("\n                            error consumed....\n                            ..delay=" + handledError.getDelayMs() + "\n                            ..error=" + it.getThrowable() + "\n                            ..retryCount=" + this.retryCount + "\n                            ..elapsedTime=" + cError + "\n                            ..interceptor=" + handler.getClass().getSimpleName() + "\n                        "), null, 4, null);

                        kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit> errorCallback = getStateListener();
                        if (errorCallback != null) {
                            kotlin.Unit unit = errorCallback.invoke(new app.player.PlayerState.RetryableError(it.getThrowable(), this.retryCount, cError, handler, false));
                        }

                        this.retryCount = 0;
                        this.recoveryStartTime = 0;
                        return;
                    }
                }
            }
        }

        // No interceptor acted, so any running series ends and the error is passed on as is.
        this.retryCount = 0;
        this.recoveryStartTime = 0;

        kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit> error = getStateListener();
        if (error != null) {
            kotlin.Unit unit = error.invoke(it);
        }
    }

    /**
     * Tracks buffering time, then either forwards the state or, while recovering, waits for
     * PLAYING or PAUSED to end recovery. On recovery the counters reset first, and then listeners
     * receive the recovered RetryableError and the new PlaybackState in that order, before the
     * pending jobs run with isRecovering false.
     */
    private final void onInternalStateChanged(PlaybackEngine.PlayerState h) {

        if (h == PlaybackEngine.PlayerState.BUFFERING) {
            // Each entry into BUFFERING restarts the buffering clock; ticks at about 1 s, 2 s, 3 s
            // and so on call handleLongBuffering with the elapsed time.
            this.bufferingStartTime = ElapsedClock.INSTANCE.elapsedRealtimeMillis();
            io.reactivex.disposables.CompositeDisposable compositeDisposable = this.bufferingDisposables;

            io.reactivex.disposables.Disposable subscribe = io.reactivex.Observable
                    .interval(1_000L, 1_000L, TimeUnit.MILLISECONDS, PlayerSchedulersKt.getPlayerScheduler())
                    .subscribe(new io.reactivex.functions.Consumer<Long>() {
                        @Override
                        public final void accept(Long tick) {
                            long currentTimestamp = ElapsedClock.INSTANCE.elapsedRealtimeMillis();
                            handleLongBuffering(currentTimestamp - bufferingStartTime);
                        }
                    });
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subscribe, "Observable.interval(1_00…gTimestamp)\n            }");
            RxExtensionsKt.plusAssign(compositeDisposable, subscribe);
        } else {
            // Leaving buffering stops the ticker, so buffering handlers only fire within one
            // continuous buffering spell.
            this.bufferingDisposables.clear();
        }

        if (!isRecovering()) {
            setState(h);
            return;
        }

        Logger2.debug(TAG, "recovering... internal player state changed: " + h, null, 4, null);

        // Other states during recovery, such as BUFFERING or IDLE from the restarting player, are
        // only logged, which keeps the wrapper's state unchanged.
        if (!PLAYING_STATES.contains(h)) {
            return;
        }

        RecoveryState recoveredState = this.currentError;
        app.player.PlayerState.RetryableError recoveredError;
        if (recoveredState != null) {
            // Elapsed time covers the whole series from the first error; e.g. a first error at
            // 10000 ms and PLAYING at 13500 ms give 3500.
            long duration = ElapsedClock.INSTANCE.elapsedRealtimeMillis() - this.recoveryStartTime;
            Logger2.info(TAG, "Error recovered: retried=" + this.retryCount + ", elapsedTime=" + duration, null, 4, null);
            recoveredError = new app.player.PlayerState.RetryableError(recoveredState.getError(), recoveredState.getRetryCount(), duration, recoveredState.getInterceptor(), true);
        } else {
            recoveredError = null;
        }

        // Reset before notifying, so listeners and pending jobs see a non-recovering wrapper whose
        // getContentPosition and getDuration read the inner player again.
        this.retryCount = 0;
        this.recoveryStartTime = 0;
        this.currentError = null;
        this.retryDisposables.clear();

        kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit> next = getStateListener();
        if (recoveredError != null && next != null) {
            kotlin.Unit unit = next.invoke(recoveredError);
        }

        // Update internal state
        setState(h);

        // Execute pending tasks
        for (kotlin.Pair<String, kotlin.jvm.functions.Function0<kotlin.Unit>> job : this.pendingJobs) {
            Logger2.debug(TAG, "execute pending job: `" + job.getFirst() + "`", null, 4, null);
            job.getSecond().invoke();
        }
        // Cleared after the loop rather than per job; the jobs call the inner player directly and
        // do not touch this list.
        this.pendingJobs.clear();
    }

    /**
     * Fires the first handler, in registration order, whose threshold has been reached, and
     * removes it so it fires once. At most one handler runs per tick; e.g. with a 3000 ms handler,
     * the ticks at 1000 and 2000 ms do nothing and the tick at about 3000 ms runs it.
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

    /**
     * An AudioSink.WriteException discontinuity arms a handler that restores the source if a
     * buffering spell later lasts 3 s; the fixed key stops repeated discontinuities from stacking
     * handlers.
     */
    private final void onDiscontinuity(PlayerEvent.DiscontinuityEvent it) {
        if ((it.getCause() instanceof com.google.android.exoplayer2.audio.AudioSink.WriteException)) {

            addBufferingHandler(3000L, "UnexpectedDiscontinuityException", () -> {

                // A type 1 result with zero delay, so the source is restored at the current
                // content position.
                restoreSource(new ErrorHandler.Result(1, 0L, false, null, null, 30, null));
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    /**
     * Registers an action that fires once buffering has lasted delay ms. A non-null key that is
     * already registered makes this call a no-op; a null key skips that check and is stored as an
     * empty string.
     */
    private final void addBufferingHandler(long delay, String key, kotlin.jvm.functions.Function0<kotlin.Unit> run) {

        List<BufferingTimeoutHandler> handlers = this.bufferingHandlers;

        // Only one handler per key.
        if (key != null) {
            if (!(handlers instanceof Collection) || !handlers.isEmpty()) {
                Iterator<BufferingTimeoutHandler> iterator = handlers.iterator();
                while (iterator.hasNext()) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(iterator.next().getKey(), key)) {
                        return;
                    }
                }
            }
        }
        Logger2.warn(TAG, "InfiniteBufferingHandler: `" + key + "`", null, 4, null);

        handlers.add(new BufferingTimeoutHandler(delay, key == null ? "" : key, run));
    }

    /**
     * Asks the inner player to restart its source with the result's denied features and extras,
     * without the content position that restoreSource passes.
     */
    private final void restartSource(ErrorHandler.Result errorResult) {
        PlayerUtilsKt.sendAction$default(this.player, "SOURCE_RESTART", new RestartParams(errorResult.getDeniedFeatures(), 0L,
                errorResult.getExtras(), TAG, 2, null), false, 4, null);
    }

    /**
     * Restores at getContentPosition(), which during recovery is the position saved at the first
     * failure or the latest seek; e.g. a failure at 42000 ms is restored at 42000 even if the
     * failing player now reports 0.
     */
    private final void restoreSource(ErrorHandler.Result errorResult) {
        long position = getContentPosition();
        Logger2.info(TAG, "restore: @" + position + ", deniedFeatures=" + errorResult.getDeniedFeatures(), null, 4, null);
        PlayerUtilsKt.sendAction$default(this.player, "SOURCE_RESTART", new RestartParams(errorResult.getDeniedFeatures(), position, errorResult.getExtras(), TAG), false, 4, null);
    }

    private final boolean isRecovering() {
        return this.retryCount > 0;
    }

    /**
     * Drops every queued job whose key equals s.
     */
    private final void removePendingJobs(String s) {
        kotlin.collections.CollectionsKt.removeAll(this.pendingJobs, new PendingJobMatcher(s));
    }

    @Override
    public void setPlaybackParams(@org.jetbrains.annotations.NotNull PlaybackParams cfg) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cfg, "<set-?>");
        this.player.setPlaybackParams(cfg);
    }

    @Override
    public void setState(@org.jetbrains.annotations.NotNull PlayerState value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        if (this.state == value) {
            return;
        }
        this.state = value;
        kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit> errorCallback = getStateListener();
        if (errorCallback != null) {
            kotlin.Unit unit = errorCallback.invoke(new app.player.PlayerState.PlaybackState(value));
        }
    }

    @Override
    public long getDuration() {
        return isRecovering() ? this.savedDuration : this.player.getDuration();

    }

    @Override
    public void release() {
        this.retryDisposables.clear();
        this.bufferingDisposables.clear();
        this.player.setStateListener(null);
        this.player.release();
    }

    @Override
    public long getContentPosition() {
        return isRecovering() ? this.recoveryStartPosition : this.player.getContentPosition();
    }

    @Override
    public void stop() {
        // Cancels both timers but leaves retryCount, the saved position and the pending jobs as
        // they are.
        this.retryDisposables.clear();this.bufferingDisposables.clear();this.player.stop();
    }

    @Override
    public void seekTo(long position) {
        if (isRecovering() && this.recoveryStartPosition != position) {
            this.recoveryStartPosition = position;

            kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit> errorCallback3RP2 = getStateListener();
            if (errorCallback3RP2 != null) {
                kotlin.Unit unit2 = errorCallback3RP2.invoke(new app.player.PlayerState.TimeRange(position, getContentPosition()));
            }

            kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit> errorCallback3RP3 = getStateListener();
            if (errorCallback3RP3 != null) {
                kotlin.Unit unit3 = errorCallback3RP3.invoke(new app.player.PlayerState.Buffering(position));
            }

        }

        deferUntilRecovered("seek", () -> {
            player.seekTo(position);
            return kotlin.Unit.INSTANCE;
        });
    }

    public static final long getBufferingStartTime(ErrorFallbackPlayer c) {
        return c.bufferingStartTime;
    }

    public static final PlaybackEngine getPlayer(ErrorFallbackPlayer c) {
        return c.player;
    }

    /**
     * Static bridges that let RecoveryRetryJob reach the private restart and restore methods.
     */
    public static final void restartSource(ErrorFallbackPlayer c, ErrorHandler.Result errorResult) {
        c.restartSource(errorResult);
    }

    public static final void restoreSource(ErrorFallbackPlayer c, ErrorHandler.Result errorResult) {
        c.restoreSource(errorResult);
    }

    public static final void setBufferingStartTime(ErrorFallbackPlayer c, long j) {
        c.bufferingStartTime = j;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public MediaState getMediaState() {
        return player.getMediaState();
    }

    @Override
    public void setSurface(@org.jetbrains.annotations.Nullable Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public boolean hasFlag(int type) {
        return player.hasFlag(type);
    }

    @Override
    public void setVolume(float volume) {
        this.player.setVolume(volume);
    }

    @Override
    public void setVideoEnabled(boolean looping) {
        this.player.setVideoEnabled(looping);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public StreamSource getStreamSource() {
        return this.player.getStreamSource();
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Integer getVideoWidth() {
        return this.player.getVideoWidth();
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Set<TrackType> getTrackTypes() {

        return this.player.getTrackTypes();
    }

    @Override
    public long getBufferedPosition() {
        return this.player.getBufferedPosition();
    }

    @Override
    public void setStreamSource(@org.jetbrains.annotations.Nullable StreamSource streamSource) {
        this.player.setStreamSource(streamSource);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Integer getVideoHeight() {
        return this.player.getVideoHeight();
    }

    @Override
    public void setPlayerFactory(@org.jetbrains.annotations.Nullable PlaybackEngine.PlayerFactory factory) {
        this.player.setPlayerFactory(factory);
    }

    @Override
    public void selectTrack(int inputName, @org.jetbrains.annotations.Nullable String extraKwargs) {

        deferUntilRecovered("selectTrack." + inputName, () -> {
            getPlayer(this).selectTrack(inputName, extraKwargs);
            return kotlin.Unit.INSTANCE;
        });
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public PlaybackParams getPlaybackParams() {
        return this.player.getPlaybackParams();
    }

    @Override
    public void setScale(float speed) {
        this.player.setScale(speed);
    }

    @Override
    public float getScale() {
        return this.player.getScale();
    }

    @Override
    public boolean isVideoEnabled() {
        return this.player.isVideoEnabled();
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit> getStateListener() {
        // Returns the listener set through setCompletionCallback. It receives all app.player.PlayerState
        // updates from this wrapper.
        return (kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit>) this.eventListener;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Object getProperty(@org.jetbrains.annotations.NotNull String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        return this.player.getProperty(key);
    }

    @Override
    public void prepare(@org.jetbrains.annotations.NotNull MediaState mediaStreamSource, @org.jetbrains.annotations.NotNull PlaybackParams playbackParams, boolean flag) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaStreamSource, "mediaStreamSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playbackParams, "playbackParams");
        this.player.prepare(mediaStreamSource, playbackParams, flag);
    }

    @Override
    public void setEventListener(@org.jetbrains.annotations.Nullable kotlin.jvm.functions.Function1<? super PlayerEvent, kotlin.Unit> listener) {
        this.playbackListener = listener;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.player.setPlayWhenReady(playWhenReady);
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public PlayerState getState() {
        return this.state;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Surface getSurface() {
        return this.player.getSurface();
    }

    @Override
    public long getTimeShift() {
        return this.player.getTimeShift();
    }

    @Override
    public boolean getPlayWhenReady() {
        return this.player.getPlayWhenReady();
    }

    @Override
    public long getContentDuration() {
        return this.player.getContentDuration();
    }

    @Override
    public void dispatchAction(@org.jetbrains.annotations.NotNull PlayerAction action) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        this.player.dispatchAction(action);
    }

    @Override
    public long getCurrentPosition() {
        // Unlike getContentPosition, this is not redirected during recovery.
        return this.player.getCurrentPosition();
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public kotlin.jvm.functions.Function1<PlayerEvent, kotlin.Unit> getEventListener() {
        return (kotlin.jvm.functions.Function1<PlayerEvent, kotlin.Unit>) this.playbackListener;
    }

    @Override
    public long getLiveLatency() {
        return this.player.getLiveLatency();
    }

    @Override
    public void setStateListener(@org.jetbrains.annotations.Nullable kotlin.jvm.functions.Function1<? super app.player.PlayerState, kotlin.Unit> listener) {
        this.eventListener = listener;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Throwable getError() {
        return this.player.getError();
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public Map<Integer, String> getSelectedTracks() {
        return this.player.getSelectedTracks();
    }

    @Override
    public float getVolume() {
        return this.player.getVolume();
    }

    @Override
    public void setTrackTypes(@org.jetbrains.annotations.Nullable Set<? extends TrackType> trackType) {
        this.player.setTrackTypes(trackType);
    }

    @Override
    public void setTrackEnabled(int type, boolean v) {
        this.player.setTrackEnabled(type, v);
    }

    @Override
    public void setError(@org.jetbrains.annotations.Nullable Throwable throwable) {
        this.player.setError(throwable);
    }

    @Override
    public boolean isLive() {
        return this.player.isLive();
    }

    /**
     * Snapshot of the error a retry was scheduled for, the retry count before the increment, and
     * the interceptor that handled it.
     */
    private static final class RecoveryState {

        private final int retryCount;

        @org.jetbrains.annotations.NotNull
        private final Throwable error;
        @org.jetbrains.annotations.NotNull
        private final ErrorHandler interceptor;

        private final long startTime;

        public RecoveryState(@org.jetbrains.annotations.NotNull Throwable error, int retryCount, @org.jetbrains.annotations.NotNull ErrorHandler interceptor, long startTime) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interceptor, "interceptor");
            this.error = error;
            this.retryCount = retryCount;
            this.interceptor = interceptor;
            this.startTime = startTime;
        }

        public RecoveryState(Throwable th, int i, ErrorHandler errorHandler, long j, int i2, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            // When bit value 8 is set in i2, the startTime argument is ignored and the current
            // elapsed realtime is used; handleError passes 8, so startTime is the moment of the
            // error.
            this(th, i, errorHandler, (i2 & 8) != 0 ? ElapsedClock.INSTANCE.elapsedRealtimeMillis() : j);
        }

        @org.jetbrains.annotations.NotNull
        public final Throwable getError() {
            return this.error;
        }

        @org.jetbrains.annotations.NotNull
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
     * Pairs a buffering threshold in milliseconds with an optional key and the action to run when
     * the threshold is reached.
     */
    private static final class BufferingTimeoutHandler {
        private final long bufferingThresholdMs;
        @org.jetbrains.annotations.Nullable
        private final String key;
        @org.jetbrains.annotations.NotNull
        private final kotlin.jvm.functions.Function0<kotlin.Unit> run;

        public BufferingTimeoutHandler(long j, @org.jetbrains.annotations.Nullable String str, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<kotlin.Unit> run) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(run, "run");
            this.bufferingThresholdMs = j;
            this.key = str;
            this.run = run;
        }

        public BufferingTimeoutHandler(long j, String str, kotlin.jvm.functions.Function0 function0, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this(j, (i & 2) != 0 ? null : str, function0);
        }

        public static BufferingTimeoutHandler copy(BufferingTimeoutHandler bufferingHandler, long j, String str, kotlin.jvm.functions.Function0 function0, int i, Object obj) {
            // Bit values 1, 2 and 4 of i select which fields are copied from bufferingHandler
            // instead of taken from the arguments.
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

        @org.jetbrains.annotations.Nullable
        public final String component2() {
            return this.key;
        }

        @org.jetbrains.annotations.NotNull
        public final kotlin.jvm.functions.Function0<kotlin.Unit> component3() {
            return this.run;
        }

        public final long getBufferingThresholdMs() {

            return this.bufferingThresholdMs;
        }

        @org.jetbrains.annotations.Nullable
        public final String getKey() {

            return this.key;
        }

        @org.jetbrains.annotations.NotNull
        public final kotlin.jvm.functions.Function0<kotlin.Unit> getRun() {

            return this.run;
        }

        @org.jetbrains.annotations.NotNull
        public final BufferingTimeoutHandler copy(long j, @org.jetbrains.annotations.Nullable String str, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<kotlin.Unit> run) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(run, "run");
            return new BufferingTimeoutHandler(j, str, run);
        }

        @Override
        public boolean equals(@org.jetbrains.annotations.Nullable Object obj) {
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

            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.key, bufferingHandler.key)) {
                return false;
            }

            // The run function takes part in equality, so two handlers with the same threshold and
            // key but different functions are not equal.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.run, bufferingHandler.run)) {
                return false;
            }

            return true;
        }

        @Override
        @org.jetbrains.annotations.NotNull
        public String toString() {
            return "InfiniteBufferingHandler(bufferingThresholdMs=" + this.bufferingThresholdMs + ", key=" + this.key + ", run=" + this.run + ')';
        }

        @Override
        public int hashCode() {
            int result = Long.hashCode(this.bufferingThresholdMs) * 31;
            String keyText = this.key;
            int result2 = (result + (keyText != null ? keyText.hashCode() : 0)) * 31;
            kotlin.jvm.functions.Function0<kotlin.Unit> g = this.run;
            return result2 + (g != null ? g.hashCode() : 0);
        }
    }

    /**
     * Wraps each player created by the given factory, sharing one interceptor list across all of
     * them.
     */
    public static final class ErrorFallbackPlayerFactory implements PlaybackEngine.PlayerFactory {
        private final List<ErrorHandler> interceptors;
        private final PlaybackEngine.PlayerFactory playerFactory;

        public ErrorFallbackPlayerFactory(@org.jetbrains.annotations.NotNull PlaybackEngine.PlayerFactory factory, @org.jetbrains.annotations.Nullable List<? extends ErrorHandler> b) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "playerFactory");
            this.playerFactory = factory;
            this.interceptors = (List<ErrorHandler>) b;
        }

        public ErrorFallbackPlayerFactory(PlaybackEngine.PlayerFactory factory, List list, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this(factory, (i & 2) != 0 ? null : list);
        }

        @Override
        @org.jetbrains.annotations.NotNull
        public PlaybackEngine create() {
            return new ErrorFallbackPlayer(this.playerFactory.create(), this.interceptors);
        }

        @Override
        @org.jetbrains.annotations.NotNull
        public PlaybackEngine withSource(@org.jetbrains.annotations.Nullable MediaState mediaStreamSource) {
            return create();
        }
    }

}
