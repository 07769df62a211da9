/*
 * Function that forwards a downstream event to a listener's onDownstreamChanged, along with the
 * snippet supplied at call time. The event is captured at construction and read only when the
 * function runs.
 */
package analytics2;

import app.player.PlayerEvent;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class DownstreamChangedInvoker extends Lambda<Unit> implements Function2<PlayerListener, EventSnippet, Unit> {
    /**
     * Must be a PlayerEvent.DownstreamEvent; for any other subtype, the casts in dispatch throw
     * ClassCastException when the function runs.
     */
    final PlayerEvent event;

    DownstreamChangedInvoker(PlayerEvent playerEvent) {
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
        // Track, then the getNsStartTime value, then processing time, all after the snippet.
        listener.onDownstreamChanged(snapshot, ((PlayerEvent.DownstreamEvent) this.event).getTrack(), ((PlayerEvent.DownstreamEvent) this.event).getNsStartTime(), ((PlayerEvent.DownstreamEvent) this.event).getProcessingTime());
    }
}
