/*
 * Stateless callback that calls a listener's onCurrentPageChanged with only the snapshot. Since it
 * captures nothing, the single INSTANCE is reused by every caller.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class CurrentPageChangedDispatch extends FunctionReferenceImpl implements Function2 {
    public static final CurrentPageChangedDispatch INSTANCE = new CurrentPageChangedDispatch();

    CurrentPageChangedDispatch() {
        // The owner class, member name and signature are function-reference metadata kept by
        // FunctionReferenceImpl; dispatch calls the listener method directly and does not go
        // through them.
        super(2, PlayerListener.class, "onCurrentPageChanged", "onCurrentPageChanged(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "p1");
        Intrinsics.checkNotNullParameter(eventSnippet, "p2");
        analyticsEventListener.onCurrentPageChanged(eventSnippet);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
