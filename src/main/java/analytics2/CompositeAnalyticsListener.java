/*
 * Fans out player analytics callbacks to a list of PlayerListener instances, so one object can be
 * registered with a player while several listeners receive each event. Every override first checks
 * its non-null reference arguments with Kotlin's checkNotNullParameter. It then walks the shared
 * listener list in insertion order and calls the same method with the same arguments on each
 * entry. The list is a CopyOnWriteArrayList, so add and remove may run while a callback is being
 * dispatched, and each loop only sees the snapshot taken when iterator() was called. No exception
 * is caught, so a listener that throws stops delivery to the listeners after it, and the exception
 * reaches the caller.
 */
package analytics2;

import android.net.Uri;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.AdException;
import ads.AdEvent;
import ads2.Track;
import audio.mixing.AudioNormalizeParams;
import app.player.ErrorHandler;
import app.player.Player;
import app.player.PlayerEvent;
import app.player.PlayerException;

/**
 * Forwards every analytics callback to all registered listeners.
 */
public class CompositeAnalyticsListener implements PlayerListener {

    /**
     * Holds the receivers in registration order. It may hold the same listener more than once, and
     * such a listener then receives each event once per entry. Every write copies the backing
     * array, which fits a list that changes rarely but is read on every callback. Reads and
     * iteration take no lock, so dispatch from one thread and add or remove from another don't
     * block each other.
     */
    private final CopyOnWriteArrayList<PlayerListener> analyticsListeners;

