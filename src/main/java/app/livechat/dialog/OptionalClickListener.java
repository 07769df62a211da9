/*
 * Wraps a nullable no-argument callback for the secondary button of createSubscribeOptionsDialog.
 * It forwards a click only when a callback exists.
 */
package app.livechat.dialog;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OptionalClickListener
    extends Lambda<Unit>
    implements Function2<View, CalreDexCommonDialog, Unit> {

    OptionalClickListener(Function0<Unit> onClick) {
        // Declares arity 2 to the Kotlin Lambda base.
        super(2);
        this.onClick = onClick;
    }

    public final void onButtonClick(
        @NotNull View v,
        @NotNull CalreDexCommonDialog dialog
    ) {
        // Null arguments throw here whether or not a callback is present.
        Intrinsics.checkNotNullParameter(v, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 1>");
        // Example: createSubscribeOptionsDialogWithDefaults with mask bit 0x80 set gives null, so
        // the click does nothing.
        if (onClick != null) onClick.invoke();
    }

    @Override
    public Unit invoke(View v, CalreDexCommonDialog dialog) {
        onButtonClick(v, dialog);
        return Unit.INSTANCE;
    }

    private final Function0<Unit> onClick;
}
