package viewer.contents;

import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

/**
 * One recommended product in the viewer's drawer (the recommend-product component, read by Gson):
 * what its row shows (brand, name, image, price text with its bold part, discount rate, the live
 * special-price mark) and where a click leads (link, live, product and promotion ids). A switch
 * the server leaves out is off.
 */
public final class LiveProduct2 {
    private boolean discountVisible;
    @Nullable private Integer discountRate;
    @Nullable private String priceText;
    @Nullable private String priceBold;
    @Nullable private String imageUrl;
    private boolean liveSpecialPrice;
    @Nullable private String productName;
    @Nullable private String brandName;
    @Nullable private String linkUrl;
    @Nullable private String liveId;
    @Nullable private String productNo;
    @Nullable private String promotionId;

    public boolean isDiscountVisible() {
        return discountVisible;
    }

    @Nullable
    public Integer getDiscountRate() {
        return discountRate;
    }

    @Nullable
    public String getPriceText() {
        return priceText;
    }

    /** The part of the price text drawn bold; "" when there is none. */
    public String getPriceBold() {
        return priceBold != null ? priceBold : "";
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    public boolean hasLiveSpecialPrice() {
        return liveSpecialPrice;
    }

    @Nullable
    public String getProductName() {
        return productName;
    }

    /** The image under the name the exhibition row reads (CalreDexViewerExhibitionItem). */
    @Nullable
    public String getThumbnailUrl() {
        return imageUrl;
    }

    /** The product name under the name the exhibition row reads. */
    @Nullable
    public String getTitle() {
        return productName;
    }

    @Nullable
    public String getBrandName() {
        return brandName;
    }

    @Nullable
    public String getLinkUrl() {
        return linkUrl;
    }

    @Nullable
    public String getLiveId() {
        return liveId;
    }

    @Nullable
    public String getProductNo() {
        return productNo;
    }

    @Nullable
    public String getPromotionId() {
        return promotionId;
    }

    private Object[] values() {
        return new Object[] {discountVisible, discountRate, priceText, priceBold, imageUrl, liveSpecialPrice, productName,
                brandName, linkUrl, liveId, productNo, promotionId};
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other || (other instanceof LiveProduct2 && Arrays.equals(values(), ((LiveProduct2) other).values()));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }

    @Override
    public String toString() {
        return "LiveProduct2(productNo=" + productNo + ", productName=" + productName + ", linkUrl=" + linkUrl + ")";
    }
}
