package analytics2;

import oy.Function2;
import px.Unit;
import py.FunctionReferenceImpl;
import py.Intrinsics;
import w20.NotNull;

/**
 * Stateless forwarder to onProgress. The single INSTANCE serves every progress dispatch.
 */
final class ProgressDispatch extends FunctionReferenceImpl implements Function2 {
    public static final ProgressDispatch INSTANCE = new ProgressDispatch();

    ProgressDispatch() {
        // Arity 2 matches invoke's (listener, snapshot) parameters. The descriptor names just the
        // snapshot.
        super(2, AnalyticsEventListener.class, "onProgress", "onProgress(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    public final void dispatch(@NotNull AnalyticsEventListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.p(analyticsEventListener, "p1");
        Intrinsics.p(eventSnippet, "p2");
        analyticsEventListener.onProgress(eventSnippet);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((AnalyticsEventListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
