package option;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import request.CartOption;

/**
 * Rules over the completed option lines of the option sheet.
 */
public final class CompleteOptionInfoUtil {
    private CompleteOptionInfoUtil() {
    }

    /**
     * The lines as the option part of a cart, purchase or gift body for the given product: each
     * line's option ids, group type and quantity, in list order.
     */
    @NotNull
    public static List<CartOption> getByProductNo(@NotNull List<CompleteOptionInfo> completeInfoList, long productNo) {
        Intrinsics.checkNotNullParameter(completeInfoList, "completeInfoList");
        List<CartOption> options = new ArrayList<>(completeInfoList.size());
        for (CompleteOptionInfo info : completeInfoList) {
            options.add(new CartOption(productNo, info.getOptionIdList(), info.getOptionGroupType(), info.getQuantity()));
        }
        return options;
    }

    /**
     * A line that is known not to ship today (its today's-dispatch flag is false; an unknown flag
     * does not count).
     */
    public static boolean isTodayDispatchUnavailable(@NotNull CompleteOptionInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        return Intrinsics.areEqual(info.getTodayDispatch(), Boolean.FALSE);
    }
}
