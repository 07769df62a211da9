package app.fenviria.cart;

import java.util.Collections;
import java.util.List;

import cart.ProductOptionItem;

import org.jetbrains.annotations.Nullable;

/**
 * The option side of a product detail: its purchase quantity limits, its options and their
 * combinations, whether an option must be chosen, and its supplements and whether they can be
 * added. Every part may be missing. The lookup result also carries the product's channel, delivery,
 * benefits, coupon and sale flags that the cart, purchase and gift requests read (EventSnippet);
 * those are filled from the server's JSON only.
 */
public class CalreDexProductDetailResult implements EventSnippet {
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

    @Nullable
    private ProductDetailBenefitViewResult benefitsView;
    @Nullable
    private ProductDetailChannelResult channelInfo;
    @Nullable
    private ProductDetailECouponResult coupon;
    @Nullable
    private Boolean cultureCostIncomeDeduction;
    @Nullable
    private String customsCode;
    @Nullable
    private String deliveryAddress;
    @Nullable
    private ProductDetailDeliveryInfoResult deliveryInfo;
    @Nullable
    private Boolean payExposure;
    @Nullable
    private Boolean restrictCart;
    @Nullable
    private Boolean saleEnabled;
    @Nullable
    private String shippingNotice;
    @Nullable
    private Boolean soldout;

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
    @Override
    public final List<OptionCombinationResult> getOptionCombinations() {
        return optionCombinations;
    }

    @Nullable
    public final Boolean getSelectionRequired() {
        return selectionRequired;
    }

    @Nullable
    @Override
    public final List<ProductDetailSupplementResult> getSupplements() {
        return supplements;
    }

    @Nullable
    public final Boolean getSupplementUsable() {
        return supplementUsable;
    }

    @Nullable
    @Override
    public final ProductDetailBenefitViewResult getBenefitsView() {
        return benefitsView;
    }

    @Nullable
    @Override
    public final ProductDetailChannelResult getChannelInfo() {
        return channelInfo;
    }

    @Nullable
    @Override
    public final ProductDetailECouponResult getCoupon() {
        return coupon;
    }

    @Nullable
    @Override
    public final Boolean getCultureCostIncomeDeduction() {
        return cultureCostIncomeDeduction;
    }

    @Nullable
    @Override
    public final String getCustomsCode() {
        return customsCode;
    }

    @Nullable
    @Override
    public final String getDeliveryAddress() {
        return deliveryAddress;
    }

    @Nullable
    @Override
    public final ProductDetailDeliveryInfoResult getDeliveryInfo() {
        return deliveryInfo;
    }

    /**
     * The options as the request builders read them.
     */
    @Nullable
    @Override
    public final List<JalvoVanInfo> getOptionGroups() {
        return options == null ? null : Collections.unmodifiableList(options);
    }

    @Nullable
    @Override
    public final Boolean getPayExposure() {
        return payExposure;
    }

    @Nullable
    @Override
    public final Boolean getRestrictCart() {
        return restrictCart;
    }

    @Nullable
    @Override
    public final Boolean getSaleEnabled() {
        return saleEnabled;
    }

    @Nullable
    @Override
    public final String getShippingNotice() {
        return shippingNotice;
    }

    /** The options as the option sheet's view model reads them. */
    @Nullable
    public final List<ProductOptionItem> getOptionItems() {
        return options == null ? null : Collections.unmodifiableList(options);
    }

    /** getPurchaseLimit under the name the option sheet's view model reads. */
    @Nullable
    public final PurchaseQuantityInfoResult getPurchaseQuantityInfo() {
        return purchaseLimit;
    }

    /**
     * Whether the product is sold through the option selection: the selection-required flag; a
     * product without it is bought as one line.
     */
    @Nullable
    public final Boolean isOptionSupported() {
        return selectionRequired;
    }

    @Nullable
    public final Boolean isSoldout() {
        return soldout;
    }
}
