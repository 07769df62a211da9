/*
 * Function that reports a seek start to a listener, passing the snippet supplied at call time and
 * one position captured at construction.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class SeekStartedInvoker extends Lambda<Unit> implements Function2<PlayerListener, EventSnippet, Unit> {
    /**
     * Fixed at construction; each invocation sends the same position.
     */
    final long position;

    SeekStartedInvoker(long j) {
        super(2);
        this.position = j;
    }

    @Override
    public Unit invoke(PlayerListener analyticsEventListener, EventSnippet eventSnippet) {
        dispatch(analyticsEventListener, eventSnippet);
        return Unit.INSTANCE;
    }

    public final void dispatch(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        // Calls the single-position overload of onSeekStarted, unlike SeekInvoker's from/to form.
        listener.onSeekStarted(snapshot, this.position);
    }
}
