package analytics2;

import oy.Function2;
import app.player.PlayerEvent;
import px.Unit;
import py.Intrinsics;
import py.Lambda;
import w20.NotNull;

/**
 * Unlike the other event-carrying dispatches, no cast is done here. Any PlayerEvent is passed to
 * onUndeliveredAnalyticsEvent as is.
 */
final class UndeliveredAnalyticsEventDispatch extends Lambda implements Function2 {
    final PlayerEvent $event;

    UndeliveredAnalyticsEventDispatch(PlayerEvent playerEvent) {
        super(2);
        this.$event = playerEvent;
    }

    public final void dispatch(@NotNull AnalyticsEventListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.p(analyticsEventListener, "listener");
        Intrinsics.p(eventSnippet, "snapshot");
        analyticsEventListener.onUndeliveredAnalyticsEvent(eventSnippet, this.$event);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((AnalyticsEventListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
