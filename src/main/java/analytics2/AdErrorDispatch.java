package analytics2;

import ads.AdException;
import oy.Function2;
import px.Unit;
import py.Intrinsics;
import py.Lambda;
import w20.NotNull;

/**
 * Every listener this is applied to receives the same exception instance captured at construction.
 * Nothing here inspects or wraps it.
 */
final class AdErrorDispatch extends Lambda implements Function2 {
    final AdException $exception;

    AdErrorDispatch(AdException adException) {
        super(2);
        this.$exception = adException;
    }

    public final void dispatch(@NotNull AnalyticsEventListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.p(analyticsEventListener, "listener");
        Intrinsics.p(eventSnippet, "snapshot");
        analyticsEventListener.onAdError(eventSnippet, this.$exception);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((AnalyticsEventListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
