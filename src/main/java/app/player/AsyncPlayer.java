/*
 * Wraps another PlaybackEngine so that calls from any thread reach it on the player thread. Most
 * calls are posted without waiting, while most getters answer at once from fields cached here.
 * Commands such as seekTo, setPlayWhenReady and setVolume update the local copy first and then
 * post the matching call to the inner engine. The inner engine's callbacks, registered in prepare
 * through attachListeners, refresh these fields and a position snapshot, then are re-posted to
 * this wrapper's own listeners on the main thread. getContentPosition extrapolates from that
 * snapshot, and calls that need an answer from the inner engine block in runOnPlayerThread until
 * the player thread has run them; release unblocks any such waiters.
 */
package app.player;

import android.os.Looper;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.media.Dimension;
import app.media.StreamSource;
import app.scheduler.PlayerSchedulersKt;
import app.ui.SharedSurfaceKt;
import app.util.TrackSelectionKt;
import audio.mixing.AudioNormalizeParams;
import audio.mixing.TrackType;

import com.naver.prismplayer.ui.SharedSurface;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlayerMessage;

/**
 * 별도의 스레드에서 player를 운용하도록 한다.
 *
 * - 대부분의 플레이어 함수는 플레이어의 스레드에서만 처리되어야한다.
 */
public final class AsyncPlayer implements PlaybackEngine {
    private static final String TAG = "AsyncPlayer";
    /**
     * Period in milliseconds of the repeating refresh that DelayedAction runs when no period is
     * given.
     */
    private static final long DEFAULT_DELAY_MS = 100;

    private final PlaybackEngine player;
    /**
     * Sync calls currently waiting in runOnPlayerThread, guarded by synchronizing on the set
     * itself; release marks each as processed with false so a blocked caller returns.
     */
    private final HashSet<PlayerMessage> pendingMessages = new HashSet<>();
    /**
     * positionBase, bufferedPosition, duration and positionTimestamp form the snapshot written by
     * updatePositionInfo on the player thread; bufferedPosition stores the inner engine's live
     * latency.
     */
    private long positionBase;
    private long bufferedPosition;
    /**
     * Target of the last seekTo; while non-null, getContentPosition returns it unchanged. Cleared
     * by resetPosition and after a Buffering event.
     */
    private Long pendingSeekPosition;
    private long duration;
    private long positionTimestamp;
    /**
     * Holds the value given to setScale and returned by getScale.
     */
    private float volume = 1.0F;
    /**
     * Holds the value given to setVolume, returned by getVolume and used as the rate factor in
     * getContentPosition.
     */
    private float playbackSpeed = 1.0F;
    /**
     * Last playWhenReady value reported per reason by PlayWhenReadyChanged events, read by hasFlag
     * and cleared by resetState.
     */
    private final Map<Integer, Boolean> rendererStates = new LinkedHashMap<>();

    @Nullable
    private Surface surface;
    @Nullable
    private kotlin.jvm.functions.Function1<? super PlayerEvent, kotlin.Unit> analyticsListener;
    @Nullable
    private MediaState currentItem;
    @Nullable
    private kotlin.jvm.functions.Function1<? super app.player.PlayerState, kotlin.Unit> eventListener;
    /**
     * Delegate backing updatePositionReason; it starts as an empty string and logs each change to
     * a non-empty reason.
     */
    private final kotlin.properties.ReadWriteProperty positionReason = new UpdateReasonObserver("", "");
    /**
     * Repeating refresh started while PLAYING when the retry predicate holds; the previous one is
     * cancelled before it is replaced, so at most one runs.
     */
    private DelayedAction pendingUpdate;

    private Set<TrackType> selectedTracks;
    /**
     * Read by isVideoEnabled; it gates both the snapshot in updatePositionInfo and the
     * extrapolation in getContentPosition.
     */
    private boolean isPlayingState;
    /**
     * Value of the inner engine's isLive() taken at the last StreamSelection event, returned by
     * isLive.
     */
    private boolean pendingPlayback;
    private Integer videoWidth, videoHeight;
    private PlayerState state = PlayerState.IDLE;
    private boolean playWhenReady;
    @Nullable
    private Throwable error;

