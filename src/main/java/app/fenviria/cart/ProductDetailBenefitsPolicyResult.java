/*
 * Carries two nullable PriceUnit-and-Long pairs, one named multiPurchaseDiscount and one named
 * multiPurchaseOrder, as one immutable value. The constructor is the only writer; copy rebuilds
 * from four arguments, and copy$default picks each argument from the caller or the existing
 * instance by a bit mask before calling copy. equals, hashCode, toString and the four componentN
 * accessors all use constructor order. Nothing checks that a value comes with its unit, so either
 * half of a pair may be null on its own.
 */
package app.fenviria.cart;

import kotlin.jvm.internal.Intrinsics;
import shop.delivery.PriceUnit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProductDetailBenefitsPolicyResult {
    /**
     * No code here relates a value to its unit or converts between units; each PriceUnit and its
     * Long are only stored, compared and hashed side by side.
     */
    @Nullable
    private final PriceUnit multiPurchaseDiscountValueUnit;
    @Nullable
    private final Long multiPurchaseDiscountValue;
    @Nullable
    private final PriceUnit multiPurchaseOrderUnit;
    @Nullable
    private final Long multiPurchaseOrderValue;

    /**
     * Stores the arguments unchecked and uncopied, in the order every other member relies on.
     */
    public ProductDetailBenefitsPolicyResult(@Nullable PriceUnit multiPurchaseDiscountValueUnit, @Nullable Long multiPurchaseDiscountValue, @Nullable PriceUnit multiPurchaseOrderUnit, @Nullable Long multiPurchaseOrderValue) {
        this.multiPurchaseDiscountValueUnit = multiPurchaseDiscountValueUnit;
        this.multiPurchaseDiscountValue = multiPurchaseDiscountValue;
        this.multiPurchaseOrderUnit = multiPurchaseOrderUnit;
        this.multiPurchaseOrderValue = multiPurchaseOrderValue;
    }

    // Each bit set in i keeps the current value of the matching field instead of the passed one.
    public static ProductDetailBenefitsPolicyResult copy$default(ProductDetailBenefitsPolicyResult productDetailBenefitsPolicyResult, PriceUnit multiPurchaseDiscountValueUnit, Long multiPurchaseDiscountValue, PriceUnit multiPurchaseOrderUnit, Long multiPurchaseOrderValue, int i, Object obj) {
        // Bits 1, 2, 4 and 8 select multiPurchaseDiscountValueUnit, multiPurchaseDiscountValue,
        // multiPurchaseOrderUnit and multiPurchaseOrderValue. Example: i = 10 (2 + 8) keeps both
        // Long values from the source and takes both units from the arguments, while i = 15
        // reproduces the source.
        PriceUnit newMultiPurchaseDiscountValueUnit;
        Long newMultiPurchaseDiscountValue;
        Long newMultiPurchaseOrderValue;
        PriceUnit newMultiPurchaseOrderUnit;
        if ((i & 1) != 0) {
            newMultiPurchaseDiscountValueUnit = productDetailBenefitsPolicyResult.multiPurchaseDiscountValueUnit;
        } else {
            newMultiPurchaseDiscountValueUnit = multiPurchaseDiscountValueUnit;
        }
        if ((i & 2) != 0) {
            newMultiPurchaseDiscountValue = productDetailBenefitsPolicyResult.multiPurchaseDiscountValue;
        } else {
            newMultiPurchaseDiscountValue = multiPurchaseDiscountValue;
        }
        if ((i & 4) != 0) {
            newMultiPurchaseOrderUnit = productDetailBenefitsPolicyResult.multiPurchaseOrderUnit;
        } else {
            newMultiPurchaseOrderUnit = multiPurchaseOrderUnit;
        }
        if ((i & 8) != 0) {
            newMultiPurchaseOrderValue = productDetailBenefitsPolicyResult.multiPurchaseOrderValue;
        } else {
            newMultiPurchaseOrderValue = multiPurchaseOrderValue;
        }
        // The source is dereferenced here whatever i holds, so a null source always throws a
        // NullPointerException.
        return productDetailBenefitsPolicyResult.copy(newMultiPurchaseDiscountValueUnit, newMultiPurchaseDiscountValue, newMultiPurchaseOrderUnit, newMultiPurchaseOrderValue);
    }

    /**
     * component1 to component4 return the fields in constructor order, unit before value for each
     * pair, so a Kotlin destructuring declaration binds them positionally.
     */
    @Nullable
    public final PriceUnit component1() {
        return this.multiPurchaseDiscountValueUnit;
    }

    @Nullable
    public final Long component2() {
        return this.multiPurchaseDiscountValue;
    }

    @Nullable
    public final PriceUnit component3() {
        return this.multiPurchaseOrderUnit;
    }

    @Nullable
    public final Long component4() {
        return this.multiPurchaseOrderValue;
    }

    @NotNull
    public final ProductDetailBenefitsPolicyResult copy(@Nullable PriceUnit multiPurchaseDiscountValueUnit, @Nullable Long multiPurchaseDiscountValue, @Nullable PriceUnit multiPurchaseOrderUnit, @Nullable Long multiPurchaseOrderValue) {
        return new ProductDetailBenefitsPolicyResult(multiPurchaseDiscountValueUnit, multiPurchaseDiscountValue, multiPurchaseOrderUnit, multiPurchaseOrderValue);
    }

    @Nullable
    public final Long getMultiPurchaseDiscountValue() {
        return this.multiPurchaseDiscountValue;
    }

    @Nullable
    public final PriceUnit getMultiPurchaseDiscountValueUnit() {
        return this.multiPurchaseDiscountValueUnit;
    }

    @Nullable
    public final PriceUnit getMultiPurchaseOrderUnit() {
        return this.multiPurchaseOrderUnit;
    }

    @Nullable
    public final Long getMultiPurchaseOrderValue() {
        return this.multiPurchaseOrderValue;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The identity shortcut comes first; the instanceof check then rejects null and every
        // other type.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductDetailBenefitsPolicyResult)) {
            return false;
        }
        ProductDetailBenefitsPolicyResult productDetailBenefitsPolicyResult = (ProductDetailBenefitsPolicyResult) obj;
        // Both units are matched by identity with !=, so each must be the very same instance. The
        // two Long values go through Intrinsics.areEqual.
        if (this.multiPurchaseDiscountValueUnit != productDetailBenefitsPolicyResult.multiPurchaseDiscountValueUnit || !Intrinsics.areEqual(this.multiPurchaseDiscountValue, productDetailBenefitsPolicyResult.multiPurchaseDiscountValue) || this.multiPurchaseOrderUnit != productDetailBenefitsPolicyResult.multiPurchaseOrderUnit || !Intrinsics.areEqual(this.multiPurchaseOrderValue, productDetailBenefitsPolicyResult.multiPurchaseOrderValue)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same (result + h) * 31 fold in constructor order, with null counted as 0 and the
     * last value added without a final multiply. Example: with both units and the discount value
     * null and multiPurchaseOrderValue = 5, the hash is 0 + Long.hashCode(5) = 5. Hashing the
     * units through hashCode stays consistent with the identity check in equals, because one
     * instance always returns the same hash.
     */
    @Override
    public int hashCode() {
        PriceUnit multiPurchaseDiscountValueUnit = this.multiPurchaseDiscountValueUnit;
        int i = 0;
        int result = (multiPurchaseDiscountValueUnit == null ? 0 : multiPurchaseDiscountValueUnit.hashCode()) * 31;
        Long multiPurchaseDiscountValue = this.multiPurchaseDiscountValue;
        result = (result + (multiPurchaseDiscountValue == null ? 0 : multiPurchaseDiscountValue.hashCode())) * 31;
        PriceUnit multiPurchaseOrderUnit = this.multiPurchaseOrderUnit;
        result = (result + (multiPurchaseOrderUnit == null ? 0 : multiPurchaseOrderUnit.hashCode())) * 31;
        Long multiPurchaseOrderValue = this.multiPurchaseOrderValue;
        if (multiPurchaseOrderValue != null) {
            i = multiPurchaseOrderValue.hashCode();
        }
        return result + i;
    }

    @Override
    @NotNull
    public String toString() {
        // Units print through PriceUnit's toString, and null fields print as the text null.
        PriceUnit multiPurchaseDiscountValueUnit = this.multiPurchaseDiscountValueUnit;
        Long multiPurchaseDiscountValue = this.multiPurchaseDiscountValue;
        PriceUnit multiPurchaseOrderUnit = this.multiPurchaseOrderUnit;
        Long multiPurchaseOrderValue = this.multiPurchaseOrderValue;
        // Prints under the prefix CalreDexProductDetailBenefitsPolicyResult, not the class
        // name.
        return "CalreDexProductDetailBenefitsPolicyResult(multiPurchaseDiscountValueUnit=" + multiPurchaseDiscountValueUnit + ", multiPurchaseDiscountValue=" + multiPurchaseDiscountValue + ", multiPurchaseOrderUnit=" + multiPurchaseOrderUnit + ", multiPurchaseOrderValue=" + multiPurchaseOrderValue + ")";
    }
}
