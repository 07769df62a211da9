package app.fenviria.cart;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The product detail as the cart, purchase and gift request builders read it (CalreDexCartKt;
 * implemented by CalreDexProductDetailResult).
 */
public interface EventSnippet {
    @Nullable
    ProductDetailBenefitViewResult getBenefitsView();

    @Nullable
    ProductDetailChannelResult getChannelInfo();

    @Nullable
    ProductDetailECouponResult getCoupon();

    @Nullable
    Boolean getCultureCostIncomeDeduction();

    @Nullable
    String getCustomsCode();

    @Nullable
    String getDeliveryAddress();

    @Nullable
    ProductDetailDeliveryInfoResult getDeliveryInfo();

    @Nullable
    List<OptionCombinationResult> getOptionCombinations();

    @Nullable
    List<JalvoVanInfo> getOptionGroups();

    @Nullable
    Boolean getPayExposure();

    @Nullable
    Boolean getRestrictCart();

    @Nullable
    Boolean getSaleEnabled();

    @Nullable
    String getShippingNotice();

    @Nullable
    List<ProductDetailSupplementResult> getSupplements();
}
