/*
 * Reports a display mode change to a listener with nothing but the event snapshot. No per-event
 * data is held, so one shared INSTANCE is enough.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class DisplayModeChangedDispatch extends FunctionReferenceImpl implements Function2 {
    public static final DisplayModeChangedDispatch INSTANCE = new DisplayModeChangedDispatch();

    DisplayModeChangedDispatch() {
        super(2, PlayerListener.class, "onDisplayModeChanged", "onDisplayModeChanged(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        // A null listener or snapshot stops here, before the listener is reached, and the error
        // message names it as p1 or p2.
        Intrinsics.checkNotNullParameter(analyticsEventListener, "p1");
        Intrinsics.checkNotNullParameter(eventSnippet, "p2");
        analyticsEventListener.onDisplayModeChanged(eventSnippet);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
