/*
 * Function that forwards a pumping event to a listener's onPumpingDetected, with the snippet
 * supplied at call time. The captured event is read only when the function runs.
 */
package analytics2;

import app.player.PlayerEvent;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class PumpingDetectedInvoker extends Lambda<Unit> implements Function2<PlayerListener, EventSnippet, Unit> {
    /**
     * Must be a PlayerEvent.PumpingEvent; for any other subtype, the casts in dispatch throw
     * ClassCastException at call time.
     */
    final PlayerEvent event;

    PumpingDetectedInvoker(PlayerEvent playerEvent) {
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
        // Passes the getPositionUs value, then the playback speed, after the snippet.
        listener.onPumpingDetected(snapshot, ((PlayerEvent.PumpingEvent) this.event).getPositionUs(), ((PlayerEvent.PumpingEvent) this.event).getPlaybackSpeed());
    }
}
