/*
 * Holds nineteen nullable values in final fields that the constructor sets once: a
 * DeliveryFeeType, a PrepaymentType, an AreaType, a DeliveryType, a list of ServiceType, nine
 * boxed Integers, a Long, three Strings and a Boolean. No arithmetic happens here; every value is
 * only stored, returned, compared and printed. copy$default resolves each of the nineteen values
 * against a source instance and goes through copy into the constructor. equals, hashCode and
 * toString walk all fields in declaration order, and equals compares four of them by reference.
 */
package app.fenviria.cart;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import shop.delivery.AreaType;
import shop.delivery.DeliveryFeeType;
import shop.delivery.DeliveryType;
import shop.delivery.PrepaymentType;
import shop.delivery.ServiceType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * copy$default bits start at 1 for deliveryFeeType and double with each field, up to 262144 (1 <<
 * 18) for deliveryAttributeType; unlike a masked-constructor design, no constructor here takes a
 * mask.
 */
public final class ProductDetailDeliveryInfoResult {
    /**
     * Position 1 uses bit 1; equals compares it with ==, while hashCode calls its own hashCode,
     * and the two stay consistent because one instance always has one hash.
     */
    @Nullable
    private final DeliveryFeeType deliveryFeeType;
    /**
     * Position 2 uses bit 2; its equality and hash come from the list itself, so under the List
     * contract element order matters.
     */
    @Nullable
    private final List<ServiceType> deliveryMethodTypes;
    /**
     * Position 3 uses bit 4; as a boxed Integer, null and 0 are different values for equals even
     * though both add 0 to hashCode.
     */
    @Nullable
    private final Integer baseFee;
    /**
     * Position 4 uses bit 8, and equals compares it by reference.
     */
    @Nullable
    private final PrepaymentType deliveryFeePayType;
    /**
     * Position 5 uses bit 16; construction checks no relation between this value and baseFee or
     * any other field.
     */
    @Nullable
    private final Integer freeConditionalAmount;
    /**
     * Positions 6 to 10 are repeatQuantity, secondBaseQuantity, secondExtraFee, thirdBaseQuantity
     * and thirdExtraFee, with bits 32, 64, 128, 256 and 512; zero or negative values are stored
     * unchanged.
     */
    @Nullable
    private final Integer repeatQuantity;
    @Nullable
    private final Integer secondBaseQuantity;
    @Nullable
    private final Integer secondExtraFee;
    @Nullable
    private final Integer thirdBaseQuantity;
    @Nullable
    private final Integer thirdExtraFee;
    /**
     * Position 11 uses bit 1024, and equals compares it by reference.
     */
    @Nullable
    private final AreaType deliveryAreaType;
    /**
     * Positions 12 and 13, area2ExtraFee and area3ExtraFee, use bits 2048 and 4096.
     */
    @Nullable
    private final Integer area2ExtraFee;
    @Nullable
    private final Integer area3ExtraFee;
    /**
     * Position 14 uses bit 8192; as a Long its hash is (int)(value ^ (value >>> 32)), so 7L
     * contributes 7.
     */
    @Nullable
    private final Long visitAddressId;
    /**
     * Positions 15 and 16 are Strings with bits 16384 and 32768; the third String,
     * deliveryFeePolicyText at position 18, uses bit 131072.
     */
    @Nullable
    private final String quickServiceArea;
    @Nullable
    private final String differentialFeeByArea;
    /**
     * Position 17 uses bit 65536; null, TRUE and FALSE are three distinct states that hash to 0,
     * 1231 and 1237.
     */
    @Nullable
    private final Boolean installationFee;
    @Nullable
    private final String deliveryFeePolicyText;
    /**
     * Position 19 uses bit 262144 and comes last in every walk, so equals returns its ==
     * comparison directly.
     */
    @Nullable
    private final DeliveryType deliveryAttributeType;

