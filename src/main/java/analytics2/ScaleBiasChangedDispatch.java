/*
 * Forwards the snapshot to the listener's onScaleBiasChanged when invoked. No event data is
 * captured, so every caller shares INSTANCE.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class ScaleBiasChangedDispatch extends FunctionReferenceImpl implements Function2 {
    public static final ScaleBiasChangedDispatch INSTANCE = new ScaleBiasChangedDispatch();

    ScaleBiasChangedDispatch() {
        // The 2 is the function's arity, the listener plus the snapshot. The name and signature
        // that follow are reference metadata that dispatch does not read.
        super(2, PlayerListener.class, "onScaleBiasChanged", "onScaleBiasChanged(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "p1");
        Intrinsics.checkNotNullParameter(eventSnippet, "p2");
        analyticsEventListener.onScaleBiasChanged(eventSnippet);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
