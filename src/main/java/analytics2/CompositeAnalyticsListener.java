package analytics2;

import android.net.Uri;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.AdError;
import ads.AdEvent;
import ads2.Track;
import audio.mixing.AudioNormalizeParams;
import app.player.ErrorHandler;
import player.Player;
import app.player.PlayerEvent;
import app.player.PlayerException;

/**
 * Forwards every analytics callback to all registered listeners.
 */
public class CompositeAnalyticsListener implements PlayerListener {

    /**
     * Registration and dispatch can run on different threads. The copy-on-write list lets every
     * callback iterate a snapshot without locking, while each add or remove copies the whole
     * backing array. Listeners are called in registration order, and with no listeners registered
     * every event is silently dropped.
     */
    private final CopyOnWriteArrayList<PlayerListener> analyticsListeners;

    /**
     * Later writes to the passed array do not reach this instance, because the delegated
     * constructor copies its input into a new backing list.
     */
    public CompositeAnalyticsListener(@w20.l_2 PlayerListener... list) {
        py.l0_2.p(list, "list");
        this(rx.l_2.kz(list));
    }

    public CompositeAnalyticsListener() {
        // Mask 1 sets bit 0, so the null passed as the list is never read and the instance starts
        // with no listeners.
        this(null, 1, null);
    }

    public CompositeAnalyticsListener(@w20.l_2 List<? extends PlayerListener> list) {
        py.l0_2.p(list, "list");
        // The elements are copied, so later changes to the caller's list neither add nor remove
        // listeners here. Only add and remove change the set of listeners afterwards.
        this.analyticsListeners = new CopyOnWriteArrayList<>(list);
    }

    /**
     * Duplicates are not filtered, so registering the same listener twice makes it receive every
     * event twice. A listener added while a callback is being dispatched only sees events whose
     * dispatch starts after the add.
     */
    public final void add(@w20.l_2 PlayerListener playerListener) {
        py.l0_2.p(playerListener, "analyticsListener");
        this.analyticsListeners.add(playerListener);
    }

    /**
     * Only the first entry equal to the given listener is removed, so a listener added twice still
     * gets each event once. Removing a listener that was never added changes nothing. A removal
     * during a dispatch does not stop the event already in progress, because that loop walks the
     * snapshot taken when it started.
     */
    public final void remove(@w20.l_2 PlayerListener playerListener) {
        py.l0_2.p(playerListener, "analyticsListener");
        this.analyticsListeners.remove(playerListener);
    }

    // Default-argument constructor: bit 0 of the mask selects an empty list.
    public CompositeAnalyticsListener(List list, int i, py.w_2 defaultConstructorMarker) {
        // The third argument is never read.
        this((i & 1) != 0 ? rx.u_2.E() : list);
    }

