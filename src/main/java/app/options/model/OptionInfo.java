package app.options.model;

import model.CartItem;
import option.SelectedOption;
import options.OptionItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One option value row of the option sheet (implemented by options.OptionItem): the name matched
 * against the selection, the text shown, whether it is chosen, its level, whether it is sold out,
 * and whether it can be tapped.
 */
public interface OptionInfo extends CartItem, SelectedOption {
    @NotNull
    String getName();

    @Nullable
    String getText();

    boolean isSelected();

    int getLevel();

    boolean isSoldOut();

    @Nullable
    Boolean getUsable();

    /**
     * A sold-out value can't be chosen.
     */
    boolean isEnabled();

    /**
     * Kotlin's copy with defaults: each field whose bit (1, 2, 4, 8, 0x10, 0x20) is set in the mask
     * keeps this option's value.
     */
    @NotNull
    static OptionInfo copy$default(@NotNull OptionInfo info, String name, String text, boolean selected, int level,
            boolean soldOut, Boolean usable, int mask, Object marker) {
        return new OptionItem((mask & 1) != 0 ? info.getName() : name, (mask & 2) != 0 ? info.getText() : text,
                (mask & 4) != 0 ? info.isSelected() : selected, (mask & 8) != 0 ? info.getLevel() : level,
                (mask & 0x10) != 0 ? info.isSoldOut() : soldOut, (mask & 0x20) != 0 ? info.getUsable() : usable);
    }
}
