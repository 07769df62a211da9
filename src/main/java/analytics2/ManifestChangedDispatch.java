/*
 * Holds a player event and, each time it is invoked with a listener and a snapshot, reports a
 * manifest change. It passes the event's URI and manifest object to onManifestChanged.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import app.player.PlayerEvent;
import app.player.PlayerEvent.ManifestEvent;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * This requires a ManifestEvent. The cast is deferred to dispatch, so a wrong type
 * surfaces only when a listener is called.
 */
final class ManifestChangedDispatch extends Lambda implements Function2 {
    final PlayerEvent $event;

    ManifestChangedDispatch(PlayerEvent playerEvent) {
        super(2);
        this.$event = playerEvent;
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        // The URI and manifest are read at dispatch time, not at construction, so each notified
        // listener triggers its own pair of casts and getter calls on the same stored event.
        analyticsEventListener.onManifestChanged(eventSnippet, ((ManifestEvent) this.$event).getUri(), ((ManifestEvent) this.$event).getManifest());
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