    /**
     * Stores every argument as given, with no validation; the wildcard list is cast to
     * List<ServiceType>, which keeps the caller's list object rather than a copy.
     */
    public ProductDetailDeliveryInfoResult(@Nullable DeliveryFeeType deliveryFeeType, @Nullable List<? extends ServiceType> deliveryMethodTypes, @Nullable Integer baseFee, @Nullable PrepaymentType deliveryFeePayType, @Nullable Integer freeConditionalAmount, @Nullable Integer repeatQuantity, @Nullable Integer secondBaseQuantity, @Nullable Integer secondExtraFee, @Nullable Integer thirdBaseQuantity, @Nullable Integer thirdExtraFee, @Nullable AreaType deliveryAreaType, @Nullable Integer area2ExtraFee, @Nullable Integer area3ExtraFee, @Nullable Long visitAddressId, @Nullable String quickServiceArea, @Nullable String differentialFeeByArea, @Nullable Boolean installationFee, @Nullable String deliveryFeePolicyText, @Nullable DeliveryType deliveryAttributeType) {
        this.deliveryFeeType = deliveryFeeType;
        this.deliveryMethodTypes = (List<ServiceType>) deliveryMethodTypes;
        this.baseFee = baseFee;
        this.deliveryFeePayType = deliveryFeePayType;
        this.freeConditionalAmount = freeConditionalAmount;
        this.repeatQuantity = repeatQuantity;
        this.secondBaseQuantity = secondBaseQuantity;
        this.secondExtraFee = secondExtraFee;
        this.thirdBaseQuantity = thirdBaseQuantity;
        this.thirdExtraFee = thirdExtraFee;
        this.deliveryAreaType = deliveryAreaType;
        this.area2ExtraFee = area2ExtraFee;
        this.area3ExtraFee = area3ExtraFee;
        this.visitAddressId = visitAddressId;
        this.quickServiceArea = quickServiceArea;
        this.differentialFeeByArea = differentialFeeByArea;
        this.installationFee = installationFee;
        this.deliveryFeePolicyText = deliveryFeePolicyText;
        this.deliveryAttributeType = deliveryAttributeType;
    }

    /**
     * component1 to component19 follow constructor order and return the same fields as the
     * matching getters.
     */
    @Nullable
    public final DeliveryFeeType component1() {
        return this.deliveryFeeType;
    }

    @Nullable
    public final List<ServiceType> component2() {
        return this.deliveryMethodTypes;
    }

    @Nullable
    public final Integer component3() {
        return this.baseFee;
    }

    @Nullable
    public final PrepaymentType component4() {
        return this.deliveryFeePayType;
    }

    @Nullable
    public final Integer component5() {
        return this.freeConditionalAmount;
    }

    @Nullable
    public final Integer component6() {
        return this.repeatQuantity;
    }

    @Nullable
    public final Integer component7() {
        return this.secondBaseQuantity;
    }

    @Nullable
    public final Integer component8() {
        return this.secondExtraFee;
    }

    @Nullable
    public final Integer component9() {
        return this.thirdBaseQuantity;
    }

    @Nullable
    public final Integer component10() {
        return this.thirdExtraFee;
    }

    @Nullable
    public final AreaType component11() {
        return this.deliveryAreaType;
    }

    @Nullable
    public final Integer component12() {
        return this.area2ExtraFee;
    }

    @Nullable
    public final Integer component13() {
        return this.area3ExtraFee;
    }

    @Nullable
    public final Long component14() {
        return this.visitAddressId;
    }

    @Nullable
    public final String component15() {
        return this.quickServiceArea;
    }

    @Nullable
    public final String component16() {
        return this.differentialFeeByArea;
    }

    @Nullable
    public final Boolean component17() {
        return this.installationFee;
    }

    @Nullable
    public final String component18() {
        return this.deliveryFeePolicyText;
    }

    @Nullable
    public final DeliveryType component19() {
        return this.deliveryAttributeType;
    }

