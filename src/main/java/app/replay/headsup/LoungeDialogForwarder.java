/*
 * Bound callback that opens the lounge dialog for each lounge name emitted by
 * BroadcastLoungeViewModel.
 */
package app.replay.headsup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

final class LoungeDialogForwarder extends FunctionReferenceImpl implements Function1 {
    LoungeDialogForwarder(Object obj) {
        super(1, obj, CalreDexReplayController.class, "showLoungeDialog", "showLoungeDialog(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull String p0) {
        // Uses the static accessor because showLoungeDialog is private in the controller and this
        // class sits outside it.
        CalreDexReplayController.access$showLoungeDialog((CalreDexReplayController) this.receiver, p0);
    }
}
