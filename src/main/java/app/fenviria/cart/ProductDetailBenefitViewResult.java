/*
 * Holds twenty nullable price, discount, ratio, point, text and flag values as one immutable
 * result. Values are set only by the constructor; copy builds a fresh instance from a full
 * argument list, and copy$default takes each argument either from the caller or from an existing
 * instance by a bit mask before calling copy. equals, hashCode, toString and the componentN
 * accessors all walk the fields in constructor order, so that order is the contract that ties them
 * together. Every field may be null, and no getter replaces null with a default.
 */
package app.fenviria.cart;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The class is final and every field is private final, so an instance never changes after
 * construction; a changed value always means a new instance from copy or copy$default.
 */
public final class ProductDetailBenefitViewResult {
    /**
     * The sale prices are Integer while the immediate discount amounts and points are Long, so a
     * price is capped at 2,147,483,647 where the Long fields are not; the constructor, copy and
     * copy$default must keep these boxed types matched position by position.
     */
    @Nullable
    private final Integer discountedSalePrice;
    /**
     * Each mobile-prefixed field has the same type as the un-prefixed field declared just before
     * it, and the two are stored, compared and hashed independently; nothing here falls back from
     * one to the other when one of them is null.
     */
    @Nullable
    private final Integer mobileDiscountedSalePrice;
    @Nullable
    private final Long managerImmediateDiscountAmount;
    @Nullable
    private final Long mobileManagerImmediateDiscountAmount;
    @Nullable
    private final Long sellerImmediateDiscountAmount;
    @Nullable
    private final Long mobileSellerImmediateDiscountAmount;
    /**
     * The only nested result object in this class; equals, hashCode and toString reach into it
     * through its own equals, hashCode and toString, so changing that class changes how this one
     * compares, hashes and prints.
     */
    @Nullable
    private final SpecialDiscountAmountResult specialDiscountAmount;
    /**
     * Both ratios are Double, and equals reaches Double.equals, which compares bit patterns: two
     * NaN ratios count as equal, while 0.0 and -0.0 do not.
     */
    @Nullable
    private final Double discountedRatio;
    @Nullable
    private final Double mobileDiscountedRatio;
    @Nullable
    private final Long sellerPurchasePoint;
    @Nullable
    private final Long mobileSellerPurchasePoint;
    @Nullable
    private final Long sellerCustomerManagementPoint;
    @Nullable
    private final Long mobileSellerCustomerManagementPoint;
    @Nullable
    private final Long managerPurchasePoint;
    @Nullable
    private final Long mobileManagerPurchasePoint;
    @Nullable
    private final Long managerPurchaseExtraPoint;
    @Nullable
    private final Long mobileManagerPurchaseExtraPoint;
    /**
     * The two String fields, like givePresent and specialDiscountAmount, have no mobile
     * counterpart; they hash through String.hashCode, so equal text gives equal hashes whatever
     * the instance.
     */
    @Nullable
    private final String managerPurchaseExtraPointConfigName;
    @Nullable
    private final String managerPurchaseExtraPointOrderType;
    /**
     * Boolean rather than boolean, so there are three states, true, false and null, and both
     * getGivePresent and getGivePresentAlias hand null back unchanged.
     */
    @Nullable
    private final Boolean givePresent;

