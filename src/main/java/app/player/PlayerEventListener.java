/*
 * Defines the player's listener callbacks, each with an empty default so implementers override
 * only the events they need, plus a dispatcher that is itself a listener holding a set of
 * listeners. Each dispatcher callback wraps its arguments in a one-argument function object and
 * hands it, with an event name, to a single dispatch routine that invokes it on every registered
 * listener. A callback made while another event is still being delivered is queued in arrival
 * order and replayed later through a main-looper handler. The queue, the current event name and
 * the delivery start time are the routine's shared state.
 */
package app.player;

import ads.AdEvent;
import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;
import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;
import app.media2.Metadata2;
import android.os.Handler;
import android.os.Looper;

import com.naver.prismplayer.live.LiveStatus;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Deprecated;
import kotlin.Pair;
import kotlin.ReplaceWith;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import logging.Logger2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 플레이어 이벤트 구독을 위한 인터페이스
 */
public interface PlayerEventListener {

    /**
     * Every default here delegates to an empty static method below, so a listener that overrides
     * nothing does no work for any event.
     */
    default void onAdEvent(@NotNull AdEvent event) {
        DefaultImpls.onAdEvent(this, event);
    }

    default void onAudioFocusChange(int focusChange) {
        DefaultImpls.onAudioFocusChange(this, focusChange);
    }

    default void onAudioSessionId(int audioSessionId) {
        DefaultImpls.onAudioSessionId(this, audioSessionId);
    }

    default void onAudioTrackChanged(@NotNull AudioTrack audioTrack) {
        DefaultImpls.onAudioTrackChanged(this, audioTrack);
    }

    default void onCueText(@NotNull String text) {
        DefaultImpls.onCueText(this, text);
    }

    default void onDimensionChanged(@NotNull Dimension dimension) {
        DefaultImpls.onDimensionChanged(this, dimension);
    }

    default void onError(@NotNull PlayerException e) {
        DefaultImpls.onError(this, e);
    }

    /**
     * The dispatcher forwards the hint exactly as given; the defaulting helper below is a separate
     * path that replaces the hint only when its mask asks for it.
     */
    default void onLiveLatencyChanged(@NotNull LatencyMode liveLatencyMode, @NotNull String hint) {
        DefaultImpls.onLiveLatencyChanged(this, liveLatencyMode, hint);
    }

    default void onLiveMetadataChanged(@NotNull Object metadata) {
        DefaultImpls.onLiveMetadataChanged(this, metadata);
    }

    /**
     * previousStatus may be null; the new status may not.
     */
    default void onLiveStatusChanged(@NotNull LiveStatus status, @Nullable LiveStatus previousStatus) {
        DefaultImpls.onLiveStatusChanged(this, status, previousStatus);
    }

    default void onLoaded() {
        DefaultImpls.onLoaded(this);
    }

    /**
     * mediaText may be null, and implementers must handle that case.
     */
    default void onMediaTextChanged(@Nullable MediaText mediaText) {
        DefaultImpls.onMediaTextChanged(this, mediaText);
    }

    default void onMetadataChanged(@NotNull List<? extends Metadata2> metadata) {
        DefaultImpls.onMetadataChanged(this, metadata);
    }

    default void onMultiTrackChanged(@NotNull MultiTrack multiTrack) {
        DefaultImpls.onMultiTrackChanged(this, multiTrack);
    }

    default void onPlayStarted() {
        DefaultImpls.onPlayStarted(this);
    }

    default void onPlaybackParamsChanged(@NotNull PlaybackParams params, @NotNull PlaybackParams previousParams) {
        DefaultImpls.onPlaybackParamsChanged(this, params, previousParams);
    }

    default void onPlaybackSpeedChanged(int speed) {
        DefaultImpls.onPlaybackSpeedChanged(this, speed);
    }

    /**
     * data may be null; the dispatcher forwards action without interpreting it.
     */
    default void onPrivateEvent(@NotNull String action, @Nullable Object data) {
        DefaultImpls.onPrivateEvent(this, action, data);
    }

    /**
     * All three values arrive in one call, as captured when the dispatcher built the event.
     */
    default void onProgress(long position, long duration, long bufferedPosition) {
        DefaultImpls.onProgress(this, position, duration, bufferedPosition);
    }

    default void onRenderedFirstFrame() {
        DefaultImpls.onRenderedFirstFrame(this);
    }

    default void onSeekFinished(long position, boolean byUser) {
        DefaultImpls.onSeekFinished(this, position, byUser);
    }

