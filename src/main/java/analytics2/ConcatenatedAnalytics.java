/*
 * Splits analytics for a media item made of several concatenated pieces so that each piece gets
 * its own analytics listener. Every PlayerListener callback goes through notifyListeners, which
 * finds the piece that holds the event's current position on the combined timeline. When the piece
 * changes, it finishes and resets the old child, creates a new child from the factory, and then
 * forwards the callback with a snapshot whose positions, duration, buffered time and watching time
 * are relative to that piece. Piece boundaries are built lazily from the combined media's start
 * times. The active piece's state lives in fields that persist between calls, and seek callbacks
 * keep a pending count that decides whether moving to the next piece counts as finishing.
 */
package analytics2;

import android.content.Context;
import android.net.Uri;

import ads.AdException;
import ads.AdEvent;
import ads2.Track;
import app.media.Media;
import app.player.PlayerEvent;
import app.player.ErrorHandler;
import app.player.PlayerException;
import app.player.Player;
import audio.mixing.AudioNormalizeParams;
import logging.Logger2;

import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds at most one child listener at a time and replaces it whenever the routed segment index
 * changes. A child is never reused, even when playback returns to a segment it served before.
 */
public final class ConcatenatedAnalytics implements PlayerListener {
    /**
     * Log tag for the segment-switch trace written by notifyListeners.
     */
    private static final String TAG = "ConcatenatedAnalytics";

    /**
     * Gives access to the describe helper, which formats a snapshot as one line of text.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Passed to the factory each time a child listener is created.
     */
    private final Context appContext;
    /**
     * The combined media. Its start times and total duration define the segment boundaries used by
     * segmentIndexForTime.
     */
    private final Media mediaItem;
    /**
     * Called once per segment switch with the context and that segment's Media; each call's result
     * becomes the new currentListener.
     */
    private final Function2<Context, Media, PlayerListener> listenerFactory;
    /**
     * Indexed by the same segment index that segmentIndexForTime returns, so it needs an entry for
     * every index that method can produce, or get throws. Without a concatenated list it holds
     * only the combined media.
     */
    private final List<Media> mediaItems;
    /**
     * Built on first use. Entry i is the position where segment i ends and segment i+1 begins. For
     * example, start times 0, 10000, 25000 give [10000, 25000].
     */
    private final Lazy<List<? extends Long>> segmentStartsMs = LazyKt.lazy(new SegmentStartsSupplier());

    /**
     * -1 until the first routed event. After that it holds only indexes returned by
     * segmentIndexForTime, which are never negative.
     */
    private int currentIndex;
    /**
     * Null until the first routed event, so callbacks reach no child before then.
     */
    private PlayerListener currentListener;
    /**
     * Initial position reported to the current child, fixed at the moment it was created.
     */
    private long segmentInitialPositionMs;
    /**
     * Start time reported to the current child: the event's own start time for the first child,
     * the wall-clock time of the switch for later ones.
     */
    private long segmentStartTimeMs;
    /**
     * Buffered time of the event that opened the current segment. It is subtracted so each child
     * counts buffering from zero.
     */
    private long baseBufferedMs;
    /**
     * Watching time at the segment switch, subtracted in the same way so each child's watching
     * time starts at zero.
     */
    private long baseWatchingTimeMs;

    /**
     * Last snapshot handed to a child. It starts as a default snapshot and is passed as the old
     * snapshot in onTimelineChanged.
     */
    private EventSnippet latestSnapshot;

    /**
     * Seeks counted by the three-argument onSeekStarted and not yet matched by onSeekFinished.
     * While it is above zero, a segment switch does not report FINISHED to the old child; the
     * two-argument onReset sets it back to zero.
     */
    private int pendingSeekCount;