    /**
     * Stores each argument as given, with no null checks, range checks or copying. The parameter
     * order here is the order copy, copy$default, equals, hashCode, toString and componentN rely
     * on, so a new field must be added at the matching position in all of them.
     */
    public ProductDetailBenefitViewResult(@Nullable Integer discountedSalePrice, @Nullable Integer mobileDiscountedSalePrice, @Nullable Long managerImmediateDiscountAmount, @Nullable Long mobileManagerImmediateDiscountAmount, @Nullable Long sellerImmediateDiscountAmount, @Nullable Long mobileSellerImmediateDiscountAmount, @Nullable SpecialDiscountAmountResult specialDiscountAmount, @Nullable Double discountedRatio, @Nullable Double mobileDiscountedRatio, @Nullable Long sellerPurchasePoint, @Nullable Long mobileSellerPurchasePoint, @Nullable Long sellerCustomerManagementPoint, @Nullable Long mobileSellerCustomerManagementPoint, @Nullable Long managerPurchasePoint, @Nullable Long mobileManagerPurchasePoint, @Nullable Long managerPurchaseExtraPoint, @Nullable Long mobileManagerPurchaseExtraPoint, @Nullable String managerPurchaseExtraPointConfigName, @Nullable String managerPurchaseExtraPointOrderType, @Nullable Boolean givePresent) {
        this.discountedSalePrice = discountedSalePrice;
        this.mobileDiscountedSalePrice = mobileDiscountedSalePrice;
        this.managerImmediateDiscountAmount = managerImmediateDiscountAmount;
        this.mobileManagerImmediateDiscountAmount = mobileManagerImmediateDiscountAmount;
        this.sellerImmediateDiscountAmount = sellerImmediateDiscountAmount;
        this.mobileSellerImmediateDiscountAmount = mobileSellerImmediateDiscountAmount;
        this.specialDiscountAmount = specialDiscountAmount;
        this.discountedRatio = discountedRatio;
        this.mobileDiscountedRatio = mobileDiscountedRatio;
        this.sellerPurchasePoint = sellerPurchasePoint;
        this.mobileSellerPurchasePoint = mobileSellerPurchasePoint;
        this.sellerCustomerManagementPoint = sellerCustomerManagementPoint;
        this.mobileSellerCustomerManagementPoint = mobileSellerCustomerManagementPoint;
        this.managerPurchasePoint = managerPurchasePoint;
        this.mobileManagerPurchasePoint = mobileManagerPurchasePoint;
        this.managerPurchaseExtraPoint = managerPurchaseExtraPoint;
        this.mobileManagerPurchaseExtraPoint = mobileManagerPurchaseExtraPoint;
        this.managerPurchaseExtraPointConfigName = managerPurchaseExtraPointConfigName;
        this.managerPurchaseExtraPointOrderType = managerPurchaseExtraPointOrderType;
        this.givePresent = givePresent;
    }

