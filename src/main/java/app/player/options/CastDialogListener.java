package app.player.options;

import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;

/**
 * The dialog that shows a delegate's content (PrismDialog), as its delegate sees it: the delegate asks
 * it to close. dialogManager shows a delegate in a new dialog.
 */
public interface CastDialogListener {
    void dismiss();

    @NotNull
    DialogManager dialogManager = new DialogManager();

    final class DialogManager {
        DialogManager() {
        }

        /** Shows the delegate's content in a new option dialog. */
        public void show(@NotNull FragmentManager fragmentManager, @NotNull PrismDialogDelegate delegate) {
            PrismDialog.showDialog(fragmentManager, delegate);
        }
    }
}
