package analytics2;

import oy.Function2;
import app.player.PlayerEvent;
import app.player.PlayerEvent.DataLoadStarted;
import px.Unit;
import py.Intrinsics;
import py.Lambda;
import w20.NotNull;

/**
 * This requires a DataLoadStarted event, cast at dispatch time. Any other PlayerEvent throws
 * ClassCastException when a listener is notified. Only the URI is forwarded.
 */
final class DataLoadStartedDispatch extends Lambda implements Function2 {
    final PlayerEvent $event;

    DataLoadStartedDispatch(PlayerEvent playerEvent) {
        super(2);
        this.$event = playerEvent;
    }

    public final void dispatch(@NotNull AnalyticsEventListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.p(analyticsEventListener, "listener");
        Intrinsics.p(eventSnippet, "snapshot");
        analyticsEventListener.onDataLoadStarted(eventSnippet, ((DataLoadStarted) this.$event).getUri());
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((AnalyticsEventListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
