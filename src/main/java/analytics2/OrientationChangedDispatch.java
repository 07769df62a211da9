/*
 * Passes the snapshot to a listener's onOrientationChanged whenever it is invoked. It stores
 * nothing, so callers use the one static INSTANCE.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class OrientationChangedDispatch extends FunctionReferenceImpl implements Function2 {
    public static final OrientationChangedDispatch INSTANCE = new OrientationChangedDispatch();

    OrientationChangedDispatch() {
        super(2, PlayerListener.class, "onOrientationChanged", "onOrientationChanged(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "p1");
        Intrinsics.checkNotNullParameter(eventSnippet, "p2");
        analyticsEventListener.onOrientationChanged(eventSnippet);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // invoke is the untyped Function2 entry point: it casts both arguments, delegates to
        // dispatch, then returns Unit.INSTANCE because the callback yields no value of its own.
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