    /**
     * {@link #onSeekStarted(long, long, boolean)}로 대체
     */
    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    default void onSeekStarted(long position, boolean byUser) {
        // Independent of the three-argument overload: neither calls the other, and the dispatcher
        // sends each only when that same overload is called on it.
        DefaultImpls.onSeekStarted(this, position, byUser);
    }

    /**
     * Receives both the target and the starting position; a listener that overrides only the
     * deprecated overload gets none of these calls.
     */
    default void onSeekStarted(long targetPosition, long currentPosition, boolean byUser) {
        DefaultImpls.onSeekStarted(this, targetPosition, currentPosition, byUser);
    }

    default void onStateChanged(@NotNull Player.PlayerState state) {
        DefaultImpls.onStateChanged(this, state);
    }

    default void onTimelineChanged(boolean changed) {
        DefaultImpls.onTimelineChanged(this, changed);
    }

    default void onVideoSizeChanged(int width, int height, int unappliedRotation, float pixelRatio) {
        DefaultImpls.onVideoSizeChanged(this, width, height, unappliedRotation, pixelRatio);
    }

    /**
     * {@link #onVideoTrackChanged(VideoTrack)} 으로 대체
     */
    @Deprecated(message = "use [onVideoTrackChanged]")
    default void onVideoQualityChanged(@NotNull VideoQuality videoQuality) {
        // Like the seek-start pair, this and the video-track callback are delivered separately;
        // the dispatcher never turns one into the other.
        DefaultImpls.onVideoQualityChanged(this, videoQuality);
    }

    default void onVideoTrackChanged(@NotNull VideoTrack videoTrack) {
        DefaultImpls.onVideoTrackChanged(this, videoTrack);
    }

    /**
     * 복수개의 [PlayerEventListener] 인스턴스를 관리하기 위한 확장형 [Set]<br/>
     * [PlayerEventListener] 의 이벤트를 멀티플렉싱하여 개별 리스너 인스턴스로 전송한다.
     *
     * @property debugLogging 디버깅 목적의 로그 출력
     */
    final class EventDispatcher extends CopyOnWriteArraySet<PlayerEventListener> implements PlayerEventListener {

        /**
         * Log tag for every diagnostic message from the dispatch routine.
         */
        private static final String TAG = "EventListener";

        /**
         * Bound to the main looper, so queued events are always flushed on the main thread,
         * whichever thread queued them.
         */
        private final Handler handler;

        /**
         * Gates only the per-event logs; the slow-delivery warning is logged regardless.
         */
        private final boolean debugLogging;

        private final LinkedList<Pair<String, Function1<? super PlayerEventListener, Unit>>> pendingEvents;

        /**
         * Holds the name of the event being delivered; length zero means no delivery is running,
         * which dispatchEvent tests before delivering.
         */
        private String currentEventName;

        /**
         * Wall-clock start of the current delivery in milliseconds, reset to 0 afterwards; used
         * only for the slow-delivery warning.
         */
        private long lastDispatchTime;

        @JvmOverloads
        public EventDispatcher() {
            // Defaults to debug logging enabled.
            this(true);
        }

        @JvmOverloads
        public EventDispatcher(boolean debugLogging) {
            super();
            this.debugLogging = debugLogging;
            // Uses the main looper explicitly rather than the calling thread's, so flushes run on
            // the main thread whatever thread built the dispatcher.
            handler = new Handler(Looper.getMainLooper());
            pendingEvents = new LinkedList<>();
            // Starts idle, so the first dispatch delivers at once.
            currentEventName = "";
        }

        /**
         * Goes straight to the set's own lookup; the contains override below routes here.
         */
        public boolean containsListener(PlayerEventListener listener) {
            return super.contains(listener);
        }

        /**
         * Backs the size override below.
         */
        public int listenerCount() {
            return super.size();
        }

        /**
         * [PlayerEventListener] 인스턴스를 삭제한다.
         *
         * @param listener [이벤트 구독자][PlayerEventListener]
         */
        public boolean removeListener(PlayerEventListener listener) {
            // Returns true only if the listener was present; removing during a delivery leaves the
            // snapshot being iterated untouched.
            return super.remove(listener);
        }

        /**
         * 발생된 이벤트 관련 스레드 정리
         */
        public final void release() {
            // Drops every posted flush; entries already in pendingEvents stay queued and go out
            // with the next flush that a later dispatch posts.
            handler.removeCallbacksAndMessages(null);
        }

