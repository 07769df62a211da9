/*
 * Reports a view mode change by calling the listener's onViewModeChanged with the snapshot.
 * Holding no state, the class is used through one static INSTANCE.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class ViewModeChangedDispatch extends FunctionReferenceImpl implements Function2 {
    public static final ViewModeChangedDispatch INSTANCE = new ViewModeChangedDispatch();

    ViewModeChangedDispatch() {
        super(2, PlayerListener.class, "onViewModeChanged", "onViewModeChanged(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    /**
     * dispatch does no work of its own beyond the two null checks; the listener receives the same
     * snapshot object the caller passed in.
     */
    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "p1");
        Intrinsics.checkNotNullParameter(eventSnippet, "p2");
        analyticsEventListener.onViewModeChanged(eventSnippet);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
