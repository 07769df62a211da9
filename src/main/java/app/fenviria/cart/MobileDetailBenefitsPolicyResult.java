/*
 * Immutable value holder for two optional price figures, a discount value and an order value, each
 * paired with its own PriceUnit. Every field may be null and is set only in the constructor; copy
 * and copy$default build new instances instead of changing one. equals, hashCode and toString all
 * walk the four fields in constructor order. A field added later must therefore be threaded
 * through each of them and through the mask bits of copy$default.
 */
package app.fenviria.cart;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import shop.delivery.PriceUnit;

public final class MobileDetailBenefitsPolicyResult {

    /**
     * Unit for multiPurchaseDiscountValue; the two are stored separately, so nothing here requires
     * them to be both null or both set.
     */
    @Nullable
    private final PriceUnit multiPurchaseDiscountValueUnit;

    @Nullable
    private final Long multiPurchaseDiscountValue;

    /**
     * Unit for multiPurchaseOrderValue, paired with it the same way the discount unit is paired
     * with the discount value.
     */
    @Nullable
    private final PriceUnit multiPurchaseOrderUnit;

    @Nullable
    private final Long multiPurchaseOrderValue;

    public MobileDetailBenefitsPolicyResult(@Nullable PriceUnit multiPurchaseDiscountValueUnit, @Nullable Long multiPurchaseDiscountValue, @Nullable PriceUnit multiPurchaseOrderUnit, @Nullable Long multiPurchaseOrderValue) {
        this.multiPurchaseDiscountValueUnit = multiPurchaseDiscountValueUnit;
        this.multiPurchaseDiscountValue = multiPurchaseDiscountValue;
        this.multiPurchaseOrderUnit = multiPurchaseOrderUnit;
        this.multiPurchaseOrderValue = multiPurchaseOrderValue;
    }

    /**
     * Fills in omitted arguments: each set mask bit replaces that argument with the source's
     * field, in constructor order (1, 2, 4, 8). Example: mask 5 is 1 + 4, so both units come from
     * the source while the passed discount value and order value are used as given. The trailing
     * Object is not read.
     */
    public static MobileDetailBenefitsPolicyResult copy$default(MobileDetailBenefitsPolicyResult mobileDetailBenefitsPolicyResult, PriceUnit multiPurchaseDiscountValueUnit, Long multiPurchaseDiscountValue, PriceUnit multiPurchaseOrderUnit, Long multiPurchaseOrderValue, int mask, Object unused) {
        if ((mask & 1) != 0) {
            multiPurchaseDiscountValueUnit = mobileDetailBenefitsPolicyResult.multiPurchaseDiscountValueUnit;
        }
        if ((mask & 2) != 0) {
            multiPurchaseDiscountValue = mobileDetailBenefitsPolicyResult.multiPurchaseDiscountValue;
        }
        if ((mask & 4) != 0) {
            multiPurchaseOrderUnit = mobileDetailBenefitsPolicyResult.multiPurchaseOrderUnit;
        }
        if ((mask & 8) != 0) {
            multiPurchaseOrderValue = mobileDetailBenefitsPolicyResult.multiPurchaseOrderValue;
        }
        return mobileDetailBenefitsPolicyResult.copy(multiPurchaseDiscountValueUnit, multiPurchaseDiscountValue, multiPurchaseOrderUnit, multiPurchaseOrderValue);
    }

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

    /**
     * Returns a new instance built from the arguments exactly as passed; the receiver is left
     * unchanged.
     */
    @NotNull
    public final MobileDetailBenefitsPolicyResult copy(@Nullable PriceUnit multiPurchaseDiscountValueUnit, @Nullable Long multiPurchaseDiscountValue, @Nullable PriceUnit multiPurchaseOrderUnit, @Nullable Long multiPurchaseOrderValue) {
        return new MobileDetailBenefitsPolicyResult(multiPurchaseDiscountValueUnit, multiPurchaseDiscountValue, multiPurchaseOrderUnit, multiPurchaseOrderValue);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MobileDetailBenefitsPolicyResult)) {
            return false;
        }
        MobileDetailBenefitsPolicyResult mobileDetailBenefitsPolicyResult = (MobileDetailBenefitsPolicyResult) other;
        // Units are compared with ==, so two results match only when they hold the same PriceUnit
        // reference. The Long values go through Intrinsics.areEqual, which makes null equal only
        // to null and otherwise calls equals, so two separately boxed 5L values still match.
        return this.multiPurchaseDiscountValueUnit == mobileDetailBenefitsPolicyResult.multiPurchaseDiscountValueUnit && Intrinsics.areEqual(this.multiPurchaseDiscountValue, mobileDetailBenefitsPolicyResult.multiPurchaseDiscountValue) && this.multiPurchaseOrderUnit == mobileDetailBenefitsPolicyResult.multiPurchaseOrderUnit && Intrinsics.areEqual(this.multiPurchaseOrderValue, mobileDetailBenefitsPolicyResult.multiPurchaseOrderValue);
    }

    @Nullable
    public final Long getMultiPurchaseDiscountValue() {
        return this.multiPurchaseDiscountValue;
    }

    @Nullable
    public final PriceUnit getMultiPurchaseDiscountValueUnit() {
        return this.multiPurchaseDiscountValueUnit;
    }

    @Override
    public int hashCode() {
        PriceUnit multiPurchaseDiscountValueUnit = this.multiPurchaseDiscountValueUnit;
        // Folds the fields as h = (h + field) * 31 in constructor order, with null counting as 0
        // and no multiply after the last field. All fields null gives 0; only
        // multiPurchaseOrderValue set to 7L gives 7.
        int hashCode = (multiPurchaseDiscountValueUnit == null ? 0 : multiPurchaseDiscountValueUnit.hashCode()) * 31;
        Long multiPurchaseDiscountValue = this.multiPurchaseDiscountValue;
        int hashCode2 = (hashCode + (multiPurchaseDiscountValue == null ? 0 : multiPurchaseDiscountValue.hashCode())) * 31;
        PriceUnit multiPurchaseOrderUnit = this.multiPurchaseOrderUnit;
        int hashCode3 = (hashCode2 + (multiPurchaseOrderUnit == null ? 0 : multiPurchaseOrderUnit.hashCode())) * 31;
        Long multiPurchaseOrderValue = this.multiPurchaseOrderValue;
        return hashCode3 + (multiPurchaseOrderValue != null ? multiPurchaseOrderValue.hashCode() : 0);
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
    @NotNull
    public String toString() {
        PriceUnit multiPurchaseDiscountValueUnit = this.multiPurchaseDiscountValueUnit;
        Long multiPurchaseDiscountValue = this.multiPurchaseDiscountValue;
        PriceUnit multiPurchaseOrderUnit = this.multiPurchaseOrderUnit;
        Long multiPurchaseOrderValue = this.multiPurchaseOrderValue;
        // The prefix is literal text, so it does not change if the class is renamed.
        return "CalreDexProductMobileDetailBenefitsPolicyResult(multiPurchaseDiscountValueUnit=" + multiPurchaseDiscountValueUnit + ", multiPurchaseDiscountValue=" + multiPurchaseDiscountValue + ", multiPurchaseOrderUnit=" + multiPurchaseOrderUnit + ", multiPurchaseOrderValue=" + multiPurchaseOrderValue + ")";
    }
}