        /**
         * Delivers action to each listener, or queues it if a delivery is already running; delayed
         * changes only the log text. Example: while onLoaded is being delivered, a listener calls
         * onPlayStarted, so that pair is queued, the remaining listeners still get onLoaded, and
         * then the finally block posts a flush that delivers onPlayStarted on the main thread.
         */
        private void dispatchEvent(String eventName,
                                   boolean delayed,
                                   Function1<? super PlayerEventListener, Unit> action) {
            /*
             * 다른 이벤트를 전달하는 중에 요청된 이벤트는 순서 보장을 위해 큐에 보관했다가
             * 현재 전달이 끝난 뒤 메인스레드에서 차례로 전달한다.
             */
            if (currentEventName.length() > 0) {
                if (debugLogging) {
                    Logger2.e(TAG, "Event delivery is being interrupted. `" + eventName + "` by " + currentEventName, null);
                }

                // Measured from the start of the current delivery: one started at 5000 ms and a
                // nested request at 6200 ms give 1200 > 1000, so the warning is logged; the event
                // is queued either way.
                if ((System.currentTimeMillis() - lastDispatchTime) > 1000) {
                    Logger2.w(TAG, "Application might not respond... can't send event `" + eventName + "`", null);
                }

                // The action keeps the arguments captured when it was built until it is flushed.
                pendingEvents.add(TuplesKt.to(eventName, action));
                return;
            }

            if (debugLogging) {
                Logger2.e(TAG, "Dispatch " + (delayed ? "delayed " : "") + " event: " + eventName, null);
            }

            // Set before the loop, so any callback a listener triggers inside the loop takes the
            // queue branch above.
            currentEventName = eventName;
            lastDispatchTime = System.currentTimeMillis();
            try {
                // Iterates the copy-on-write snapshot, so listeners added or removed meanwhile
                // affect only later deliveries.
                for (PlayerEventListener listener : this) {
                    // An exception from a listener skips the remaining listeners and reaches the
                    // caller once the finally block has run.
                    action.invoke(listener);
                }
            } finally {
                // Cleared once delivery ends, even if a listener throws, which ends the reentrancy window.
                currentEventName = "";
                lastDispatchTime = 0;

                // Posted rather than called directly, so queued events run after the current call
                // stack unwinds instead of nesting inside it.
                if (!pendingEvents.isEmpty()) {
                    handler.post(() -> flushPending());
                }
            }
        }

        /**
         * Drains the queue from its head, sending each entry back through dispatchEvent with
         * delayed set. Entries that listeners queue during the flush are appended and drained by
         * this same loop; an extra flush posted meanwhile does nothing if it finds the queue
         * empty.
         */
        private void flushPending() {
            if (debugLogging && !pendingEvents.isEmpty()) {
                Logger2.e(TAG, "flush... (size=" + pendingEvents.size() + ")", null);
            }
            while (!pendingEvents.isEmpty()) {
                // poll removes from the head, which keeps arrival order.
                Pair<String, Function1<? super PlayerEventListener, Unit>> pending = pendingEvents.poll();
                dispatchEvent(pending.getFirst(), true, pending.getSecond());
            }
        }

        /**
         * Each callback below follows one pattern: a fixed event name used for logging and
         * queueing, plus a new function object holding the arguments; none of them passes delayed
         * as true.
         */
        @Override
        public void onAdEvent(@NotNull AdEvent event) {
            dispatchEvent("onAdEvent", false, new AdEventDispatch(event));
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            dispatchEvent("onAudioFocusChange", false, new AudioFocusChangedEvent(focusChange));
        }

        @Override
        public void onAudioSessionId(int audioSessionId) {
            dispatchEvent("onAudioSessionId", false, new AudioSessionIdEvent(audioSessionId));
        }

        @Override
        public void onAudioTrackChanged(@NotNull AudioTrack audioTrack) {
            dispatchEvent("onAudioTrackChanged", false, new AudioTrackChangedEvent(audioTrack));
        }

        @Override
        public void onCueText(@NotNull String text) {
            dispatchEvent("onCueText", false, new CueTextEvent(text));
        }

        @Override
        public void onDimensionChanged(@NotNull Dimension dimension) {
            dispatchEvent("onDimensionChanged", false, new DimensionChangedEvent(dimension));
        }

        @Override
        public void onError(@NotNull PlayerException e) {
            dispatchEvent("onError", false, new ErrorEvent(e));
        }

        @Override
        public void onLiveLatencyChanged(@NotNull LatencyMode liveLatencyMode, @NotNull String hint) {
            dispatchEvent("onLiveLatencyChanged", false, new LiveLatencyChangedEvent(
                    liveLatencyMode, hint));
        }

        @Override
        public void onLiveMetadataChanged(@NotNull Object metadata) {
            dispatchEvent("onLiveMetadataChanged", false, new LiveMetadataChangedEvent(metadata));
        }

