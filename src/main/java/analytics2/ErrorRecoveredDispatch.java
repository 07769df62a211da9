package analytics2;

import oy.Function2;
import app.player.PlayerState;
import app.player.PlayerState.RetryableError;
import px.Unit;
import py.Intrinsics;
import py.Lambda;
import w20.NotNull;

/**
 * Only a RetryableError works. The cast happens at dispatch, so another state fails there, not at
 * construction.
 */
final class ErrorRecoveredDispatch extends Lambda implements Function2 {
    final PlayerState error;

    ErrorRecoveredDispatch(PlayerState playerState) {
        super(2);
        this.error = playerState;
    }

    public final void dispatch(@NotNull AnalyticsEventListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.p(analyticsEventListener, "listener");
        Intrinsics.p(eventSnippet, "snapshot");
        // Error, retry count, delay and interceptor are read through the getters again for each
        // listener.
        analyticsEventListener.onErrorRecovered(eventSnippet, ((RetryableError) this.error).getError(), ((RetryableError) this.error).getRetryCount(), ((RetryableError) this.error).getDelayMs(), ((RetryableError) this.error).getInterceptor());
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((AnalyticsEventListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
