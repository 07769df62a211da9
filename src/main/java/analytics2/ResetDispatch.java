package analytics2;

import oy.Function2;
import px.Unit;
import py.Intrinsics;
import py.Lambda;
import w20.NotNull;

/**
 * Every listener this is applied to gets the flag captured at construction.
 */
final class ResetDispatch extends Lambda implements Function2 {
    final boolean $flag;

    ResetDispatch(boolean z) {
        super(2);
        this.$flag = z;
    }

    public final void dispatch(@NotNull AnalyticsEventListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.p(analyticsEventListener, "listener");
        Intrinsics.p(eventSnippet, "snapshot");
        // Both reset overloads are notified.
        analyticsEventListener.onReset(eventSnippet);
        // This runs after the one-argument overload, so listeners see the plain reset first.
        analyticsEventListener.onReset(eventSnippet, this.$flag);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((AnalyticsEventListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
