package request;

import org.jetbrains.annotations.NotNull;

import shop.delivery.StoreType;

/**
 * A cart request body (serialized with Gson): the product part, the channel's type and number and
 * the tracking code.
 */
public final class CartRequest {
    @NotNull
    private final ProductCartInfo product;
    @NotNull
    private final StoreType channelType;
    private final long channelNo;
    @NotNull
    private final String trCode;

    public CartRequest(@NotNull ProductCartInfo product, @NotNull StoreType channelType, long channelNo, @NotNull String trCode) {
        this.product = product;
        this.channelType = channelType;
        this.channelNo = channelNo;
        this.trCode = trCode;
    }
}
