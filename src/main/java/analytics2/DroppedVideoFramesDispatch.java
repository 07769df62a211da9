/*
 * Holds a player event and, for each listener and snapshot it is invoked with, reports dropped
 * video frames using the event's index and timestamp.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import app.player.PlayerEvent;
import app.player.PlayerEvent.SampleRead;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class DroppedVideoFramesDispatch extends Lambda implements Function2 {
    final PlayerEvent $event;

    DroppedVideoFramesDispatch(PlayerEvent playerEvent) {
        super(2);
        this.$event = playerEvent;
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        // Both values come from casting the stored event to SampleRead at call time. A different
        // PlayerEvent type passes the constructor but throws ClassCastException here.
        analyticsEventListener.onDroppedVideoFrames(eventSnippet, ((SampleRead) this.$event).getIndex(), ((SampleRead) this.$event).getTimestamp());
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
