/*
 * Captures a single ad event. Each time it is invoked with a listener and a snapshot, it forwards
 * that same event to the listener's onAdEvent. invoke is the untyped entry point and dispatch the
 * typed one.
 */
package analytics2;

import ads.AdEvent;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class AdEventDispatch extends Lambda implements Function2 {
    final AdEvent $event;

    AdEventDispatch(AdEvent adEvent) {
        // The arity 2 given to Lambda matches Function2: the listener and the snapshot.
        super(2);
        this.$event = adEvent;
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        analyticsEventListener.onAdEvent(eventSnippet, this.$event);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
