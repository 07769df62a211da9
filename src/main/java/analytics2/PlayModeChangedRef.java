/*
 * Singleton callable reference to PlayerListener.onPlayModeChanged, used wherever a two-argument
 * function is expected to notify a listener with an event snippet.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class PlayModeChangedRef extends FunctionReferenceImpl implements Function2 {
    public static final PlayModeChangedRef INSTANCE = new PlayModeChangedRef();

    PlayModeChangedRef() {
        // Arity 2 covers the listener receiver and the snippet; the name and signature identify
        // the referenced method.
        super(2, PlayerListener.class, "onPlayModeChanged", "onPlayModeChanged(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    @Override
    public Object invoke(Object analyticsEventListener, Object eventSnippet) {
        dispatch((PlayerListener) analyticsEventListener, (EventSnippet) eventSnippet);
        return Unit.INSTANCE;
    }

    public final void dispatch(@NotNull PlayerListener p1, @NotNull EventSnippet p2) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        p1.onPlayModeChanged(p2);
    }
}
