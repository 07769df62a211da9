package app.fenviria.cart;

import org.jetbrains.annotations.Nullable;

/**
 * One option group of a product detail: the option name that a selected value is matched against,
 * the product number it stands for, and its flag (compared with Boolean.TRUE by the cart rules).
 */
public final class JalvoVanInfo {
    @Nullable
    private final String optionName;
    @Nullable
    private final Long productNo;
    @Nullable
    private final Boolean flagged;

    public JalvoVanInfo(@Nullable String optionName, @Nullable Long productNo, @Nullable Boolean flagged) {
        this.optionName = optionName;
        this.productNo = productNo;
        this.flagged = flagged;
    }

    @Nullable
    public final String getOptionName() {
        return optionName;
    }

    @Nullable
    public final Long getProductNo() {
        return productNo;
    }

    @Nullable
    public final Boolean isFlagged() {
        return flagged;
    }
}
