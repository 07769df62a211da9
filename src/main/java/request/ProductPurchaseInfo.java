package request;

import java.util.List;

import app.fenviria.cart.ProductDetailBenefitViewResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import shop.delivery.PrepaymentType;
import shop.delivery.ServiceType;
import shop.delivery.StoreType;

/**
 * A purchase or gift request body (serialized with Gson): product, pay seller, sale price, option
 * lines, delivery method and fee payment, channel type, product name, tracking code, site id, the
 * product's delivery address, benefits, customs code and shipping notice, and a message (empty from
 * the option sheet).
 */
public final class ProductPurchaseInfo {
    private final long productNo;
    private final long naverPaySellerNo;
    private final int salePrice;
    @NotNull
    private final List<CartOption> options;
    @NotNull
    private final ServiceType deliveryMethodType;
    @Nullable
    private final PrepaymentType deliveryFeePayType;
    @NotNull
    private final StoreType channelType;
    @NotNull
    private final String productName;
    @NotNull
    private final String trCode;
    @NotNull
    private final String naSiteId;
    @Nullable
    private final String deliveryAddress;
    @Nullable
    private final ProductDetailBenefitViewResult benefitsView;
    @Nullable
    private final String customsCode;
    @Nullable
    private final String shippingNotice;
    @NotNull
    private final String message;

    public ProductPurchaseInfo(long productNo, long naverPaySellerNo, int salePrice, @NotNull List<CartOption> options,
            @NotNull ServiceType deliveryMethodType, @Nullable PrepaymentType deliveryFeePayType, @NotNull StoreType channelType,
            @NotNull String productName, @NotNull String trCode, @NotNull String naSiteId, @Nullable String deliveryAddress,
            @Nullable ProductDetailBenefitViewResult benefitsView, @Nullable String customsCode, @Nullable String shippingNotice,
            @NotNull String message) {
        this.productNo = productNo;
        this.naverPaySellerNo = naverPaySellerNo;
        this.salePrice = salePrice;
        this.options = options;
        this.deliveryMethodType = deliveryMethodType;
        this.deliveryFeePayType = deliveryFeePayType;
        this.channelType = channelType;
        this.productName = productName;
        this.trCode = trCode;
        this.naSiteId = naSiteId;
        this.deliveryAddress = deliveryAddress;
        this.benefitsView = benefitsView;
        this.customsCode = customsCode;
        this.shippingNotice = shippingNotice;
        this.message = message;
    }
}
