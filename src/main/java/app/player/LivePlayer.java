/*
 * Decorates a PlaybackEngine, forwarding most calls unchanged while the constructor intercepts the
 * delegate's state and event streams and then passes them on to this wrapper's own listeners. When
 * time shift is running, a TimeShiftAdjuster supplies an offset that rewrites positions, time
 * ranges, buffering positions and seeks between this wrapper's coordinates and the delegate's. One
 * PositionClock is anchored from timestamp metadata and the other from the open time, and together
 * they feed PlaybackRange events and the buffered position. prepare registers with the weakly held
 * quality control and the ad container, after which onQualityChanged binds an ad event sink whose
 * events reach the state listener; stop and release run the pending task and clear registrations.
 */
package app.player;

import android.view.Surface;

import com.naver.prismplayer.live.DefaultTimeShiftAdjuster;
import com.naver.prismplayer.live.TimeShiftAdjuster;
import com.naver.prismplayer.live.TimeShiftAdjusterKt;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import ads.AdContainer;
import ads.AdDisplayKt;
import ads.AdEvent;
import ads.AdEventSink;
import ads.AdSlot;
import ads.StreamDisplayContainer;
import ads.VideoQualityControl;
import app.media.Media;
import app.media.StreamSource;
import app.media2.Metadata2;
import app.media2.PrivFrame2;
import app.media2.TimestampFrame;
import app.util.Stopwatch;
import app.util.TimeFormat;
import audio.mixing.TrackType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import logging.Logger2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import listeners.ContainerListener;

/**
 * Wraps another PlaybackEngine for live streams: it can present a time-shifted position, keeps two
 * running clocks, and passes ad and metadata events on to registered callbacks.
 */
public final class LivePlayer implements PlaybackEngine, VideoQualityControl.QualityListener {
    @NotNull
    public static final String TAG = "LivePlayer";
    @NotNull
    public static final Companion COMPANION = new Companion();
    /**
     * Engine that receives every forwarded call; the constructor replaces its state and event
     * listeners with the interceptors defined below.
     */
    private final PlaybackEngine delegate;
    /**
     * Fixed per instance; time shift can run only when this is true, whatever timeShiftActive
     * holds.
     */
    private final boolean timeShiftEnabled;
    /**
     * Compared against System.currentTimeMillis() in updateClocks; a value of zero or less leaves
     * the UTC clock unanchored.
     */
    private final long openTime;
    /**
     * Copy-on-write set, so duplicate registrations are ignored and the dispatch loops can run
     * while callbacks are added or removed.
     */
    private final CopyOnWriteArraySet<ContainerListener.Callback> callbacks;
    /**
     * Given to the ad container in prepare as its listener; its add and remove methods write into
     * callbacks.
     */
    private final ContainerListener progressProvider;
    private final AdEvent.Listener adEventListener;
    /**
     * Held weakly, so each use checks get() for null and skips the work when the object is gone.
     */
    private final WeakReference<VideoQualityControl> owner;
    /**
     * Three-state: null means unknown, including after resetState; otherwise the live flag from
     * the last ManifestLoaded state.
     */
    private Boolean broadcastEnded;
    /**
     * While true, private metadata frames are not decoded or passed to callbacks.
     */
    private boolean metadataDisabled;
    private TimeShiftAdjuster timeShiftAdjuster;
    /**
     * Runtime switch toggled by the latency mode; resetState returns it to timeShiftEnabled.
     */
    private boolean timeShiftActive;
    /**
     * Runnable returned by PlayerState.observe in prepare; prepare, stop and resetState run it
     * before dropping or replacing it.
     */
    private Runnable pendingTask;
    /**
     * Anchored from valid timestamp metadata frames in dispatchMetadata.
     */
    private PositionClock edgeClock;
    /**
     * Anchored in updateClocks from the time elapsed since openTime.
     */
    private PositionClock utcClock;
    private StreamDisplayContainer adContainer;
    /**
     * Returned by getEventListener and set by setEventListener, so it carries the PlayerEvent
     * callback.
     */
    @Nullable
    private Function1<? super PlayerEvent, Unit> stateCallback;
    /**
     * Returned by getStateListener; receives the rewritten PlayerState stream and the wrapped ad
     * events.
     */
    @Nullable
    private Function1<? super app.player.PlayerState, Unit> errorCallback;
    /**
     * Ad event sink from the latest onQualityChanged; adEventListener stays attached to it until
     * it is replaced or resetState releases it.
     */
    private AdEventSink adsManager;

