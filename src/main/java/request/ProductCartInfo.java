package request;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import shop.delivery.PrepaymentType;
import shop.delivery.ServiceType;

/**
 * The product part of a cart request body (serialized with Gson): product, sale price, delivery
 * method and fee payment, the delivery address (none from the option sheet), the option lines and
 * the site id. In the $default constructor bit 0x10 leaves the address null.
 */
public final class ProductCartInfo {
    private final long productNo;
    private final int salePrice;
    @NotNull
    private final ServiceType deliveryMethodType;
    @Nullable
    private final PrepaymentType deliveryFeePayType;
    @Nullable
    private final String deliveryAddress;
    @NotNull
    private final List<CartOption> options;
    @NotNull
    private final String naSiteId;

    public ProductCartInfo(long productNo, int salePrice, @NotNull ServiceType deliveryMethodType, @Nullable PrepaymentType deliveryFeePayType,
            @Nullable String deliveryAddress, @NotNull List<CartOption> options, @NotNull String naSiteId) {
        this.productNo = productNo;
        this.salePrice = salePrice;
        this.deliveryMethodType = deliveryMethodType;
        this.deliveryFeePayType = deliveryFeePayType;
        this.deliveryAddress = deliveryAddress;
        this.options = options;
        this.naSiteId = naSiteId;
    }

    public ProductCartInfo(long productNo, int salePrice, ServiceType deliveryMethodType, PrepaymentType deliveryFeePayType,
            String deliveryAddress, List<CartOption> options, String naSiteId, int mask, DefaultConstructorMarker marker) {
        this(productNo, salePrice, deliveryMethodType, deliveryFeePayType, (mask & 0x10) != 0 ? null : deliveryAddress, options, naSiteId);
    }
}
