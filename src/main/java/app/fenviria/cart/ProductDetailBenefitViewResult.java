package app.fenviria.cart;

import py.l0_2;
import w20.l_2;
import w20.m_2;

/**
 * Immutable holder of twenty benefit values for one product view. Every field is final, and any of
 * them may be null, as hashCode and toString both handle null. Most values come in pairs: a plain
 * field followed by its mobile counterpart. That pairing is kept in every positional list in the
 * class. Changes are made by building a new instance through copy, not by mutation.
 */
public final class ProductDetailBenefitViewResult {
    @m_2
    private final Integer discountedSalePrice;
    @m_2
    private final Integer mobileDiscountedSalePrice;
    @m_2
    private final Long managerImmediateDiscountAmount;
    @m_2
    private final Long mobileManagerImmediateDiscountAmount;
    @m_2
    private final Long sellerImmediateDiscountAmount;
    @m_2
    private final Long mobileSellerImmediateDiscountAmount;
    @m_2
    private final SpecialDiscountAmountResult specialDiscountAmount;
    @m_2
    private final Double discountedRatio;
    @m_2
    private final Double mobileDiscountedRatio;
    @m_2
    private final Long sellerPurchasePoint;
    @m_2
    private final Long mobileSellerPurchasePoint;
    @m_2
    private final Long sellerCustomerManagementPoint;
    @m_2
    private final Long mobileSellerCustomerManagementPoint;
    @m_2
    private final Long managerPurchasePoint;
    @m_2
    private final Long mobileManagerPurchasePoint;
    @m_2
    private final Long managerPurchaseExtraPoint;
    @m_2
    private final Long mobileManagerPurchaseExtraPoint;
    @m_2
    private final String managerPurchaseExtraPointConfigName;
    @m_2
    private final String managerPurchaseExtraPointOrderType;
    @m_2
    private final Boolean givePresent;

    /**
     * The parameter order here is a contract. copy, the bit positions in copy$default, componentN,
     * equals, hashCode and toString all walk the fields in this same sequence. A new field has to
     * go in at the same position in each of them. Otherwise positional callers will silently pass
     * values into the wrong slot, since many neighbouring parameters share the type Long.
     */
    public ProductDetailBenefitViewResult(@m_2 Integer discountedSalePrice, @m_2 Integer mobileDiscountedSalePrice, @m_2 Long managerImmediateDiscountAmount, @m_2 Long mobileManagerImmediateDiscountAmount, @m_2 Long sellerImmediateDiscountAmount, @m_2 Long mobileSellerImmediateDiscountAmount, @m_2 SpecialDiscountAmountResult specialDiscountAmount, @m_2 Double discountedRatio, @m_2 Double mobileDiscountedRatio, @m_2 Long sellerPurchasePoint, @m_2 Long mobileSellerPurchasePoint, @m_2 Long sellerCustomerManagementPoint, @m_2 Long mobileSellerCustomerManagementPoint, @m_2 Long managerPurchasePoint, @m_2 Long mobileManagerPurchasePoint, @m_2 Long managerPurchaseExtraPoint, @m_2 Long mobileManagerPurchaseExtraPoint, @m_2 String managerPurchaseExtraPointConfigName, @m_2 String managerPurchaseExtraPointOrderType, @m_2 Boolean givePresent) {
        // Values are stored as passed. Nothing is checked or defaulted, so a null argument stays
        // null.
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
        // Bit n, counting from 0, stands for the nth constructor parameter. For example i = 5,
        // which is 1 | 4, keeps discountedSalePrice and managerImmediateDiscountAmount and takes
        // the other eighteen from the arguments. i = 0 takes every argument, nulls included.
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
        // Bit 256 is 1 << 8, the ninth parameter, mobileDiscountedRatio. Each mask is double the
        // one before it.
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
        // Bit 131072 is 1 << 17, the eighteenth parameter. The config name and the order type have
        // separate bits, so either can be kept without the other.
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
        // Bit 524288 is 1 << 19, the last of twenty. A mask of 1048575 sets all twenty bits, keeps
        // every field and yields a copy equal to the original.
        if ((i & 524288) != 0) {
            newGivePresent = productDetailBenefitViewResult.givePresent;
        } else {
            newGivePresent = givePresent;
        }
        // This goes through copy, so the result is always a fresh instance, even when every bit is
        // set.
        return productDetailBenefitViewResult.copy(newDiscountedSalePrice, newMobileDiscountedSalePrice, newManagerImmediateDiscountAmount, newMobileManagerImmediateDiscountAmount, newSellerImmediateDiscountAmount, newMobileSellerImmediateDiscountAmount, newSpecialDiscountAmount, newDiscountedRatio, newMobileDiscountedRatio, newSellerPurchasePoint, newMobileSellerPurchasePoint, newSellerCustomerManagementPoint, newMobileSellerCustomerManagementPoint, newManagerPurchasePoint, newMobileManagerPurchasePoint, newManagerPurchaseExtraPoint, newMobileManagerPurchaseExtraPoint, newManagerPurchaseExtraPointConfigName, newManagerPurchaseExtraPointOrderType, newGivePresent);
    }

