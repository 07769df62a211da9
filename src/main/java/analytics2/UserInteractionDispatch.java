package analytics2;

import oy.Function2;
import px.Unit;
import py.Intrinsics;
import py.Lambda;
import w20.NotNull;

/**
 * Every listener this is applied to receives the same interaction string, captured once at
 * construction and passed through unchanged.
 */
final class UserInteractionDispatch extends Lambda implements Function2 {
    final String $interaction;

    UserInteractionDispatch(String str) {
        super(2);
        this.$interaction = str;
    }

    public final void dispatch(@NotNull AnalyticsEventListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.p(analyticsEventListener, "listener");
        Intrinsics.p(eventSnippet, "snapshot");
        analyticsEventListener.onUserInteraction(eventSnippet, this.$interaction);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((AnalyticsEventListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
