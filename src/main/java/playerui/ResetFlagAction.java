/*
 * Shared as the single stateless INSTANCE, it can be passed wherever a one-argument Function1 is
 * expected and applied to any PlayerListener.
 */
package playerui;

import app.event.PlayerListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

// Clears the loading state of the listener it is applied to
final class ResetFlagAction extends Lambda implements Function1 {
    public static final ResetFlagAction INSTANCE = new ResetFlagAction();

    ResetFlagAction() {
        super(1);
    }

    @Override
    public Object invoke(Object listener) {
        resetFlag((PlayerListener) listener);
        return Unit.INSTANCE;
    }

    public final void resetFlag(@NotNull PlayerListener playerListener) {
        Intrinsics.checkNotNullParameter(playerListener, "$receiver");
        playerListener.onLoadingChanged(false);
    }
}
