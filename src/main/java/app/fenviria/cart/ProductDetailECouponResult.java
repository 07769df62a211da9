/*
 * Immutable value holder for a single nullable restrictCart flag attached to product detail coupon
 * data. Equality and the hash code depend only on that flag, and null hashes to 0. To change the
 * value, build a new instance through withRestrictCart or copy$default; this one is never mutated.
 */
package app.fenviria.cart;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProductDetailECouponResult {
    @Nullable
    private final Boolean restrictCart;

    public ProductDetailECouponResult(@Nullable Boolean bool) {
        this.restrictCart = bool;
    }

    /**
     * Bit 1 of the mask means the flag argument was omitted, so the current value is carried into
     * the copy.
     */
    public static ProductDetailECouponResult copy$default(ProductDetailECouponResult productDetailECouponResult, Boolean bool, int i, Object obj) {
        if ((i & 1) != 0) {
            bool = productDetailECouponResult.restrictCart;
        }
        return productDetailECouponResult.withRestrictCart(bool);
    }

    @Nullable
    public final Boolean getRestrictCart() {
        return this.restrictCart;
    }

    @NotNull
    public final ProductDetailECouponResult withRestrictCart(@Nullable Boolean restrictCart) {
        return new ProductDetailECouponResult(restrictCart);
    }

    /**
     * Returns the same field as getRestrictCart.
     */
    @Nullable
    public final Boolean getRestrictCartValue() {
        return this.restrictCart;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductDetailECouponResult)) {
            return false;
        }
        ProductDetailECouponResult productDetailECouponResult = (ProductDetailECouponResult) other;
        if (!Intrinsics.areEqual(this.restrictCart, productDetailECouponResult.restrictCart)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Boolean bool = this.restrictCart;
        if (bool == null) {
            return 0;
        }
        return bool.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexProductDetailECouponResult(restrictCart=" + this.restrictCart + ")";
    }
}
