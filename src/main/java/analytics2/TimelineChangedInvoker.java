/*
 * Function that reports a timeline change to a listener. It pairs the snippet captured at
 * construction, as the old state, with the snippet supplied at call time, as the new one.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class TimelineChangedInvoker extends Lambda<Unit> implements Function2<PlayerListener, EventSnippet, Unit> {
    /**
     * Fixed at construction; invoking the same function twice reports the same old snippet both
     * times.
     */
    final EventSnippet oldSnapshot;

    TimelineChangedInvoker(EventSnippet eventSnippet) {
        super(2);
        this.oldSnapshot = eventSnippet;
    }

    @Override
    public Unit invoke(PlayerListener analyticsEventListener, EventSnippet eventSnippet) {
        dispatch(analyticsEventListener, eventSnippet);
        return Unit.INSTANCE;
    }

    public final void dispatch(@NotNull PlayerListener listener, @NotNull EventSnippet newSnapshot) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(newSnapshot, "newSnapshot");
        // Order matters: the captured snippet goes first as the old one, and the call-time snippet
        // goes second.
        listener.onTimelineChanged(this.oldSnapshot, newSnapshot);
    }
}