    // Each bit set in i keeps the current value of the matching field instead of the passed one.
    public static ProductDetailBenefitViewResult copy$default(ProductDetailBenefitViewResult productDetailBenefitViewResult, Integer discountedSalePrice, Integer mobileDiscountedSalePrice, Long managerImmediateDiscountAmount, Long mobileManagerImmediateDiscountAmount, Long sellerImmediateDiscountAmount, Long mobileSellerImmediateDiscountAmount, SpecialDiscountAmountResult specialDiscountAmount, Double discountedRatio, Double mobileDiscountedRatio, Long sellerPurchasePoint, Long mobileSellerPurchasePoint, Long sellerCustomerManagementPoint, Long mobileSellerCustomerManagementPoint, Long managerPurchasePoint, Long mobileManagerPurchasePoint, Long managerPurchaseExtraPoint, Long mobileManagerPurchaseExtraPoint, String managerPurchaseExtraPointConfigName, String managerPurchaseExtraPointOrderType, Boolean givePresent, int i, Object obj) {
        // Bit k of i matches the (k+1)-th constructor argument, from 1 for discountedSalePrice up
        // to 524288 (1 << 19) for givePresent. Example: i = 5 (bits 1 and 4) keeps
        // discountedSalePrice and managerImmediateDiscountAmount from the source and takes the
        // other eighteen from the arguments; i = 0 uses every argument, and i = 1048575 keeps all
        // twenty, giving a field-for-field duplicate. Bits above 1 << 19 are not tested, so they
        // change nothing.
        Integer newDiscountedSalePrice;
        Integer newMobileDiscountedSalePrice;
        Long newManagerImmediateDiscountAmount;
        Long newMobileManagerImmediateDiscountAmount;
        Long newSellerImmediateDiscountAmount;
        Long newMobileSellerImmediateDiscountAmount;
        SpecialDiscountAmountResult newSpecialDiscountAmount;
        Double newDiscountedRatio;
        Double newMobileDiscountedRatio;
        Long newSellerPurchasePoint;
        Long newMobileSellerPurchasePoint;
        Long newSellerCustomerManagementPoint;
        Long newMobileSellerCustomerManagementPoint;
        Long newManagerPurchasePoint;
        Long newMobileManagerPurchasePoint;
        Long newManagerPurchaseExtraPoint;
        Long newMobileManagerPurchaseExtraPoint;
        String newManagerPurchaseExtraPointConfigName;
        String newManagerPurchaseExtraPointOrderType;
        Boolean newGivePresent;
        if ((i & 1) != 0) {
            newDiscountedSalePrice = productDetailBenefitViewResult.discountedSalePrice;
        } else {
            newDiscountedSalePrice = discountedSalePrice;
        }
        if ((i & 2) != 0) {
            newMobileDiscountedSalePrice = productDetailBenefitViewResult.mobileDiscountedSalePrice;
        } else {
            newMobileDiscountedSalePrice = mobileDiscountedSalePrice;
        }
        if ((i & 4) != 0) {
            newManagerImmediateDiscountAmount = productDetailBenefitViewResult.managerImmediateDiscountAmount;
        } else {
            newManagerImmediateDiscountAmount = managerImmediateDiscountAmount;
        }
        if ((i & 8) != 0) {
            newMobileManagerImmediateDiscountAmount = productDetailBenefitViewResult.mobileManagerImmediateDiscountAmount;
        } else {
            newMobileManagerImmediateDiscountAmount = mobileManagerImmediateDiscountAmount;
        }
        if ((i & 16) != 0) {
            newSellerImmediateDiscountAmount = productDetailBenefitViewResult.sellerImmediateDiscountAmount;
        } else {
            newSellerImmediateDiscountAmount = sellerImmediateDiscountAmount;
        }
        if ((i & 32) != 0) {
            newMobileSellerImmediateDiscountAmount = productDetailBenefitViewResult.mobileSellerImmediateDiscountAmount;
        } else {
            newMobileSellerImmediateDiscountAmount = mobileSellerImmediateDiscountAmount;
        }
        if ((i & 64) != 0) {
            newSpecialDiscountAmount = productDetailBenefitViewResult.specialDiscountAmount;
        } else {
            newSpecialDiscountAmount = specialDiscountAmount;
        }
        if ((i & 128) != 0) {
            newDiscountedRatio = productDetailBenefitViewResult.discountedRatio;
        } else {
            newDiscountedRatio = discountedRatio;
        }
        if ((i & 256) != 0) {
            newMobileDiscountedRatio = productDetailBenefitViewResult.mobileDiscountedRatio;
        } else {
            newMobileDiscountedRatio = mobileDiscountedRatio;
        }
        if ((i & 512) != 0) {
            newSellerPurchasePoint = productDetailBenefitViewResult.sellerPurchasePoint;
        } else {
            newSellerPurchasePoint = sellerPurchasePoint;
        }
        if ((i & 1024) != 0) {
            newMobileSellerPurchasePoint = productDetailBenefitViewResult.mobileSellerPurchasePoint;
        } else {
            newMobileSellerPurchasePoint = mobileSellerPurchasePoint;
        }
        if ((i & 2048) != 0) {
            newSellerCustomerManagementPoint = productDetailBenefitViewResult.sellerCustomerManagementPoint;
        } else {
            newSellerCustomerManagementPoint = sellerCustomerManagementPoint;
        }
        if ((i & 4096) != 0) {
            newMobileSellerCustomerManagementPoint = productDetailBenefitViewResult.mobileSellerCustomerManagementPoint;
        } else {
            newMobileSellerCustomerManagementPoint = mobileSellerCustomerManagementPoint;
        }
        if ((i & 8192) != 0) {
            newManagerPurchasePoint = productDetailBenefitViewResult.managerPurchasePoint;
        } else {
            newManagerPurchasePoint = managerPurchasePoint;
        }
        if ((i & 16384) != 0) {
            newMobileManagerPurchasePoint = productDetailBenefitViewResult.mobileManagerPurchasePoint;
        } else {
            newMobileManagerPurchasePoint = mobileManagerPurchasePoint;
        }
        if ((i & 32768) != 0) {
            newManagerPurchaseExtraPoint = productDetailBenefitViewResult.managerPurchaseExtraPoint;
        } else {
            newManagerPurchaseExtraPoint = managerPurchaseExtraPoint;
        }
        if ((i & 65536) != 0) {
            newMobileManagerPurchaseExtraPoint = productDetailBenefitViewResult.mobileManagerPurchaseExtraPoint;
        } else {
            newMobileManagerPurchaseExtraPoint = mobileManagerPurchaseExtraPoint;
        }
        if ((i & 131072) != 0) {
            newManagerPurchaseExtraPointConfigName = productDetailBenefitViewResult.managerPurchaseExtraPointConfigName;
        } else {
            newManagerPurchaseExtraPointConfigName = managerPurchaseExtraPointConfigName;
        }
        if ((i & 262144) != 0) {
            newManagerPurchaseExtraPointOrderType = productDetailBenefitViewResult.managerPurchaseExtraPointOrderType;
        } else {
            newManagerPurchaseExtraPointOrderType = managerPurchaseExtraPointOrderType;
        }
        if ((i & 524288) != 0) {
            newGivePresent = productDetailBenefitViewResult.givePresent;
        } else {
            newGivePresent = givePresent;
        }
        // Builds the result through copy rather than the constructor. The source is dereferenced
        // on this line whatever i holds, so a null source always ends in a NullPointerException.
        return productDetailBenefitViewResult.copy(newDiscountedSalePrice, newMobileDiscountedSalePrice, newManagerImmediateDiscountAmount, newMobileManagerImmediateDiscountAmount, newSellerImmediateDiscountAmount, newMobileSellerImmediateDiscountAmount, newSpecialDiscountAmount, newDiscountedRatio, newMobileDiscountedRatio, newSellerPurchasePoint, newMobileSellerPurchasePoint, newSellerCustomerManagementPoint, newMobileSellerCustomerManagementPoint, newManagerPurchasePoint, newMobileManagerPurchasePoint, newManagerPurchaseExtraPoint, newMobileManagerPurchaseExtraPoint, newManagerPurchaseExtraPointConfigName, newManagerPurchaseExtraPointOrderType, newGivePresent);
    }

