package analytics2;

import oy.Function2;
import px.Unit;
import py.Intrinsics;
import py.Lambda;
import w20.NotNull;

/**
 * Sends the value captured at construction, of any type, to onLiveMetadataChanged with each
 * snapshot. Nothing here inspects the value.
 */
final class LiveMetadataChangedDispatch extends Lambda implements Function2 {
    final Object $value;

    LiveMetadataChangedDispatch(Object obj) {
        super(2);
        this.$value = obj;
    }

    public final void dispatch(@NotNull AnalyticsEventListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.p(analyticsEventListener, "listener");
        Intrinsics.p(eventSnippet, "snapshot");
        analyticsEventListener.onLiveMetadataChanged(eventSnippet, this.$value);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((AnalyticsEventListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
