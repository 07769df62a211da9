/*
 * Tells a listener the first frame was rendered by calling onRenderedFirstFrame with the snapshot.
 * It keeps no state, so the single static INSTANCE is reused.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class RenderedFirstFrameDispatch extends FunctionReferenceImpl implements Function2 {
    public static final RenderedFirstFrameDispatch INSTANCE = new RenderedFirstFrameDispatch();

    RenderedFirstFrameDispatch() {
        super(2, PlayerListener.class, "onRenderedFirstFrame", "onRenderedFirstFrame(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "p1");
        Intrinsics.checkNotNullParameter(eventSnippet, "p2");
        analyticsEventListener.onRenderedFirstFrame(eventSnippet);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The Function2 arguments arrive untyped. These casts enforce PlayerListener and
        // EventSnippet, throwing ClassCastException on anything else before the listener runs.
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
