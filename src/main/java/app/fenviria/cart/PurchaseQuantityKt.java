package app.fenviria.cart;

import com.navercorp.android.selective.livecommerceviewer.R;

import app.ui.util.ResourceUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The purchase-limit line of the option sheet. A minimum of one item is no limit.
 */
public final class PurchaseQuantityKt {
    private PurchaseQuantityKt() {
    }

    @NotNull
    public static String getPurchaseQuantityText(@Nullable PurchaseQuantityInfoResult info) {
        Integer min = info != null ? info.getMinQuantity() : null;
        Integer max = info != null ? info.getMaxQuantity() : null;
        boolean hasMin = min != null && min > 1;
        if (hasMin && max != null) {
            return ResourceUtil.getFormattedString(R.string.purchase_quantity_range_format, min, max);
        }
        if (hasMin) {
            return ResourceUtil.getFormattedString(R.string.purchase_quantity_min_format, min);
        }
        if (max != null) {
            return ResourceUtil.getFormattedString(R.string.purchase_quantity_max_format, max);
        }
        return "";
    }

    public static boolean isPurchaseQuantityVisible(@Nullable PurchaseQuantityInfoResult info) {
        return getPurchaseQuantityText(info).length() > 0;
    }
}
