package product;

import calredex.jalvovan.ProductType;

import org.jetbrains.annotations.Nullable;

/**
 * A product of an external (linked) service shown with a broadcast, as the server sends it (read by
 * Gson; CalreDexReplayProductListResult holds a list of them). CalreDexProductResult.Companion
 * .fromExternalProductResult turns one into a live product; only the members it reads are here.
 */
public final class ExternalProduct {
    @Nullable
    private String key;
    @Nullable
    private ProductType productType;
    @Nullable
    private String image;
    @Nullable
    private String name;
    @Nullable
    private Integer price;
    @Nullable
    private Boolean represent;
    @Nullable
    private Integer discountRate;
    @Nullable
    private LiveProductStatus broadcastProductStatus;
    @Nullable
    private String productBridgeUrl;

    @Nullable
    /** The product's key under the name the live product strip logs it by. */
    public String getProductId() {
        return key;
    }

    /** The product's key under the name the replay product strip logs it by. */
    public String getProductKey() {
        return key;
    }

    public String getKey() {
        return key;
    }

    @Nullable
    public ProductType getProductType() {
        return productType;
    }

    @Nullable
    public String getImage() {
        return image;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public Integer getPrice() {
        return price;
    }

    @Nullable
    public Boolean getRepresent() {
        return represent;
    }

    @Nullable
    public Integer getDiscountRate() {
        return discountRate;
    }

    @Nullable
    public LiveProductStatus getBroadcastProductStatus() {
        return broadcastProductStatus;
    }

    @Nullable
    public String getProductBridgeUrl() {
        return productBridgeUrl;
    }

    @Override
    public String toString() {
        return "ExternalProduct(key=" + key + ", productType=" + productType + ", name=" + name + ", price=" + price
                + ", broadcastProductStatus=" + broadcastProductStatus + ")";
    }
}
