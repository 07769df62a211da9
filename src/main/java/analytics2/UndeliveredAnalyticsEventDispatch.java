/*
 * Captures a player event of any kind and hands it unchanged, with the snapshot, to the listener's
 * onUndeliveredAnalyticsEvent on each invocation.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import app.player.PlayerEvent;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class UndeliveredAnalyticsEventDispatch extends Lambda implements Function2 {
    final PlayerEvent $event;

    UndeliveredAnalyticsEventDispatch(PlayerEvent playerEvent) {
        super(2);
        this.$event = playerEvent;
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        // Unlike the dispatchers that cast their event, this one passes the PlayerEvent as it is,
        // so any subtype is accepted without a ClassCastException.
        analyticsEventListener.onUndeliveredAnalyticsEvent(eventSnippet, this.$event);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