    public LivePlayer(@NotNull PlaybackEngine player, boolean timeShiftEnabled, long openTime,
                      @Nullable VideoQualityControl owner, @Nullable StreamDisplayContainer adContainer) {
        this.delegate = player;
        this.timeShiftEnabled = timeShiftEnabled;
        this.openTime = openTime;
        this.adContainer = adContainer;
        this.callbacks = new CopyOnWriteArraySet<>();
        this.owner = new WeakReference<>(owner);
        // Seeded from the shared playback state; prepare and the observer it registers keep it
        // updated afterwards.
        this.metadataDisabled = app.media.PlayerState.companion.current().isStoppedPending();
        this.edgeClock = new PositionClock();
        this.utcClock = new PositionClock();

        // Time shift starts active whenever it is enabled; a LOW_LATENCY config later turns it
        // off.
        this.timeShiftActive = this.timeShiftEnabled;

        // Logs the open time as formatted text, with the remaining arguments left at their
        // defaults.
        Logger2.info(TAG, "init: " + this + ", openTime: " + TimeFormat.formatTime$default(openTime, false, false, 3, null), null, 4, null);

        // Intercepts every PlayerState the delegate emits, updates clocks and time-shift state,
        // and forwards the value, possibly replaced by a shifted copy, to this wrapper's state
        // listener; states of other types pass through unchanged.
        class PlayerStateListener extends Lambda implements Function1 {
            public final void handle(@NotNull app.player.PlayerState it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (it instanceof app.player.PlayerState.MetadataChanged) {
                    dispatchMetadata(((app.player.PlayerState.MetadataChanged) it).getMetadata());
                } else if (it instanceof app.player.PlayerState.PlaybackState) {
                    onStateChanged(((app.player.PlayerState.PlaybackState) it).getState());
                } else if (it instanceof app.player.PlayerState.TimeRange) {
                    // Clocks are adjusted with the delegate's raw range before any time-shift
                    // rewrite of the value.
                    adjustClocks(((app.player.PlayerState.TimeRange) it).getStartMs(), ((app.player.PlayerState.TimeRange) it).getEndMs());
                    if (isTimeShiftRunning()) {
                        // Shift is the wrapper's position minus the delegate's: wrapper 70000 and
                        // delegate 95000 give -25000, so a range of 0 to 100000 is reported as
                        // -25000 to 75000.
                        long timeShift = LivePlayer.this.getContentPosition() - delegate.getContentPosition();
                        it = new app.player.PlayerState.TimeRange(((app.player.PlayerState.TimeRange) it).getStartMs() + timeShift,
                                ((app.player.PlayerState.TimeRange) it).getEndMs() + timeShift);
                    }
                } else if (it instanceof app.player.PlayerState.Buffering) {
                    if (isTimeShiftRunning()) {
                        long timeShift = LivePlayer.this.getContentPosition() - delegate.getContentPosition();
                        // Same shift as for TimeRange, applied to the buffering position.
                        it = new app.player.PlayerState.Buffering(((app.player.PlayerState.Buffering) it).getPositionMs() + timeShift);
                    }
                } else if (it instanceof app.player.PlayerState.ManifestLoaded) {
                    // Passes the manifest's live flag; setBroadcastEnded notifies the adjuster
                    // only when this changes to false.
                    setBroadcastEnded(((app.player.PlayerState.ManifestLoaded) it).getLive());
                } else if (it instanceof app.player.PlayerState.StreamSelection) {
                    // A stream selection change discards the adjuster and builds a new one if time
                    // shift is running.
                    onTimelineChanged();
                } else if (it instanceof app.player.PlayerState.LatencyConfig) {
                    onLatencyModeChanged(((app.player.PlayerState.LatencyConfig) it).getLiveLatencyMode());
                }
                Function1<? super app.player.PlayerState, Unit> listener = getStateListener();
                if (listener != null) {
                    listener.invoke(it);
                }
            }

            PlayerStateListener() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((app.player.PlayerState) o);
                return Unit.INSTANCE;
            }
        }
        player.setStateListener(new PlayerStateListener());

        // Feeds DRM-session and index events to the current adjuster when one exists, then
        // forwards every event unchanged to this wrapper's event listener.
        class PlayerEventListener extends Lambda implements Function1 {
            public final void handle(@NotNull PlayerEvent playerEvent) {
                Intrinsics.checkNotNullParameter(playerEvent, "playerEvent");
                if (playerEvent instanceof PlayerEvent.DrmSessionAcquired) {
                    TimeShiftAdjuster adjuster = timeShiftAdjuster;
                    if (adjuster != null) {
                        adjuster.onLoadCompleted();
                    }
                } else if (playerEvent instanceof PlayerEvent.IndexEvent) {
                    TimeShiftAdjuster adjuster = timeShiftAdjuster;
                    if (adjuster != null) {
                        adjuster.onPositionDiscontinuity(((PlayerEvent.IndexEvent) playerEvent).getIndex());
                    }
                }
                Function1<PlayerEvent, Unit> listener = getEventListener();
                if (listener != null) {
                    listener.invoke(playerEvent);
                }
            }

