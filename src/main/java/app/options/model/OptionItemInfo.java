package app.options.model;

import java.util.List;

import model.Quantity;
import shop.delivery.SupplementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One completed option line of the option sheet (implemented by option.CompleteOptionInfo): the
 * option ids it stands for, its quantity, whether it can be removed, whether it takes the full row
 * layout, and its supplement type.
 */
public interface OptionItemInfo extends Quantity {
    @NotNull
    List<Long> getSelectedIds();

    @NotNull
    String getOptionName();

    /**
     * Unit price of the line (base price plus the option's price).
     */
    int getPrice();

    boolean isRemovable();

    boolean isCustom();

    @Nullable
    SupplementType getSupplementType();
}