    /**
     * Only stores its inputs and sets initial state. No child listener exists until the first
     * event is routed.
     */
    public ConcatenatedAnalytics(@NotNull Context context, @NotNull Media media, @NotNull Function2<? super Context, ? super Media, ? extends PlayerListener> analyticsListenerFactory) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(media, "media");
        Intrinsics.checkNotNullParameter(analyticsListenerFactory, "analyticsListenerFactory");
        this.appContext = context;
        this.mediaItem = media;
        this.listenerFactory = (Function2<Context, Media, PlayerListener>) analyticsListenerFactory;
        // Starting at -1 makes the first routed event count as a segment change, which creates the
        // first child.
        this.currentIndex = -1;
        // Default snapshot, so onTimelineChanged has an old snapshot to pass even before any event
        // has been mapped.
        this.latestSnapshot = EventSnippet.createWithDefaults(null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null, null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null, null, false, 0, null, -1, 127, null);
        List<Media> list = media.getConcatenatedMedia();
        // A media item without a concatenated list is treated as a one-segment list holding
        // itself.
        this.mediaItems = list == null ? CollectionsKt.listOf(media) : list;
    }

    // Forwards an event to the listener of the segment holding the current position; when that
    // segment changes, the previous listener is finished and reset and a new one is created.
    private final void notifyListeners(EventSnippet eventSnippet, boolean skipInitEvents, Function2<? super PlayerListener, ? super EventSnippet, Unit> dispatch) {
        boolean replayInit;
        long currentPositionMs;
        // Routing uses only the event's current position on the combined timeline; the kind of
        // callback plays no part.
        int segmentIndexOf = segmentIndexOf(eventSnippet);
        // Positions past the last boundary, or any position when the boundary list is empty, give
        // -1. The event is then dropped, with no dispatch and no latestSnapshot update.
        if (segmentIndexOf < 0) {
            return;
        }
        int previousIndex = this.currentIndex;
        // Everything in this branch runs only on the first event or when the position crosses into
        // another segment.
        if (segmentIndexOf != previousIndex) {
            this.currentIndex = segmentIndexOf;
            replayInit = true;
            // Offset of the new segment on the combined timeline. Segment 0 starts at 0; segment i
            // starts where entry i-1 ends, e.g. 10000 for segment 1 with boundaries [10000,
            // 25000].
            long segmentStartMs = this.currentIndex == 0 ? 0L : ((Number) getSegmentStartsMs().get(this.currentIndex - 1)).longValue();
            PlayerListener playerListener = this.currentListener;
            // On the first event, previousIndex is -1 and there is no old child, so no finish or
            // reset is sent.
            if (playerListener != null && previousIndex >= 0) {
                // Computed before the base fields below are overwritten, so the old child's last
                // snapshot still uses its own initial position, start time and buffered and
                // watching bases.
                EventSnippet snapshotForSegment = snapshotForSegment(eventSnippet, previousIndex);
                // FINISHED is only reported for a move forward by exactly one segment with no
                // counted seek pending. For example, 0 to 1 during playback reports FINISHED; 0 to
                // 2, 1 to 0, or any move while a seek is pending only resets the old child.
                if (this.pendingSeekCount == 0 && previousIndex == this.currentIndex - 1) {
                    Player.PlayerState playerState = Player.PlayerState.FINISHED;
                    snapshotForSegment = EventSnippet.copyWithDefaults(snapshotForSegment, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null, null, null, false, playerState, null, false, null, null, null, null, null, null, 0, 0, 0, null, null, false, 0, null, -4194305, 127, null);
                    playerListener.onPlayerStateChanged(snapshotForSegment, playerState, null);
                }
                // Every old child gets onReset before it is replaced, whether or not FINISHED was
                // sent.
                playerListener.onReset(snapshotForSegment);
            }
            // The first child takes the event's own initial position. Later children use the
            // current position relative to their segment's start. Example: segment 1 starting at
            // 10000 with position 10400 gets 400.
            if (previousIndex < 0) {
                currentPositionMs = eventSnippet.getInitialPosition();
            } else {
                currentPositionMs = eventSnippet.getCurrentPositionMs() - segmentStartMs;
            }
            // For later segments, this matches the relative current position computed the same way
            // in snapshotForSegment.
            this.segmentInitialPositionMs = currentPositionMs;
            // Later segments use the wall-clock time of the switch because the combined player's
            // start time belongs to the first segment.
            this.segmentStartTimeMs = previousIndex < 0 ? eventSnippet.getStartTimeMs() : System.currentTimeMillis();
            // Log only.
            Logger2.log$default(TAG, "index=#" + this.currentIndex + " (previous=" + previousIndex + ") " + segmentStartMs + "~" + ((Number) getSegmentStartsMs().get(this.currentIndex)).longValue() + "/" + this.mediaItems.get(this.currentIndex).getDurationInMsec() + ", " + this.mediaItems.get(this.currentIndex).getMediaMeta().toString(), null, 4, null);
            // The old child is dropped here; the new one receives everything from this event on.
            this.currentListener = this.listenerFactory.invoke(this.appContext, this.mediaItems.get(this.currentIndex));
            // From now on, snapshotForSegment subtracts these from later events. For example, a
            // base of 4000 and an event buffered value of 5500 give the child 1500.
            this.baseBufferedMs = eventSnippet.getBufferedMs();
            this.baseWatchingTimeMs = eventSnippet.getWatchingTimeMs();
            // The first child needs no replayed start-up calls because it sees the real ones
            // directly. Release and reset pass skipInitEvents as true, so a child created by those
            // events gets no replayed start-up calls.
            if (previousIndex == -1 || skipInitEvents) {
                replayInit = false;
            }
        } else {
            replayInit = false;
        }
        // Mapped after the base fields are set, so a new child's first snapshot starts with zero
        // buffered and watching time.
        EventSnippet snapshotForSegment2 = snapshotForSegment(eventSnippet, this.currentIndex);
        PlayerListener playerListener2 = this.currentListener;
        if (playerListener2 != null) {
            // Each child gets onUpdateSnapshot before any other call for the same event, including
            // the replayed start-up calls.
            playerListener2.onUpdateSnapshot(snapshotForSegment2);
            // Replays a start-up sequence so a child created mid-playback sees the same opening
            // calls as the first child: init with LOADING, a change to LOADED, the snapshot's real
            // state if it differs, then the first rendered frame.
            if (replayInit) {
                playerListener2.onInit(EventSnippet.copyWithDefaults(snapshotForSegment2, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null, null, null, false, Player.PlayerState.LOADING, null, false, null, null, null, null, null, null, 0, 0, 0, null, null, false, 0, null, -4194305, 127, null));
                Player.PlayerState playerState2 = Player.PlayerState.LOADED;
                playerListener2.onPlayerStateChanged(EventSnippet.copyWithDefaults(snapshotForSegment2, null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null, null, null, false, playerState2, null, false, null, null, null, null, null, null, 0, 0, 0, null, null, false, 0, null, -4194305, 127, null), playerState2, null);
                // Skipped when the snapshot is already LOADED, so the child does not receive the
                // same state twice in a row.
                if (snapshotForSegment2.getState() != playerState2) {
                    playerListener2.onPlayerStateChanged(snapshotForSegment2, snapshotForSegment2.getState(), null);
                }
                playerListener2.onRenderedFirstFrame(snapshotForSegment2);
            }
            // The real callback comes after any replayed ones, so on a switch the child sees its
            // start-up sequence first.
            dispatch.invoke(playerListener2, snapshotForSegment2);
        }
        // Updated only after dispatch, so a dispatch lambda that reads latestSnapshot (as
        // onTimelineChanged does) sees the previous mapped snapshot.
        this.latestSnapshot = snapshotForSegment2;
    }

    /**
     * Bit 2 of the mask forces skipInitEvents to false and the marker is ignored. Every caller
     * here passes false along with mask 2, so the result is false either way.
     */
    static void notifyListeners$default(ConcatenatedAnalytics analytics, EventSnippet eventSnippet, boolean skipInitEvents, Function2 dispatch, int mask, Object marker) {
        if ((mask & 2) != 0) {
            skipInitEvents = false;
        }
        analytics.notifyListeners(eventSnippet, skipInitEvents, dispatch);
    }

    // Maps a snapshot of the concatenated timeline onto the segment at the given index.
    private final EventSnippet snapshotForSegment(EventSnippet eventSnippet, int index) {
        long segmentStartMs;
        // Segment 0 starts at 0; other segments start at the previous boundary entry.
        if (index == 0) {
            segmentStartMs = 0;
        } else {
            segmentStartMs = ((Number) getSegmentStartsMs().get(index - 1)).longValue();
        }
        // The duration comes from the segment's own media, not the combined one. It is used both
        // as the reported duration and as the upper clamp.
        Media media = this.mediaItems.get(index);
        long durationMs = media.getDurationInMsec();
        // Positions are shifted by the segment start and clamped to the range 0 to duration. For
        // segment 1 starting at 10000 with duration 15000, position 12500 becomes 2500. When an
        // old child is finished after moving from segment 0 (duration 10000) to position 10400, it
        // gets 10000. After a jump back to 3000, segment 1's old child gets 0.
        return EventSnippet.copyWithDefaults(eventSnippet, null, null, null, null, null, this.segmentInitialPositionMs, this.segmentStartTimeMs, eventSnippet.getBufferedMs() - this.baseBufferedMs, eventSnippet.getWatchingTimeMs() - this.baseWatchingTimeMs, durationMs, RangesKt.coerceAtMost(RangesKt.coerceAtLeast(eventSnippet.getCurrentPositionMs() - segmentStartMs, 0L), durationMs), RangesKt.coerceAtMost(RangesKt.coerceAtLeast(eventSnippet.getBufferedPositionMs() - segmentStartMs, 0L), durationMs), 0L, 0L, media, null, null, null, null, null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null, null, false, 0, null, -20449, 127, null);
    }

    /**
     * Each forwarding callback follows this shape: the extra arguments are captured as finals,
     * routing and mapping happen in notifyListeners, and the lambda runs only if a child exists.
     * Here the ad error object is forwarded unchanged.
     */
    @Override
    public void onAdError(@NotNull EventSnippet eventSnippet, @NotNull final AdException adError) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(adError, "adError");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onAdError(snapshot, adError);
            }

            // Adapts invokeListener to the Function2 contract. notifyListeners calls it once per
            // routed event, and only when currentListener is not null.
            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Only the snapshot is rewritten for the segment; the ad event goes to the current child as
     * given.
     */
    @Override
    public void onAdEvent(@NotNull EventSnippet eventSnippet, @NotNull final AdEvent adEvent) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(adEvent, "adEvent");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onAdEvent(snapshot, adEvent);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * An audio track change arriving at a new position can itself trigger a segment switch,
     * because routing reads the event's position.
     */
    @Override
    public void onAudioTrackChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onAudioTrackChanged(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Goes only to the child of the current segment. Children of earlier segments have already
     * been reset and dropped.
     */
    @Override
    public void onBackground(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onBackground(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The estimate is a rate, not a position, so it is forwarded without segment adjustment.
     */
    @Override
    public void onBandwidthEstimate(@NotNull EventSnippet eventSnippet, final long bandwidthEstimate) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onBandwidthEstimate(snapshot, bandwidthEstimate);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Bandwidth and both thresholds are forwarded unchanged; only the snapshot is adjusted.
     */
    @Override
    public void onBandwidthThresholdChanged(@NotNull EventSnippet eventSnippet, final long bandwidth, final long lowerThreshold, final long upperThreshold) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onBandwidthThresholdChanged(snapshot, bandwidth, lowerThreshold, upperThreshold);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Battery changes carry no position of their own, so the snapshot's current position decides
     * which child receives them.
     */
    @Override
    public void onBatteryChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onBatteryChanged(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The child's buffered time in the snapshot counts from its own segment switch, not from
     * playback start.
     */
    @Override
    public void onBufferingCompleted(@NotNull EventSnippet eventSnippet, final boolean rebuffering) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onBufferingCompleted(snapshot, rebuffering);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The exception may be null and is forwarded as given.
     */
    @Override
    public void onBufferingError(@NotNull EventSnippet eventSnippet, final boolean rebuffering, @Nullable final PlayerException playbackException) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onBufferingError(snapshot, rebuffering, playbackException);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The rebuffering flag is passed through unchanged to the current child.
     */
    @Override
    public void onBufferingStarted(@NotNull EventSnippet eventSnippet, final boolean rebuffering) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onBufferingStarted(snapshot, rebuffering);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The clipping value is forwarded without shifting by the segment start.
     */
    @Override
    public void onClippingLoaded(@NotNull EventSnippet eventSnippet, final long clippingMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onClippingLoaded(snapshot, clippingMs);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Routed like the other state-less events, by the snapshot's current position.
     */
    @Override
    public void onCurrentPageChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onCurrentPageChanged(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The URI and the load figures (bytes, durations, elapsed time) go to the current child
     * unchanged.
     */
    @Override
    public void onDataLoadCompleted(@NotNull EventSnippet eventSnippet, @NotNull final Uri uri, final boolean fromCache, final long loadedBytes, final long loadDurationMs, final long elapsedMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(uri, "uri");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onDataLoadCompleted(snapshot, uri, fromCache, loadedBytes, loadDurationMs, elapsedMs);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * A load that starts while the position is still in the previous segment goes to that
     * segment's child.
     */
    @Override
    public void onDataLoadStarted(@NotNull EventSnippet eventSnippet, @NotNull final Uri uri) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(uri, "uri");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onDataLoadStarted(snapshot, uri);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The track type, decoder name and init duration are forwarded unchanged.
     */
    @Override
    public void onDecoderInitialized(@NotNull EventSnippet eventSnippet, final int trackType, @NotNull final String decoderName, final long initDurationMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(decoderName, "decoderName");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onDecoderInitialized(snapshot, trackType, decoderName, initDurationMs);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The track argument is passed through unchanged; only the snapshot is made relative to the
     * segment.
     */
    @Override
    public void onDecoderInputFormatChanged(@NotNull EventSnippet eventSnippet, @NotNull final Track trackFormat) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(trackFormat, "track");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onDecoderInputFormatChanged(snapshot, trackFormat);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Display mode changes go only to the current child.
     */
    @Override
    public void onDisplayModeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onDisplayModeChanged(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The media start and end times are forwarded as given, on the combined timeline, while the
     * snapshot's positions are segment-relative.
     */
    @Override
    public void onDownstreamChanged(@NotNull EventSnippet eventSnippet, @NotNull final Track trackFormat, final long mediaStartMs, final long mediaEndMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(trackFormat, "track");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onDownstreamChanged(snapshot, trackFormat, mediaStartMs, mediaEndMs);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The dropped-frame count and elapsed time are not split across segments; the whole figure
     * goes to the current child.
     */
    @Override
    public void onDroppedVideoFrames(@NotNull EventSnippet eventSnippet, final int droppedFrames, final long elapsedMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onDroppedVideoFrames(snapshot, droppedFrames, elapsedMs);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The same error handler object is passed to whichever child is current when the recovery is
     * reported.
     */
    @Override
    public void onErrorRecovered(@NotNull EventSnippet eventSnippet, @NotNull final Throwable error, final int retryCount, final long elapsedMs, @NotNull final ErrorHandler errorInterceptor) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(errorInterceptor, "interceptor");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onErrorRecovered(snapshot, error, retryCount, elapsedMs, errorInterceptor);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Like onBackground, this goes only to the current child.
     */
    @Override
    public void onForeground(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onForeground(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The first child receives the real onInit this way. A child created by this very event also
     * gets a replayed onInit first, so it sees init twice.
     */
    @Override
    public void onInit(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onInit(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Forwarded with the same arguments as onErrorRecovered, only to the current child.
     */
    @Override
    public void onInterceptError(@NotNull EventSnippet eventSnippet, @NotNull final Throwable error, final int retryCount, final long elapsedMs, @NotNull final ErrorHandler errorInterceptor) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(errorInterceptor, "interceptor");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onInterceptError(snapshot, error, retryCount, elapsedMs, errorInterceptor);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The metadata object is passed through without inspection.
     */
    @Override
    public void onLiveMetadataChanged(@NotNull EventSnippet eventSnippet, @NotNull final Object metadata) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onLiveMetadataChanged(snapshot, metadata);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Routed by position like every other event; a live status change carries no position of its
     * own.
     */
    @Override
    public void onLiveStatusChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onLiveStatusChanged(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The live time and offset are forwarded as given and are not shifted by the segment start.
     */
    @Override
    public void onLiveTimeUpdated(@NotNull EventSnippet eventSnippet, final long liveTimeMs, final long liveOffsetMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onLiveTimeUpdated(snapshot, liveTimeMs, liveOffsetMs);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The exception may be null and is forwarded as given.
     */
    @Override
    public void onLoadError(@NotNull EventSnippet eventSnippet, @Nullable final PlayerException playbackException) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onLoadError(snapshot, playbackException);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Loudness, range and peak are passed through unchanged.
     */
    @Override
    public void onLoudnessMeasured(@NotNull EventSnippet eventSnippet, final float loudness, final float range, final float peak) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onLoudnessMeasured(snapshot, loudness, range, peak);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The URI and manifest object go to the current child unchanged.
     */
    @Override
    public void onManifestChanged(@NotNull EventSnippet eventSnippet, @NotNull final Uri uri, @NotNull final Object manifest) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(manifest, "manifest");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onManifestChanged(snapshot, uri, manifest);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Media text changes go only to the child of the segment holding the current position.
     */
    @Override
    public void onMediaTextChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onMediaTextChanged(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Routed by the snapshot's position to the current child.
     */
    @Override
    public void onMultiTrackChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onMultiTrackChanged(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The normalizer mode and gain are forwarded unchanged.
     */
    @Override
    public void onNormalizerConfigured(@NotNull EventSnippet eventSnippet, @NotNull final AudioNormalizeParams.NormalizeMode normalizerMode, final float gain) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(normalizerMode, "mode");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onNormalizerConfigured(snapshot, normalizerMode, gain);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Orientation changes go only to the current child.
     */
    @Override
    public void onOrientationChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onOrientationChanged(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Play mode changes go only to the current child.
     */
    @Override
    public void onPlayModeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onPlayModeChanged(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The new speed is read by the child from the mapped snapshot; no extra argument is passed.
     */
    @Override
    public void onPlaybackSpeedChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onPlaybackSpeedChanged(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The exception may be null. If this event moves the position into a new segment, the new
     * child gets its replayed start-up calls before the error.
     */
    @Override
    public void onPlayerError(@NotNull EventSnippet eventSnippet, @Nullable final PlayerException playbackException) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onPlayerError(snapshot, playbackException);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The state argument is forwarded as given. On a switch, the child has already received LOADED
     * and the snapshot's state just before this call.
     */
    @Override
    public void onPlayerStateChanged(@NotNull EventSnippet eventSnippet, @NotNull final Player.PlayerState playerState, @Nullable final PlayerException playbackException) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(playerState, "state");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onPlayerStateChanged(snapshot, playerState, playbackException);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Power connectivity changes go only to the current child.
     */
    @Override
    public void onPowerConnectivityChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onPowerConnectivityChanged(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Progress events carry the advancing position, so a normal switch from one segment to the
     * next usually happens on one of these calls.
     */
    @Override
    public void onProgress(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onProgress(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The pumping position is forwarded on the combined timeline, without shifting by the segment
     * start.
     */
    @Override
    public void onPumpingDetected(@NotNull EventSnippet eventSnippet, final long positionMs, final float level) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onPumpingDetected(snapshot, positionMs, level);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Quality change events go only to the current child.
     */
    @Override
    public void onQualityChangeCompleted(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onQualityChangeCompleted(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The exception may be null and is forwarded as given.
     */
    @Override
    public void onQualityChangeError(@NotNull EventSnippet eventSnippet, @Nullable final PlayerException playbackException) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onQualityChangeError(snapshot, playbackException);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * A quality change that starts in one segment and completes in another is seen by two
     * different children.
     */
    @Override
    public void onQualityChangeStarted(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onQualityChangeStarted(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Uses skipInitEvents true: if the release position lies in a new segment, the new child gets
     * onUpdateSnapshot and onRelease but no replayed start-up calls.
     */
    @Override
    public void onRelease(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners(eventSnippet, true, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onRelease(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * On a switch caused by this event, the child receives a replayed first frame and then this
     * real one.
     */
    @Override
    public void onRenderedFirstFrame(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onRenderedFirstFrame(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The single-argument reset from the player is ignored; resets reach children through the
     * two-argument overload.
     */
    @Override
    public void onReset(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
    }

    /**
     * Scale bias changes go only to the current child.
     */
    @Override
    public void onScaleBiasChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onScaleBiasChanged(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Screen mode changes go only to the current child.
     */
    @Override
    public void onScreenModeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onScreenModeChanged(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Only seeks counted by the three-argument onSeekStarted are matched. A finish with no count
     * pending is dropped and reaches no child.
     */
    @Override
    public void onSeekFinished(@NotNull EventSnippet eventSnippet, final long positionMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        if (this.pendingSeekCount <= 0) {
            return;
        }
        // Decremented before routing, so if this event moves into the next segment with no other
        // seek pending, the old child is sent FINISHED.
        this.pendingSeekCount--;
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                // The position is forwarded as given, on the combined timeline.
                listener.onSeekFinished(snapshot, positionMs);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Seeks whose target lies in a different segment than the current position are dropped. Unlike
     * the three-argument overload, this one forwards the target unchanged and does not raise
     * pendingSeekCount.
     */
    @Override
    public void onSeekStarted(@NotNull EventSnippet eventSnippet, final long targetPositionMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        if (segmentIndexOf(eventSnippet) != segmentIndexForTime(targetPositionMs)) {
            return;
        }
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onSeekStarted(snapshot, targetPositionMs);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Routing uses the new snapshot; the old snapshot argument is only null-checked. The child
     * instead receives latestSnapshot as its old snapshot, i.e. the last snapshot mapped for the
     * same or the previous child.
     */
    @Override
    public void onTimelineChanged(@NotNull EventSnippet oldEventSnippet, @NotNull EventSnippet newEventSnippet) {
        Intrinsics.checkNotNullParameter(oldEventSnippet, "oldEventSnippet");
        Intrinsics.checkNotNullParameter(newEventSnippet, "newEventSnippet");
        notifyListeners(newEventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                // Read inside the dispatch, so it is the value from before this event, because
                // notifyListeners replaces latestSnapshot only after the dispatch returns.
                listener.onTimelineChanged(ConcatenatedAnalytics.this.latestSnapshot, snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The undelivered event object is passed to the current child unchanged.
     */
    @Override
    public void onUndeliveredAnalyticsEvent(@NotNull EventSnippet eventSnippet, @NotNull final PlayerEvent analyticsEvent) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(analyticsEvent, "event");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onUndeliveredAnalyticsEvent(snapshot, analyticsEvent);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The action string is forwarded unchanged.
     */
    @Override
    public void onUserInteraction(@NotNull EventSnippet eventSnippet, @NotNull final String action) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(action, "action");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onUserInteraction(snapshot, action);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Video size changes go only to the current child.
     */
    @Override
    public void onVideoSizeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onVideoSizeChanged(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Video track changes go only to the current child.
     */
    @Override
    public void onVideoTrackChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onVideoTrackChanged(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * View mode changes go only to the current child.
     */
    @Override
    public void onViewModeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onViewModeChanged(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Viewport size changes go only to the current child.
     */
    @Override
    public void onViewportSizeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onViewportSizeChanged(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Volume changes go only to the current child.
     */
    @Override
    public void onVolumeChanged(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onVolumeChanged(snapshot);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * The same player object is handed to the current child. If this event switches segments, the
     * child first gets the replayed single-argument onInit.
     */
    @Override
    public void onInit(@NotNull EventSnippet eventSnippet, @NotNull final Player player) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(player, "player");
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onInit(snapshot, player);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    /**
     * Clears pending seeks before routing, so a reset that moves forward by one segment sends
     * FINISHED to the old child. Uses skipInitEvents true, and the child receives both onReset
     * overloads in turn.
     */
    @Override
    public void onReset(@NotNull EventSnippet eventSnippet, final boolean fullReset) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        this.pendingSeekCount = 0;
        notifyListeners(eventSnippet, true, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                listener.onReset(snapshot);
                listener.onReset(snapshot, fullReset);
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Seeks within one segment only. The target and current positions are made relative to that
     * segment and clamped, and the seek is counted so onSeekFinished will forward its match.
     */
    @Override
    public void onSeekStarted(@NotNull EventSnippet eventSnippet, final long targetPositionMs, final long currentPositionMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // A seek that would cross into another segment is not forwarded, and no count is added for
        // it.
        if (segmentIndexOf(eventSnippet) != segmentIndexForTime(targetPositionMs)) {
            return;
        }
        // Offset of the segment holding the seek, which notifyListeners switches to if needed.
        // When that index is -1, getOrNull is asked for index -2 and returns null, so the offset
        // stays 0.
        long offsetMs = 0;
        // Equal to the event's own segment, because the check above returned on any mismatch.
        int seekSegmentIndex = segmentIndexForTime(targetPositionMs);
        if (seekSegmentIndex != 0) {
            Long segmentStart = (Long) CollectionsKt.getOrNull(getSegmentStartsMs(), seekSegmentIndex - 1);
            if (segmentStart != null) {
                offsetMs = segmentStart.longValue();
            }
        }
        final long segmentOffsetMs = offsetMs;
        // Raised before routing, so a segment switch triggered by this same event will not send
        // FINISHED to the old child.
        this.pendingSeekCount++;
        notifyListeners$default(this, eventSnippet, false, new Function2<PlayerListener, EventSnippet, Unit>() {
            public final void invokeListener(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                // Clamps to the mapped snapshot's duration. For segment 1 starting at 10000 with
                // duration 15000, a target of 12000 from 11000 becomes 2000 from 1000, and a
                // target of 30000 would become 15000.
                listener.onSeekStarted(snapshot, RangesKt.coerceAtMost(RangesKt.coerceAtLeast(targetPositionMs - segmentOffsetMs, 0L), snapshot.getDurationMs()), RangesKt.coerceAtMost(RangesKt.coerceAtLeast(currentPositionMs - segmentOffsetMs, 0L), snapshot.getDurationMs()));
            }

            @Override
            public Unit invoke(PlayerListener listener, EventSnippet snapshot) {
                invokeListener(listener, snapshot);
                return Unit.INSTANCE;
            }
        }, 2, null);
    }

    // End position of each segment on the concatenated timeline: the start times without the first
    // one, or the media duration when no start times are given.
    final class SegmentStartsSupplier extends Lambda<List<? extends Long>> implements Function0<List<? extends Long>> {
        /**
         * Runs once, on first access through getSegmentStartsMs.
         */
        @Override
        @NotNull
        public final List<Long> invoke() {
            // toMutableList makes a new list, so removing the first entry leaves the media's own
            // start times untouched.
            List list = CollectionsKt.toMutableList((Collection) ConcatenatedAnalytics.this.mediaItem.getStartTimes());
            if (list.isEmpty()) {
                // With no start times, the whole media is one segment ending at its total
                // duration.
                list = CollectionsKt.listOf(ConcatenatedAnalytics.this.mediaItem.getDurationInMsec());
            } else {
                // Removing the first start leaves each remaining entry as the end of the segment
                // before it. A media item with exactly one start time yields an empty list, and
                // then every event is dropped.
                list.remove(0);
            }
            return list;
        }

        SegmentStartsSupplier() {
            super(0);
        }
    }

    /**
     * Forces the lazy boundary list on first call and returns the same list afterwards.
     */
    private final List<Long> getSegmentStartsMs() {
        return (List) this.segmentStartsMs.getValue();
    }

    /**
     * Routes an event by its current position only.
     */
    private final int segmentIndexOf(EventSnippet eventSnippet) {
        return segmentIndexForTime(eventSnippet.getCurrentPositionMs());
    }

    /**
     * A linear scan returning the first segment whose end is at or after the position, so a
     * position exactly on a boundary belongs to the earlier segment. With [10000, 25000]: 10000
     * gives 0, 10001 gives 1, 30000 gives -1, and a negative position gives 0.
     */
    private final int segmentIndexForTime(long positionMs) {
        int index = 0;
        for (Number segmentEnd : getSegmentStartsMs()) {
            if (positionMs <= segmentEnd.longValue()) {
                return index;
            }
            index++;
        }
        // Reached when the position is past every boundary or the list is empty; callers treat -1
        // as no segment.
        return -1;
    }

    /**
     * Ignored: this class builds each child's snapshot from the event passed with each callback
     * instead.
     */
    @Override
    public void onUpdateSnapshot(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
    }

    /**
     * Static accessor for the private latestSnapshot field.
     */
    public static final EventSnippet getLatestSnapshot(ConcatenatedAnalytics analytics) {
        return analytics.latestSnapshot;
    }

    /**
     * Static accessor for the private combined media field.
     */
    public static final Media getMediaItem(ConcatenatedAnalytics analytics) {
        return analytics.mediaItem;
    }

    /**
     * Replaces latestSnapshot from outside an instance. The next onTimelineChanged passes this
     * value as the old snapshot, unless another event overwrites it first.
     */
    public static final void setLatestSnapshot(ConcatenatedAnalytics analytics, EventSnippet snapshot) {
        analytics.latestSnapshot = snapshot;
    }

    /**
     * Holds only the describe helper; it keeps no state.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Formats the snapshot's state, initial position, start time, watching time, duration and
         * current position as one line of text ending with a space.
         */
        @NotNull
        public final String describe(@NotNull EventSnippet eventSnippet) {
            Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
            return "state=" + eventSnippet.getState() + ", initialPosition:" + eventSnippet.getInitialPosition() + ", startTimeMs=" + eventSnippet.getStartTimeMs() + ", watchingTimeMs=" + eventSnippet.getWatchingTimeMs() + ", durationMs=" + eventSnippet.getDurationMs() + ", currentPositionMs=" + eventSnippet.getCurrentPositionMs() + " ";
        }
    }

}
