/*
 * Holds a player event and, for each listener and snapshot it is invoked with, reports loudness
 * through onLoudnessMeasured. It passes the left, center and right values read from that event, in
 * that argument order.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import app.player.PlayerEvent;
import app.player.PlayerEvent.StereoPosition;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * The event must be a StereoPosition. It is cast at dispatch, so another PlayerEvent fails only
 * when a listener is notified.
 */
final class LoudnessMeasuredDispatch extends Lambda implements Function2 {
    final PlayerEvent $event;

    LoudnessMeasuredDispatch(PlayerEvent playerEvent) {
        super(2);
        this.$event = playerEvent;
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        // Each of the three values comes from its own cast and getter call, made anew on every
        // dispatch, so the stored event is read three times per listener notified.
        analyticsEventListener.onLoudnessMeasured(eventSnippet, ((StereoPosition) this.$event).getLeft(), ((StereoPosition) this.$event).getCenter(), ((StereoPosition) this.$event).getRight());
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
