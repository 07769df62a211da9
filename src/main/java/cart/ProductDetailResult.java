package cart;

import app.fenviria.cart.ErrorType;

import org.jetbrains.annotations.Nullable;

/**
 * The product lookup result of the option sheet (read from the server's JSON): the product's key,
 * numbers, name, sale price, stock, site id, whether it may open the option selection, and its
 * detail. The option sheet's view model and the cart request builders (ErrorType) read it under
 * their own names: basePrice = salePrice, stockQuantity = stockCount, productDetail = detail.
 */
public final class ProductDetailResult implements ErrorType {
    @Nullable
    private String productKey;
    @Nullable
    private Long productNo;
    @Nullable
    private Long channelNo;
    @Nullable
    private String merchantNo;
    @Nullable
    private String naSiteId;
    @Nullable
    private String productName;
    @Nullable
    private Integer salePrice;
    @Nullable
    private Integer stockCount;
    @Nullable
    private Boolean selectionEnabled;
    @Nullable
    private ProductDetail detail;

    @Nullable
    public final String getProductKey() {
        return productKey;
    }

    @Nullable
    @Override
    public final Long getProductNo() {
        return productNo;
    }

    @Nullable
    @Override
    public final Long getChannelNo() {
        return channelNo;
    }

    @Nullable
    @Override
    public final String getMerchantNo() {
        return merchantNo;
    }

    @Nullable
    @Override
    public final String getNaSiteId() {
        return naSiteId;
    }

    @Nullable
    @Override
    public final String getProductName() {
        return productName;
    }

    @Nullable
    @Override
    public final Integer getSalePrice() {
        return salePrice;
    }

    @Nullable
    public final Integer getBasePrice() {
        return salePrice;
    }

    @Nullable
    @Override
    public final Integer getStockCount() {
        return stockCount;
    }

    @Nullable
    public final Integer getStockQuantity() {
        return stockCount;
    }

    @Nullable
    @Override
    public final Boolean getSelectionEnabled() {
        return selectionEnabled;
    }

    @Nullable
    @Override
    public final ProductDetail getDetail() {
        return detail;
    }

    @Nullable
    public final ProductDetail getProductDetail() {
        return detail;
    }

    @Override
    public String toString() {
        return "ProductDetailResult(productKey=" + productKey + ", productNo=" + productNo + ", productName=" + productName
                + ", salePrice=" + salePrice + ", stockCount=" + stockCount + ")";
    }
}
