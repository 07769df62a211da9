package analytics2;

import oy.Function2;
import app.player.PlayerEvent;
import app.player.PlayerEvent.LiveTimeUpdated;
import px.Unit;
import py.Intrinsics;
import py.Lambda;
import w20.NotNull;

/**
 * This needs a LiveTimeUpdated event. Since the cast happens at dispatch, another event type
 * throws ClassCastException then, not at construction.
 */
final class LiveTimeUpdatedDispatch extends Lambda implements Function2 {
    final PlayerEvent $event;

    LiveTimeUpdatedDispatch(PlayerEvent playerEvent) {
        super(2);
        this.$event = playerEvent;
    }

    public final void dispatch(@NotNull AnalyticsEventListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.p(analyticsEventListener, "listener");
        Intrinsics.p(eventSnippet, "snapshot");
        analyticsEventListener.onLiveTimeUpdated(eventSnippet, ((LiveTimeUpdated) this.$event).getStartUs(), ((LiveTimeUpdated) this.$event).getEndUs());
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((AnalyticsEventListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
