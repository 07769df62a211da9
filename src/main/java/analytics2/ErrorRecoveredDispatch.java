/*
 * Captures a player state and, when invoked with a listener and a snapshot, reports a recovered
 * error through onErrorRecovered. It also passes the retry count, delay and interceptor taken from
 * that state.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import app.player.PlayerState;
import app.player.PlayerState.RetryableError;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class ErrorRecoveredDispatch extends Lambda implements Function2 {
    final PlayerState error;

    ErrorRecoveredDispatch(PlayerState playerState) {
        super(2);
        this.error = playerState;
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        // The state must be a RetryableError. It is cast separately for each of the four getters
        // at dispatch time, so another PlayerState fails with ClassCastException only when
        // listeners are notified.
        analyticsEventListener.onErrorRecovered(eventSnippet, ((RetryableError) this.error).getError(), ((RetryableError) this.error).getRetryCount(), ((RetryableError) this.error).getDelayMs(), ((RetryableError) this.error).getInterceptor());
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