    /**
     * Each getter returns the stored field as is, null included, with no defaulting, conversion or
     * copying; the getters are declared in no particular order, unlike the componentN accessors,
     * which follow constructor order.
     */
    @Nullable
    public final Long getManagerPurchaseExtraPoint() {
        return this.managerPurchaseExtraPoint;
    }

    @Nullable
    public final String getManagerPurchaseExtraPointConfigName() {
        return this.managerPurchaseExtraPointConfigName;
    }

    @Nullable
    public final String getManagerPurchaseExtraPointOrderType() {
        return this.managerPurchaseExtraPointOrderType;
    }

    @Nullable
    public final Long getManagerPurchasePoint() {
        return this.managerPurchasePoint;
    }

    @Nullable
    public final Double getMobileDiscountedRatio() {
        return this.mobileDiscountedRatio;
    }

    @Nullable
    public final Integer getMobileDiscountedSalePrice() {
        return this.mobileDiscountedSalePrice;
    }

    @Nullable
    public final Long getMobileManagerImmediateDiscountAmount() {
        return this.mobileManagerImmediateDiscountAmount;
    }

    @Nullable
    public final Long getMobileManagerPurchaseExtraPoint() {
        return this.mobileManagerPurchaseExtraPoint;
    }

    @Nullable
    public final Long getMobileManagerPurchasePoint() {
        return this.mobileManagerPurchasePoint;
    }

    @Nullable
    public final Long getMobileSellerCustomerManagementPoint() {
        return this.mobileSellerCustomerManagementPoint;
    }

    @Nullable
    public final Long getMobileSellerImmediateDiscountAmount() {
        return this.mobileSellerImmediateDiscountAmount;
    }

    @Nullable
    public final Long getMobileSellerPurchasePoint() {
        return this.mobileSellerPurchasePoint;
    }

    @Nullable
    public final Long getSellerCustomerManagementPoint() {
        return this.sellerCustomerManagementPoint;
    }

    @Nullable
    public final Long getSellerImmediateDiscountAmount() {
        return this.sellerImmediateDiscountAmount;
    }

    @Nullable
    public final Long getSellerPurchasePoint() {
        return this.sellerPurchasePoint;
    }

    /**
     * Returns the very SpecialDiscountAmountResult instance passed to the constructor, so callers
     * share it with this object and with every copy that kept it through bit 64 of copy$default.
     */
    @Nullable
    public final SpecialDiscountAmountResult getSpecialDiscountAmount() {
        return this.specialDiscountAmount;
    }

