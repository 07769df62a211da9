/*
 * No-argument callback bound to a BroadcastLoungeViewModel; the lounge dialog gets it as its
 * cancel action, and running it calls onClickLoungeDialogCancelButton on that ViewModel.
 */
package app.replay.headsup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.replay.BroadcastLoungeViewModel;

final class LoungeCancelForwarder extends FunctionReferenceImpl implements Function0 {
    LoungeCancelForwarder(Object obj) {
        super(0, obj, BroadcastLoungeViewModel.class, "onClickLoungeDialogCancelButton", "onClickLoungeDialogCancelButton()V", 0);
    }

    @Override
    public Object invoke() {
        // Returns Unit because forward is void and Function0 must produce a value.
        forward();
        return Unit.INSTANCE;
    }

    public final void forward() {
        ((BroadcastLoungeViewModel) this.receiver).onClickLoungeDialogCancelButton();
    }
}
