/*
 * Captures a string and, whenever it is invoked with a listener and a snapshot, forwards that
 * string to the listener's onUserInteraction.
 */
package analytics2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class UserInteractionDispatch extends Lambda implements Function2 {
    final String $interaction;

    UserInteractionDispatch(String str) {
        super(2);
        this.$interaction = str;
    }

    public final void dispatch(@NotNull PlayerListener analyticsEventListener, @NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(analyticsEventListener, "listener");
        Intrinsics.checkNotNullParameter(eventSnippet, "snapshot");
        // The string is never null-checked here, so a null given to the constructor reaches the
        // listener as null.
        analyticsEventListener.onUserInteraction(eventSnippet, this.$interaction);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        dispatch((PlayerListener) obj, (EventSnippet) obj2);
        return Unit.INSTANCE;
    }
}