    /**
     * component1 to component20 follow Kotlin's componentN convention and return fields by
     * constructor position, whatever order they are declared in: component10 is
     * sellerPurchasePoint, the tenth argument, and component20 is givePresent, so a destructuring
     * declaration binds values positionally.
     */
    @Nullable
    public final Integer component1() {
        return this.discountedSalePrice;
    }

    @Nullable
    public final Long component10() {
        return this.sellerPurchasePoint;
    }

    @Nullable
    public final Long component11() {
        return this.mobileSellerPurchasePoint;
    }

    @Nullable
    public final Long component12() {
        return this.sellerCustomerManagementPoint;
    }

    @Nullable
    public final Long component13() {
        return this.mobileSellerCustomerManagementPoint;
    }

    @Nullable
    public final Long component14() {
        return this.managerPurchasePoint;
    }

    @Nullable
    public final Long component15() {
        return this.mobileManagerPurchasePoint;
    }

    @Nullable
    public final Long component16() {
        return this.managerPurchaseExtraPoint;
    }

    @Nullable
    public final Long component17() {
        return this.mobileManagerPurchaseExtraPoint;
    }

    @Nullable
    public final String component18() {
        return this.managerPurchaseExtraPointConfigName;
    }

    @Nullable
    public final String component19() {
        return this.managerPurchaseExtraPointOrderType;
    }

    @Nullable
    public final Integer component2() {
        return this.mobileDiscountedSalePrice;
    }

    @Nullable
    public final Boolean component20() {
        return this.givePresent;
    }

    @Nullable
    public final Long component3() {
        return this.managerImmediateDiscountAmount;
    }

    @Nullable
    public final Long component4() {
        return this.mobileManagerImmediateDiscountAmount;
    }

    @Nullable
    public final Long component5() {
        return this.sellerImmediateDiscountAmount;
    }

    @Nullable
    public final Long component6() {
        return this.mobileSellerImmediateDiscountAmount;
    }

    @Nullable
    public final SpecialDiscountAmountResult component7() {
        return this.specialDiscountAmount;
    }

    @Nullable
    public final Double component8() {
        return this.discountedRatio;
    }

    @Nullable
    public final Double component9() {
        return this.mobileDiscountedRatio;
    }

    /**
     * Builds a new instance from exactly the arguments given and reads no field of this one. To
     * change a single value, copy$default with every other bit set is the shorter route: changing
     * only givePresent uses i = 1048575 - 524288 = 524287.
     */
    @NotNull
    public final ProductDetailBenefitViewResult copy(@Nullable Integer discountedSalePrice, @Nullable Integer mobileDiscountedSalePrice, @Nullable Long managerImmediateDiscountAmount, @Nullable Long mobileManagerImmediateDiscountAmount, @Nullable Long sellerImmediateDiscountAmount, @Nullable Long mobileSellerImmediateDiscountAmount, @Nullable SpecialDiscountAmountResult specialDiscountAmount, @Nullable Double discountedRatio, @Nullable Double mobileDiscountedRatio, @Nullable Long sellerPurchasePoint, @Nullable Long mobileSellerPurchasePoint, @Nullable Long sellerCustomerManagementPoint, @Nullable Long mobileSellerCustomerManagementPoint, @Nullable Long managerPurchasePoint, @Nullable Long mobileManagerPurchasePoint, @Nullable Long managerPurchaseExtraPoint, @Nullable Long mobileManagerPurchaseExtraPoint, @Nullable String managerPurchaseExtraPointConfigName, @Nullable String managerPurchaseExtraPointOrderType, @Nullable Boolean givePresent) {
        return new ProductDetailBenefitViewResult(discountedSalePrice, mobileDiscountedSalePrice, managerImmediateDiscountAmount, mobileManagerImmediateDiscountAmount, sellerImmediateDiscountAmount, mobileSellerImmediateDiscountAmount, specialDiscountAmount, discountedRatio, mobileDiscountedRatio, sellerPurchasePoint, mobileSellerPurchasePoint, sellerCustomerManagementPoint, mobileSellerCustomerManagementPoint, managerPurchasePoint, mobileManagerPurchasePoint, managerPurchaseExtraPoint, mobileManagerPurchaseExtraPoint, managerPurchaseExtraPointConfigName, managerPurchaseExtraPointOrderType, givePresent);
    }