        @Override
        public void onLiveStatusChanged(@NotNull LiveStatus status,
                                        @Nullable LiveStatus previousStatus) {
            dispatchEvent("onLiveStatusChanged", false, new LiveStatusChangedEvent(status,
                    previousStatus));
        }

        @Override
        public void onLoaded() {
            // Stateless events reuse one shared instance instead of allocating per call.
            dispatchEvent("onLoaded", false, LoadedEvent.INSTANCE);
        }

        @Override
        public void onMediaTextChanged(@Nullable MediaText mediaText) {
            dispatchEvent("onMediaTextChanged", false, new MediaTextChangedEvent(mediaText));
        }

        @Override
        public void onMetadataChanged(@NotNull List<? extends Metadata2> metadata) {
            dispatchEvent("onMetadataChanged", false, new MetadataChangedEvent(metadata));
        }

        @Override
        public void onMultiTrackChanged(@NotNull MultiTrack multiTrack) {
            dispatchEvent("onMultiTrackChanged", false, new MultiTrackChangedEvent(multiTrack));
        }

        @Override
        public void onPlayStarted() {
            dispatchEvent("onPlayStarted", false, PlayStartedEvent.INSTANCE);
        }

        @Override
        public void onPlaybackParamsChanged(@NotNull PlaybackParams params,
                                            @NotNull PlaybackParams previousParams) {
            dispatchEvent("onPlaybackParamsChanged", false, new PlaybackParamsChangedEvent(
                    params, previousParams));
        }

        @Override
        public void onPlaybackSpeedChanged(int speed) {
            dispatchEvent("onPlaybackSpeedChanged", false, new PlaybackSpeedChangedEvent(speed));
        }

        @Override
        public void onPrivateEvent(@NotNull String action, @Nullable Object data) {
            dispatchEvent("onPrivateEvent", false, new PrivateEvent(action, data));
        }

        @Override
        public void onProgress(long position, long duration, long bufferedPosition) {
            dispatchEvent("onProgress", false, new ProgressEvent(position, duration,
                    bufferedPosition));
        }

        @Override
        public void onRenderedFirstFrame() {
            dispatchEvent("onRenderedFirstFrame", false, RenderedFirstFrameEvent.INSTANCE);
        }

        @Override
        public void onSeekFinished(long position, boolean byUser) {
            dispatchEvent("onSeekFinished", false, new SeekFinishedEvent(position, byUser));
        }

        @Override
        public void onSeekStarted(long position, boolean byUser) {
            // Logged under a name distinct from the three-argument overload, and delivered only to
            // the listener's two-argument overload.
            dispatchEvent("onSeekStarted!", false, new SeekStartedEvent(position, byUser));
        }

        @Override
        public void onSeekStarted(long targetPosition, long currentPosition, boolean byUser) {
            dispatchEvent("onSeekStarted", false, new SeekStartedWithPositionEvent(targetPosition,
                    currentPosition, byUser));
        }

        @Override
        public void onStateChanged(@NotNull Player.PlayerState state) {
            dispatchEvent("onStateChanged", false, new StateChangedEvent(state));
        }

        @Override
        public void onTimelineChanged(boolean changed) {
            dispatchEvent("onTimelineChanged", false, new TimelineChangedEvent(changed));
        }

        @Override
        public void onVideoQualityChanged(@NotNull VideoQuality videoQuality) {
            dispatchEvent("onVideoQualityChanged", false, new VideoQualityChangedEvent(videoQuality));
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotation,
                                       float pixelRatio) {
            dispatchEvent("onVideoSizeChanged", false, new VideoSizeChangedEvent(width, height,
                    unappliedRotation, pixelRatio));
        }

        @Override
        public void onVideoTrackChanged(@NotNull VideoTrack videoTrack) {
            dispatchEvent("onVideoTrackChanged", false, new VideoTrackChangedEvent(videoTrack));
        }

        /**
         * An object that is not a listener gives false without touching the set; null is passed on
         * to the set lookup.
         */
        @Override
        public final boolean contains(Object o) {
            return (o == null || o instanceof PlayerEventListener) && containsListener((PlayerEventListener) o);
        }

        @Override
        public final int size() {
            return listenerCount();
        }

        @Override
        public final boolean remove(Object o) {
            // Filters like contains: a non-listener returns false and nothing is removed.
            return (o == null || o instanceof PlayerEventListener) && removeListener((PlayerEventListener) o);
        }

    }

