/*
 * Holds a player event and, when invoked with a listener and a snapshot, reports the live time
 * range as the start and end values read from that event.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import app.player.PlayerEvent;
import app.player.PlayerEvent.PlaybackRange;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class LiveTimeUpdatedDispatch extends Lambda implements Function2 {
    final PlayerEvent $event;

    LiveTimeUpdatedDispatch(PlayerEvent playerEvent) {
        super(2);
        this.$event = playerEvent;
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        // The stored event is cast to PlaybackRange twice at dispatch, once per getter.
        // Constructing with another PlayerEvent succeeds, and the mismatch fails only here with
        // ClassCastException.
        analyticsEventListener.onLiveTimeUpdated(eventSnippet, ((PlaybackRange) this.$event).getStartUs(), ((PlaybackRange) this.$event).getEndUs());
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
