package cart;

import org.jetbrains.annotations.Nullable;

/**
 * A product's purchase limits as the option sheet's view model reads them (implemented by
 * PurchaseQuantityInfoResult).
 */
public interface ProductQuantityInfo {
    @Nullable
    Integer getMinPurchaseQuantity();
}
