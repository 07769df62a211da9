/*
 * Bound callback that passes each login message of the alarm ViewModel to the controller's
 * showLoginDialog.
 */
package app.replay.headsup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

final class LoginDialogForwarder extends FunctionReferenceImpl implements Function1 {
    LoginDialogForwarder(Object obj) {
        super(1, obj, CalreDexReplayController.class, "showLoginDialog", "showLoginDialog(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the untyped value to String, throwing ClassCastException otherwise, and returns
        // Unit as Function1 requires.
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull String p0) {
        ((CalreDexReplayController) this.receiver).showLoginDialog(p0);
    }
}