    /**
     * Getters follow no fixed order in the file and return the stored reference. The componentN
     * methods give the positional view.
     */
    @m_2
    public final Long getManagerPurchaseExtraPoint() {
        return this.managerPurchaseExtraPoint;
    }

    @m_2
    public final String getManagerPurchaseExtraPointConfigName() {
        return this.managerPurchaseExtraPointConfigName;
    }

    @m_2
    public final String getManagerPurchaseExtraPointOrderType() {
        return this.managerPurchaseExtraPointOrderType;
    }

    @m_2
    public final Long getManagerPurchasePoint() {
        return this.managerPurchasePoint;
    }

    @m_2
    public final Double getMobileDiscountedRatio() {
        return this.mobileDiscountedRatio;
    }

    @m_2
    public final Integer getMobileDiscountedSalePrice() {
        return this.mobileDiscountedSalePrice;
    }

    @m_2
    public final Long getMobileManagerImmediateDiscountAmount() {
        return this.mobileManagerImmediateDiscountAmount;
    }

    @m_2
    public final Long getMobileManagerPurchaseExtraPoint() {
        return this.mobileManagerPurchaseExtraPoint;
    }

    @m_2
    public final Long getMobileManagerPurchasePoint() {
        return this.mobileManagerPurchasePoint;
    }

    @m_2
    public final Long getMobileSellerCustomerManagementPoint() {
        return this.mobileSellerCustomerManagementPoint;
    }

    @m_2
    public final Long getMobileSellerImmediateDiscountAmount() {
        return this.mobileSellerImmediateDiscountAmount;
    }

    @m_2
    public final Long getMobileSellerPurchasePoint() {
        return this.mobileSellerPurchasePoint;
    }

    @m_2
    public final Long getSellerCustomerManagementPoint() {
        return this.sellerCustomerManagementPoint;
    }

    @m_2
    public final Long getSellerImmediateDiscountAmount() {
        return this.sellerImmediateDiscountAmount;
    }

    @m_2
    public final Long getSellerPurchasePoint() {
        return this.sellerPurchasePoint;
    }

    @m_2
    public final SpecialDiscountAmountResult getSpecialDiscountAmount() {
        return this.specialDiscountAmount;
    }

    /**
     * componentN follows constructor order, not the order the methods appear in the file.
     * component1 is discountedSalePrice and component20 is givePresent.
     */
    @m_2
    public final Integer component1() {
        return this.discountedSalePrice;
    }

    /**
     * This returns the tenth field, sellerPurchasePoint, even though it sits right after
     * component1.
     */
    @m_2
    public final Long component10() {
        return this.sellerPurchasePoint;
    }

    @m_2
    public final Long component11() {
        return this.mobileSellerPurchasePoint;
    }

    @m_2
    public final Long component12() {
        return this.sellerCustomerManagementPoint;
    }

