/*
 * Reads the dialog's multi-select state when the primary button is clicked and reduces it to two
 * booleans, night and smart-noti. It finds each one by matching the selection labels against the
 * strings that createSubscribeOptionsDialog used as option text. Those two label strings and the
 * callback are fixed at construction.
 */
package app.livechat.dialog;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function2;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SelectionResultListener
    extends Lambda<Unit>
    implements Function2<View, CalreDexCommonDialog, Unit> {

    SelectionResultListener(
        Function2<? super Boolean, ? super Boolean, Unit> onClickPositive,
        String nightLabel,
        String smartNotiLabel
    ) {
        // Arity 2, for invoke(View, CalreDexCommonDialog).
        super(2);
        this.onClickPositive = onClickPositive;
        this.nightLabel = nightLabel;
        this.smartNotiLabel = smartNotiLabel;
    }

    public final void onPositiveClick(
        @NotNull View v,
        @NotNull CalreDexCommonDialog dialog
    ) {
        // Unlike the View, the dialog is actually used below, so a null dialog throws here.
        Intrinsics.checkNotNullParameter(v, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        List<MultiSelection> selectionList = dialog.getMultiSelections();
        // When the dialog has no selection list, the callback is not invoked at all, not even with
        // (false, false).
        if (selectionList == null) return;

        // Both flags start false, so a label that is absent from the list reports false.
        boolean night = false;
        boolean smartNoti = false;
        Iterator<MultiSelection> list = selectionList.iterator();
        while (list.hasNext()) {
            MultiSelection selection = list.next();
            String label = selection.getLabel();
            // Labels are compared by equality, and repeats of the same label just set the flag
            // again. If both label strings were equal, the else-if would let only night ever be
            // set.
            if (Intrinsics.areEqual(label, nightLabel)) {
                night = true;
            } else if (Intrinsics.areEqual(label, smartNotiLabel)) {
                smartNoti = true;
            }
        }
        // The order is night first, then smart-noti. Example: selections with just the smart-noti
        // label give invoke(false, true), and an empty list gives (false, false).
        onClickPositive.invoke(night, smartNoti);
    }

    @Override
    public Unit invoke(View v, CalreDexCommonDialog dialog) {
        onPositiveClick(v, dialog);
        return Unit.INSTANCE;
    }

    private final Function2<? super Boolean, ? super Boolean, Unit> onClickPositive;
    /**
     * Must equal the option text exactly for the night flag to be detected.
     */
    private final String nightLabel;
    private final String smartNotiLabel;
}