            PlayerEventListener() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((PlayerEvent) o);
                return Unit.INSTANCE;
            }
        }
        player.setEventListener(new PlayerEventListener());

        // Progress source for the ad container; the ad break hooks ignore their calls, and
        // callback registration goes into the shared callbacks set used for metadata and resets.
        class ProgressProvider implements ContainerListener {
            @NotNull
            @Override
            public VideoProgressUpdate getProgress() {
                // Progress is reported only while isLiveContent() is false and the duration is positive;
                // in every other case the result is notReady.
                if (!isLiveContent() && delegate.getDuration() > 0) {
                    return new VideoProgressUpdate(
                            delegate.getContentPosition(),
                            delegate.getLiveLatency(),
                            delegate.getDuration());
                } else {
                    return VideoProgressUpdate.Companion.notReady();
                }
            }

            @Override
            public void onAdBreakStarted() {
                // do nothing
            }

            @Override
            public void onAdBreakEnded() {
                // do nothing
            }

            @Override
            public void addCallback(@NotNull ContainerListener.Callback playerCallback) {
                callbacks.add(playerCallback);
            }

            @Override
            public void removeCallback(@NotNull ContainerListener.Callback playerCallback) {
                callbacks.remove(playerCallback);
            }
        }
        this.progressProvider = new ProgressProvider();

        // Re-emits each ad event as a PlayerState.AdEvent through the state listener; the event is
        // dropped while no state listener is set.
        class AdEventListener implements AdEvent.Listener {
            @Override
            public void onAdEvent(@NotNull AdEvent adEvent) {
                Intrinsics.checkNotNullParameter(adEvent, "adEvent");
                Function1<app.player.PlayerState, Unit> listener = getStateListener();
                if (listener != null) {
                    listener.invoke(new app.player.PlayerState.AdEvent(adEvent));
                }
            }
        }
        this.adEventListener = new AdEventListener();
    }

    /**
     * Starts or pauses both clocks to match the PLAYING state; while playing with a positive
     * openTime it also re-anchors the UTC clock and emits a PlaybackRange event.
     */
    private void updateClocks(PlaybackEngine.PlayerState state) {
        boolean playing = state == PlaybackEngine.PlayerState.PLAYING;
        edgeClock.setPlaying(playing);
        utcClock.setPlaying(playing);
        if (playing && openTime > 0) {
            // If the time since openTime exceeds the duration, the excess is added to the content
            // position: 600000 elapsed, duration 500000 and content position 480000 give an anchor
            // of 580000; otherwise the anchor is the content position.
            long current = System.currentTimeMillis() - openTime;
            if (current > getDuration()) {
                current = current - getDuration() + getContentPosition();
            } else {
                current = getContentPosition();
            }
            utcClock.setAnchor(current);
            Logger2.info(TAG, "UTC timestamp updated: " + TimeFormat.formatTime$default(utcClock.getAnchor(), false, false, 3, null), null, 4, null);
            Function1<PlayerEvent, Unit> listener = getEventListener();
            if (listener != null) {
                listener.invoke(new PlayerEvent.PlaybackRange(edgeClock.getUtcTime(), utcClock.getUtcTime()));
            }
        }
    }

    /**
     * LOW_LATENCY turns time shift off and any other mode turns it on, subject to the guards in
     * setTimeShiftActive.
     */
    private void onLatencyModeChanged(LatencyMode liveLatencyMode) {
        Logger2.info(TAG, "onLiveLatencyChanged: liveLatencyMode=" + liveLatencyMode, null, 4, null);
        setTimeShiftActive(liveLatencyMode != LatencyMode.LOW_LATENCY);
    }

    /**
     * Walks the metadata list in order: valid timestamp frames re-anchor the edge clock and emit a
     * PlaybackRange event, and private frames are decoded as UTF-8 text and handed with their
     * owner to each callback.
     */
    private void dispatchMetadata(List<? extends Metadata2> metadataList) {
        for (Metadata2 metadat : metadataList) {
            if (metadat instanceof TimestampFrame) {
                TimestampFrame timestampFrame = (TimestampFrame) metadat;
                if (timestampFrame.isValid()) {
                    // The anchor is the frame's duration value; setAnchor also resets the clock's
                    // offset to zero.
                    edgeClock.setAnchor(timestampFrame.getDuration());
                    Function1<PlayerEvent, Unit> listener = getEventListener();
                    if (listener != null) {
                        listener.invoke(new PlayerEvent.PlaybackRange(edgeClock.getUtcTime(), utcClock.getUtcTime()));
                    }
                }
            } else if (metadat instanceof PrivFrame2) {
                // Decoding is skipped entirely when no callback is registered or metadata is
                // disabled.
                if (!callbacks.isEmpty() && !metadataDisabled) {
                    String data;
                    try {
                        byte[] bytes = ((PrivFrame2) metadat).getBytes();
                        data = new String(bytes, Charsets.UTF_8);
                    } catch (Throwable th) {
                        data = null;
                    }
                    if (data != null) {
                        // Each callback receives the same decoded string and the frame's owner.
                        for (ContainerListener.Callback playerCallback : callbacks) {
                            playerCallback.onMetadataReceived(((PrivFrame2) metadat).getOwner(), data);
                        }
                    }
                }
            }
        }
    }

    /**
     * Both clocks move by the same difference of the two arguments, and only while isLiveContent() holds.
     */
    private void adjustClocks(long position, long oldPosition) {
        // A range of 1000 to 61000 lowers both offsets by 60000; setOffset may then clamp a
        // negative total at minus the anchor.
        if (isLiveContent()) {
            long offset = position - oldPosition;
            edgeClock.setOffset(edgeClock.getOffset() + offset);
            utcClock.setOffset(utcClock.getOffset() + offset);
        }
    }

    /**
     * Resuming from a paused state on live content without active time shift first resets
     * callbacks and jumps to the live edge; the flag reaches the delegate in every case.
     */
    private void handlePlayWhenReady(boolean playWhenReady) {
        if (playWhenReady && PlayerUtilsKt.isPlaybackState(getState())) {
            // getPlayWhenReady still reports the delegate's old value here, because the delegate
            // is updated only at the end of this method.
            if (!getPlayWhenReady() && isLiveContent() && !timeShiftActive) {
                notifyCallbacks();
                seekTo(Long.MAX_VALUE);
            }
        }
        delegate.setPlayWhenReady(playWhenReady);
    }

    /**
     * PREPARING and FINISHED reset callbacks, a running time shift receives the state plus a
     * LIVE_EDGE action, and live content updates both clocks.
     */
    private void onStateChanged(PlaybackEngine.PlayerState state) {
        if (state == PlaybackEngine.PlayerState.PREPARING || state == PlaybackEngine.PlayerState.FINISHED) {
            notifyCallbacks();
        }
        if (isTimeShiftRunning()) {
            TimeShiftAdjuster adjuster = timeShiftAdjuster;
            if (adjuster != null) {
                adjuster.onPlaybackStateChanged(state);
            }
            // The action carries whether the shifted position is at the live edge, that is whether
            // the time shift is zero.
            PlayerUtilsKt.sendAction$default(delegate, "LIVE_EDGE", isAtLiveEdge(), false, 4, null);
        }
        if (isLiveContent()) {
            updateClocks(state);
        }
    }

    private void onTimelineChanged() {
        Logger2.info(TAG, "onTimeLineChanged: " + (isLive() ? "AD" : "LIVE"), null, 4, null);
        // Restarts the adjuster; startTimeShift creates a new one only if time shift is running.
        startTimeShift();
    }

    private void notifyCallbacks() {
        for (ContainerListener.Callback playerCallback : callbacks) {
            // Calls onReset on each registered callback; used by stop, by handlePlayWhenReady, on
            // PREPARING and FINISHED, and when metadata becomes disabled.
            playerCallback.onReset();
        }
    }

    /**
     * Teardown used by release: runs the pending task, clears callbacks, detaches from the quality
     * control and the ad sink, and returns the time-shift state to its initial values.
     */
    private void resetState() {
        Runnable runnable = pendingTask;
        if (runnable != null) {
            runnable.run();
        }
        // Cleared after running so a later stop or prepare does not run the same task a second
        // time.
        pendingTask = null;
        callbacks.clear();
        VideoQualityControl qualityControl = owner.get();
        if (qualityControl != null) {
            qualityControl.removeQualityListener(this);
        }
        if (adsManager != null) {
            adsManager.removeCallback(adEventListener);
            adsManager.release();
        }
        adsManager = null;
        setBroadcastEnded(null);
        if (timeShiftAdjuster != null) {
            timeShiftAdjuster.stop();
        }
        timeShiftAdjuster = null;
        timeShiftActive = timeShiftEnabled;
    }

    /**
     * Setting the same value again does nothing, so the adjuster hears of a change to false only
     * once until the value is reset to null.
     */
    private void setBroadcastEnded(Boolean broadcastEnded) {
        if (Intrinsics.areEqual(this.broadcastEnded, broadcastEnded)) {
            return;
        }
        this.broadcastEnded = broadcastEnded;
        if (Boolean.FALSE.equals(broadcastEnded) && timeShiftAdjuster != null) {
            timeShiftAdjuster.onBroadcastEnded();
        }
    }

    /**
     * Change-only setter, like setBroadcastEnded.
     */
    private void setMetadataDisabled(boolean disabled) {
        if (metadataDisabled == disabled) {
            return;
        }
        metadataDisabled = disabled;
        // Becoming disabled resets every callback; re-enabling sends nothing.
        if (disabled) {
            notifyCallbacks();
        }
    }

    /**
     * Same as a zero time shift, which getTimeShift also returns when time shift is not running or
     * has no adjuster.
     */
    private boolean isAtLiveEdge() {
        return getTimeShift() == 0;
    }

    private boolean isLiveContent() {
        // isLiveContent() is simply the inverse of the delegate's isLive().
        return !isLive();
    }

    /**
     * True only when isLiveContent() holds, time shift is enabled for this instance, and the
     * latency mode has not switched it off.
     */
    private boolean isTimeShiftRunning() {
        return isLiveContent() && timeShiftEnabled && timeShiftActive;
    }

    /**
     * Stores the container and, if an ad sink is already bound, points it at the new container; a
     * null container is passed on as well.
     */
    private void setAdContainer(StreamDisplayContainer container) {
        adContainer = container;
        if (adsManager != null) {
            AdDisplayKt.updateContainer(adsManager, container);
        }
    }

    /**
     * Always discards the current adjuster first, so a restart begins from a new
     * DefaultTimeShiftAdjuster started against the delegate.
     */
    private void startTimeShift() {
        stopTimeShift();
        if (isTimeShiftRunning()) {
            Logger2.info(TAG, "init TimeShiftAdjuster", null, 4, null);
            timeShiftAdjuster = new DefaultTimeShiftAdjuster(20000L);
            TimeShiftAdjusterKt.start(timeShiftAdjuster, delegate);
        }
    }

    private void stopTimeShift() {
        // With no adjuster this only clears the field.
        if (timeShiftAdjuster != null) {
            timeShiftAdjuster.stop();
        }
        timeShiftAdjuster = null;
    }

    /**
     * Ignored, leaving timeShiftActive unchanged, unless isLiveContent() holds and time shift is
     * enabled for this instance.
     */
    private void setTimeShiftActive(boolean active) {
        if (isLiveContent() && timeShiftEnabled) {
            this.timeShiftActive = active;
            if (active) {
                startTimeShift();
            } else {
                stopTimeShift();
            }
        }
    }

    @Nullable
    @Override
    public MediaState getMediaState() {
        return delegate.getMediaState();
    }

    /**
     * While time shift runs, the position counts back from the duration: duration 100000 with a
     * shift of 30000 gives 70000.
     */
    @Override
    public long getContentPosition() {
        if (isTimeShiftRunning()) {
            return getDuration() - getTimeShift();
        }
        return delegate.getContentPosition();
    }

    @Override
    public long getBufferedPosition() {
        // The edge clock wins whenever it has an anchor; otherwise the UTC clock's time is
        // returned, which is PositionClock.NONE if it is unanchored too.
        long edgePosition = edgeClock.getUtcTime();
        long utcPosition = utcClock.getUtcTime();
        if (edgePosition != PositionClock.NONE) {
            return edgePosition;
        }
        return utcPosition;
    }

    @Override
    public long getTimeShift() {
        return isTimeShiftRunning() && timeShiftAdjuster != null ? timeShiftAdjuster.getTimeShift() : 0;
    }

    @Override
    public void selectTrack(int optionType, @Nullable String option) {
        // Track changes are ignored while isLive() is true or the engine is IDLE or FINISHED.
        if (!isLive() && getState() != PlaybackEngine.PlayerState.IDLE && getState() != PlaybackEngine.PlayerState.FINISHED) {
            if (isTimeShiftRunning()) {
                PlayerUtilsKt.sendAction$default(delegate, "LIVE_EDGE", isAtLiveEdge(), false, 4, null);
            }
            delegate.selectTrack(optionType, option);
        }
    }

    @Override
    public void setStreamSource(@Nullable StreamSource item) {
        delegate.setStreamSource(item);
    }

    @Nullable
    @Override
    public StreamSource getStreamSource() {
        return delegate.getStreamSource();
    }

    @Override
    public boolean isVideoEnabled() {
        return delegate.isVideoEnabled();
    }

    @Override
    public boolean getPlayWhenReady() {
        return delegate.getPlayWhenReady();
    }

    @Override
    public void setSurface(@Nullable Surface surface) {
        delegate.setSurface(surface);
    }

    @Nullable
    @Override
    public Surface getSurface() {
        return delegate.getSurface();
    }

    /**
     * Binds the ad sink carried by the event, removing the listener from and releasing a different
     * previous sink; a null sink leaves everything unchanged, while the same sink passed again
     * gets the listener added and init called again.
     */
    @Override
    public void onQualityChanged(@NotNull AdSlot adsManagerLoadedEvent) {
        Intrinsics.checkNotNullParameter(adsManagerLoadedEvent, "adsManagerLoadedEvent");
        AdEventSink adsManager = adsManagerLoadedEvent.getCallback();
        if (adsManager != null) {
            if (this.adsManager != null && this.adsManager != adsManager) {
                this.adsManager.removeCallback(adEventListener);
                this.adsManager.release();
            }
            this.adsManager = adsManager;
            adsManager.addCallback(adEventListener);
            adsManager.init();
            AdContainer containerLocal = adsManagerLoadedEvent.getContainer();
            if (containerLocal instanceof StreamDisplayContainer) {
                StreamDisplayContainer container = (StreamDisplayContainer) containerLocal;
                // When the event brings a different container, the sink is pointed at this
                // wrapper's own adContainer rather than the event's.
                if (!Intrinsics.areEqual(container, adContainer)) {
                    AdDisplayKt.updateContainer(adsManager, adContainer);
                }
            }
        }
    }

    /**
     * Resets both clocks, refreshes metadataDisabled, swaps the playback-state observer and
     * prepares the delegate; then, if an ad container is set and the quality control still exists,
     * it registers for quality changes and gives the container its progress provider.
     */
    @Override
    public void prepare(@NotNull MediaState mediaStreamSource, @NotNull PlaybackParams playbackParams, boolean playWhenReady) {
        Intrinsics.checkNotNullParameter(mediaStreamSource, "mediaStreamSource");
        Intrinsics.checkNotNullParameter(playbackParams, "playbackParams");

        // Keeps metadataDisabled in step with the shared playback state; it reads current() rather
        // than the value it is given.
        class PlaybackObserver extends Lambda implements Function1 {
            public final void handle(@NotNull app.media.PlayerState it) {
                Intrinsics.checkNotNullParameter(it, "it");
                setMetadataDisabled(app.media.PlayerState.companion.current().isStoppedPending());
            }

            PlaybackObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((app.media.PlayerState) o);
                return Unit.INSTANCE;
            }
        }
        Logger2.info(TAG, "prepare:", null, 4, null);
        edgeClock = new PositionClock();
        utcClock = new PositionClock();
        app.media.PlayerState playbackStatus = app.media.PlayerState.companion.current();
        setMetadataDisabled(playbackStatus.isStoppedPending());
        // Runs the Runnable from the previous observe call before it is replaced.
        if (pendingTask != null) {
            pendingTask.run();
        }

        pendingTask = app.media.PlayerState.observe(new PlaybackObserver());
        delegate.prepare(mediaStreamSource, playbackParams, playWhenReady);
        StreamDisplayContainer container = adContainer;
        if (container != null) {
            VideoQualityControl owner = this.owner.get();
            if (owner != null) {
                owner.addQualityListener(this);
                container.setListener(progressProvider);
                owner.setVideoFormat(container);
            }
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        handlePlayWhenReady(playWhenReady);
    }

    @Nullable
    @Override
    public Throwable getError() {
        return delegate.getError();
    }

    @NotNull
    @Override
    public PlaybackEngine.PlayerState getState() {
        return delegate.getState();
    }

    @Override
    public long getDuration() {
        return delegate.getDuration();
    }

    @Override
    public boolean hasFlag(int type) {
        return delegate.hasFlag(type);
    }

    /**
     * The ad container change action is handled here and not forwarded; a user-data value that is
     * not a StreamDisplayContainer clears the container.
     */
    @Override
    public void dispatchAction(@NotNull PlayerAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (Intrinsics.areEqual(action.getActionName(), "STREAM_AD_CONTAINER_CHANGED")) {
            Object value = action.getUserDataValue();
            StreamDisplayContainer container = (StreamDisplayContainer) (value instanceof StreamDisplayContainer ? value : null);
            setAdContainer(container);
            return;
        }
        delegate.dispatchAction(action);
    }

    /**
     * Only the wrapper's own state is reset before the delegate loses its state listener and is
     * released.
     */
    @Override
    public void release() {
        Logger2.info(TAG, "release:", null, 4, null);
        resetState();
        delegate.setStateListener(null);
        delegate.release();
    }

    @Override
    public void setVolume(float volume) {
        delegate.setVolume(volume);
    }

    @Override
    public float getVolume() {
        return delegate.getVolume();
    }

    @NotNull
    @Override
    public PlaybackParams getPlaybackParams() {
        return delegate.getPlaybackParams();
    }

    @Override
    public void setPlaybackParams(@NotNull PlaybackParams playbackParams) {
        Intrinsics.checkNotNullParameter(playbackParams, "playbackParams");
        delegate.setPlaybackParams(playbackParams);
    }

    @Override
    public void setVideoEnabled(boolean repeat) {
        delegate.setVideoEnabled(repeat);
    }

    @NotNull
    @Override
    public Map<Integer, String> getSelectedTracks() {
        return delegate.getSelectedTracks();
    }

    @Override
    public long getContentDuration() {
        return delegate.getContentDuration();
    }

    @Override
    public long getCurrentPosition() {
        return delegate.getCurrentPosition();
    }

    @Override
    public long getLiveLatency() {
        return delegate.getLiveLatency();
    }

    @Override
    public void setScale(float speed) {
        delegate.setScale(speed);
    }

    @Override
    public float getScale() {
        return delegate.getScale();
    }

    @Override
    public void setPlayerFactory(@Nullable PlaybackEngine.PlayerFactory timelineChangeListener) {
        delegate.setPlayerFactory(timelineChangeListener);
    }

    @Override
    public void setTrackEnabled(int type, boolean isEnabled) {
        if (isTimeShiftRunning()) {
            PlayerUtilsKt.sendAction$default(delegate, "LIVE_EDGE", isAtLiveEdge(), false, 4, null);
        }
        delegate.setTrackEnabled(type, isEnabled);
    }

    @Nullable
    @Override
    public Object getProperty(@NotNull String property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return delegate.getProperty(property);
    }

    @Override
    public void setTrackTypes(@Nullable Set<? extends TrackType> types) {
        delegate.setTrackTypes(types);
    }

    @Nullable
    @Override
    public Set<TrackType> getTrackTypes() {
        return delegate.getTrackTypes();
    }

    @Nullable
    @Override
    public Integer getVideoWidth() {
        return delegate.getVideoWidth();
    }

    @Nullable
    @Override
    public Integer getVideoHeight() {
        return delegate.getVideoHeight();
    }

    @Nullable
    @Override
    public Function1<PlayerEvent, Unit> getEventListener() {
        return (Function1<PlayerEvent, Unit>) stateCallback;
    }

    @Override
    public void setEventListener(@Nullable Function1<? super PlayerEvent, Unit> callback) {
        stateCallback = callback;
    }

    @Nullable
    @Override
    public Function1<app.player.PlayerState, Unit> getStateListener() {
        return (Function1<app.player.PlayerState, Unit>) errorCallback;
    }

    @Override
    public void setStateListener(@Nullable Function1<? super app.player.PlayerState, Unit> callback) {
        errorCallback = callback;
    }

    @Override
    public void setState(@NotNull PlaybackEngine.PlayerState playerState) {
        Intrinsics.checkNotNullParameter(playerState, "playerState");
        delegate.setState(playerState);
    }

    @Override
    public void setError(@Nullable Throwable throwable) {
        delegate.setError(throwable);
    }

    @Override
    public boolean isLive() {
        return delegate.isLive();
    }

    /**
     * Runs and drops the pending task and resets every callback before stopping the delegate.
     */
    @Override
    public void stop() {
        if (pendingTask != null) {
            pendingTask.run();
        }
        pendingTask = null;
        notifyCallbacks();
        delegate.stop();
    }

    /**
     * Positions at or beyond the duration mean the live edge, written as Long.MAX_VALUE; while
     * time shift runs, the adjuster is told the seek distance and the target is translated into
     * delegate coordinates.
     */
    @Override
    public void seekTo(long position) {
        if (position >= getDuration()) {
            position = Long.MAX_VALUE;
        }
        if (isTimeShiftRunning()) {
            if (position == Long.MAX_VALUE) {
                if (isAtLiveEdge()) {
                    // Already at the edge, so the delegate is not asked to seek at all.
                    Logger2.warn(TAG, "seekTo: skip (already playing in edge)", null, 4, null);
                    return;
                } else if (timeShiftAdjuster != null) {
                    // Seeking to the edge from a shifted position reports a zero distance to the
                    // adjuster, and the delegate then seeks to Long.MAX_VALUE.
                    timeShiftAdjuster.onSeekBy(0);
                }
            } else {
                // Distance from the shifted position: a shifted position of 70000 and a target of
                // 50000 give -20000, and with the delegate at 95000 it seeks to 75000.
                long timeShift = position - getContentPosition();
                if (timeShiftAdjuster != null) {
                    timeShiftAdjuster.onSeekBy(timeShift);
                }
                position = delegate.getContentPosition() + timeShift;
            }
        }
        delegate.seekTo(position);
    }

    /** The wrapped engine (PrismPlayerImpl looks through the wrappers for the ad engine). */
    @NotNull
    public static final PlaybackEngine getDelegate(@NotNull LivePlayer livePlayer) {
        return livePlayer.delegate;
    }

    /**
     * Builds LivePlayer instances around engines from the wrapped factory, taking time-shift
     * enablement and the open time from the media's metadata.
     */
    public static final class LivePlayerFactory implements BoundPlayerFactory {
        @NotNull
        private final PlaybackEngine.PlayerFactory playerFactory;
        private final Media media;
        @Nullable
        private final VideoQualityControl adsLoader;
        @Nullable
        private final StreamDisplayContainer adContainer;

        public LivePlayerFactory(@NotNull PlaybackEngine.PlayerFactory player,
                                 @NotNull Media media,
                                 @Nullable VideoQualityControl adsLoader,
                                 @Nullable StreamDisplayContainer adContainer) {
            Intrinsics.checkNotNullParameter(player, "playerFactory");
            Intrinsics.checkNotNullParameter(media, "media");
            this.playerFactory = player;
            this.media = media;
            this.adsLoader = adsLoader;
            this.adContainer = adContainer;
        }

        @NotNull
        @Override
        public PlaybackEngine.PlayerFactory getFactory() {
            return playerFactory;
        }

        @Nullable
        @Override
        public PlaybackEngine getPlayer() {
            // Each call creates a new delegate and a new wrapper; nothing is cached.
            return new LivePlayer(getFactory().create(),
                    media.getMediaMeta().isTimeMachine(),
                    media.getMediaMeta().getStartTime(),
                    adsLoader,
                    adContainer);
        }

        @NotNull
        @Override
        public PlaybackEngine withSource(@Nullable MediaState source) {
            return BoundPlayerFactory.PlayerFactoryDefaults.withSource(this, source);
        }

        @NotNull
        @Override
        public PlaybackEngine create() {
            return BoundPlayerFactory.PlayerFactoryDefaults.create(this);
        }
    }

    // Position that keeps advancing from its anchor while playback is running.
    private static final class PositionClock {
        /**
         * Marks an unanchored clock; getUtcTime returns it unchanged instead of adding elapsed
         * time.
         */
        private static final long NONE = -9223372036854775807L;

        private long offset;
        private boolean playing;
        @NotNull
        private final Stopwatch timer = new Stopwatch();
        private long anchor = NONE;

        /**
         * Anchor plus offset plus stopwatch time: anchor 10000, offset -2000 and 3000 ms elapsed
         * give 11000.
         */
        public final long getUtcTime() {
            return anchor == NONE ? NONE : offset + (anchor + timer.getElapsedMillis());
        }

        public final void setOffset(long offset) {
            // Clamps a negative offset at minus the anchor, so the sum of the two never drops
            // below zero: anchor 5000 and offset -8000 store -5000.
            if (offset < 0 && Math.abs(offset) >= anchor) {
                offset = -anchor;
            }
            this.offset = offset;
            // Calls start(true) and pauses again if not playing, so elapsed time counts only
            // during playback.
            timer.start(true);
            if (!playing) {
                timer.pause();
            }
        }

        public final void setPlaying(boolean playing) {
            // Stores the flag so later setOffset and setAnchor calls know whether to pause the
            // stopwatch.
            this.playing = playing;
            if (playing) {
                Stopwatch.start$default(timer, false, 1, null);
            } else {
                timer.pause();
            }
        }

        /**
         * Sets the anchor and then calls setOffset(0), so an earlier offset does not carry over to
         * the new anchor.
         */
        public final void setAnchor(long offset) {
            this.anchor = offset;
            this.timer.start(true);
            if (!playing) {
                timer.pause();
            }
            setOffset(0);
        }

        public final long getOffset() {
            return offset;
        }

        public final boolean isPlaying() {
            return playing;
        }

        public final long getAnchor() {
            return anchor;
        }

        @NotNull
        public final Stopwatch getTimer() {
            return timer;
        }
    }

    /**
     * Holder with a private constructor; COMPANION is its only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