    @m_2
    public final Long component13() {
        return this.mobileSellerCustomerManagementPoint;
    }

    @m_2
    public final Long component14() {
        return this.managerPurchasePoint;
    }

    @m_2
    public final Long component15() {
        return this.mobileManagerPurchasePoint;
    }

    @m_2
    public final Long component16() {
        return this.managerPurchaseExtraPoint;
    }

    @m_2
    public final Long component17() {
        return this.mobileManagerPurchaseExtraPoint;
    }

    @m_2
    public final String component18() {
        return this.managerPurchaseExtraPointConfigName;
    }

    @m_2
    public final String component19() {
        return this.managerPurchaseExtraPointOrderType;
    }

    @m_2
    public final Integer component2() {
        return this.mobileDiscountedSalePrice;
    }

    @m_2
    public final Boolean component20() {
        return this.givePresent;
    }

    @m_2
    public final Long component3() {
        return this.managerImmediateDiscountAmount;
    }

    @m_2
    public final Long component4() {
        return this.mobileManagerImmediateDiscountAmount;
    }

    @m_2
    public final Long component5() {
        return this.sellerImmediateDiscountAmount;
    }

    @m_2
    public final Long component6() {
        return this.mobileSellerImmediateDiscountAmount;
    }

    @m_2
    public final SpecialDiscountAmountResult component7() {
        return this.specialDiscountAmount;
    }

    @m_2
    public final Double component8() {
        return this.discountedRatio;
    }

    @m_2
    public final Double component9() {
        return this.mobileDiscountedRatio;
    }

    /**
     * Returns a new instance with exactly the given values. Unlike copy$default, a null argument
     * is kept as null rather than replaced by the current value.
     */
    @l_2
    public final ProductDetailBenefitViewResult copy(@m_2 Integer discountedSalePrice, @m_2 Integer mobileDiscountedSalePrice, @m_2 Long managerImmediateDiscountAmount, @m_2 Long mobileManagerImmediateDiscountAmount, @m_2 Long sellerImmediateDiscountAmount, @m_2 Long mobileSellerImmediateDiscountAmount, @m_2 SpecialDiscountAmountResult specialDiscountAmount, @m_2 Double discountedRatio, @m_2 Double mobileDiscountedRatio, @m_2 Long sellerPurchasePoint, @m_2 Long mobileSellerPurchasePoint, @m_2 Long sellerCustomerManagementPoint, @m_2 Long mobileSellerCustomerManagementPoint, @m_2 Long managerPurchasePoint, @m_2 Long mobileManagerPurchasePoint, @m_2 Long managerPurchaseExtraPoint, @m_2 Long mobileManagerPurchaseExtraPoint, @m_2 String managerPurchaseExtraPointConfigName, @m_2 String managerPurchaseExtraPointOrderType, @m_2 Boolean givePresent) {
        return new ProductDetailBenefitViewResult(discountedSalePrice, mobileDiscountedSalePrice, managerImmediateDiscountAmount, mobileManagerImmediateDiscountAmount, sellerImmediateDiscountAmount, mobileSellerImmediateDiscountAmount, specialDiscountAmount, discountedRatio, mobileDiscountedRatio, sellerPurchasePoint, mobileSellerPurchasePoint, sellerCustomerManagementPoint, mobileSellerCustomerManagementPoint, managerPurchasePoint, mobileManagerPurchasePoint, managerPurchaseExtraPoint, mobileManagerPurchaseExtraPoint, managerPurchaseExtraPointConfigName, managerPurchaseExtraPointOrderType, givePresent);
    }

    @m_2
    public final Boolean getGivePresent() {
        return this.givePresent;
    }

    @m_2
    public final Long getManagerImmediateDiscountAmount() {
        return this.managerImmediateDiscountAmount;
    }

    @m_2
    public final Double getDiscountedRatio() {
        return this.discountedRatio;
    }

    @m_2
    public final Integer getDiscountedSalePrice() {
        return this.discountedSalePrice;
    }

