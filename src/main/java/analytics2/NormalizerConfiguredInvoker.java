/*
 * Function that forwards a normalizer event to a listener's onNormalizerConfigured, with the
 * snippet supplied at call time. The captured event is read only when the function runs.
 */
package analytics2;

import app.player.PlayerEvent;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class NormalizerConfiguredInvoker extends Lambda<Unit> implements Function2<PlayerListener, EventSnippet, Unit> {
    /**
     * Must be a PlayerEvent.NormalizerEvent; for any other subtype, the casts in dispatch throw
     * ClassCastException at call time.
     */
    final PlayerEvent event;

    NormalizerConfiguredInvoker(PlayerEvent playerEvent) {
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
        // Mode comes before speed, both after the snippet.
        listener.onNormalizerConfigured(snapshot, ((PlayerEvent.NormalizerEvent) this.event).getMode(), ((PlayerEvent.NormalizerEvent) this.event).getSpeed());
    }
}
