package app.livechat.dialog;

import org.jetbrains.annotations.NotNull;

/**
 * One checked option of a multi-select section, as CalreDexCommonDialog.getMultiSelections
 * returns it.
 */
public final class MultiSelection {

    @NotNull
    private final String label;

    public MultiSelection(@NotNull String label) {
        this.label = label;
    }

    @NotNull
    public final String getLabel() {
        return label;
    }
}
