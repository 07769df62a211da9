/*
 * Turns one supplement into a list entry for buildOptionGroups. The name falls back to "" when it
 * is null, the display name passes through unchanged, and the flag built from isOnSale is negated.
 */
package app.fenviria.cart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import options.OptionItem;

import org.jetbrains.annotations.NotNull;

final class ProductOptionsKt$SupplementToOptionItem extends Lambda<OptionItem>
        implements Function1<ProductDetailSupplementResult, OptionItem> {
    public static final ProductOptionsKt$SupplementToOptionItem INSTANCE = new ProductOptionsKt$SupplementToOptionItem();

    ProductOptionsKt$SupplementToOptionItem() {
        super(1);
    }

    @Override
    @NotNull
    public final OptionItem invoke(@NotNull ProductDetailSupplementResult optionResult) {
        Intrinsics.checkNotNullParameter(optionResult, "optionResult");
        String name = optionResult.getName();
        // buildCombinationOptions fills the third and fourth arguments with its selected flag and
        // level; here they are fixed at false and 0. The fifth argument, which holds soldOut
        // there, gets !isOnSale().
        return new OptionItem(name == null ? "" : name, optionResult.getDisplayName(), false, 0,
                !optionResult.isOnSale(), null, 44, null);
    }
}
