package app.fenviria.cart;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The option side of a product detail: its purchase quantity limits, its options and their
 * combinations, whether an option must be chosen, and its supplements and whether they can be
 * added. Every part may be missing.
 */
public final class CalreDexProductDetailResult {
    @Nullable
    private final PurchaseQuantityInfoResult purchaseLimit;
    @Nullable
    private final List<CalreDexProductDetailOptionResult> options;
    @Nullable
    private final List<OptionCombinationResult> optionCombinations;
    @Nullable
    private final Boolean selectionRequired;
    @Nullable
    private final List<ProductDetailSupplementResult> supplements;
    @Nullable
    private final Boolean supplementUsable;

    public CalreDexProductDetailResult(@Nullable PurchaseQuantityInfoResult purchaseLimit, @Nullable List<CalreDexProductDetailOptionResult> options, @Nullable List<OptionCombinationResult> optionCombinations, @Nullable Boolean selectionRequired, @Nullable List<ProductDetailSupplementResult> supplements, @Nullable Boolean supplementUsable) {
        this.purchaseLimit = purchaseLimit;
        this.options = options;
        this.optionCombinations = optionCombinations;
        this.selectionRequired = selectionRequired;
        this.supplements = supplements;
        this.supplementUsable = supplementUsable;
    }

    @Nullable
    public final PurchaseQuantityInfoResult getPurchaseLimit() {
        return purchaseLimit;
    }

    @Nullable
    public final List<CalreDexProductDetailOptionResult> getOptions() {
        return options;
    }

    @Nullable
    public final List<OptionCombinationResult> getOptionCombinations() {
        return optionCombinations;
    }

    @Nullable
    public final Boolean getSelectionRequired() {
        return selectionRequired;
    }

    @Nullable
    public final List<ProductDetailSupplementResult> getSupplements() {
        return supplements;
    }

    @Nullable
    public final Boolean getSupplementUsable() {
        return supplementUsable;
    }
}
