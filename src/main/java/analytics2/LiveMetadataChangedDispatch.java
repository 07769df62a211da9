/*
 * Captures an arbitrary value and forwards it, together with the snapshot, to the listener's
 * onLiveMetadataChanged each time it is invoked.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class LiveMetadataChangedDispatch extends Lambda implements Function2 {
    final Object $value;

    LiveMetadataChangedDispatch(Object obj) {
        super(2);
        this.$value = obj;
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        // The value is typed Object and never null-checked, so whatever the constructor received,
        // null included, reaches the listener unchanged.
        analyticsEventListener.onLiveMetadataChanged(eventSnippet, this.$value);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
