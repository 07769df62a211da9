/*
 * Calls a listener's onLiveStatusChanged with the snapshot it is given. The class carries no
 * captured state, which is why callers share the static INSTANCE.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class LiveStatusChangedDispatch extends FunctionReferenceImpl implements Function2 {
    public static final LiveStatusChangedDispatch INSTANCE = new LiveStatusChangedDispatch();

    LiveStatusChangedDispatch() {
        super(2, PlayerListener.class, "onLiveStatusChanged", "onLiveStatusChanged(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "p1");
        Intrinsics.checkNotNullParameter(eventSnippet, "p2");
        analyticsEventListener.onLiveStatusChanged(eventSnippet);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The untyped Function2 arguments are cast here, so a first argument that is not a
        // PlayerListener, or a second that is not an EventSnippet, throws ClassCastException.
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