    @Nullable
    public final Boolean getGivePresent() {
        return this.givePresent;
    }

    /** getGivePresent under the name the cart's gift-button rule calls. */
    @Nullable
    public final Boolean getGivePresentAlias() {
        // Calls getGivePresent rather than reading the field, so both methods always return the
        // same object, null included; a caller that wants null to act as false must convert it
        // itself.
        return getGivePresent();
    }

    @Nullable
    public final Long getManagerImmediateDiscountAmount() {
        return this.managerImmediateDiscountAmount;
    }

    @Nullable
    public final Double getDiscountedRatio() {
        return this.discountedRatio;
    }

    @Nullable
    public final Integer getDiscountedSalePrice() {
        return this.discountedSalePrice;
    }

    /**
     * The identity check returns early for the same object; the instanceof check that follows also
     * rejects null, because instanceof is false for null.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductDetailBenefitViewResult)) {
            return false;
        }
        ProductDetailBenefitViewResult productDetailBenefitViewResult = (ProductDetailBenefitViewResult) obj;
        // Compares all twenty fields in constructor order through Intrinsics.areEqual, which
        // counts two nulls as equal and otherwise calls equals on the left value, so a null field
        // never equals a non-null one. The chain of || stops at the first mismatch, so a differing
        // discountedSalePrice returns false without reading the other nineteen fields.
        if (!Intrinsics.areEqual(this.discountedSalePrice, productDetailBenefitViewResult.discountedSalePrice) || !Intrinsics.areEqual(this.mobileDiscountedSalePrice, productDetailBenefitViewResult.mobileDiscountedSalePrice) || !Intrinsics.areEqual(this.managerImmediateDiscountAmount, productDetailBenefitViewResult.managerImmediateDiscountAmount) || !Intrinsics.areEqual(this.mobileManagerImmediateDiscountAmount, productDetailBenefitViewResult.mobileManagerImmediateDiscountAmount) || !Intrinsics.areEqual(this.sellerImmediateDiscountAmount, productDetailBenefitViewResult.sellerImmediateDiscountAmount) || !Intrinsics.areEqual(this.mobileSellerImmediateDiscountAmount, productDetailBenefitViewResult.mobileSellerImmediateDiscountAmount) || !Intrinsics.areEqual(this.specialDiscountAmount, productDetailBenefitViewResult.specialDiscountAmount) || !Intrinsics.areEqual(this.discountedRatio, productDetailBenefitViewResult.discountedRatio) || !Intrinsics.areEqual(this.mobileDiscountedRatio, productDetailBenefitViewResult.mobileDiscountedRatio) || !Intrinsics.areEqual(this.sellerPurchasePoint, productDetailBenefitViewResult.sellerPurchasePoint) || !Intrinsics.areEqual(this.mobileSellerPurchasePoint, productDetailBenefitViewResult.mobileSellerPurchasePoint) || !Intrinsics.areEqual(this.sellerCustomerManagementPoint, productDetailBenefitViewResult.sellerCustomerManagementPoint) || !Intrinsics.areEqual(this.mobileSellerCustomerManagementPoint, productDetailBenefitViewResult.mobileSellerCustomerManagementPoint) || !Intrinsics.areEqual(this.managerPurchasePoint, productDetailBenefitViewResult.managerPurchasePoint) || !Intrinsics.areEqual(this.mobileManagerPurchasePoint, productDetailBenefitViewResult.mobileManagerPurchasePoint) || !Intrinsics.areEqual(this.managerPurchaseExtraPoint, productDetailBenefitViewResult.managerPurchaseExtraPoint) || !Intrinsics.areEqual(this.mobileManagerPurchaseExtraPoint, productDetailBenefitViewResult.mobileManagerPurchaseExtraPoint) || !Intrinsics.areEqual(this.managerPurchaseExtraPointConfigName, productDetailBenefitViewResult.managerPurchaseExtraPointConfigName) || !Intrinsics.areEqual(this.managerPurchaseExtraPointOrderType, productDetailBenefitViewResult.managerPurchaseExtraPointOrderType) || !Intrinsics.areEqual(this.givePresent, productDetailBenefitViewResult.givePresent)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in constructor order as (result + h) * 31, where h is the field's hashCode
     * or 0 for null. Example: with every field null except givePresent = true, result stays 0
     * through each step and the final add gives Boolean.TRUE.hashCode() = 1231. An all-null
     * instance hashes to 0. Equal instances hash equally, because each field's hashCode agrees
     * with the equals that areEqual calls.
     */
    @Override
    public int hashCode() {
        Integer discountedSalePrice = this.discountedSalePrice;
        // i holds the last field's hash and stays 0 when givePresent is null.
        int i = 0;
        int result = (discountedSalePrice == null ? 0 : discountedSalePrice.hashCode()) * 31;
        Integer mobileDiscountedSalePrice = this.mobileDiscountedSalePrice;
        result = (result + (mobileDiscountedSalePrice == null ? 0 : mobileDiscountedSalePrice.hashCode())) * 31;
        Long managerImmediateDiscountAmount = this.managerImmediateDiscountAmount;
        result = (result + (managerImmediateDiscountAmount == null ? 0 : managerImmediateDiscountAmount.hashCode())) * 31;
        Long mobileManagerImmediateDiscountAmount = this.mobileManagerImmediateDiscountAmount;
        result = (result + (mobileManagerImmediateDiscountAmount == null ? 0 : mobileManagerImmediateDiscountAmount.hashCode())) * 31;
        Long sellerImmediateDiscountAmount = this.sellerImmediateDiscountAmount;
        result = (result + (sellerImmediateDiscountAmount == null ? 0 : sellerImmediateDiscountAmount.hashCode())) * 31;
        Long mobileSellerImmediateDiscountAmount = this.mobileSellerImmediateDiscountAmount;
        result = (result + (mobileSellerImmediateDiscountAmount == null ? 0 : mobileSellerImmediateDiscountAmount.hashCode())) * 31;
        SpecialDiscountAmountResult specialDiscountAmount = this.specialDiscountAmount;
        result = (result + (specialDiscountAmount == null ? 0 : specialDiscountAmount.hashCode())) * 31;
        Double discountedRatio = this.discountedRatio;
        result = (result + (discountedRatio == null ? 0 : discountedRatio.hashCode())) * 31;
        Double mobileDiscountedRatio = this.mobileDiscountedRatio;
        result = (result + (mobileDiscountedRatio == null ? 0 : mobileDiscountedRatio.hashCode())) * 31;
        Long sellerPurchasePoint = this.sellerPurchasePoint;
        result = (result + (sellerPurchasePoint == null ? 0 : sellerPurchasePoint.hashCode())) * 31;
        Long mobileSellerPurchasePoint = this.mobileSellerPurchasePoint;
        result = (result + (mobileSellerPurchasePoint == null ? 0 : mobileSellerPurchasePoint.hashCode())) * 31;
        Long sellerCustomerManagementPoint = this.sellerCustomerManagementPoint;
        result = (result + (sellerCustomerManagementPoint == null ? 0 : sellerCustomerManagementPoint.hashCode())) * 31;
        Long mobileSellerCustomerManagementPoint = this.mobileSellerCustomerManagementPoint;
        result = (result + (mobileSellerCustomerManagementPoint == null ? 0 : mobileSellerCustomerManagementPoint.hashCode())) * 31;
        Long managerPurchasePoint = this.managerPurchasePoint;
        result = (result + (managerPurchasePoint == null ? 0 : managerPurchasePoint.hashCode())) * 31;
        Long mobileManagerPurchasePoint = this.mobileManagerPurchasePoint;
        result = (result + (mobileManagerPurchasePoint == null ? 0 : mobileManagerPurchasePoint.hashCode())) * 31;
        Long managerPurchaseExtraPoint = this.managerPurchaseExtraPoint;
        result = (result + (managerPurchaseExtraPoint == null ? 0 : managerPurchaseExtraPoint.hashCode())) * 31;
        Long mobileManagerPurchaseExtraPoint = this.mobileManagerPurchaseExtraPoint;
        result = (result + (mobileManagerPurchaseExtraPoint == null ? 0 : mobileManagerPurchaseExtraPoint.hashCode())) * 31;
        String managerPurchaseExtraPointConfigName = this.managerPurchaseExtraPointConfigName;
        result = (result + (managerPurchaseExtraPointConfigName == null ? 0 : managerPurchaseExtraPointConfigName.hashCode())) * 31;
        String managerPurchaseExtraPointOrderType = this.managerPurchaseExtraPointOrderType;
        result = (result + (managerPurchaseExtraPointOrderType == null ? 0 : managerPurchaseExtraPointOrderType.hashCode())) * 31;
        // The last field is added without a trailing * 31, so every earlier field is scaled by a
        // power of 31 set by its position. Example: discountedSalePrice = 1 with everything else
        // null gives 31^19, and int arithmetic wraps silently on overflow rather than failing.
        Boolean givePresent = this.givePresent;
        if (givePresent != null) {
            i = givePresent.hashCode();
        }
        return result + i;
    }

