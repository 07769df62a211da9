package request;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import shop.delivery.OptionGroupType;

/**
 * One completed option line of a cart, purchase or gift request body (serialized with Gson): the
 * product, the option ids the line stands for, its group type and its quantity.
 */
public final class CartOption {
    private final long productNo;
    @NotNull
    private final List<Long> optionIds;
    @Nullable
    private final OptionGroupType optionGroupType;
    private final int quantity;

    public CartOption(long productNo, @NotNull List<Long> optionIds, @Nullable OptionGroupType optionGroupType, int quantity) {
        this.productNo = productNo;
        this.optionIds = optionIds;
        this.optionGroupType = optionGroupType;
        this.quantity = quantity;
    }
}
