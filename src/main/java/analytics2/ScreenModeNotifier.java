/*
 * Calls onScreenModeChanged with the snapshot, as ScreenModeChangedDispatch does, but on an
 * AnalyticsEventListener rather than a PlayerListener. It is stateless and shared as INSTANCE.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class ScreenModeNotifier extends FunctionReferenceImpl implements Function2 {
    public static final ScreenModeNotifier INSTANCE = new ScreenModeNotifier();

    ScreenModeNotifier() {
        super(2, AnalyticsEventListener.class, "onScreenModeChanged", "onScreenModeChanged(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    public final void dispatch(@NotNull AnalyticsEventListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "p1");
        Intrinsics.checkNotNullParameter(eventSnippet, "p2");
        analyticsEventListener.onScreenModeChanged(eventSnippet);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be an AnalyticsEventListener. Any other object, including a
        // PlayerListener that is not also one, throws ClassCastException here.
        dispatch((AnalyticsEventListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
