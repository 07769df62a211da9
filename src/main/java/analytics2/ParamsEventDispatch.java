package analytics2;

import kotlin.jvm.functions.Function2;
import app.player.PlayerEvent;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import media.PlaybackSection;
import org.jetbrains.annotations.NotNull;

/**
 * A playback section's start or end. The listener has no callback of its own for it, so the event is
 * handed on as onUndeliveredAnalyticsEvent, as for other events without one.
 */
final class ParamsEventDispatch extends Lambda implements Function2 {
    final PlaybackSection $section;
    final boolean $started;

    ParamsEventDispatch(PlaybackSection section, boolean started) {
        super(2);
        this.$section = section;
        this.$started = started;
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        PlayerEvent event = this.$started
                ? new PlayerEvent.PlaybackParamsStartedEvent(this.$section)
                : new PlayerEvent.PlaybackParamsEndedEvent(this.$section);
        analyticsEventListener.onUndeliveredAnalyticsEvent(eventSnippet, event);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