    /**
     * Turns the varargs array into a List and delegates to the List constructor, which copies it
     * into the backing list. For example, new CompositeAnalyticsListener(a, b) dispatches each
     * event to a first, then b. Passing no arguments gives an empty composite, the same as the
     * no-argument constructor.
     */
    public CompositeAnalyticsListener(@org.jetbrains.annotations.NotNull PlayerListener... list) {
        this(kotlin.collections.ArraysKt.toList(list));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "list");
    }

    /**
     * Creates an empty composite through the default-argument constructor with mask 1. Since (1 &
     * 1) != 0, the null list is replaced by an empty list before the List constructor runs.
     * Listeners are then registered with add.
     */
    public CompositeAnalyticsListener() {
        this(null, 1, null);
    }

    public CompositeAnalyticsListener(@org.jetbrains.annotations.NotNull List<? extends PlayerListener> list) {
        // A null list fails here, before any backing list is created.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "list");
        // Copies the given list into a new CopyOnWriteArrayList. Later changes to the caller's
        // list don't reach this composite, and add or remove here don't change the caller's list.
        this.analyticsListeners = new CopyOnWriteArrayList<>(list);
    }

    /**
     * Appends to the end, so the new listener is called after all earlier ones. There is no
     * duplicate check: adding the same instance twice makes it receive every event twice. Adding
     * during a dispatch takes effect from the next callback, because the running loop keeps its
     * snapshot.
     */
    public final void add(@org.jetbrains.annotations.NotNull PlayerListener playerListener) {
        // The null-check message names the argument analyticsListener, not playerListener.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerListener, "analyticsListener");
        this.analyticsListeners.add(playerListener);
    }

    /**
     * Removes only the first entry equal to the argument, as List.remove(Object) does, so a
     * listener added twice keeps one entry. Removing a listener that isn't present changes
     * nothing. A removal during a dispatch doesn't stop the loop already running from reaching
     * that listener.
     */
    public final void remove(@org.jetbrains.annotations.NotNull PlayerListener playerListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerListener, "analyticsListener");
        this.analyticsListeners.remove(playerListener);
    }

    // Default-argument constructor: bit 0 of the mask selects an empty list.
    public CompositeAnalyticsListener(List list, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // With mask 0 the given list is used as passed and must be non-null, because the List
        // constructor checks it.
        this((i & 1) != 0 ? kotlin.collections.CollectionsKt.emptyList() : list);
    }

    /**
     * Checks eventSnippet, then calls onInit on each listener in order. A listener that adds or
     * removes listeners from inside onInit changes only later dispatches, since the iterator walks
     * a snapshot.
     */
    @Override
    public void onInit(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onInit(eventSnippet);
        }
    }

    /**
     * Dispatches the same way as the one-argument onInit but also requires a non-null player. The
     * two overloads are forwarded independently, so this one never calls the single-argument form
     * on the listeners.
     */
    @Override
    public void onInit(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, @org.jetbrains.annotations.NotNull Player player) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player, "player");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onInit(eventSnippet, player);
        }
    }

    /**
     * Only eventSnippet and playerState are checked, and playerState is reported under the name
     * state. playerException may be null and is passed through unchanged, so each listener must
     * accept a state change that carries no error.
     */
    @Override
    public void onPlayerStateChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, @org.jetbrains.annotations.NotNull Player.PlayerState playerState, @org.jetbrains.annotations.Nullable PlayerException playerException) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerState, "state");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onPlayerStateChanged(eventSnippet, playerState, playerException);
        }
    }

    /**
     * playerException is nullable and not checked, so listeners can receive an error callback with
     * a null exception and must not dereference it blindly.
     */
    @Override
    public void onPlayerError(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, @org.jetbrains.annotations.Nullable PlayerException playerException) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onPlayerError(eventSnippet, playerException);
        }
    }

    /**
     * Has the same shape as onPlayerError: only eventSnippet is checked, and the exception is
     * forwarded as given, possibly null.
     */
    @Override
    public void onLoadError(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, @org.jetbrains.annotations.Nullable PlayerException playerException) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onLoadError(eventSnippet, playerException);
        }
    }

    /**
     * The rebuffering flag and the nullable exception reach each listener unchanged. If one
     * listener throws, the loop ends and the remaining listeners miss this error.
     */
    @Override
    public void onBufferingError(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, boolean rebuffering, @org.jetbrains.annotations.Nullable PlayerException playerException) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onBufferingError(eventSnippet, rebuffering, playerException);
        }
    }

    /**
     * Only eventSnippet is checked, and a null playerException is forwarded as null to every
     * listener.
     */
    @Override
    public void onQualityChangeError(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, @org.jetbrains.annotations.Nullable PlayerException playerException) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onQualityChangeError(eventSnippet, playerException);
        }
    }

    /**
     * Forwards the rebuffering flag as received. The composite keeps no state, so it neither pairs
     * started with completed nor checks their order; listeners that measure durations must do so
     * themselves.
     */
    @Override
    public void onBufferingStarted(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, boolean rebuffering) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onBufferingStarted(eventSnippet, rebuffering);
        }
    }

    /**
     * Passes the same rebuffering flag the caller gave. A listener registered between
     * onBufferingStarted and this call sees the completion without the matching start.
     */
    @Override
    public void onBufferingCompleted(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, boolean rebuffering) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onBufferingCompleted(eventSnippet, rebuffering);
        }
    }

    /**
     * Has no arguments besides eventSnippet, so each listener must take any quality details from
     * the snippet itself.
     */
    @Override
    public void onQualityChangeStarted(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onQualityChangeStarted(eventSnippet);
        }
    }

    /**
     * Like the start callback, it is forwarded with no pairing; a completion arrives even if no
     * start was seen.
     */
    @Override
    public void onQualityChangeCompleted(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onQualityChangeCompleted(eventSnippet);
        }
    }

    /**
     * Requires a non-null track. The start and end positions are forwarded with no check that
     * start is at most end or that either is non-negative.
     */
    @Override
    public void onDownstreamChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, @org.jetbrains.annotations.NotNull Track track, long startPositionMs, long endPositionMs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(track, "track");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onDownstreamChanged(eventSnippet, track, startPositionMs, endPositionMs);
        }
    }

    /**
     * This is the one-position overload. It is independent of the from/to overload, and each is
     * forwarded only under its own signature.
     */
    @Override
    public void onSeekStarted(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, long positionMs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onSeekStarted(eventSnippet, positionMs);
        }
    }

    /**
     * Both positions are forwarded in the same argument order, fromPositionMs then toPositionMs. A
     * seek from 10000 to 2000 reaches listeners unchanged, since nothing here requires forward
     * movement.
     */
    @Override
    public void onSeekStarted(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, long fromPositionMs, long toPositionMs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onSeekStarted(eventSnippet, fromPositionMs, toPositionMs);
        }
    }

    /**
     * Forwards the final position only. The composite doesn't match it to an earlier
     * onSeekStarted.
     */
    @Override
    public void onSeekFinished(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, long positionMs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onSeekFinished(eventSnippet, positionMs);
        }
    }

    /**
     * The single-argument reset is forwarded separately from the overload with resetPosition; a
     * listener that relies on only one form won't see calls made through the other.
     */
    @Override
    public void onReset(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onReset(eventSnippet);
        }
    }

    /**
     * resetPosition is a plain boolean passed to every listener unchanged.
     */
    @Override
    public void onReset(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, boolean resetPosition) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onReset(eventSnippet, resetPosition);
        }
    }

    /**
     * Forwards release but leaves the list intact. Listeners stay registered and keep receiving
     * any callbacks made on this composite afterwards unless they are removed.
     */
    @Override
    public void onRelease(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onRelease(eventSnippet);
        }
    }

    /**
     * Only eventSnippet is checked; any changed text must be read from the snippet by each
     * listener.
     */
    @Override
    public void onMediaTextChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onMediaTextChanged(eventSnippet);
        }
    }

    /**
     * Sends the same eventSnippet instance to every listener, so a listener that mutates it
     * affects the ones called after it.
     */
    @Override
    public void onLiveStatusChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onLiveStatusChanged(eventSnippet);
        }
    }

    /**
     * currentTimeMs and liveEdgeTimeMs are forwarded as given; no difference or offset is computed
     * here.
     */
    @Override
    public void onLiveTimeUpdated(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, long currentTimeMs, long liveEdgeTimeMs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onLiveTimeUpdated(eventSnippet, currentTimeMs, liveEdgeTimeMs);
        }
    }

    /**
     * metadata is typed as Object and must be non-null. It is passed by reference, so every
     * listener receives the same instance.
     */
    @Override
    public void onLiveMetadataChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, @org.jetbrains.annotations.NotNull Object metadata) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(metadata, "metadata");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onLiveMetadataChanged(eventSnippet, metadata);
        }
    }

    /**
     * Forwards only eventSnippet; track details come from the snippet, not from an argument.
     */
    @Override
    public void onAudioTrackChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onAudioTrackChanged(eventSnippet);
        }
    }

    /**
     * Follows the same check-then-loop pattern as onAudioTrackChanged, with its own callback name.
     */
    @Override
    public void onVideoTrackChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onVideoTrackChanged(eventSnippet);
        }
    }

    /**
     * Kept as a separate callback from the audio and video variants; each is forwarded only to its
     * matching method on the listeners.
     */
    @Override
    public void onMultiTrackChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onMultiTrackChanged(eventSnippet);
        }
    }

    /**
     * Forwarded with only eventSnippet; no sizes are passed separately.
     */
    @Override
    public void onViewportSizeChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onViewportSizeChanged(eventSnippet);
        }
    }

    @Override
    public void onScaleBiasChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onScaleBiasChanged(eventSnippet);
        }
    }

    /**
     * Forwards only eventSnippet, in the same way as onViewportSizeChanged.
     */
    @Override
    public void onDisplayModeChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onDisplayModeChanged(eventSnippet);
        }
    }

    @Override
    public void onOrientationChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onOrientationChanged(eventSnippet);
        }
    }

    /**
     * Only eventSnippet is checked and forwarded; the volume value itself travels inside the
     * snippet, if at all.
     */
    @Override
    public void onVolumeChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onVolumeChanged(eventSnippet);
        }
    }

    /**
     * Follows the same one-argument pattern as onVolumeChanged.
     */
    @Override
    public void onPlaybackSpeedChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onPlaybackSpeedChanged(eventSnippet);
        }
    }

    /**
     * Both snippets must be non-null and are checked in order, old first, so a call with both null
     * reports oldEventSnippet. They reach each listener in the same order, old then new.
     */
    @Override
    public void onTimelineChanged(@org.jetbrains.annotations.NotNull EventSnippet oldEventSnippet, @org.jetbrains.annotations.NotNull EventSnippet newEventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldEventSnippet, "oldEventSnippet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newEventSnippet, "newEventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onTimelineChanged(oldEventSnippet, newEventSnippet);
        }
    }

    /**
     * The estimate is a raw long passed through with no unit conversion or range check.
     */
    @Override
    public void onBandwidthEstimate(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, long bandwidthEstimate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onBandwidthEstimate(eventSnippet, bandwidthEstimate);
        }
    }

    /**
     * Requires a non-null android.net.Uri, which every listener receives as the same instance.
     */
    @Override
    public void onDataLoadStarted(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, @org.jetbrains.annotations.NotNull Uri uri) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onDataLoadStarted(eventSnippet, uri);
        }
    }

    /**
     * Only eventSnippet and uri are checked. The success flag, byte count and the two timing
     * values are forwarded untouched, so a failed load still carries whatever numbers the caller
     * supplied.
     */
    @Override
    public void onDataLoadCompleted(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, @org.jetbrains.annotations.NotNull Uri uri, boolean success, long bytesLoaded, long loadDurationMs, long elapsedRealtimeMs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onDataLoadCompleted(eventSnippet, uri, success, bytesLoaded, loadDurationMs, elapsedRealtimeMs);
        }
    }

    /**
     * All three references must be non-null, including manifest, which is typed as Object and
     * shared by reference among the listeners.
     */
    @Override
    public void onManifestChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, @org.jetbrains.annotations.NotNull Uri uri, @org.jetbrains.annotations.NotNull Object manifest) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manifest, "manifest");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onManifestChanged(eventSnippet, uri, manifest);
        }
    }

    /**
     * clippingDuration is forwarded as a raw long with no check.
     */
    @Override
    public void onClippingLoaded(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, long clippingDuration) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onClippingLoaded(eventSnippet, clippingDuration);
        }
    }

    /**
     * bandwidth and the two thresholds are passed in order with no check that lowerThreshold is at
     * most upperThreshold.
     */
    @Override
    public void onBandwidthThresholdChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, long bandwidth, long lowerThreshold, long upperThreshold) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onBandwidthThresholdChanged(eventSnippet, bandwidth, lowerThreshold, upperThreshold);
        }
    }

    /**
     * errorHandler is null-checked under the name interceptor, so a null handler fails with a
     * message naming interceptor. Every listener receives the same handler instance, in
     * registration order.
     */
    @Override
    public void onInterceptError(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, @org.jetbrains.annotations.NotNull Throwable error, int attempt, long elapsedMs, @org.jetbrains.annotations.NotNull ErrorHandler errorHandler) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorHandler, "interceptor");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onInterceptError(eventSnippet, error, attempt, elapsedMs, errorHandler);
        }
    }

    /**
     * Checks the same arguments as onInterceptError, with the handler again reported as
     * interceptor. attempt and elapsedMs are forwarded unchanged.
     */
    @Override
    public void onErrorRecovered(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, @org.jetbrains.annotations.NotNull Throwable error, int attempt, long elapsedMs, @org.jetbrains.annotations.NotNull ErrorHandler errorHandler) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorHandler, "interceptor");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onErrorRecovered(eventSnippet, error, attempt, elapsedMs, errorHandler);
        }
    }

    /**
     * droppedFrames and elapsedMs are primitives and are forwarded without validation.
     */
    @Override
    public void onDroppedVideoFrames(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, int droppedFrames, long elapsedMs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onDroppedVideoFrames(eventSnippet, droppedFrames, elapsedMs);
        }
    }

    /**
     * Forwards only eventSnippet, like the other device-state callbacks that follow.
     */
    @Override
    public void onPowerConnectivityChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onPowerConnectivityChanged(eventSnippet);
        }
    }

    @Override
    public void onBatteryChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onBatteryChanged(eventSnippet);
        }
    }

    /**
     * Forwarded like onForeground but independently of it; the composite doesn't track which state
     * the app is in.
     */
    @Override
    public void onBackground(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onBackground(eventSnippet);
        }
    }

    @Override
    public void onForeground(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onForeground(eventSnippet);
        }
    }

    /**
     * Forwards only eventSnippet, like the screen and play mode callbacks that follow it.
     */
    @Override
    public void onViewModeChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onViewModeChanged(eventSnippet);
        }
    }

    @Override
    public void onScreenModeChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onScreenModeChanged(eventSnippet);
        }
    }

    @Override
    public void onPlayModeChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onPlayModeChanged(eventSnippet);
        }
    }

    /**
     * action must be non-null and is forwarded as given to every listener.
     */
    @Override
    public void onUserInteraction(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, @org.jetbrains.annotations.NotNull String action) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onUserInteraction(eventSnippet, action);
        }
    }

    /**
     * playerEvent is null-checked under the name event, so the failure message names event rather
     * than the parameter.
     */
    @Override
    public void onUndeliveredAnalyticsEvent(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, @org.jetbrains.annotations.NotNull PlayerEvent playerEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerEvent, "event");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onUndeliveredAnalyticsEvent(eventSnippet, playerEvent);
        }
    }

    /**
     * decoderName must be non-null; trackType and initializationDurationMs are primitives
     * forwarded without checks.
     */
    @Override
    public void onDecoderInitialized(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, int trackType, @org.jetbrains.annotations.NotNull String decoderName, long initializationDurationMs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoderName, "decoderName");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onDecoderInitialized(eventSnippet, trackType, decoderName, initializationDurationMs);
        }
    }

    /**
     * Requires a non-null track, the same Track type used by onDownstreamChanged.
     */
    @Override
    public void onDecoderInputFormatChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, @org.jetbrains.annotations.NotNull Track track) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(track, "track");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onDecoderInputFormatChanged(eventSnippet, track);
        }
    }

    @Override
    public void onVideoSizeChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onVideoSizeChanged(eventSnippet);
        }
    }

    /**
     * Forwarded once per call; the composite doesn't guard against repeated first-frame events.
     */
    @Override
    public void onRenderedFirstFrame(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onRenderedFirstFrame(eventSnippet);
        }
    }

    /**
     * normalizeMode is null-checked under the name mode. gain is a float forwarded unchanged to
     * every listener.
     */
    @Override
    public void onNormalizerConfigured(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, @org.jetbrains.annotations.NotNull AudioNormalizeParams.NormalizeMode normalizeMode, float gain) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(normalizeMode, "mode");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onNormalizerConfigured(eventSnippet, normalizeMode, gain);
        }
    }

    /**
     * loudness, range and peak are three floats passed in that order with no range check.
     */
    @Override
    public void onLoudnessMeasured(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, float loudness, float range, float peak) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onLoudnessMeasured(eventSnippet, loudness, range, peak);
        }
    }

    /**
     * positionMs and intensity are forwarded unchanged; nothing here filters weak detections.
     */
    @Override
    public void onPumpingDetected(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, long positionMs, float intensity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onPumpingDetected(eventSnippet, positionMs, intensity);
        }
    }

    /**
     * adError must be non-null, unlike the PlayerException arguments elsewhere, which may be null.
     */
    @Override
    public void onAdError(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, @org.jetbrains.annotations.NotNull AdException adError) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adError, "adError");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onAdError(eventSnippet, adError);
        }
    }

    /**
     * adEvent must be non-null and is shared by reference among all listeners.
     */
    @Override
    public void onAdEvent(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet, @org.jetbrains.annotations.NotNull AdEvent adEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adEvent, "adEvent");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onAdEvent(eventSnippet, adEvent);
        }
    }

    /**
     * Walks the whole list on every call. The copy-on-write list lets this iterate without
     * locking, even while another thread adds or removes listeners.
     */
    @Override
    public void onProgress(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onProgress(eventSnippet);
        }
    }

    @Override
    public void onCurrentPageChanged(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onCurrentPageChanged(eventSnippet);
        }
    }

    /**
     * The final callback follows the same check-then-loop pattern: eventSnippet is checked, then
     * every listener in the current snapshot is called in order.
     */
    @Override
    public void onUpdateSnapshot(@org.jetbrains.annotations.NotNull EventSnippet eventSnippet) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onUpdateSnapshot(eventSnippet);
        }
    }
}