    /**
     * Creates a new instance from exactly these nineteen arguments; only copy$default keeps this
     * object's values.
     */
    @NotNull
    public final ProductDetailDeliveryInfoResult copy(@Nullable DeliveryFeeType deliveryFeeType, @Nullable List<? extends ServiceType> deliveryMethodTypes, @Nullable Integer baseFee, @Nullable PrepaymentType deliveryFeePayType, @Nullable Integer freeConditionalAmount, @Nullable Integer repeatQuantity, @Nullable Integer secondBaseQuantity, @Nullable Integer secondExtraFee, @Nullable Integer thirdBaseQuantity, @Nullable Integer thirdExtraFee, @Nullable AreaType deliveryAreaType, @Nullable Integer area2ExtraFee, @Nullable Integer area3ExtraFee, @Nullable Long visitAddressId, @Nullable String quickServiceArea, @Nullable String differentialFeeByArea, @Nullable Boolean installationFee, @Nullable String deliveryFeePolicyText, @Nullable DeliveryType deliveryAttributeType) {
        return new ProductDetailDeliveryInfoResult(deliveryFeeType, deliveryMethodTypes, baseFee, deliveryFeePayType, freeConditionalAmount, repeatQuantity, secondBaseQuantity, secondExtraFee, thirdBaseQuantity, thirdExtraFee, deliveryAreaType, area2ExtraFee, area3ExtraFee, visitAddressId, quickServiceArea, differentialFeeByArea, installationFee, deliveryFeePolicyText, deliveryAttributeType);
    }

