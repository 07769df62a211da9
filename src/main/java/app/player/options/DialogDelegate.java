package app.player.options;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The older form of PrismDialogDelegate the cast dialog implements: it names its dialog by tag and
 * keeps the dialog as its listener; the dialog's name and link map onto those.
 */
public interface DialogDelegate extends PrismDialogDelegate {
    @NotNull
    String getTag();

    @Nullable
    CastDialogListener getListener();

    void setListener(@Nullable CastDialogListener listener);

    @NotNull
    @Override
    default String getName() {
        return getTag();
    }

    @Nullable
    @Override
    default PrismDialog getDialog() {
        CastDialogListener listener = getListener();
        return listener instanceof PrismDialog ? (PrismDialog) listener : null;
    }

    @Override
    default void setDialog(@Nullable PrismDialog dialog) {
        setListener(dialog);
    }

    /** The default dismiss handling: nothing beyond what the implementer does. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void onDismiss(@NotNull DialogDelegate delegate) {
        }
    }
}
