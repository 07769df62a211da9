/*
 * Produces labels for one option combination at a given option level. Index 0 to 4 picks
 * optionName1 to optionName5, and any other index gives no name. getDisplayText adds price and
 * sold-out decoration through appendPoints, but only at the last level (totalLevels - 1), while
 * getRawText returns the bare name. hasPointsForLast and isFirstEnabled are per-level checks on
 * stock and same-day dispatch.
 */
package app.fenviria.cart;

import java.util.Arrays;

import app.extensions.TimeExtKt;
import go.AppResources;
import app.ui.util.ResourceUtil;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import org.jetbrains.annotations.NotNull;

public final class ProductDetailTextKt {

    /**
     * An empty or missing name returns empty text before any decoration, so a suffix is never
     * shown on its own.
     */
    @NotNull
    public static final String getDisplayText(@NotNull OptionCombinationResult optionCombinationResult, int index, int totalLevels) {
        String optionName5Alias;
        Intrinsics.checkNotNullParameter(optionCombinationResult, "<this>");
        if (index == 0) {
            optionName5Alias = optionCombinationResult.getOptionName1();
        } else if (index == 1) {
            optionName5Alias = optionCombinationResult.getOptionName2();
        } else if (index == 2) {
            optionName5Alias = optionCombinationResult.getOptionName3();
        } else if (index != 3) {
            optionName5Alias = index != 4 ? "" : optionCombinationResult.getOptionName5();
        } else {
            optionName5Alias = optionCombinationResult.getOptionName4();
        }

        String baseText = optionName5Alias;
        if (baseText == null || baseText.length() == 0) return "";

        // Only the last level carries price and stock suffixes; earlier levels return the plain
        // name.
        if (index == totalLevels - 1) {
            // When TimeExtKt.isZero reports the stock as zero, the price suffix is added even for
            // a null price, which shows as 0, followed by the zero-quantity text.
            if (TimeExtKt.isZero(optionCombinationResult.getStockQuantity())) {
                String zeroText = ResourceUtil.getString(AppResources.Strings.zeroQuantityText);
                String withPoints = appendPoints(optionCombinationResult, baseText);
                baseText = withPoints + zeroText;
            } else if (optionCombinationResult.getPrice() != null) {
                Integer price = optionCombinationResult.getPrice();
                // A price of exactly 0 leaves the name undecorated.
                if (price == null || price.intValue() != 0) {
                    String withPoints = appendPoints(optionCombinationResult, baseText);
                    baseText = withPoints;
                }
            }
        }
        return baseText;
    }

    /**
     * Formats the price with grouping and appends the unit text, wrapped as "(+...)" for positive
     * prices and "(...)" otherwise. For example, 1500 becomes "(+1,500", then the unit, then ")",
     * while -500 keeps its own minus sign as "(-500", unit, ")". The name and this suffix then
     * fill pointsAppendFormat.
     */
    private static final String appendPoints(OptionCombinationResult optionCombinationResult, String baseText) {
        String string = ResourceUtil.getString(AppResources.Strings.pointsUnitText);
        StringCompanionObject companion = StringCompanionObject.INSTANCE;
        Integer priceAlias = optionCombinationResult.getPrice();
        String format = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(priceAlias != null ? priceAlias.intValue() : 0)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        String pointsText = format + string;
        String pointsSuffix = optionCombinationResult.getPrice() != null && optionCombinationResult.getPrice().intValue() > 0 ? "(+" + pointsText + ")" : "(" + pointsText + ")";
        return ResourceUtil.getFormattedString(AppResources.Strings.pointsAppendFormat, baseText, pointsSuffix);
    }

    @NotNull
    public static final String getRawText(@NotNull OptionCombinationResult optionCombinationResult, int index) {
        String optionName5Alias;
        Intrinsics.checkNotNullParameter(optionCombinationResult, "<this>");
        if (index == 0) {
            optionName5Alias = optionCombinationResult.getOptionName1();
        } else if (index == 1) {
            optionName5Alias = optionCombinationResult.getOptionName2();
        } else if (index == 2) {
            optionName5Alias = optionCombinationResult.getOptionName3();
        } else if (index != 3) {
            optionName5Alias = index != 4 ? "" : optionCombinationResult.getOptionName5();
        } else {
            optionName5Alias = optionCombinationResult.getOptionName4();
        }

        return optionName5Alias == null ? "" : optionName5Alias;
    }

    /**
     * Levels other than the last (currentPos - 1) always pass. The last level passes only with a
     * stock of at least 1, and a null stock counts as 0.
     */
    public static final boolean hasPointsForLast(@NotNull OptionCombinationResult optionCombinationResult, int index, int currentPos) {
        Intrinsics.checkNotNullParameter(optionCombinationResult, "<this>");
        if (index != currentPos - 1) return true;
        
        Long stockValue = optionCombinationResult.getStockQuantity();
        return (stockValue != null ? stockValue.longValue() : 0L) >= 1;
    }

    /**
     * Only level 0 can report true, and only when todayDispatch is explicitly true.
     */
    public static final boolean isFirstEnabled(@NotNull OptionCombinationResult optionCombinationResult, int index) {
        Intrinsics.checkNotNullParameter(optionCombinationResult, "<this>");
        if (index != 0) return false;
        
        Boolean dispatchValue = optionCombinationResult.getTodayDispatch();
        return dispatchValue != null ? dispatchValue.booleanValue() : false;
    }
}
