/*
 * Wraps one ad exception in a two-argument callback. Given a listener and an event snapshot, the
 * callback reports that exception through onAdError. invoke adapts the untyped Function2 call to
 * the typed dispatch method.
 */
package analytics2;

import ads.AdException;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class AdErrorDispatch extends Lambda implements Function2 {
    final AdException $exception;

    AdErrorDispatch(AdException adException) {
        super(2);
        this.$exception = adException;
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        analyticsEventListener.onAdError(eventSnippet, this.$exception);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // These casts are the only type check, so a first argument that is not a PlayerListener,
        // or a second that is not an EventSnippet, throws ClassCastException.
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
