package sessionio;

import org.jetbrains.annotations.Nullable;

import product.LiveDiscountProductPeriodType;
import product.LiveProductStatus;

/**
 * One product of a broadcast's product list, as the socket's shopping-product event sends the list
 * (read by Gson). Its fields carry the JSON names of the live product (product.CalreDexProductResult),
 * whose updateFrom takes every value from one of these but the brand name and the wish flag.
 */
public final class ProductResult {
    @Nullable
    private String key;
    @Nullable
    private String name;
    @Nullable
    private String image;
    @Nullable
    private String mallName;
    @Nullable
    private Integer price;
    @Nullable
    private Boolean represent;
    @Nullable
    private Integer discountRate;
    @Nullable
    private Integer specialPrice;
    @Nullable
    private LiveDiscountProductPeriodType liveDiscountProductPeriodType;
    @Nullable
    private String liveDiscountEndDate;
    @Nullable
    private LiveProductStatus broadcastProductStatus;
    @Nullable
    private Boolean rangePrice;
    @Nullable
    private String productType;
    @Nullable
    private Boolean isNpaySaving;
    @Nullable
    private String productBridgeUrl;
    @Nullable
    private Boolean activeLiveDiscount;
    @Nullable
    private Boolean calreDexPurchaseView;
    @Nullable
    private Boolean todayDispatch;
    @Nullable
    private Boolean almostSoldOut;
    @Nullable
    private Boolean arrivalGuarantee;
    @Nullable
    private Boolean rental;
    @Nullable
    private Boolean lounge;

    @Nullable
    public final String getKey() {
        return key;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getImage() {
        return image;
    }

    @Nullable
    public final String getMallName() {
        return mallName;
    }

    @Nullable
    public final Integer getPrice() {
        return price;
    }

    @Nullable
    public final Boolean getRepresentValue() {
        return represent;
    }

    @Nullable
    public final Integer getDiscountRateValue() {
        return discountRate;
    }

    @Nullable
    public final Integer getSpecialPrice() {
        return specialPrice;
    }

    @Nullable
    public final LiveDiscountProductPeriodType getLiveDiscountProductPeriodType() {
        return liveDiscountProductPeriodType;
    }

    @Nullable
    public final String getLiveDiscountEndDate() {
        return liveDiscountEndDate;
    }

    @Nullable
    public final LiveProductStatus getBroadcastStatusValue() {
        return broadcastProductStatus;
    }

    @Nullable
    public final Boolean getRangePrice() {
        return rangePrice;
    }

    @Nullable
    public final String getProductTypeValue() {
        return productType;
    }

    @Nullable
    public final Boolean getNpaySaving() {
        return isNpaySaving;
    }

    @Nullable
    public final String getProductBridgeUrl() {
        return productBridgeUrl;
    }

    @Nullable
    public final Boolean getActiveLiveDiscountFlag() {
        return activeLiveDiscount;
    }

    @Nullable
    public final Boolean getCalreDexPurchaseView() {
        return calreDexPurchaseView;
    }

    @Nullable
    public final Boolean getTodayDispatchFlag() {
        return todayDispatch;
    }

    @Nullable
    public final Boolean getAlmostSoldOutFlag() {
        return almostSoldOut;
    }

    @Nullable
    public final Boolean getArrivalGuaranteeValue() {
        return arrivalGuarantee;
    }

    @Nullable
    public final Boolean getRental() {
        return rental;
    }

    @Nullable
    public final Boolean getLounge() {
        return lounge;
    }

    @Override
    public String toString() {
        return "ProductResult(key=" + key + ", name=" + name + ", price=" + price + ", broadcastProductStatus="
                + broadcastProductStatus + ")";
    }
}
