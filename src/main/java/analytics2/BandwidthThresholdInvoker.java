/*
 * Function that forwards a bandwidth event to a listener's onBandwidthThresholdChanged, along with
 * the snippet supplied at call time. The event is captured at construction and read only when the
 * function runs.
 */
package analytics2;

import app.player.PlayerEvent;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class BandwidthThresholdInvoker extends Lambda<Unit> implements Function2<PlayerListener, EventSnippet, Unit> {
    /**
     * Must be a PlayerEvent.BandwidthEvent; for any other subtype, the cast in dispatch fails with
     * ClassCastException at call time, not at construction.
     */
    final PlayerEvent event;

    BandwidthThresholdInvoker(PlayerEvent playerEvent) {
        super(2);
        this.event = playerEvent;
    }

    @Override
    public Unit invoke(PlayerListener analyticsEventListener, EventSnippet eventSnippet) {
        dispatch(analyticsEventListener, eventSnippet);
        return Unit.INSTANCE;
    }

    public final void dispatch(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        // Start, mid and end times follow the snippet, in that order.
        listener.onBandwidthThresholdChanged(snapshot, ((PlayerEvent.BandwidthEvent) this.event).getStartTime(), ((PlayerEvent.BandwidthEvent) this.event).getMidTime(), ((PlayerEvent.BandwidthEvent) this.event).getEndTime());
    }
}
