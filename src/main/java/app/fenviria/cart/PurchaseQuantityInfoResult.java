package app.fenviria.cart;

import cart.ProductQuantityInfo;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * A product's purchase quantity limits (the option code also names it PurchaseLimit): the least and
 * the most that one order may hold, each missing when the product sets none.
 */
public final class PurchaseQuantityInfoResult implements ProductQuantityInfo {
    @Nullable
    private final Integer minQuantity;
    @Nullable
    private final Integer maxQuantity;

    public PurchaseQuantityInfoResult(@Nullable Integer minQuantity, @Nullable Integer maxQuantity) {
        this.minQuantity = minQuantity;
        this.maxQuantity = maxQuantity;
    }

    @Nullable
    public final Integer getMinQuantity() {
        return minQuantity;
    }

    /** getMinQuantity under the name the option sheet's view model reads. */
    @Nullable
    @Override
    public final Integer getMinPurchaseQuantity() {
        return minQuantity;
    }

    @Nullable
    public final Integer getMaxQuantity() {
        return maxQuantity;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseQuantityInfoResult)) {
            return false;
        }
        PurchaseQuantityInfoResult result = (PurchaseQuantityInfoResult) other;
        return Objects.equals(minQuantity, result.minQuantity) && Objects.equals(maxQuantity, result.maxQuantity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(minQuantity, maxQuantity);
    }

    @Override
    public String toString() {
        return "PurchaseQuantityInfoResult(minQuantity=" + minQuantity + ", maxQuantity=" + maxQuantity + ")";
    }
}
