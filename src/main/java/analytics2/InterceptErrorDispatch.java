/*
 * Captures a player state and, on each invocation with a listener and a snapshot, reports it
 * through onInterceptError. It passes the same four values that ErrorRecoveredDispatch sends.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import app.player.PlayerState;
import app.player.PlayerState.RetryableError;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class InterceptErrorDispatch extends Lambda implements Function2 {
    final PlayerState error;

    InterceptErrorDispatch(PlayerState playerState) {
        super(2);
        this.error = playerState;
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        // Each getter is preceded by its own cast to RetryableError at dispatch time, so a state
        // of another type is accepted by the constructor and fails only here with
        // ClassCastException.
        analyticsEventListener.onInterceptError(eventSnippet, ((RetryableError) this.error).getError(), ((RetryableError) this.error).getRetryCount(), ((RetryableError) this.error).getDelayMs(), ((RetryableError) this.error).getInterceptor());
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
