/*
 * Delivers a release notification to a listener by calling onRelease with the snapshot. With
 * nothing captured, one shared INSTANCE covers every call.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class ReleaseDispatch extends FunctionReferenceImpl implements Function2 {
    public static final ReleaseDispatch INSTANCE = new ReleaseDispatch();

    ReleaseDispatch() {
        super(2, PlayerListener.class, "onRelease", "onRelease(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        // The listener is checked first, so a null listener fails before the snapshot is examined,
        // and the message names it p1.
        Intrinsics.checkNotNullParameter(analyticsEventListener, "p1");
        Intrinsics.checkNotNullParameter(eventSnippet, "p2");
        analyticsEventListener.onRelease(eventSnippet);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
