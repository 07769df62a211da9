/*
 * Adapts a no-argument callback for showLoungeDialog's register button, the first button that
 * addButton adds. Only the click itself is passed on, not the View or the dialog.
 */
package app.livechat.dialog;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RegisterButtonListener
    extends Lambda<Unit>
    implements Function2<View, CalreDexCommonDialog, Unit> {

    RegisterButtonListener(Function0<Unit> onClick) {
        // Arity 2, for the two parameters of invoke.
        super(2);
        this.onClick = onClick;
    }

    public final void onButtonClick(
        @NotNull View v,
        @NotNull CalreDexCommonDialog dialog
    ) {
        // The arguments are validated as non-null and then discarded, and a null throws before
        // onClick.
        Intrinsics.checkNotNullParameter(v, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 1>");
        // The callback must not be null because nothing guards this call.
        onClick.invoke();
    }

    @Override
    public Unit invoke(View v, CalreDexCommonDialog dialog) {
        onButtonClick(v, dialog);
        return Unit.INSTANCE;
    }

    private final Function0<Unit> onClick;
}
