/*
 * Holds a player event and, when invoked with a listener and a snapshot, reports a bandwidth
 * estimate through onBandwidthEstimate using that event's end time.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import app.player.PlayerEvent;
import app.player.PlayerEvent.BandwidthEvent;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class BandwidthEstimateDispatch extends Lambda implements Function2 {
    final PlayerEvent $event;

    BandwidthEstimateDispatch(PlayerEvent playerEvent) {
        super(2);
        this.$event = playerEvent;
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        // The cast to BandwidthEvent runs here on every call, not in the constructor. Any
        // PlayerEvent is accepted at construction, and a different type throws ClassCastException
        // only once it is dispatched.
        analyticsEventListener.onBandwidthEstimate(eventSnippet, ((BandwidthEvent) this.$event).getEndTime());
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