    /**
     * Static bodies behind the interface defaults; every method except
     * onLiveLatencyChangedWithDefaults is empty, which is what makes unimplemented callbacks
     * no-ops.
     */
    final class DefaultImpls {

        public static void onAdEvent(@NotNull PlayerEventListener listener, @NotNull AdEvent event) {
        }

        public static void onAudioFocusChange(@NotNull PlayerEventListener listener, int focusChange) {
        }

        public static void onAudioSessionId(@NotNull PlayerEventListener listener, int audioSessionId) {
        }

        public static void onAudioTrackChanged(@NotNull PlayerEventListener listener, @NotNull AudioTrack audioTrack) {
        }

        public static void onCueText(@NotNull PlayerEventListener listener, @NotNull String text) {
        }

        public static void onDimensionChanged(@NotNull PlayerEventListener listener, @NotNull Dimension dimension) {
        }

        public static void onError(@NotNull PlayerEventListener listener, @NotNull PlayerException e) {
        }

        public static void onLiveLatencyChanged(@NotNull PlayerEventListener listener, @NotNull LatencyMode liveLatencyMode, @NotNull String hint) {
        }

        /**
         * Fills defaults from the mask, then forwards. Bit value 2 replaces hint with an empty
         * string: mask 3 gives 3 & 2 = 2, so hint is replaced, while mask 1 gives 0 and the given
         * hint is kept. A non-null marker is rejected with UnsupportedOperationException before
         * any forwarding.
         */
        public static void onLiveLatencyChangedWithDefaults(PlayerEventListener listener, LatencyMode liveLatencyMode, String hint, int defaultsMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLiveLatencyChanged");
            }
            if ((defaultsMask & 2) != 0) {
                hint = "";
            }
            // A virtual call, so an override in the listener or in the dispatcher receives it
            // rather than the empty default.
            listener.onLiveLatencyChanged(liveLatencyMode, hint);
        }

        public static void onLiveMetadataChanged(@NotNull PlayerEventListener listener, @NotNull Object metadata) {
        }

        public static void onLiveStatusChanged(@NotNull PlayerEventListener listener, @NotNull LiveStatus status, @Nullable LiveStatus previousStatus) {
        }

        public static void onLoaded(@NotNull PlayerEventListener listener) {
        }

        public static void onMediaTextChanged(@NotNull PlayerEventListener listener, @Nullable MediaText mediaText) {
        }

        public static void onMetadataChanged(@NotNull PlayerEventListener listener, @NotNull List<? extends Metadata2> metadata) {
        }

        public static void onMultiTrackChanged(@NotNull PlayerEventListener listener, @NotNull MultiTrack multiTrack) {
        }

        public static void onPlayStarted(@NotNull PlayerEventListener listener) {
        }

        public static void onPlaybackParamsChanged(@NotNull PlayerEventListener listener, @NotNull PlaybackParams params, @NotNull PlaybackParams previousParams) {
        }

        public static void onPlaybackSpeedChanged(@NotNull PlayerEventListener listener, int speed) {
        }

        public static void onPrivateEvent(@NotNull PlayerEventListener listener, @NotNull String action, @Nullable Object data) {
        }

        public static void onProgress(@NotNull PlayerEventListener listener, long position, long duration, long bufferedPosition) {
        }

        public static void onRenderedFirstFrame(@NotNull PlayerEventListener listener) {
        }

        public static void onSeekFinished(@NotNull PlayerEventListener listener, long position, boolean byUser) {
        }

        public static void onSeekStarted(@NotNull PlayerEventListener listener, long targetPosition, long currentPosition, boolean byUser) {
        }

        /**
         * Backs the deprecated overload; like the others, it does nothing.
         */
        @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
        public static void onSeekStarted(@NotNull PlayerEventListener listener, long position, boolean byUser) {
        }

        public static void onStateChanged(@NotNull PlayerEventListener listener, @NotNull Player.PlayerState state) {
        }

        public static void onTimelineChanged(@NotNull PlayerEventListener listener, boolean changed) {
        }

        /**
         * Empty like the rest, so a listener gets nothing from the deprecated callback unless it
         * overrides it.
         */
        @Deprecated(message = "use [onVideoTrackChanged]")
        public static void onVideoQualityChanged(@NotNull PlayerEventListener listener, @NotNull VideoQuality videoQuality) {
        }

        public static void onVideoSizeChanged(@NotNull PlayerEventListener listener, int width, int height, int unappliedRotation, float pixelRatio) {
        }

        public static void onVideoTrackChanged(@NotNull PlayerEventListener listener, @NotNull VideoTrack videoTrack) {
        }
    }
}
