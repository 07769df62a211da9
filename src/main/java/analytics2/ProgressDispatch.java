/*
 * Calls a listener's onProgress with the snapshot on each invocation. Being stateless, it exists
 * as one shared INSTANCE.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class ProgressDispatch extends FunctionReferenceImpl implements Function2 {
    public static final ProgressDispatch INSTANCE = new ProgressDispatch();

    ProgressDispatch() {
        super(2, PlayerListener.class, "onProgress", "onProgress(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "p1");
        Intrinsics.checkNotNullParameter(eventSnippet, "p2");
        analyticsEventListener.onProgress(eventSnippet);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casting here, before dispatch's null checks, turns wrong argument types into a
        // ClassCastException, so onProgress is never reached with them.
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
