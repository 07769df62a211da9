package analytics2;

import oy.Function2;
import px.Unit;
import py.FunctionReferenceImpl;
import py.Intrinsics;
import w20.NotNull;

/**
 * Shared, stateless adapter. One INSTANCE serves every release dispatch.
 */
final class ReleaseDispatch extends FunctionReferenceImpl implements Function2 {
    public static final ReleaseDispatch INSTANCE = new ReleaseDispatch();

    ReleaseDispatch() {
        super(2, AnalyticsEventListener.class, "onRelease", "onRelease(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    public final void dispatch(@NotNull AnalyticsEventListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.p(analyticsEventListener, "p1");
        Intrinsics.p(eventSnippet, "p2");
        analyticsEventListener.onRelease(eventSnippet);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Arguments must arrive as (listener, snapshot). Any other order or type throws
        // ClassCastException before onRelease runs.
        dispatch((AnalyticsEventListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
