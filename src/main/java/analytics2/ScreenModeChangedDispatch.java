/*
 * Calls onScreenModeChanged on a PlayerListener with the given snapshot. Because it captures
 * nothing, a single shared INSTANCE is used.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class ScreenModeChangedDispatch extends FunctionReferenceImpl implements Function2 {
    public static final ScreenModeChangedDispatch INSTANCE = new ScreenModeChangedDispatch();

    ScreenModeChangedDispatch() {
        super(2, PlayerListener.class, "onScreenModeChanged", "onScreenModeChanged(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "p1");
        Intrinsics.checkNotNullParameter(eventSnippet, "p2");
        // ScreenModeNotifier makes the same call on an AnalyticsEventListener instead; this class
        // accepts only PlayerListener arguments, as the cast in invoke enforces.
        analyticsEventListener.onScreenModeChanged(eventSnippet);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