    /**
     * Every forwarding method below follows the same rules. Listeners are called in registration
     * order on the caller's thread, and each receives the very same argument objects. An exception
     * thrown by one listener ends the loop and propagates to the caller, so the listeners after it
     * miss that event.
     */
    @Override
    public void onInit(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        // This iterator covers the list as it was at this moment and never throws
        // ConcurrentModificationException. Its remove operation is unsupported, so listeners
        // cannot be dropped through it.
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onInit(eventSnippet);
        }
    }

    /**
     * Only the two-argument onInit is forwarded here. A listener that overrides just the
     * one-argument form will not see this call, and the reverse holds for onInit(EventSnippet).
     */
    @Override
    public void onInit(@w20.l_2 EventSnippet eventSnippet, @w20.l_2 Player player) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        py.l0_2.p(player, "player");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onInit(eventSnippet, player);
        }
    }

    @Override
    public void onPlayerStateChanged(@w20.l_2 EventSnippet eventSnippet, @w20.l_2 Player.PlayerState playerState, @w20.m_2 PlayerException playerException) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        py.l0_2.p(playerState, "state");
        // Unlike the state, the exception argument gets no check in this method and is handed on
        // exactly as received. The same holds for the exception in the error callbacks below.
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onPlayerStateChanged(eventSnippet, playerState, playerException);
        }
    }

    @Override
    public void onPlayerError(@w20.l_2 EventSnippet eventSnippet, @w20.m_2 PlayerException playerException) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onPlayerError(eventSnippet, playerException);
        }
    }

    @Override
    public void onLoadError(@w20.l_2 EventSnippet eventSnippet, @w20.m_2 PlayerException playerException) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onLoadError(eventSnippet, playerException);
        }
    }

    @Override
    public void onBufferingError(@w20.l_2 EventSnippet eventSnippet, boolean rebuffering, @w20.m_2 PlayerException playerException) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onBufferingError(eventSnippet, rebuffering, playerException);
        }
    }

    @Override
    public void onQualityChangeError(@w20.l_2 EventSnippet eventSnippet, @w20.m_2 PlayerException playerException) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onQualityChangeError(eventSnippet, playerException);
        }
    }

    @Override
    public void onBufferingStarted(@w20.l_2 EventSnippet eventSnippet, boolean rebuffering) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onBufferingStarted(eventSnippet, rebuffering);
        }
    }

    @Override
    public void onBufferingCompleted(@w20.l_2 EventSnippet eventSnippet, boolean rebuffering) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onBufferingCompleted(eventSnippet, rebuffering);
        }
    }

    @Override
    public void onQualityChangeStarted(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onQualityChangeStarted(eventSnippet);
        }
    }

    @Override
    public void onQualityChangeCompleted(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onQualityChangeCompleted(eventSnippet);
        }
    }

    @Override
    public void onDownstreamChanged(@w20.l_2 EventSnippet eventSnippet, @w20.l_2 Track track, long startPositionMs, long endPositionMs) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        py.l0_2.p(track, "track");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onDownstreamChanged(eventSnippet, track, startPositionMs, endPositionMs);
        }
    }

    @Override
    public void onSeekStarted(@w20.l_2 EventSnippet eventSnippet, long positionMs) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onSeekStarted(eventSnippet, positionMs);
        }
    }

    /**
     * This overload and the single-position onSeekStarted are not bridged. Each is forwarded only
     * to its own counterpart, so a listener must override whichever form the caller actually uses.
     */
    @Override
    public void onSeekStarted(@w20.l_2 EventSnippet eventSnippet, long fromPositionMs, long toPositionMs) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onSeekStarted(eventSnippet, fromPositionMs, toPositionMs);
        }
    }

    @Override
    public void onSeekFinished(@w20.l_2 EventSnippet eventSnippet, long positionMs) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onSeekFinished(eventSnippet, positionMs);
        }
    }

    @Override
    public void onReset(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onReset(eventSnippet);
        }
    }

    /**
     * As with onSeekStarted, the two onReset overloads are forwarded separately and never call
     * each other.
     */
    @Override
    public void onReset(@w20.l_2 EventSnippet eventSnippet, boolean resetPosition) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onReset(eventSnippet, resetPosition);
        }
    }

    @Override
    public void onRelease(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onRelease(eventSnippet);
        }
    }

    @Override
    public void onMediaTextChanged(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onMediaTextChanged(eventSnippet);
        }
    }

    @Override
    public void onLiveStatusChanged(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onLiveStatusChanged(eventSnippet);
        }
    }

    @Override
    public void onLiveTimeUpdated(@w20.l_2 EventSnippet eventSnippet, long currentTimeMs, long liveEdgeTimeMs) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onLiveTimeUpdated(eventSnippet, currentTimeMs, liveEdgeTimeMs);
        }
    }

    @Override
    public void onLiveMetadataChanged(@w20.l_2 EventSnippet eventSnippet, @w20.l_2 Object metadata) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        // Metadata is typed as Object and passed on without a cast, so each listener has to check
        // its runtime type itself.
        py.l0_2.p(metadata, "metadata");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onLiveMetadataChanged(eventSnippet, metadata);
        }
    }

    @Override
    public void onAudioTrackChanged(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onAudioTrackChanged(eventSnippet);
        }
    }

    @Override
    public void onVideoTrackChanged(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onVideoTrackChanged(eventSnippet);
        }
    }

    @Override
    public void onMultiTrackChanged(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onMultiTrackChanged(eventSnippet);
        }
    }

    @Override
    public void onViewportSizeChanged(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onViewportSizeChanged(eventSnippet);
        }
    }

    @Override
    public void onScaleBiasChanged(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onScaleBiasChanged(eventSnippet);
        }
    }

    @Override
    public void onDisplayModeChanged(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onDisplayModeChanged(eventSnippet);
        }
    }

    @Override
    public void onOrientationChanged(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onOrientationChanged(eventSnippet);
        }
    }

    @Override
    public void onVolumeChanged(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onVolumeChanged(eventSnippet);
        }
    }

    @Override
    public void onPlaybackSpeedChanged(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onPlaybackSpeedChanged(eventSnippet);
        }
    }

    /**
     * The two snapshots keep their order, old first. Swapping them at either end would invert the
     * reported transition.
     */
    @Override
    public void onTimelineChanged(@w20.l_2 EventSnippet oldEventSnippet, @w20.l_2 EventSnippet newEventSnippet) {
        py.l0_2.p(oldEventSnippet, "oldEventSnippet");
        py.l0_2.p(newEventSnippet, "newEventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onTimelineChanged(oldEventSnippet, newEventSnippet);
        }
    }

    @Override
    public void onBandwidthEstimate(@w20.l_2 EventSnippet eventSnippet, long bandwidthEstimate) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onBandwidthEstimate(eventSnippet, bandwidthEstimate);
        }
    }

    @Override
    public void onDataLoadStarted(@w20.l_2 EventSnippet eventSnippet, @w20.l_2 Uri uri) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        py.l0_2.p(uri, "uri");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onDataLoadStarted(eventSnippet, uri);
        }
    }

    @Override
    public void onDataLoadCompleted(@w20.l_2 EventSnippet eventSnippet, @w20.l_2 Uri uri, boolean success, long bytesLoaded, long loadDurationMs, long elapsedRealtimeMs) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        py.l0_2.p(uri, "uri");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            // Failed loads are forwarded too. The success flag is only passed on and never used
            // here to filter.
            it.next().onDataLoadCompleted(eventSnippet, uri, success, bytesLoaded, loadDurationMs, elapsedRealtimeMs);
        }
    }

    @Override
    public void onManifestChanged(@w20.l_2 EventSnippet eventSnippet, @w20.l_2 Uri uri, @w20.l_2 Object manifest) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        py.l0_2.p(uri, "uri");
        // As with live metadata, the manifest is passed on as a plain Object, and listeners decide
        // how to interpret it.
        py.l0_2.p(manifest, "manifest");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onManifestChanged(eventSnippet, uri, manifest);
        }
    }

    @Override
    public void onClippingLoaded(@w20.l_2 EventSnippet eventSnippet, long clippingDuration) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onClippingLoaded(eventSnippet, clippingDuration);
        }
    }

    @Override
    public void onBandwidthThresholdChanged(@w20.l_2 EventSnippet eventSnippet, long bandwidth, long lowerThreshold, long upperThreshold) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onBandwidthThresholdChanged(eventSnippet, bandwidth, lowerThreshold, upperThreshold);
        }
    }

    /**
     * The attempt count and elapsed time are forwarded unchanged. Nothing here increments, bounds
     * or validates them.
     */
    @Override
    public void onInterceptError(@w20.l_2 EventSnippet eventSnippet, @w20.l_2 Throwable error, int attempt, long elapsedMs, @w20.l_2 ErrorHandler errorHandler) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        py.l0_2.p(error, "error");
        py.l0_2.p(errorHandler, "interceptor");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            // The same error handler instance goes to every listener in turn, so anything one
            // listener does with it is visible to the listeners after it.
            it.next().onInterceptError(eventSnippet, error, attempt, elapsedMs, errorHandler);
        }
    }

    @Override
    public void onErrorRecovered(@w20.l_2 EventSnippet eventSnippet, @w20.l_2 Throwable error, int attempt, long elapsedMs, @w20.l_2 ErrorHandler errorHandler) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        py.l0_2.p(error, "error");
        py.l0_2.p(errorHandler, "interceptor");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onErrorRecovered(eventSnippet, error, attempt, elapsedMs, errorHandler);
        }
    }

    @Override
    public void onDroppedVideoFrames(@w20.l_2 EventSnippet eventSnippet, int droppedFrames, long elapsedMs) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onDroppedVideoFrames(eventSnippet, droppedFrames, elapsedMs);
        }
    }

    @Override
    public void onPowerConnectivityChanged(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onPowerConnectivityChanged(eventSnippet);
        }
    }

    @Override
    public void onBatteryChanged(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onBatteryChanged(eventSnippet);
        }
    }

    @Override
    public void onBackground(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onBackground(eventSnippet);
        }
    }

    @Override
    public void onForeground(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onForeground(eventSnippet);
        }
    }

    @Override
    public void onViewModeChanged(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onViewModeChanged(eventSnippet);
        }
    }

    @Override
    public void onScreenModeChanged(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onScreenModeChanged(eventSnippet);
        }
    }

    @Override
    public void onPlayModeChanged(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onPlayModeChanged(eventSnippet);
        }
    }

    @Override
    public void onUserInteraction(@w20.l_2 EventSnippet eventSnippet, @w20.l_2 String action) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        py.l0_2.p(action, "action");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onUserInteraction(eventSnippet, action);
        }
    }

    @Override
    public void onUndeliveredAnalyticsEvent(@w20.l_2 EventSnippet eventSnippet, @w20.l_2 PlayerEvent playerEvent) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        py.l0_2.p(playerEvent, "event");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onUndeliveredAnalyticsEvent(eventSnippet, playerEvent);
        }
    }

    @Override
    public void onDecoderInitialized(@w20.l_2 EventSnippet eventSnippet, int trackType, @w20.l_2 String decoderName, long initializationDurationMs) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        py.l0_2.p(decoderName, "decoderName");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            // The track type is forwarded as a raw int with no range check.
            it.next().onDecoderInitialized(eventSnippet, trackType, decoderName, initializationDurationMs);
        }
    }

    @Override
    public void onDecoderInputFormatChanged(@w20.l_2 EventSnippet eventSnippet, @w20.l_2 Track track) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        py.l0_2.p(track, "track");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onDecoderInputFormatChanged(eventSnippet, track);
        }
    }

    @Override
    public void onVideoSizeChanged(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onVideoSizeChanged(eventSnippet);
        }
    }

    @Override
    public void onRenderedFirstFrame(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onRenderedFirstFrame(eventSnippet);
        }
    }

    @Override
    public void onNormalizerConfigured(@w20.l_2 EventSnippet eventSnippet, @w20.l_2 AudioNormalizeParams.NormalizeMode normalizeMode, float gain) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        py.l0_2.p(normalizeMode, "mode");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            // The gain is forwarded as given. No clamping or unit conversion happens here.
            it.next().onNormalizerConfigured(eventSnippet, normalizeMode, gain);
        }
    }

    @Override
    public void onLoudnessMeasured(@w20.l_2 EventSnippet eventSnippet, float loudness, float range, float peak) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onLoudnessMeasured(eventSnippet, loudness, range, peak);
        }
    }

    @Override
    public void onPumpingDetected(@w20.l_2 EventSnippet eventSnippet, long positionMs, float intensity) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onPumpingDetected(eventSnippet, positionMs, intensity);
        }
    }

    @Override
    public void onAdError(@w20.l_2 EventSnippet eventSnippet, @w20.l_2 AdError adError) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        py.l0_2.p(adError, "adError");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onAdError(eventSnippet, adError);
        }
    }

    @Override
    public void onAdEvent(@w20.l_2 EventSnippet eventSnippet, @w20.l_2 AdEvent adEvent) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        py.l0_2.p(adEvent, "adEvent");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onAdEvent(eventSnippet, adEvent);
        }
    }

    @Override
    public void onProgress(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onProgress(eventSnippet);
        }
    }

    @Override
    public void onCurrentPageChanged(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onCurrentPageChanged(eventSnippet);
        }
    }

    @Override
    public void onUpdateSnapshot(@w20.l_2 EventSnippet eventSnippet) {
        py.l0_2.p(eventSnippet, "eventSnippet");
        Iterator<PlayerListener> it = this.analyticsListeners.iterator();
        while (it.hasNext()) {
            it.next().onUpdateSnapshot(eventSnippet);
        }
    }
}