    @Override
    public boolean equals(@m_2 Object obj) {
        // The same instance skips all twenty field comparisons.
        if (this == obj) {
            return true;
        }
        // The class is final, so this test accepts only this exact type, which keeps equals
        // symmetric. A null argument also fails it.
        if (!(obj instanceof ProductDetailBenefitViewResult)) {
            return false;
        }
        ProductDetailBenefitViewResult productDetailBenefitViewResult = (ProductDetailBenefitViewResult) obj;
        // Compares all twenty fields in constructor order and stops at the first difference. This
        // field set must stay identical to the one hashed in hashCode, or equal objects could get
        // different hashes.
        if (!l0_2.g(this.discountedSalePrice, productDetailBenefitViewResult.discountedSalePrice) || !l0_2.g(this.mobileDiscountedSalePrice, productDetailBenefitViewResult.mobileDiscountedSalePrice) || !l0_2.g(this.managerImmediateDiscountAmount, productDetailBenefitViewResult.managerImmediateDiscountAmount) || !l0_2.g(this.mobileManagerImmediateDiscountAmount, productDetailBenefitViewResult.mobileManagerImmediateDiscountAmount) || !l0_2.g(this.sellerImmediateDiscountAmount, productDetailBenefitViewResult.sellerImmediateDiscountAmount) || !l0_2.g(this.mobileSellerImmediateDiscountAmount, productDetailBenefitViewResult.mobileSellerImmediateDiscountAmount) || !l0_2.g(this.specialDiscountAmount, productDetailBenefitViewResult.specialDiscountAmount) || !l0_2.g(this.discountedRatio, productDetailBenefitViewResult.discountedRatio) || !l0_2.g(this.mobileDiscountedRatio, productDetailBenefitViewResult.mobileDiscountedRatio) || !l0_2.g(this.sellerPurchasePoint, productDetailBenefitViewResult.sellerPurchasePoint) || !l0_2.g(this.mobileSellerPurchasePoint, productDetailBenefitViewResult.mobileSellerPurchasePoint) || !l0_2.g(this.sellerCustomerManagementPoint, productDetailBenefitViewResult.sellerCustomerManagementPoint) || !l0_2.g(this.mobileSellerCustomerManagementPoint, productDetailBenefitViewResult.mobileSellerCustomerManagementPoint) || !l0_2.g(this.managerPurchasePoint, productDetailBenefitViewResult.managerPurchasePoint) || !l0_2.g(this.mobileManagerPurchasePoint, productDetailBenefitViewResult.mobileManagerPurchasePoint) || !l0_2.g(this.managerPurchaseExtraPoint, productDetailBenefitViewResult.managerPurchaseExtraPoint) || !l0_2.g(this.mobileManagerPurchaseExtraPoint, productDetailBenefitViewResult.mobileManagerPurchaseExtraPoint) || !l0_2.g(this.managerPurchaseExtraPointConfigName, productDetailBenefitViewResult.managerPurchaseExtraPointConfigName) || !l0_2.g(this.managerPurchaseExtraPointOrderType, productDetailBenefitViewResult.managerPurchaseExtraPointOrderType) || !l0_2.g(this.givePresent, productDetailBenefitViewResult.givePresent)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer discountedSalePrice = this.discountedSalePrice;
        int i = 0;
        // Polynomial hash with multiplier 31. A null field adds 0, and each step multiplies the
        // running total by 31. The first field ends up weighted by 31 to the 19th power and the
        // last by 1, and overflow wraps within int. With every field null the result is 0. With
        // only givePresent set to TRUE it is 1231, the hash of Boolean.TRUE.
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
        // Double.hashCode works on the bit pattern, so 0.0 and -0.0 hash differently.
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
        // The last field is added without a final multiply by 31. It reuses i, which stays 0 when
        // givePresent is null.
        Boolean givePresent = this.givePresent;
        if (givePresent != null) {
            i = givePresent.hashCode();
        }
        return result + i;
    }

    @Override
    @l_2
    public String toString() {
        // Fields are read into locals and concatenated, so a null field prints as the text null.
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