    @Override
    @NotNull
    public String toString() {
        // Every field goes into a local first. String concatenation prints a null field as the
        // text null and the nested SpecialDiscountAmountResult through its own toString, with the
        // fields in constructor order.
        Integer discountedSalePrice = this.discountedSalePrice;
        Integer mobileDiscountedSalePrice = this.mobileDiscountedSalePrice;
        Long managerImmediateDiscountAmount = this.managerImmediateDiscountAmount;
        Long mobileManagerImmediateDiscountAmount = this.mobileManagerImmediateDiscountAmount;
        Long sellerImmediateDiscountAmount = this.sellerImmediateDiscountAmount;
        Long mobileSellerImmediateDiscountAmount = this.mobileSellerImmediateDiscountAmount;
        SpecialDiscountAmountResult specialDiscountAmount = this.specialDiscountAmount;
        Double discountedRatio = this.discountedRatio;
        Double mobileDiscountedRatio = this.mobileDiscountedRatio;
        Long sellerPurchasePoint = this.sellerPurchasePoint;
        Long mobileSellerPurchasePoint = this.mobileSellerPurchasePoint;
        Long sellerCustomerManagementPoint = this.sellerCustomerManagementPoint;
        Long mobileSellerCustomerManagementPoint = this.mobileSellerCustomerManagementPoint;
        Long managerPurchasePoint = this.managerPurchasePoint;
        Long mobileManagerPurchasePoint = this.mobileManagerPurchasePoint;
        Long managerPurchaseExtraPoint = this.managerPurchaseExtraPoint;
        Long mobileManagerPurchaseExtraPoint = this.mobileManagerPurchaseExtraPoint;
        String managerPurchaseExtraPointConfigName = this.managerPurchaseExtraPointConfigName;
        String managerPurchaseExtraPointOrderType = this.managerPurchaseExtraPointOrderType;
        Boolean givePresent = this.givePresent;
        // The printed prefix is CalreDexProductDetailBenefitViewResult, not the class name, so
        // log searches need that longer name.
        return "CalreDexProductDetailBenefitViewResult(discountedSalePrice=" + discountedSalePrice + ", mobileDiscountedSalePrice=" + mobileDiscountedSalePrice + ", managerImmediateDiscountAmount=" + managerImmediateDiscountAmount + ", mobileManagerImmediateDiscountAmount=" + mobileManagerImmediateDiscountAmount + ", sellerImmediateDiscountAmount=" + sellerImmediateDiscountAmount + ", mobileSellerImmediateDiscountAmount=" + mobileSellerImmediateDiscountAmount + ", specialDiscountAmount=" + specialDiscountAmount + ", discountedRatio=" + discountedRatio + ", mobileDiscountedRatio=" + mobileDiscountedRatio + ", sellerPurchasePoint=" + sellerPurchasePoint + ", mobileSellerPurchasePoint=" + mobileSellerPurchasePoint + ", sellerCustomerManagementPoint=" + sellerCustomerManagementPoint + ", mobileSellerCustomerManagementPoint=" + mobileSellerCustomerManagementPoint + ", managerPurchasePoint=" + managerPurchasePoint + ", mobileManagerPurchasePoint=" + mobileManagerPurchasePoint + ", managerPurchaseExtraPoint=" + managerPurchaseExtraPoint + ", mobileManagerPurchaseExtraPoint=" + mobileManagerPurchaseExtraPoint + ", managerPurchaseExtraPointConfigName=" + managerPurchaseExtraPointConfigName + ", managerPurchaseExtraPointOrderType=" + managerPurchaseExtraPointOrderType + ", givePresent=" + givePresent + ")";
    }
}
