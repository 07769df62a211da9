/*
 * Turns an optional no-argument callback into a button listener for the secondary button of
 * createChannelDialog. When the callback is null, a click only runs the argument null checks.
 */
package app.livechat.dialog;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NullableClickListener
    extends Lambda<Unit>
    implements Function2<View, CalreDexCommonDialog, Unit> {

    NullableClickListener(Function0<Unit> onClick) {
        // Arity 2 for the two-parameter invoke.
        super(2);
        this.onClick = onClick;
    }

    public final void onButtonClick(
        @NotNull View v,
        @NotNull CalreDexCommonDialog dialog
    ) {
        // These checks still run, and still throw on null arguments, even when there is no
        // callback.
        Intrinsics.checkNotNullParameter(v, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 1>");
        // Example: createChannelDialogWithDefaults with mask 0x40 passes null, and clicks then do
        // nothing here.
        if (onClick != null) onClick.invoke();
    }

    @Override
    public Unit invoke(View v, CalreDexCommonDialog dialog) {
        onButtonClick(v, dialog);
        return Unit.INSTANCE;
    }

    private final Function0<Unit> onClick;
}
