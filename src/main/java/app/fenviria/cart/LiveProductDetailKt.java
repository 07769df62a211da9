/*
 * Turns one nullable ProductDetailDeliveryInfoResult into the strings, colors and flags that a
 * product detail delivery section shows. Every method is static and keeps no state. Each one
 * treats a null result as nothing to show, returning empty text, the default color, false or null.
 * The text builders format numbers with String.format("%,d") and pass them to string resources
 * through ResourceUtil, and the boolean checks mirror the conditions those builders need, so a
 * caller can test hasBasePoints, hasRangePoints or hasAreaPoints before asking for text.
 * getBasePoints and getCombinedPoints add fee parts together and feed getSummaryText's range
 * branch.
 */
package app.fenviria.cart;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

import go.AppResources;
import app.ui.util.ResourceUtil;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import shop.delivery.AreaType;
import shop.delivery.DeliveryFeeType;
import shop.delivery.PrepaymentType;
import shop.delivery.ServiceType;

public final class LiveProductDetailKt {

    /**
     * Builds the one-line fee condition summary, chosen by the delivery fee type. FREE and PAID
     * give empty text, and a missing value that a branch needs also gives empty text rather than a
     * partial sentence.
     */
    @NotNull
    public static final String getSummaryText(@Nullable ProductDetailDeliveryInfoResult deliveryInfoResult) {
        String s;
        if (deliveryInfoResult == null) return "";
        DeliveryFeeType feeType = deliveryInfoResult.getDeliveryFeeType();
        if (feeType == null) return "";
        // A fee type constant not named in this switch falls through to the
        // NoWhenBranchMatchedException after it instead of returning.
        switch (feeType) {
            case FREE:
            case PAID:
                return "";
            case CONDITIONAL_FREE:
                int conditionalRes = AppResources.Strings.freeConditionalAmountFormat;
                Object[] conditionalArgs = new Object[1];
                Integer amount = deliveryInfoResult.getFreeConditionalAmount();
                StringCompanionObject companion = StringCompanionObject.INSTANCE;
                // A null free-delivery threshold is formatted as 0, so this branch always produces
                // text; in a comma-grouping locale, 50000 becomes "50,000".
                s = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(amount != null ? amount.intValue() : 0)}, 1));
                Intrinsics.checkNotNullExpressionValue(s, "format(format, *args)");
                conditionalArgs[0] = s;
                return ResourceUtil.getFormattedString(conditionalRes, conditionalArgs);
            case UNIT_QUANTITY_PAID:
                int unitRes = AppResources.Strings.unitQuantityFormat;
                Object[] unitArgs = new Object[1];
                Integer qty = deliveryInfoResult.getRepeatQuantity();
                // Unlike the threshold above, a missing repeat quantity empties the whole summary.
                if (qty == null) return "";
                int value = qty.intValue();
                StringCompanionObject companion2 = StringCompanionObject.INSTANCE;
                s = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(value)}, 1));
                Intrinsics.checkNotNullExpressionValue(s, "format(format, *args)");
                unitArgs[0] = s;
                return ResourceUtil.getFormattedString(unitRes, unitArgs);
            case RANGE_QUANTITY_PAID:
                // The second tier, a quantity plus its extra fee, is required; without it neither
                // tiered format can be filled.
                if (!hasBasePoints(deliveryInfoResult)) return "";
                // When only the second tier is present, a two-argument text is used, holding that
                // quantity and its total fee; the five-argument text needs the third tier as well.
                if (!hasRangePoints(deliveryInfoResult)) {
                    int pairRes = AppResources.Strings.quantityPairFormat;
                    Object[] pairArgs = new Object[2];
                    Integer qty2 = deliveryInfoResult.getSecondBaseQuantity();
                    if (qty2 == null) return "";
                    int value2 = qty2.intValue();
                    StringCompanionObject companion3 = StringCompanionObject.INSTANCE;
                    s = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(value2)}, 1));
                    Intrinsics.checkNotNullExpressionValue(s, "format(format, *args)");
                    pairArgs[0] = s;
                    // getBasePoints is the base fee plus the second extra fee and is null when the
                    // base fee is missing, which also empties the summary here.
                    Integer pairPoints = getBasePoints(deliveryInfoResult);
                    if (pairPoints == null) return "";
                    int value3 = pairPoints.intValue();
                    StringCompanionObject companion4 = StringCompanionObject.INSTANCE;
                    s = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(value3)}, 1));
                    Intrinsics.checkNotNullExpressionValue(s, "format(format, *args)");
                    pairArgs[1] = s;
                    return ResourceUtil.getFormattedString(pairRes, pairArgs);
                }
                // The five arguments, in order, are the second quantity, the third quantity minus
                // one, base plus second fee, the third quantity, and base plus third fee. For
                // example, quantities 3 and 6 with base fee 2500 and extras 1000 and 2000 give
                // "3", "5", "3,500", "6", "4,500".
                int rangeRes = AppResources.Strings.rangeQuantityFormat;
                Object[] rangeArgs = new Object[5];
                Integer qty3 = deliveryInfoResult.getSecondBaseQuantity();
                if (qty3 == null) return "";
                int value4 = qty3.intValue();
                StringCompanionObject companion5 = StringCompanionObject.INSTANCE;
                s = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(value4)}, 1));
                Intrinsics.checkNotNullExpressionValue(s, "format(format, *args)");
                rangeArgs[0] = s;
                Integer qty4 = deliveryInfoResult.getThirdBaseQuantity();
                if (qty4 == null) return "";
                StringCompanionObject companion6 = StringCompanionObject.INSTANCE;
                // Subtracting one makes this value end just below the third quantity, which is
                // printed again as the fourth argument.
                s = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(qty4.intValue() - 1)}, 1));
                Intrinsics.checkNotNullExpressionValue(s, "format(format, *args)");
                rangeArgs[1] = s;
                StringCompanionObject companion7 = StringCompanionObject.INSTANCE;
                // hasBasePoints guarantees the second extra fee, but the base fee may still be
                // null; in that case 0 is shown instead of returning empty text.
                Integer basePts = getBasePoints(deliveryInfoResult);
                String format3 = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(basePts != null ? basePts.intValue() : 0)}, 1));
                Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
                rangeArgs[2] = format3;
                StringCompanionObject companion8 = StringCompanionObject.INSTANCE;
                // Reads the third quantity again; it was checked non-null above, so the 0 fallback
                // is not reached on this path.
                Integer qty5 = deliveryInfoResult.getThirdBaseQuantity();
                String format4 = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(qty5 != null ? qty5.intValue() : 0)}, 1));
                Intrinsics.checkNotNullExpressionValue(format4, "format(format, *args)");
                rangeArgs[3] = format4;
                StringCompanionObject companion9 = StringCompanionObject.INSTANCE;
                // hasRangePoints guarantees the third extra fee; only a null base fee makes this
                // 0.
                Integer combinedPts = getCombinedPoints(deliveryInfoResult);
                String format5 = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(combinedPts != null ? combinedPts.intValue() : 0)}, 1));
                Intrinsics.checkNotNullExpressionValue(format5, "format(format, *args)");
                rangeArgs[4] = format5;
                return ResourceUtil.getFormattedString(rangeRes, rangeArgs);
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Picks the highlight color only when a result exists and useHighlight is set. The result's
     * fields are not read, and a null result always gets the default color.
     */
    public static final int getTextColor(@Nullable ProductDetailDeliveryInfoResult deliveryInfoResult, @NotNull Context context, boolean useHighlight) {
        Intrinsics.checkNotNullParameter(context, "context");
        return deliveryInfoResult == null 
            ? ContextCompat.getColor(context, AppResources.Colors.defaultTextColor) 
            : useHighlight 
                ? ContextCompat.getColor(context, AppResources.Colors.highlightTextColor) 
                : ContextCompat.getColor(context, AppResources.Colors.defaultTextColor);
    }

    /**
     * Formats the base fee into one of two resources: baseFeeFormat when useSelection is set,
     * otherwise basePriceFormat. A null fee shows as 0. These are the same resources
     * getPointsLabel uses for PREPAID and COLLECT.
     */
    @NotNull
    public static final String getPointText(@Nullable ProductDetailDeliveryInfoResult deliveryInfoResult, boolean useSelection) {
        String pointText;
        if (deliveryInfoResult == null) return "";
        if (useSelection) {
            int selectionRes = AppResources.Strings.baseFeeFormat;
            Object[] selectionArgs = new Object[1];
            StringCompanionObject companion = StringCompanionObject.INSTANCE;
            Integer feeView = deliveryInfoResult.getBaseFee();
            String format = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(feeView != null ? feeView.intValue() : 0)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            selectionArgs[0] = format;
            pointText = ResourceUtil.getFormattedString(selectionRes, selectionArgs);
        } else {
            int plainRes = AppResources.Strings.basePriceFormat;
            Object[] plainArgs = new Object[1];
            StringCompanionObject companion2 = StringCompanionObject.INSTANCE;
            Integer feeView2 = deliveryInfoResult.getBaseFee();
            String format2 = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(feeView2 != null ? feeView2.intValue() : 0)}, 1));
            Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
            plainArgs[0] = format2;
            pointText = ResourceUtil.getFormattedString(plainRes, plainArgs);
        }
        return pointText;
    }

    /**
     * Sums the base fee and the second extra fee, for example 2500 + 1000 = 3500. Returns null
     * when either part is missing, so callers can tell unknown apart from zero.
     */
    @Nullable
    public static final Integer getBasePoints(@Nullable ProductDetailDeliveryInfoResult deliveryInfoResult) {
        if (deliveryInfoResult == null 
                || deliveryInfoResult.getBaseFee() == null 
                || deliveryInfoResult.getSecondExtraFee() == null) return null;
        return Integer.valueOf(deliveryInfoResult.getBaseFee().intValue() 
            + deliveryInfoResult.getSecondExtraFee().intValue());
    }

    /**
     * The same sum using the third extra fee, which getSummaryText uses for the highest tier.
     */
    @Nullable
    public static final Integer getCombinedPoints(@Nullable ProductDetailDeliveryInfoResult deliveryInfoResult) {
        if (deliveryInfoResult == null 
                || deliveryInfoResult.getBaseFee() == null 
                || deliveryInfoResult.getThirdExtraFee() == null) return null;
        return Integer.valueOf(deliveryInfoResult.getBaseFee().intValue() 
            + deliveryInfoResult.getThirdExtraFee().intValue());
    }

    /**
     * Builds the main fee label: the free-delivery string for FREE, otherwise the base fee in a
     * collect or prepaid format chosen by the pay type.
     */
    @NotNull
    public static final String getPointsLabel(@Nullable ProductDetailDeliveryInfoResult deliveryInfoResult) {
        if (deliveryInfoResult == null) return "";
        StringBuilder sb = new StringBuilder();
        DeliveryFeeType feeType = deliveryInfoResult.getDeliveryFeeType();
        if (feeType == DeliveryFeeType.FREE) {
            sb.append(ResourceUtil.getString(AppResources.Strings.freeDeliveryText));
        } else {
            // Any pay type other than COLLECT or PREPAID, including null and COLLECT_OR_PREPAID,
            // appends nothing, so the label comes back empty.
            PrepaymentType payType = deliveryInfoResult.getDeliveryFeePayType();
            String str;
            if (payType == PrepaymentType.COLLECT) {
                int collectRes = AppResources.Strings.basePriceFormat;
                Object[] collectArgs = new Object[1];
                StringCompanionObject companion = StringCompanionObject.INSTANCE;
                Integer feeView = deliveryInfoResult.getBaseFee();
                String format = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(feeView != null ? feeView.intValue() : 0)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                collectArgs[0] = format;
                str = ResourceUtil.getFormattedString(collectRes, collectArgs);
                sb.append(str);
            } else if (payType == PrepaymentType.PREPAID) {
                int prepaidRes = AppResources.Strings.baseFeeFormat;
                Object[] prepaidArgs = new Object[1];
                StringCompanionObject companion2 = StringCompanionObject.INSTANCE;
                str = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(deliveryInfoResult.getBaseFee() != null 
                        ? deliveryInfoResult.getBaseFee().intValue() 
                        : 0)}, 1));
                Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
                prepaidArgs[0] = str;
                str = ResourceUtil.getFormattedString(prepaidRes, prepaidArgs);
                sb.append(str);
            }
        }
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply {\n…       }\n    }.toString()");
        return result;
    }

    /**
     * Describes extra fees by area: AREA_2 shows its single fee, and AREA_3 shows the area-2 and
     * area-3 fees together. Null fees print as 0, a null area type gives empty text, and any other
     * area constant reaches the throw below; hasAreaPoints reports when these fees are actually
     * present.
     */
    @NotNull
    public static final String getQuantityText(@Nullable ProductDetailDeliveryInfoResult deliveryInfoResult) {
        String s;
        if (deliveryInfoResult == null) return "";
        AreaType areaTypeView = deliveryInfoResult.getDeliveryAreaType();
        if (areaTypeView == null) return "";
        switch (areaTypeView) {
            case AREA_2:
                int basePriceRes = AppResources.Strings.areaPriceFormat;
                Object[] basePriceArgs = new Object[1];
                StringCompanionObject companion = StringCompanionObject.INSTANCE;
                Integer feeView = deliveryInfoResult.getArea2ExtraFee();
                s = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(feeView != null ? feeView.intValue() : 0)}, 1));
                Intrinsics.checkNotNullExpressionValue(s, "format(format, *args)");
                basePriceArgs[0] = s;
                return ResourceUtil.getFormattedString(basePriceRes, basePriceArgs);
            case AREA_3:
                int rangePriceRes = AppResources.Strings.areaPriceRangeFormat;
                Object[] rangePriceArgs = new Object[2];
                StringCompanionObject companion2 = StringCompanionObject.INSTANCE;
                Integer feeView2 = deliveryInfoResult.getArea2ExtraFee();
                s = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(feeView2 != null ? feeView2.intValue() : 0)}, 1));
                Intrinsics.checkNotNullExpressionValue(s, "format(format, *args)");
                rangePriceArgs[0] = s;
                StringCompanionObject companion3 = StringCompanionObject.INSTANCE;
                Integer area2FeeView = deliveryInfoResult.getArea3ExtraFee();
                s = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(area2FeeView != null ? area2FeeView.intValue() : 0)}, 1));
                Intrinsics.checkNotNullExpressionValue(s, "format(format, *args)");
                rangePriceArgs[1] = s;
                return ResourceUtil.getFormattedString(rangePriceRes, rangePriceArgs);
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * True only for a result that has a fee type and whose pay type is COLLECT_OR_PREPAID. When
     * the result and its fee type are non-null this is the negation of hasPaymentMethod; otherwise
     * both methods return false.
     */
    public static final boolean isPaymentUnavailable(@Nullable ProductDetailDeliveryInfoResult deliveryInfoResult) {
        return deliveryInfoResult != null && deliveryInfoResult.getDeliveryFeeType() != null && !hasPaymentMethod(deliveryInfoResult);
    }

    /**
     * A null pay type counts as having a payment method, since only COLLECT_OR_PREPAID is
     * excluded.
     */
    public static final boolean hasPaymentMethod(@Nullable ProductDetailDeliveryInfoResult deliveryInfoResult) {
        return deliveryInfoResult != null && deliveryInfoResult.getDeliveryFeeType() != null 
            && deliveryInfoResult.getDeliveryFeePayType() != PrepaymentType.COLLECT_OR_PREPAID;
    }

    /**
     * Requires the extra fees that getQuantityText prints for the area type: one fee for AREA_2,
     * both for AREA_3. Any other area type gives false.
     */
    public static final boolean hasAreaPoints(@Nullable ProductDetailDeliveryInfoResult deliveryInfoResult) {
        return deliveryInfoResult != null && (
            (deliveryInfoResult.getDeliveryAreaType() == AreaType.AREA_2 && deliveryInfoResult.getArea2ExtraFee() != null)
            || (deliveryInfoResult.getDeliveryAreaType() == AreaType.AREA_3 
                && deliveryInfoResult.getArea2ExtraFee() != null 
                && deliveryInfoResult.getArea3ExtraFee() != null)
        );
    }

    // False as soon as one delivery method is direct, visit receipt or quick service.
    public static final boolean hasOnlyStandardOptions(@Nullable ProductDetailDeliveryInfoResult deliveryInfoResult) {
        // A missing result, or a null or empty method list, counts as standard-only.
        if (deliveryInfoResult == null) return true;
        List<ServiceType> methods = deliveryInfoResult.getDeliveryMethodTypes();
        boolean hasSpecialMethod = false;
        if (methods == null || methods.isEmpty()) return true;
        List<ServiceType> methodsList = deliveryInfoResult.getDeliveryMethodTypes();
        for (ServiceType serviceType : methodsList) {
            if (serviceType == ServiceType.DIRECT 
                    || serviceType == ServiceType.VISIT_RECEIPT 
                    || serviceType == ServiceType.QUICK_SERVICE) {
                hasSpecialMethod = true;
                break;
            }
        }
        return !hasSpecialMethod;
    }

    /**
     * Gate for the tiered text in getSummaryText: both the second quantity and the second extra
     * fee must be present.
     */
    public static final boolean hasBasePoints(@Nullable ProductDetailDeliveryInfoResult deliveryInfoResult) {
        return deliveryInfoResult != null 
            && deliveryInfoResult.getSecondBaseQuantity() != null 
            && deliveryInfoResult.getSecondExtraFee() != null;
    }

    /**
     * Gate for the five-argument range text: both the third quantity and the third extra fee must
     * be present.
     */
    public static final boolean hasRangePoints(@Nullable ProductDetailDeliveryInfoResult deliveryInfoResult) {
        return deliveryInfoResult != null 
            && deliveryInfoResult.getThirdBaseQuantity() != null 
            && deliveryInfoResult.getThirdExtraFee() != null;
    }

    /**
     * True for exactly the non-null fee types other than FREE and PAID, which are the only ones
     * for which getSummaryText can return non-empty text.
     */
    public static final boolean isCustomPrice(@Nullable ProductDetailDeliveryInfoResult deliveryInfoResult) {
        if (deliveryInfoResult == null) return false;
        DeliveryFeeType feeType = deliveryInfoResult.getDeliveryFeeType();
        return feeType != null 
            && feeType != DeliveryFeeType.FREE 
            && feeType != DeliveryFeeType.PAID;
    }

    /**
     * A whitespace-only differential-fee text counts as absent, just like null.
     */
    public static final boolean hasDescription(@Nullable ProductDetailDeliveryInfoResult deliveryInfoResult) {
        if (deliveryInfoResult == null) return false;
        String differential = deliveryInfoResult.getDifferentialFeeByArea();
        return !(differential == null || StringsKt.isBlank(differential));
    }

    /**
     * Comparing against Boolean.TRUE makes both null and false read as not flagged.
     */
    public static final boolean isFlagged(@Nullable ProductDetailDeliveryInfoResult deliveryInfoResult) {
        return deliveryInfoResult != null && Intrinsics.areEqual(deliveryInfoResult.getInstallationFee(), Boolean.TRUE);
    }

    /**
     * True when there is either an area fee for getQuantityText or a differential-fee description
     * to show.
     */
    public static final boolean hasAnyPoints(@Nullable ProductDetailDeliveryInfoResult deliveryInfoResult) {
        return deliveryInfoResult != null && (hasAreaPoints(deliveryInfoResult) || hasDescription(deliveryInfoResult));
    }
}
