package analytics2;

import oy.Function2;
import app.player.PlayerEvent;
import app.player.PlayerEvent.ClippingLoaded;
import px.Unit;
import py.Intrinsics;
import py.Lambda;
import w20.NotNull;

/**
 * Only a ClippingLoaded event works. The cast runs at dispatch, so other events throw
 * ClassCastException there. Only its end time reaches listeners.
 */
final class ClippingLoadedDispatch extends Lambda implements Function2 {
    final PlayerEvent $event;

    ClippingLoadedDispatch(PlayerEvent playerEvent) {
        super(2);
        this.$event = playerEvent;
    }

    public final void dispatch(@NotNull AnalyticsEventListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.p(analyticsEventListener, "listener");
        Intrinsics.p(eventSnippet, "snapshot");
        analyticsEventListener.onClippingLoaded(eventSnippet, ((ClippingLoaded) this.$event).getEndUs());
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((AnalyticsEventListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
