package analytics2;

import kotlin.jvm.functions.Function2;
import app.player.PlayerEvent;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * AnalyticsCollector's dispatch of a DecoderInitialized event (track index, decoder name,
 * initialization time), like its sibling dispatch classes.
 */
final class DecoderInitializedDispatch extends Lambda implements Function2 {
    final PlayerEvent $event;

    DecoderInitializedDispatch(PlayerEvent playerEvent) {
        super(2);
        this.$event = playerEvent;
    }

    public final void dispatch(@NotNull PlayerListener listener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        PlayerEvent.DecoderInitialized event = (PlayerEvent.DecoderInitialized) this.$event;
        listener.onDecoderInitialized(eventSnippet, event.getIndex(), event.getDecoderName(), event.getTimestamp());
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