    // Copies source; every value whose bit is set in mask is taken from source instead of the argument.
    public static ProductDetailDeliveryInfoResult copy$default(ProductDetailDeliveryInfoResult source, DeliveryFeeType deliveryFeeType, List deliveryMethodTypes, Integer baseFee, PrepaymentType deliveryFeePayType, Integer freeConditionalAmount, Integer repeatQuantity, Integer secondBaseQuantity, Integer secondExtraFee, Integer thirdBaseQuantity, Integer thirdExtraFee, AreaType deliveryAreaType, Integer area2ExtraFee, Integer area3ExtraFee, Long visitAddressId, String quickServiceArea, String differentialFeeByArea, Boolean installationFee, String deliveryFeePolicyText, DeliveryType deliveryAttributeType, int mask, Object marker) {
        // Each block fills a new local with the source value when its bit is set, and otherwise
        // with the argument, which may itself be null. Example: mask 6 (2 + 4) keeps
        // deliveryMethodTypes and baseFee from source and takes the other seventeen values from
        // the arguments.
        DeliveryFeeType newDeliveryFeeType;
        if ((mask & 1) != 0) {
            newDeliveryFeeType = source.deliveryFeeType;
        } else {
            newDeliveryFeeType = deliveryFeeType;
        }

        List newDeliveryMethodTypes;
        if ((mask & 2) != 0) {
            newDeliveryMethodTypes = source.deliveryMethodTypes;
        } else {
            newDeliveryMethodTypes = deliveryMethodTypes;
        }

        Integer newBaseFee;
        if ((mask & 4) != 0) {
            newBaseFee = source.baseFee;
        } else {
            newBaseFee = baseFee;
        }

        PrepaymentType newDeliveryFeePayType;
        if ((mask & 8) != 0) {
            newDeliveryFeePayType = source.deliveryFeePayType;
        } else {
            newDeliveryFeePayType = deliveryFeePayType;
        }

        Integer newFreeConditionalAmount;
        if ((mask & 16) != 0) {
            newFreeConditionalAmount = source.freeConditionalAmount;
        } else {
            newFreeConditionalAmount = freeConditionalAmount;
        }

        Integer newRepeatQuantity;
        if ((mask & 32) != 0) {
            newRepeatQuantity = source.repeatQuantity;
        } else {
            newRepeatQuantity = repeatQuantity;
        }

        Integer newSecondBaseQuantity;
        if ((mask & 64) != 0) {
            newSecondBaseQuantity = source.secondBaseQuantity;
        } else {
            newSecondBaseQuantity = secondBaseQuantity;
        }

        Integer newSecondExtraFee;
        if ((mask & 128) != 0) {
            newSecondExtraFee = source.secondExtraFee;
        } else {
            newSecondExtraFee = secondExtraFee;
        }

        Integer newThirdBaseQuantity;
        if ((mask & 256) != 0) {
            newThirdBaseQuantity = source.thirdBaseQuantity;
        } else {
            newThirdBaseQuantity = thirdBaseQuantity;
        }

        Integer newThirdExtraFee;
        if ((mask & 512) != 0) {
            newThirdExtraFee = source.thirdExtraFee;
        } else {
            newThirdExtraFee = thirdExtraFee;
        }

        // From here the bits pass 1 << 10; each power of two must match its field's position,
        // since a wrong constant would silently test another field's bit.
        AreaType newDeliveryAreaType;
        if ((mask & 1024) != 0) {
            newDeliveryAreaType = source.deliveryAreaType;
        } else {
            newDeliveryAreaType = deliveryAreaType;
        }

        Integer newArea2ExtraFee;
        if ((mask & 2048) != 0) {
            newArea2ExtraFee = source.area2ExtraFee;
        } else {
            newArea2ExtraFee = area2ExtraFee;
        }

        Integer newArea3ExtraFee;
        if ((mask & 4096) != 0) {
            newArea3ExtraFee = source.area3ExtraFee;
        } else {
            newArea3ExtraFee = area3ExtraFee;
        }

        Long newVisitAddressId;
        if ((mask & 8192) != 0) {
            newVisitAddressId = source.visitAddressId;
        } else {
            newVisitAddressId = visitAddressId;
        }

        String newQuickServiceArea;
        if ((mask & 16384) != 0) {
            newQuickServiceArea = source.quickServiceArea;
        } else {
            newQuickServiceArea = quickServiceArea;
        }

        String newDifferentialFeeByArea;
        if ((mask & 32768) != 0) {
            newDifferentialFeeByArea = source.differentialFeeByArea;
        } else {
            newDifferentialFeeByArea = differentialFeeByArea;
        }

        Boolean newInstallationFee;
        if ((mask & 65536) != 0) {
            newInstallationFee = source.installationFee;
        } else {
            newInstallationFee = installationFee;
        }

        String newDeliveryFeePolicyText;
        if ((mask & 131072) != 0) {
            newDeliveryFeePolicyText = source.deliveryFeePolicyText;
        } else {
            newDeliveryFeePolicyText = deliveryFeePolicyText;
        }

        DeliveryType newDeliveryAttributeType;
        // 262144 is the highest bit used, so any higher bits in mask have no effect, and marker is
        // never read.
        if ((mask & 262144) != 0) {
            newDeliveryAttributeType = source.deliveryAttributeType;
        } else {
            newDeliveryAttributeType = deliveryAttributeType;
        }

        // Going through source.copy means the result is a new instance even with mask 524287,
        // which takes all nineteen values from source.
        return source.copy(newDeliveryFeeType, newDeliveryMethodTypes, newBaseFee, newDeliveryFeePayType, newFreeConditionalAmount, newRepeatQuantity, newSecondBaseQuantity, newSecondExtraFee, newThirdBaseQuantity, newThirdExtraFee, newDeliveryAreaType, newArea2ExtraFee, newArea3ExtraFee, newVisitAddressId, newQuickServiceArea, newDifferentialFeeByArea, newInstallationFee, newDeliveryFeePolicyText, newDeliveryAttributeType);
    }

    @Override
    @NotNull
    public String toString() {
        // Prints the nineteen fields as name=value pairs in declaration order, with nulls as null
        // and the list and typed values through their own toString.
        return "CalreDexProductDetailDeliveryInfoResult(deliveryFeeType=" + this.deliveryFeeType + ", deliveryMethodTypes=" + this.deliveryMethodTypes + ", baseFee=" + this.baseFee + ", deliveryFeePayType=" + this.deliveryFeePayType + ", freeConditionalAmount=" + this.freeConditionalAmount + ", repeatQuantity=" + this.repeatQuantity + ", secondBaseQuantity=" + this.secondBaseQuantity + ", secondExtraFee=" + this.secondExtraFee + ", thirdBaseQuantity=" + this.thirdBaseQuantity + ", thirdExtraFee=" + this.thirdExtraFee + ", deliveryAreaType=" + this.deliveryAreaType + ", area2ExtraFee=" + this.area2ExtraFee + ", area3ExtraFee=" + this.area3ExtraFee + ", visitAddressId=" + this.visitAddressId + ", quickServiceArea=" + this.quickServiceArea + ", differentialFeeByArea=" + this.differentialFeeByArea + ", installationFee=" + this.installationFee + ", deliveryFeePolicyText=" + this.deliveryFeePolicyText + ", deliveryAttributeType=" + this.deliveryAttributeType + ")";
    }

