/*
 * Captures a position and reports it, with the snapshot, through the listener's onSeekFinished
 * whenever it is invoked.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class SeekFinishedDispatch extends Lambda implements Function2 {
    final long $position;

    SeekFinishedDispatch(long j) {
        super(2);
        this.$position = j;
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        // The position is a primitive long fixed at construction, so it cannot be null and every
        // invocation reports the same value.
        analyticsEventListener.onSeekFinished(eventSnippet, this.$position);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
