package app.fenviria.cart;

import cart.ProductOptionItem;
import org.jetbrains.annotations.Nullable;

import shop.delivery.OptionKind;

/**
 * One option of a product detail (the cart code also knew it as JalvoVanInfo): its kind (the first
 * option's kind picks the option layout), its group name and option name, whether it can be
 * chosen, the product number it stands for, and its flag (compared with Boolean.TRUE by the cart
 * rules).
 */
public final class CalreDexProductDetailOptionResult implements JalvoVanInfo, ProductOptionItem {
    @Nullable
    private final OptionKind optionKind;
    @Nullable
    private final String optionGroupName;
    @Nullable
    private final String optionName;
    @Nullable
    private final Boolean usable;
    @Nullable
    private final Long productNo;
    @Nullable
    private final Boolean flagged;

    public CalreDexProductDetailOptionResult(@Nullable OptionKind optionKind, @Nullable String optionGroupName, @Nullable String optionName, @Nullable Boolean usable, @Nullable Long productNo, @Nullable Boolean flagged) {
        this.optionKind = optionKind;
        this.optionGroupName = optionGroupName;
        this.optionName = optionName;
        this.usable = usable;
        this.productNo = productNo;
        this.flagged = flagged;
    }

    @Nullable
    @Override
    public final OptionKind getOptionKind() {
        return optionKind;
    }

    @Nullable
    public final String getOptionGroupName() {
        return optionGroupName;
    }

    /** The option's group name, under the name the option sheet's view model reads. */
    @Nullable
    @Override
    public final String getOptionValue() {
        return getOptionGroupName();
    }

    @Nullable
    @Override
    public final String getOptionName() {
        return optionName;
    }

    @Nullable
    public final Boolean getUsable() {
        return usable;
    }

    @Nullable
    @Override
    public final Long getProductNo() {
        return productNo;
    }

    @Nullable
    public final Boolean isFlagged() {
        return flagged;
    }
}
