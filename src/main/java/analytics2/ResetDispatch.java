/*
 * Captures a boolean and, when invoked with a listener and a snapshot, notifies that listener of a
 * reset through both onReset forms. Only the second form receives the boolean.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class ResetDispatch extends Lambda implements Function2 {
    final boolean $flag;

    ResetDispatch(boolean z) {
        super(2);
        this.$flag = z;
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        // Both reset overloads are notified.
        analyticsEventListener.onReset(eventSnippet);
        // The one-argument form runs first, so a listener handling both forms sees two calls for
        // each reset, the one with the boolean last.
        analyticsEventListener.onReset(eventSnippet, this.$flag);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
