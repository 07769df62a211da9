package app.fenviria.cart;

import kotlin.jvm.internal.Intrinsics;
import shop.delivery.StoreType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Pairs a pay seller number with a channel type, and either may be null.
 */
public final class ProductDetailChannelResult {
    @Nullable
    private final Long paySellerNo;
    @Nullable
    private final StoreType channelType;

    public ProductDetailChannelResult(@Nullable Long paySellerNo, @Nullable StoreType channelType) {
        this.paySellerNo = paySellerNo;
        this.channelType = channelType;
    }

    @Nullable
    public final Long component1() {
        return this.paySellerNo;
    }

    @Nullable
    public final StoreType component2() {
        return this.channelType;
    }

    @NotNull
    public final ProductDetailChannelResult copy(@Nullable Long paySellerNo, @Nullable StoreType channelType) {
        return new ProductDetailChannelResult(paySellerNo, channelType);
    }

    // Copies source; every value whose bit is set in mask is taken from source instead of the argument.
    public static ProductDetailChannelResult copy$default(ProductDetailChannelResult source, Long paySellerNo, StoreType channelType, int mask, Object marker) {
        if ((mask & 1) != 0) {
            paySellerNo = source.paySellerNo;
        }

        if ((mask & 2) != 0) {
            channelType = source.channelType;
        }

        return source.copy(paySellerNo, channelType);
    }

    @Override
    @NotNull
    public String toString() {
        // The label printed for paySellerNo differs from the field name, and the prefix differs
        // from the class name. Anything reading this text must match those labels.
        return "CalreDexProductDetailChannelResult(naverPaySellerNo=" + this.paySellerNo + ", channelType=" + this.channelType + ")";
    }

    @Override
    public int hashCode() {
        // For example, paySellerNo 5 with a null channelType hashes to 5 * 31 + 0 = 155.
        int result = this.paySellerNo == null ? 0 : this.paySellerNo.hashCode();
        result = result * 31 + (this.channelType == null ? 0 : this.channelType.hashCode());
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProductDetailChannelResult)) {
            return false;
        } else {
            ProductDetailChannelResult that = (ProductDetailChannelResult) other;
            if (!Intrinsics.areEqual(this.paySellerNo, that.paySellerNo)) {
                return false;
            } else {
                // channelType is compared by reference with ==, not through Intrinsics.areEqual. It matches
                // only when both sides hold the very same StoreType instance or both are null.
                return this.channelType == that.channelType;
            }
        }
    }

    @Nullable
    public final Long getPaySellerNo() {
        return this.paySellerNo;
    }

    @Nullable
    public final StoreType getChannelType() {
        return this.channelType;
    }

    /** getPaySellerNo under the name the cart's purchase and gift bodies read. */
    @Nullable
    public final Long getNaverPaySellerNoView() {
        return getPaySellerNo();
    }

    /** getChannelType under the name the cart's request bodies read. */
    @Nullable
    public final StoreType getChannelTypeView() {
        return getChannelType();
    }
}
