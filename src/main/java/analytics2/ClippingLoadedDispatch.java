/*
 * Holds a player event and, on each invocation with a listener and a snapshot, passes the value of
 * the event's getEndUs to onClippingLoaded.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import app.player.PlayerEvent;
import app.player.PlayerEvent.DurationChanged;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class ClippingLoadedDispatch extends Lambda implements Function2 {
    final PlayerEvent $event;

    ClippingLoadedDispatch(PlayerEvent playerEvent) {
        super(2);
        this.$event = playerEvent;
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        // Only DurationChanged events work here. The cast runs at dispatch time, so any other
        // PlayerEvent stored by the constructor throws ClassCastException once a listener is
        // notified.
        analyticsEventListener.onClippingLoaded(eventSnippet, ((DurationChanged) this.$event).getEndUs());
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