    @NonNull
    private PlaybackParams playbackParams = PlaybackConfigs.defaultConfig();

    public AsyncPlayer(@NonNull PlaybackEngine player) {
        this.player = player;
    }

    @Nullable
    @Override
    public Integer getVideoWidth() {
        return videoWidth;
    }

    @Nullable
    @Override
    public Integer getVideoHeight() {
        return videoHeight;
    }

    /**
     * Each state event first updates local fields and is then forwarded unchanged to this
     * wrapper's state listener on the main thread; analytics events are forwarded the same way to
     * the event listener.
     */
    private void attachListeners() {
        player.setStateListener(playerEvent -> {
            if (playerEvent instanceof app.player.PlayerState.VideoFormat) {
                final app.player.PlayerState.VideoFormat videoFormat = (app.player.PlayerState.VideoFormat) playerEvent;
                this.videoWidth = videoFormat.getWidth();
                this.videoHeight = videoFormat.getHeight();
            } else if (playerEvent instanceof app.player.PlayerState.StreamSelection) {
                pendingPlayback = player.isLive();
            } else if (playerEvent instanceof app.player.PlayerState.PlaybackState) {
                final app.player.PlayerState.PlaybackState playbackState = (app.player.PlayerState.PlaybackState) playerEvent;
                // isVideoEnabled() becomes true only once the inner engine reports PLAYING or PAUSED.
                if (playbackState.getState() == PlayerState.PLAYING || playbackState.getState() == PlayerState.PAUSED) {
                    setVideoEnabled(true);
                }
                setState(playbackState.getState());
                updatePositionInfo("stateChanged->" + playbackState.getState());
                // Chooses, on the player thread, how position stays current. If the new state is
                // PLAYING and the retry predicate holds for (isLive, duration), a DelayedAction
                // re-reads the snapshot every DEFAULT_DELAY_MS and getContentPosition stops
                // extrapolating. In every other case any such refresh is cancelled and cleared.
                PlayerSchedulersKt.postToPlayerThread(() -> {
                    if (((app.player.PlayerState.PlaybackState) playerEvent).getState() == PlayerState.PLAYING) {
                        final kotlin.jvm.functions.Function2<Boolean, Long, Boolean> retryPredicate = PlayerFlags.getRetryPredicate();
                        final MediaState currentSource = getMediaState();
                        if (retryPredicate.invoke(currentSource != null && currentSource.isLive(), this.duration)) {
                            if (this.pendingUpdate != null) {
                                this.pendingUpdate.cancel();
                            }
                            final DelayedAction delayed = new DelayedAction(() -> {
                                this.updatePositionInfo("workaround update");
                                return kotlin.Unit.INSTANCE;
                            });
                            delayed.schedule();
                            this.pendingUpdate = delayed;
                            return kotlin.Unit.INSTANCE;
                        }
                    }
                    if (this.pendingUpdate != null) {
                        this.pendingUpdate.cancel();
                    }
                    this.pendingUpdate = null;
                    return kotlin.Unit.INSTANCE;
                });
            } else if (playerEvent instanceof app.player.PlayerState.Error) {
                // Stops the periodic refresh at once; the error itself is stored later on the main
                // thread.
                if (this.pendingUpdate != null) {
                    this.pendingUpdate.cancel();
                }
                PlayerSchedulersKt.postToMainThread(() -> {
                    this.setError(((app.player.PlayerState.Error) playerEvent).getThrowable());
                    return kotlin.Unit.INSTANCE;
                });
            } else if (playerEvent instanceof app.player.PlayerState.Buffering) {
                // A Buffering event ends a seek: the snapshot is refreshed and the pending target
                // dropped, so getContentPosition falls back to the refreshed base.
                updatePositionInfo("seekFinished");
                PlayerSchedulersKt.postToMainThread(() -> {
                    this.pendingSeekPosition = null;
                    return kotlin.Unit.INSTANCE;
                });
            } else if (playerEvent instanceof app.player.PlayerState.ManifestLoaded) {
                final MediaState currentSource = getMediaState();
                // Manifest updates refresh the snapshot only for live sources.
                if (currentSource != null && currentSource.isLive()) {
                    updatePositionInfo("liveManifestUpdate");
                }
            } else if (playerEvent instanceof app.player.PlayerState.PlaybackSpeed) {
                updatePositionInfo("changeSpeed->" + ((app.player.PlayerState.PlaybackSpeed) playerEvent).getSpeed());
            } else if (playerEvent instanceof app.player.PlayerState.MuteChanged) {
                // Both branches refresh the snapshot; the mute flag only picks the logged reason.
                updatePositionInfo(((app.player.PlayerState.MuteChanged) playerEvent).getMuted() ? "loading" : "loaded");
            } else if (playerEvent instanceof app.player.PlayerState.TrackSelection) {
                this.selectedTracks = ((app.player.PlayerState.TrackSelection) playerEvent).getTracks();
            } else if (playerEvent instanceof app.player.PlayerState.Failure) {
                // On failure the cached media state is replaced by whatever the inner engine now
                // reports.
                this.setMediaStreamSource(player.getMediaState());
            } else if (playerEvent instanceof app.player.PlayerState.PlayWhenReadyChanged) {
                final app.player.PlayerState.PlayWhenReadyChanged changed = (app.player.PlayerState.PlayWhenReadyChanged) playerEvent;
                rendererStates.put(changed.getReason(), changed.getPlayWhenReady());
            }
            // Runs for every state event, including the ones handled above; nothing is posted when
            // no state listener is set.
            postIfNotNull(getStateListener(), listener -> {
                listener.invoke(playerEvent);
                return kotlin.Unit.INSTANCE;
            });
            return kotlin.Unit.INSTANCE;
        });
        player.setEventListener(analyticsEvent -> {
            // An index event marks a position jump, so the snapshot is re-read before the event is
            // forwarded.
            if (analyticsEvent instanceof PlayerEvent.IndexEvent) {
                updatePositionInfo("positionDiscontinue");
            }
            postIfNotNull(getEventListener(), listener -> {
                listener.invoke(analyticsEvent);
                return kotlin.Unit.INSTANCE;
            });
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Clears per-item state on the calling thread: media state, video flag, periodic refresh and
     * renderer flags. Emptying the reason lets the next identical reason be logged again; track
     * types are kept.
     */
    private void resetState() {
        setUpdatePositionReason("");
        setMediaStreamSource(null);
        setVideoEnabled(false);
        if (this.pendingUpdate != null) {
            this.pendingUpdate.cancel();
        }
        this.pendingUpdate = null;
        this.rendererStates.clear();
    }

    /**
     * Runs the task inline when already on the player looper; otherwise it posts the task, and
     * when sync is true it also blocks until the task has run. Any Throwable, including an
     * interrupt while waiting, is rethrown unchecked.
     */
    private void runOnPlayerThread(boolean sync, kotlin.jvm.functions.Function0<kotlin.Unit> runnable) {
        try {
            if (Objects.equals(PlayerSchedulersKt.getPlayerLooper(), Looper.myLooper())) {
                runnable.invoke();
                return;
            }
            if (sync) {
                // 플레이어 스레드에서 실행이 끝날 때까지 대기한다.
                final PlayerMessage playerMessage = new PlayerMessage(
                        CompletionCallback.INSTANCE,
                        MessageCallback.INSTANCE,
                        Timeline.EMPTY, 0, com.google.android.exoplayer2.util.Clock.DEFAULT, PlayerSchedulersKt.getPlayerLooper()
                ).send();
                // The message serves only as a latch: its sender and target do nothing, so it
                // completes only when markAsProcessed is called, by the posted task with true or
                // by release with false. It is registered before posting so release can always
                // find it.
                synchronized (pendingMessages) {
                    pendingMessages.add(playerMessage);
                }
                PlayerSchedulersKt.postToPlayerThread(() -> {
                    runnable.invoke();
                    playerMessage.markAsProcessed(true);
                    return kotlin.Unit.INSTANCE;
                });
                // Returns once markAsProcessed has been called; if release got there first, the
                // task may not have run yet.
                playerMessage.blockUntilDelivered();
                synchronized (pendingMessages) {
                    pendingMessages.remove(playerMessage);
                }
            } else {
                PlayerSchedulersKt.postToPlayerThread(runnable);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Synchronized with getDuration and getLiveLatency. A new base also drops any pending seek
     * target.
     */
    private synchronized void resetPosition(long positionMilliseconds) {
        pendingSeekPosition = null;
        positionBase = positionMilliseconds;
    }

    /**
     * Records the reason at once. Then, on the player thread, it copies content position, live
     * latency and duration from the inner engine along with the wall-clock time, or zeros all four
     * while video is disabled.
     */
    private void updatePositionInfo(String reason) {
        setUpdatePositionReason(reason);
        PlayerSchedulersKt.postToPlayerThread(() -> {
            if (isVideoEnabled()) {
                resetPosition(player.getContentPosition());
                bufferedPosition = player.getLiveLatency();
                duration = player.getDuration();
                positionTimestamp = System.currentTimeMillis();
            } else {
                resetPosition(0);
                bufferedPosition = 0;
                duration = 0;
                positionTimestamp = 0;
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public void setSurface(@Nullable Surface surface) {
        // Passing the current surface again, including null twice, does nothing.
        if (Objects.equals(surface, this.surface)) {
            return;
        }
        final Surface old = this.surface;
        // Waits only when detaching a plain Surface: the old one is non-null and not a
        // SharedSurface, and the new one is null. The call then returns after the inner engine has
        // dropped the surface and its count was lowered; other changes are posted.
        final boolean needToWait = old != null && !(old instanceof SharedSurface) && surface == null;
        this.surface = surface;
        runOnPlayerThread(needToWait, () -> {
            // The new surface's count is raised before it is handed over, and the old one's is
            // lowered only after the engine has switched.
            player.setSurface(surface != null ? SharedSurfaceKt.incrementRefCount(surface, "attached") : null);
            if (old != null) {
                SharedSurfaceKt.decrementRefCount(old, "detached");
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public void setVolume(float volume) {
        // Stored in playbackSpeed, which getVolume returns and getContentPosition uses as its
        // rate; the snapshot is refreshed after the inner engine applies the value.
        this.playbackSpeed = volume;
        PlayerSchedulersKt.postToPlayerThread(() -> {
            this.player.setVolume(volume);
            updatePositionInfo("playbackSpeed->" + volume);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public void setScale(float speed) {
        // Stored in the volume field, which getScale returns.
        this.volume = speed;
        PlayerSchedulersKt.postToPlayerThread(() -> {
            player.setScale(speed);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public void prepare(
            @NonNull MediaState mediaStreamSource,
            @NonNull PlaybackParams playbackParams,
            boolean playWhenReady
    ) {
        // State from the previous item is cleared before listeners are attached and new values are
        // stored. The inner prepare is posted last, so cached media, params and track types are
        // already set when its events arrive.
        resetState();
        attachListeners();
        setMediaStreamSource(mediaStreamSource);
        setPlaybackParams(playbackParams);
        // Track types from an earlier call survive resetState and are reused; otherwise this falls
        // back to a one-element set made from the source's data source, or null when it has none.
        Set trackTypes = getTrackTypes();
        if (trackTypes == null) {
            final AudioNormalizeParams dataSource = mediaStreamSource.getDataSource();
            trackTypes = dataSource != null ? kotlin.collections.SetsKt.setOf(dataSource) : null;
        }
        setTrackTypes(trackTypes);
        PlayerSchedulersKt.postToPlayerThread(() -> {
            player.prepare(mediaStreamSource, playbackParams, playWhenReady);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public void setState(@NonNull PlayerState playerState) {
        this.state = playerState;
    }

    @Nullable
    @Override
    public MediaState getMediaState() {
        return currentItem;
    }

    @Override
    public void setStreamSource(@Nullable StreamSource source) {
        player.setStreamSource(source);
    }

    @Nullable
    @Override
    public StreamSource getStreamSource() {
        return player.getStreamSource();
    }

    @Override
    public void setPlayerFactory(@Nullable PlayerFactory playerFactory) {
        player.setPlayerFactory(playerFactory);
    }

    @Nullable
    @Override
    public Object getProperty(@NonNull String key) {
        return player.getProperty(key);
    }

    @Override
    public boolean hasFlag(int trackType) {
        // Any type never reported counts as false; e.g. after PlayWhenReadyChanged with reason 2
        // and true, hasFlag(2) is true and hasFlag(3) is false.
        final Boolean renderReady = rendererStates.get(trackType);
        return renderReady != null ? renderReady : false;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // The snapshot is queued before the change is posted and is skipped while video is
        // disabled; the local flag is updated last.
        if (isVideoEnabled()) {
            updatePositionInfo("playWhenReady->" + playWhenReady);
        }
        PlayerSchedulersKt.postToPlayerThread(() -> {
            player.setPlayWhenReady(playWhenReady);
            return kotlin.Unit.INSTANCE;
        });
        this.playWhenReady = playWhenReady;
    }

    @Override
    public synchronized long getDuration() {
        return duration;
    }

    @Override
    public void dispatchAction(@NonNull PlayerAction action) {
        // A synchronized DIMENSION_REQUIRE request is answered here by emitting DimensionChanged
        // from the cached media config and stream source. It is never passed to the inner engine,
        // even when either value is null.
        if (Objects.equals(action.getActionName(), "DIMENSION_REQUIRE") && action.isSynchronizedFlag()) {
            final MediaState currentSource = getMediaState();
            Dimension dimension;
            if (currentSource != null && (dimension = currentSource.getConfig()) != null) {
                final StreamSource streamSource = getStreamSource();
                if (streamSource != null) {
                    PlayerUtilsKt.invokeEvent(this, new app.player.PlayerState.DimensionChanged(TrackSelectionKt.dimensionOf(streamSource, dimension)));
                }
            }
            return;
        }
        PlayerSchedulersKt.postToPlayerThread(() -> {
            player.dispatchAction(action);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public long getContentDuration() {
        return getDuration();
    }

    @Override
    public synchronized long getLiveLatency() {
        // bufferedPosition holds the snapshot of the inner live latency; e.g. 3000 with an
        // extrapolated position of 5000 gives 5000.
        return Math.max(bufferedPosition, getContentPosition());
    }

    @NonNull
    @Override
    public Map<Integer, String> getSelectedTracks() {
        // Blocks until the inner engine answers on the player thread; if release ends the wait
        // before the task runs, the empty map set here is returned.
        final kotlin.jvm.internal.Ref.ObjectRef<Map<Integer, String>> result = new kotlin.jvm.internal.Ref.ObjectRef<>();
        result.element = kotlin.collections.MapsKt.emptyMap();
        runOnPlayerThread(true, () -> {
            result.element = player.getSelectedTracks();
            return kotlin.Unit.INSTANCE;
        });
        return result.element;
    }

    @Override
    public long getCurrentPosition() {
        return getContentPosition();
    }

    @Override
    public void release() {
        // Callers blocked in runOnPlayerThread are released first, so they return even if their
        // task has not run.
        synchronized (pendingMessages) {
            for (final PlayerMessage message : pendingMessages) {
                message.markAsProcessed(false);
            }
            pendingMessages.clear();
        }
        resetState();
        // The inner engine is detached and released on the player thread; setSurface(null) here
        // runs inline, because runOnPlayerThread sees the player looper.
        PlayerSchedulersKt.postToPlayerThread(() -> {
            player.setStateListener(null);
            player.setEventListener(null);
            player.release();
            if (this.pendingUpdate != null) {
                this.pendingUpdate.cancel();
            }
            this.pendingUpdate = null;
            setSurface(null);
            this.playWhenReady = false;
            resetPosition(0);
            bufferedPosition = 0;
            duration = 0;
            positionTimestamp = 0;
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public long getContentPosition() {
        // A pending seek target takes precedence over the snapshot until the seek completes.
        if (pendingSeekPosition != null) {
            return pendingSeekPosition;
        }
        long position = positionBase;
        // Extrapolates only while video is enabled, the state is PLAYING, playWhenReady is set and
        // the retry predicate is false; otherwise the periodic refresh keeps positionBase current.
        // Example: base 10000, snapshot 500 ms old and getVolume() 1.0 gives 10500; with 2.0 it
        // gives 11000.
        if (isVideoEnabled() && (getState() == PlayerState.PLAYING) && this.playWhenReady) {
            final kotlin.jvm.functions.Function2<Boolean, Long, Boolean> retryPredicate = PlayerFlags.getRetryPredicate();
            final MediaState currentSource = getMediaState();
            if (!retryPredicate.invoke(currentSource != null && currentSource.isLive(), duration)) {
                position += (long) ((System.currentTimeMillis() - positionTimestamp) * getVolume());
            }
        }
        return position;
    }

    @Override
    public void stop() {
        PlayerSchedulersKt.postToPlayerThread(() -> {
            player.stop();
            return kotlin.Unit.INSTANCE;
        });
        // Disabled at once on the calling thread, so position stops advancing and later snapshots
        // are zeroed even before the inner stop has run.
        setVideoEnabled(false);
    }

    @Override
    public void setPlaybackParams(@NonNull PlaybackParams playbackParams) {
        this.playbackParams = playbackParams;
    }

    @Override
    public void setTrackTypes(@Nullable Set<? extends TrackType> trackTypes) {
        // This cached copy is what getTrackTypes returns and what prepare reuses.
        this.selectedTracks = (Set<TrackType>) trackTypes;
        PlayerSchedulersKt.postToPlayerThread(() -> {
            player.setTrackTypes(trackTypes);
            return kotlin.Unit.INSTANCE;
        });
    }

    @NonNull
    @Override
    public PlaybackParams getPlaybackParams() {
        return playbackParams;
    }

    @Override
    public void seekTo(long milliseconds) {
        // Set before posting, so getContentPosition reports the target from the moment of the
        // call, e.g. 30000 after seekTo(30000).
        pendingSeekPosition = milliseconds;
        PlayerSchedulersKt.postToPlayerThread(() -> {
            player.seekTo(milliseconds);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public float getScale() {
        return volume;
    }

    @Override
    public void selectTrack(int category, @Nullable String option) {
        PlayerSchedulersKt.postToPlayerThread(() -> {
            this.player.selectTrack(category, option);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public boolean isVideoEnabled() {
        return isPlayingState;
    }

    @Override
    public void setVideoEnabled(boolean looping) {
        // Set true on PLAYING or PAUSED events and false by resetState and stop.
        this.isPlayingState = looping;
    }

    @Nullable
    @Override
    public Throwable getError() {
        return error;
    }

    @Override
    public void setError(@Nullable Throwable error) {
        this.error = error;
    }

    @Nullable
    @Override
    public kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit> getStateListener() {
        // Returns the listener given to setStateListener; attachListeners posts each state event
        // to it.
        return (kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit>) eventListener;
    }

    @Override
    public void setStateListener(@Nullable kotlin.jvm.functions.Function1<? super app.player.PlayerState, kotlin.Unit> listener) {
        this.eventListener = listener;
    }

    @Nullable
    @Override
    public kotlin.jvm.functions.Function1<PlayerEvent, kotlin.Unit> getEventListener() {
        return (kotlin.jvm.functions.Function1<PlayerEvent, kotlin.Unit>) analyticsListener;
    }

    @Override
    public void setEventListener(@Nullable kotlin.jvm.functions.Function1<? super PlayerEvent, kotlin.Unit> listener) {
        this.analyticsListener = listener;
    }

    @Override
    public float getVolume() {
        return playbackSpeed;
    }

    @Override
    public boolean isLive() {
        return pendingPlayback;
    }

    @NonNull
    @Override
    public PlayerState getState() {
        return state;
    }

    @Nullable
    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public long getTimeShift() {
        // Unlike most getters here, this one and getStreamSource, getProperty and
        // getBufferedPosition call the inner engine on the caller's thread.
        return player.getTimeShift();
    }

    public void setMediaStreamSource(@Nullable MediaState mediaStreamSource) {
        this.currentItem = mediaStreamSource;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Nullable
    @Override
    public Set<TrackType> getTrackTypes() {
        return selectedTracks;
    }

    @Override
    public void setTrackEnabled(int trackType, boolean enabled) {
        PlayerSchedulersKt.postToPlayerThread(() -> {
            player.setTrackEnabled(trackType, enabled);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    // 검사 예외를 선언 없이 그대로 다시 던진다.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Wraps each engine made by the given factory in a new AsyncPlayer; withSource ignores its
     * argument and behaves like create.
     */
    public static final class AsyncPlayerFactory implements PlayerFactory {
        private final PlayerFactory playerFactory;

        public AsyncPlayerFactory(@NonNull PlayerFactory playerFactory) {
            this.playerFactory = playerFactory;
        }

        @Override
        @NonNull
        public PlaybackEngine withSource(@Nullable MediaState mediaStreamSource) {
            return create();
        }

        @NonNull
        @Override
        public PlaybackEngine create() {
            return new AsyncPlayer(playerFactory.create());
        }
    }

    /**
     * Repeating task: schedule runs the consumer on the player scheduler at once and then every
     * delayMillis until cancel, and scheduling again disposes the earlier timer first.
     */
    private static final class DelayedAction {
        private io.reactivex.disposables.Disposable disposable;
        private final long delayMillis;
        private final kotlin.jvm.functions.Function0<kotlin.Unit> consumer;

        public DelayedAction(@NonNull kotlin.jvm.functions.Function0<kotlin.Unit> consumer) {
            this(consumer, DEFAULT_DELAY_MS);
        }

        public DelayedAction(@NonNull kotlin.jvm.functions.Function0<kotlin.Unit> consumer, long delayMillis) {
            this.consumer = consumer;
            this.delayMillis = delayMillis;
        }

        private void disposeTimer() {
            if (disposable != null) {
                disposable.dispose();
            }
            disposable = null;
        }

        public void cancel() {
            disposeTimer();
        }

        public void schedule() {
            disposeTimer();
            // interval with an initial delay of 0 emits its first tick immediately, so the
            // consumer runs right away.
            disposable = io.reactivex.Flowable.interval(0, delayMillis, TimeUnit.MILLISECONDS)
                    .observeOn(PlayerSchedulersKt.getPlayerScheduler())
                    .subscribe(new io.reactivex.functions.Consumer<Long>() {
                @Override
                public final void accept(Long tick) {
                    consumer.invoke();
                }
            });

        }
    }

    static final class Companion {
        private Companion() {
        }
    }

    /**
     * Property descriptor handed to the positionReason delegate by the updatePositionReason
     * accessors.
     */
    static final kotlin.reflect.KProperty[] propertyDelegates = {kotlin.jvm.internal.Reflection.mutableProperty1(new kotlin.jvm.internal.MutablePropertyReference1Impl(AsyncPlayer.class, "updatePositionReason", "getUpdatePositionReason()Ljava/lang/String;", 0))};
    @NonNull
    private static final Companion companion = new Companion();

    // Event Dispatcher
    private final <T> void postIfNotNull(final T event, final kotlin.jvm.functions.Function1<? super T, kotlin.Unit> listener) {
        // When the first argument is null nothing is posted; otherwise the second function is
        // called with it on the main thread, which is how listeners are invoked there.
        if (event != null) {
            PlayerSchedulersKt.postToMainThread(() -> {
                listener.invoke(event);
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    private String getUpdatePositionReason() {
        return (String) positionReason.getValue(this, propertyDelegates[0]);
    }

    private void setUpdatePositionReason(String updatePositionReason) {
        positionReason.setValue(this, propertyDelegates[0], updatePositionReason);
    }

}
