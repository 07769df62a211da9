/*
 * Calls a listener's onQualityChangeCompleted, passing only the snapshot. The class captures no
 * state and is used through its single INSTANCE.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class QualityChangeCompletedDispatch extends FunctionReferenceImpl implements Function2 {
    public static final QualityChangeCompletedDispatch INSTANCE = new QualityChangeCompletedDispatch();

    QualityChangeCompletedDispatch() {
        // FunctionReferenceImpl keeps the owner class, name and signature as metadata describing
        // the referenced method; dispatch below calls that method directly.
        super(2, PlayerListener.class, "onQualityChangeCompleted", "onQualityChangeCompleted(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "p1");
        Intrinsics.checkNotNullParameter(eventSnippet, "p2");
        analyticsEventListener.onQualityChangeCompleted(eventSnippet);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
