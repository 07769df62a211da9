/*
 * Immutable pair of a purchase quantity result and a delivery detail result that forms one row of
 * the delivery list. Either part may be null; the view holder logs that case and still binds.
 * equals and hashCode use both fields, so the list diff can skip rebinding a row whose two parts
 * compare equal.
 */
package app.options.ui;

import app.fenviria.cart.ProductDetailDeliveryInfoResult;
import app.fenviria.cart.PurchaseQuantityInfoResult;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProductDeliveryInfo {

    @Nullable
    private final PurchaseQuantityInfoResult purchaseQuantityInfoResult;

    public ProductDeliveryInfo(@Nullable PurchaseQuantityInfoResult purchaseQuantityInfoResult, @Nullable ProductDetailDeliveryInfoResult productDeliveryInfoResult) {
        this.purchaseQuantityInfoResult = purchaseQuantityInfoResult;
        this.productDeliveryInfoResult = productDeliveryInfoResult;
    }

    @Nullable
    public final PurchaseQuantityInfoResult component1() {
        return this.purchaseQuantityInfoResult;
    }

    @Nullable
    public final ProductDetailDeliveryInfoResult component2() {
        return this.productDeliveryInfoResult;
    }

    /**
     * Both values must be passed; nothing is carried over from this instance.
     */
    @NotNull
    public final ProductDeliveryInfo copy(@Nullable PurchaseQuantityInfoResult purchaseQuantityInfoResult, @Nullable ProductDetailDeliveryInfoResult productDeliveryInfoResult) {
        return new ProductDeliveryInfo(purchaseQuantityInfoResult, productDeliveryInfoResult);
    }

    @Nullable
    public final ProductDetailDeliveryInfoResult getDeliveryInfo() {
        return this.productDeliveryInfoResult;
    }

    @Nullable
    public final PurchaseQuantityInfoResult getPurchaseQuantityInfoResult() {
        return this.purchaseQuantityInfoResult;
    }

    /**
     * Declared after the accessors but set in the constructor like the other field;
     * getDeliveryInfo and component2 both return it.
     */
    @Nullable
    private final ProductDetailDeliveryInfoResult productDeliveryInfoResult;

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ProductDeliveryInfo)) return false;
        ProductDeliveryInfo productDeliveryInfo = (ProductDeliveryInfo) other;
        // Intrinsics.areEqual is null-safe, so two null fields count as equal and a null never
        // equals a non-null value.
        if (!Intrinsics.areEqual(this.purchaseQuantityInfoResult, productDeliveryInfo.purchaseQuantityInfoResult))
            return false;
        return Intrinsics.areEqual(this.productDeliveryInfoResult, productDeliveryInfo.productDeliveryInfoResult);
    }

    @Override
    public int hashCode() {
        PurchaseQuantityInfoResult purchaseQuantityInfoResult = this.purchaseQuantityInfoResult;
        int result = purchaseQuantityInfoResult == null ? 0 : purchaseQuantityInfoResult.hashCode();
        ProductDetailDeliveryInfoResult productDetailDeliveryInfoResult = this.productDeliveryInfoResult;
        // Combines the field hashes as 31 times the first plus the second, with 0 for null: hashes
        // 5 and 7 give 162, and two null fields give 0.
        result = result * 31 + (productDetailDeliveryInfoResult == null ? 0 : productDetailDeliveryInfoResult.hashCode());
        return result;
    }

    @NotNull
    public String toString() {
        return "CalreDexViewerProductDetailDeliveryInfo(purchaseQuantityInfoResult=" + this.purchaseQuantityInfoResult + ", productDeliveryInfoResult=" + this.productDeliveryInfoResult + ')';
    }
}