    /**
     * Uses the same nineteen fields as equals; a field hashed here but not compared there would
     * let equal instances hash differently.
     */
    @Override
    public int hashCode() {
        // Starts from deliveryFeeType's hash, then for each next field multiplies by 31 and adds
        // that field's hash, with null as 0 and int overflow wrapping. Example: with only
        // installationFee set to TRUE, the result is 1231 after step 17, 38161 after step 18 and
        // 1182991 after step 19.
        int result = this.deliveryFeeType == null ? 0 : this.deliveryFeeType.hashCode();
        result = result * 31 + (this.deliveryMethodTypes == null ? 0 : this.deliveryMethodTypes.hashCode());
        result = result * 31 + (this.baseFee == null ? 0 : this.baseFee.hashCode());
        result = result * 31 + (this.deliveryFeePayType == null ? 0 : this.deliveryFeePayType.hashCode());
        result = result * 31 + (this.freeConditionalAmount == null ? 0 : this.freeConditionalAmount.hashCode());
        result = result * 31 + (this.repeatQuantity == null ? 0 : this.repeatQuantity.hashCode());
        result = result * 31 + (this.secondBaseQuantity == null ? 0 : this.secondBaseQuantity.hashCode());
        result = result * 31 + (this.secondExtraFee == null ? 0 : this.secondExtraFee.hashCode());
        result = result * 31 + (this.thirdBaseQuantity == null ? 0 : this.thirdBaseQuantity.hashCode());
        result = result * 31 + (this.thirdExtraFee == null ? 0 : this.thirdExtraFee.hashCode());
        result = result * 31 + (this.deliveryAreaType == null ? 0 : this.deliveryAreaType.hashCode());
        result = result * 31 + (this.area2ExtraFee == null ? 0 : this.area2ExtraFee.hashCode());
        result = result * 31 + (this.area3ExtraFee == null ? 0 : this.area3ExtraFee.hashCode());
        result = result * 31 + (this.visitAddressId == null ? 0 : this.visitAddressId.hashCode());
        result = result * 31 + (this.quickServiceArea == null ? 0 : this.quickServiceArea.hashCode());
        result = result * 31 + (this.differentialFeeByArea == null ? 0 : this.differentialFeeByArea.hashCode());
        result = result * 31 + (this.installationFee == null ? 0 : this.installationFee.hashCode());
        result = result * 31 + (this.deliveryFeePolicyText == null ? 0 : this.deliveryFeePolicyText.hashCode());
        result = result * 31 + (this.deliveryAttributeType == null ? 0 : this.deliveryAttributeType.hashCode());
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Returns true at once for the same object, before any field is read.
        if (this == other) {
            return true;
        } else if (!(other instanceof ProductDetailDeliveryInfoResult)) {
            // A null or non-matching other returns false here.
            return false;
        } else {
            ProductDetailDeliveryInfoResult that = (ProductDetailDeliveryInfoResult) other;
            // deliveryFeeType, deliveryFeePayType, deliveryAreaType and deliveryAttributeType are
            // compared by reference with ==, so each matches only as the very same instance or
            // when both are null. All other fields go through Intrinsics.areEqual, and the first mismatch in
            // declaration order returns false.
            if (this.deliveryFeeType != that.deliveryFeeType) {
                return false;
            } else if (!Intrinsics.areEqual(this.deliveryMethodTypes, that.deliveryMethodTypes)) {
                // Intrinsics.areEqual treats two nulls as a match and one null as a mismatch, and
                // otherwise lets equals decide; for the list, that means List.equals.
                return false;
            } else if (!Intrinsics.areEqual(this.baseFee, that.baseFee)) {
                return false;
            } else if (this.deliveryFeePayType != that.deliveryFeePayType) {
                return false;
            } else if (!Intrinsics.areEqual(this.freeConditionalAmount, that.freeConditionalAmount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.repeatQuantity, that.repeatQuantity)) {
                return false;
            } else if (!Intrinsics.areEqual(this.secondBaseQuantity, that.secondBaseQuantity)) {
                return false;
            } else if (!Intrinsics.areEqual(this.secondExtraFee, that.secondExtraFee)) {
                return false;
            } else if (!Intrinsics.areEqual(this.thirdBaseQuantity, that.thirdBaseQuantity)) {
                return false;
            } else if (!Intrinsics.areEqual(this.thirdExtraFee, that.thirdExtraFee)) {
                return false;
            } else if (this.deliveryAreaType != that.deliveryAreaType) {
                return false;
            } else if (!Intrinsics.areEqual(this.area2ExtraFee, that.area2ExtraFee)) {
                return false;
            } else if (!Intrinsics.areEqual(this.area3ExtraFee, that.area3ExtraFee)) {
                return false;
            } else if (!Intrinsics.areEqual(this.visitAddressId, that.visitAddressId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.quickServiceArea, that.quickServiceArea)) {
                return false;
            } else if (!Intrinsics.areEqual(this.differentialFeeByArea, that.differentialFeeByArea)) {
                return false;
            } else if (!Intrinsics.areEqual(this.installationFee, that.installationFee)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deliveryFeePolicyText, that.deliveryFeePolicyText)) {
                return false;
            } else {
                return this.deliveryAttributeType == that.deliveryAttributeType;
            }
        }
    }

    /**
     * Each getter returns the stored reference, the same as its componentN; getDeliveryMethodTypes
     * hands out the list object that was passed to the constructor.
     */
    @Nullable
    public final DeliveryFeeType getDeliveryFeeType() {
        return this.deliveryFeeType;
    }

    @Nullable
    public final List<ServiceType> getDeliveryMethodTypes() {
        return this.deliveryMethodTypes;
    }

    @Nullable
    public final Integer getBaseFee() {
        return this.baseFee;
    }

    @Nullable
    public final PrepaymentType getDeliveryFeePayType() {
        return this.deliveryFeePayType;
    }

    @Nullable
    public final Integer getFreeConditionalAmount() {
        return this.freeConditionalAmount;
    }

    @Nullable
    public final Integer getRepeatQuantity() {
        return this.repeatQuantity;
    }

    @Nullable
    public final Integer getSecondBaseQuantity() {
        return this.secondBaseQuantity;
    }

    @Nullable
    public final Integer getSecondExtraFee() {
        return this.secondExtraFee;
    }

    @Nullable
    public final Integer getThirdBaseQuantity() {
        return this.thirdBaseQuantity;
    }

    @Nullable
    public final Integer getThirdExtraFee() {
        return this.thirdExtraFee;
    }

    @Nullable
    public final AreaType getDeliveryAreaType() {
        return this.deliveryAreaType;
    }

    @Nullable
    public final Integer getArea2ExtraFee() {
        return this.area2ExtraFee;
    }

    @Nullable
    public final Integer getArea3ExtraFee() {
        return this.area3ExtraFee;
    }

    @Nullable
    public final Long getVisitAddressId() {
        return this.visitAddressId;
    }

    @Nullable
    public final String getQuickServiceArea() {
        return this.quickServiceArea;
    }

    @Nullable
    public final String getDifferentialFeeByArea() {
        return this.differentialFeeByArea;
    }

    @Nullable
    public final Boolean getInstallationFee() {
        return this.installationFee;
    }

    @Nullable
    public final String getDeliveryFeePolicyText() {
        return this.deliveryFeePolicyText;
    }

    @Nullable
    public final DeliveryType getDeliveryAttributeType() {
        return this.deliveryAttributeType;
    }
}
