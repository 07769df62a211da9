/*
 * Immutable value holding a reward request: a required UserActionType plus an optional product key
 * and product type. The public constructor rejects a null action type, and the mask constructor
 * and copy$default both end in that constructor, so the check always runs. equals and hashCode use
 * all three fields, so two requests with the same action and product compare equal and hash alike.
 */
package jalvovan.reward;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import calredex.jalvovan.ProductType;

public final class JalvoVanRewardsRequest {

    @NotNull
    private final UserActionType userActionType;
    @Nullable
    private final String productKey;
    @Nullable
    private final ProductType productType;
    public JalvoVanRewardsRequest(@NotNull final UserActionType userActionType, @Nullable final String productKey, @Nullable final ProductType productType) {
        // Throws at once when userActionType is null; the two nullable fields are stored as given.
        Intrinsics.checkNotNullParameter(userActionType, "userActionType");
        this.userActionType = userActionType;
        this.productKey = productKey;
        this.productType = productType;
    }

    /**
     * Bit 2 of mask forces productKey to null and bit 4 forces productType to null, whatever was
     * passed; bit 1 has no effect, so userActionType must still be non-null. Example: mask 6
     * yields a request with only the action type set. The marker argument is ignored.
     */
    public JalvoVanRewardsRequest(UserActionType userActionType, String productKey, ProductType productType, int mask, DefaultConstructorMarker marker) {
        this(userActionType, (mask & 2) != 0 ? null : productKey, (mask & 4) != 0 ? null : productType);
    }

    /**
     * Each set bit takes the receiver's value instead of the argument: bit 1 userActionType, bit 2
     * productKey, bit 4 productType. Example: mask 5 with a new productKey keeps the action type
     * and product type and replaces only the key.
     */
    public static JalvoVanRewardsRequest copy$default(JalvoVanRewardsRequest request, UserActionType userActionType, String productKey, ProductType productType, int mask, Object marker) {
        if ((mask & 1) != 0) {
            userActionType = request.userActionType;
        }

        if ((mask & 2) != 0) {
           productKey = request.productKey;
        }

        if ((mask & 4) != 0) {
            productType = request.productType;
        }

        return request.copy(userActionType, productKey, productType);
    }

    @NotNull
    public final UserActionType getUserActionType() {
        return this.userActionType;
    }

    @Nullable
    public final String getProductKey() {
        return this.productKey;
    }

    @Nullable
    public final ProductType getProductType() {
        return this.productType;
    }

    @NotNull
    public final JalvoVanRewardsRequest copy(@NotNull final UserActionType userActionType, @Nullable final String productKey, @Nullable final ProductType productType) {
        Intrinsics.checkNotNullParameter(userActionType, "userActionType");
        return new JalvoVanRewardsRequest(userActionType, productKey, productType);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof JalvoVanRewardsRequest)) {
            return false;
        } else {
            JalvoVanRewardsRequest request = (JalvoVanRewardsRequest)other;
            // Enum fields compare by reference, which is enough because each constant exists once;
            // productKey uses a null-safe equals, so two null keys match.
            if (this.userActionType != request.userActionType) {
                return false;
            } else if (!Intrinsics.areEqual(this.productKey, request.productKey)) {
                return false;
            } else {
                return this.productType == request.productType;
            }
        }
    }

    /**
     * Returns the same field as getProductKey; the two getters below likewise mirror
     * getProductType and getUserActionType.
     */
    @Nullable
    public final String getProductKeyValue() {
        return this.productKey;
    }

    @Nullable
    public final ProductType getProductTypeValue() {
        return this.productType;
    }

    @NotNull
    public final UserActionType getUserActionTypeValue() {
        return this.userActionType;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0. Example: with both optional fields null the result is
        // userActionTypeHash * 961.
        int userActionTypeHash = this.userActionType.hashCode();
        String productKey = this.productKey;
        int productTypeHash = 0;

        int productKeyHash;
        if (productKey == null) {
            productKeyHash = 0;
        } else {
            productKeyHash = productKey.hashCode();
        }

        ProductType productType = this.productType;
        if (productType != null) {
            productTypeHash = productType.hashCode();
        }

        return (userActionTypeHash * 31 + productKeyHash) * 31 + productTypeHash;
    }

    @Override
    @NotNull
    public String toString() {
        // The output label is CalreDexViewerJalvoVanRewardsRequest rather than this class's
        // simple name.
        return "CalreDexViewerJalvoVanRewardsRequest(userActionType=" + this.userActionType + ", productKey=" + this.productKey + ", productType=" + this.productType + ')';
    }
}
