package app.fenviria.cart;

import org.jetbrains.annotations.Nullable;

/**
 * The product lookup result as the cart, purchase and gift request builders read it
 * (CalreDexCartKt; implemented by cart.ProductDetailResult).
 */
public interface ErrorType {
    @Nullable
    CalreDexProductDetailResult getDetail();

    @Nullable
    Long getChannelNo();

    @Nullable
    String getMerchantNo();

    @Nullable
    String getNaSiteId();

    @Nullable
    String getProductName();

    @Nullable
    Long getProductNo();

    @Nullable
    Integer getSalePrice();

    @Nullable
    Boolean getSelectionEnabled();

    @Nullable
    Integer getStockCount();
}
