package analytics2;

import kotlin.jvm.functions.Function2;
import app.player.PlayerEvent;
import app.player.PlayerEvent.SourceLoaded;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * This requires a SourceLoaded event, cast at dispatch time. Any other PlayerEvent throws
 * ClassCastException when a listener is notified. Only the URI is forwarded.
 */
final class DataLoadStartedDispatch extends Lambda implements Function2 {
    final PlayerEvent $event;

    DataLoadStartedDispatch(PlayerEvent playerEvent) {
        super(2);
        this.$event = playerEvent;
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        analyticsEventListener.onDataLoadStarted(eventSnippet, ((SourceLoaded) this.$event).getUri());
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
