package app.options.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Texts and sums of a completed option line.
 */
public final class OptionItemHelper {
    private OptionItemHelper() {
    }

    /**
     * What the line costs: its unit price times its quantity.
     */
    public static long getPrice(@NotNull OptionItemInfo optionItemInfo) {
        Intrinsics.checkNotNullParameter(optionItemInfo, "optionItemInfo");
        return (long) optionItemInfo.getPrice() * optionItemInfo.getQuantity();
    }

    @NotNull
    public static String formatTitle(@NotNull OptionItemInfo optionItemInfo) {
        Intrinsics.checkNotNullParameter(optionItemInfo, "optionItemInfo");
        return optionItemInfo.getOptionName();
    }
}
