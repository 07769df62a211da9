/*
 * Function that reports a seek to a listener, passing the snippet supplied at call time and the
 * from and to positions captured at construction.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class SeekInvoker extends Lambda<Unit> implements Function2<PlayerListener, EventSnippet, Unit> {
    final long fromPosition;
    /**
     * Both positions are fixed at construction, so every invocation sends the same pair.
     */
    final long toPosition;

    SeekInvoker(long j, long j2) {
        super(2);
        this.fromPosition = j;
        this.toPosition = j2;
    }

    @Override
    public Unit invoke(PlayerListener analyticsEventListener, EventSnippet eventSnippet) {
        dispatch(analyticsEventListener, eventSnippet);
        return Unit.INSTANCE;
    }

    public final void dispatch(@NotNull PlayerListener listener, @NotNull EventSnippet snapshot) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        // Calls the onSeekStarted overload that takes both a from and a to position;
        // SeekStartedInvoker calls the single-position one.
        listener.onSeekStarted(snapshot, this.fromPosition, this.toPosition);
    }
}
