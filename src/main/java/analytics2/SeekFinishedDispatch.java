package analytics2;

import oy.Function2;
import px.Unit;
import py.Intrinsics;
import py.Lambda;
import w20.NotNull;

/**
 * The position is a primitive long captured once. Every listener gets that same value with its own
 * snapshot.
 */
final class SeekFinishedDispatch extends Lambda implements Function2 {
    final long $position;

    SeekFinishedDispatch(long j) {
        super(2);
        this.$position = j;
    }

    public final void dispatch(@NotNull AnalyticsEventListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.p(analyticsEventListener, "listener");
        Intrinsics.p(eventSnippet, "snapshot");
        analyticsEventListener.onSeekFinished(eventSnippet, this.$position);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((AnalyticsEventListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
