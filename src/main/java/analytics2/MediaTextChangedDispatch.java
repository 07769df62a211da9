package analytics2;

import oy.Function2;
import px.Unit;
import py.FunctionReferenceImpl;
import py.Intrinsics;
import w20.NotNull;

/**
 * One shared INSTANCE is enough because nothing is captured. Each call just forwards the snapshot.
 */
final class MediaTextChangedDispatch extends FunctionReferenceImpl implements Function2 {
    public static final MediaTextChangedDispatch INSTANCE = new MediaTextChangedDispatch();

    MediaTextChangedDispatch() {
        super(2, AnalyticsEventListener.class, "onMediaTextChanged", "onMediaTextChanged(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    public final void dispatch(@NotNull AnalyticsEventListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.p(analyticsEventListener, "p1");
        Intrinsics.p(eventSnippet, "p2");
        analyticsEventListener.onMediaTextChanged(eventSnippet);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Order matters: listener first, snapshot second, or the casts throw ClassCastException.
        dispatch((AnalyticsEventListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
