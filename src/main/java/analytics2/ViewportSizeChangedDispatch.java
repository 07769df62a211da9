/*
 * Calls a listener's onViewportSizeChanged with only the snapshot. No size value is carried by
 * this class, which captures nothing and is shared as INSTANCE.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class ViewportSizeChangedDispatch extends FunctionReferenceImpl implements Function2 {
    /**
     * Built once at class initialization. Because there are no instance fields, reusing this
     * object for every notification behaves the same as creating new ones.
     */
    public static final ViewportSizeChangedDispatch INSTANCE = new ViewportSizeChangedDispatch();

    ViewportSizeChangedDispatch() {
        super(2, PlayerListener.class, "onViewportSizeChanged", "onViewportSizeChanged(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "p1");
        Intrinsics.checkNotNullParameter(eventSnippet, "p2");
        analyticsEventListener.onViewportSizeChanged(eventSnippet);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
