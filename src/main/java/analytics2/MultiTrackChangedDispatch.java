/*
 * Calls onMultiTrackChanged on a listener with the snapshot and nothing more. With no captured
 * data, one shared INSTANCE serves all uses.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class MultiTrackChangedDispatch extends FunctionReferenceImpl implements Function2 {
    public static final MultiTrackChangedDispatch INSTANCE = new MultiTrackChangedDispatch();

    MultiTrackChangedDispatch() {
        // The arity 2 given here counts the listener and the snapshot; the remaining arguments
        // describe the referenced member and are not used by dispatch.
        super(2, PlayerListener.class, "onMultiTrackChanged", "onMultiTrackChanged(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "p1");
        Intrinsics.checkNotNullParameter(eventSnippet, "p2");
        analyticsEventListener.onMultiTrackChanged(eventSnippet);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
