/*
 * Maps an option to its group name, returning "" when the name is null. buildCombinationOptions
 * can then filter with GroupNameNotEmpty and does not have to handle nulls.
 */
package app.fenviria.cart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ProductOptionsKt$OptionNameOrEmpty extends Lambda<String>
        implements Function1<CalreDexProductDetailOptionResult, String> {
    public static final ProductOptionsKt$OptionNameOrEmpty INSTANCE = new ProductOptionsKt$OptionNameOrEmpty();

    ProductOptionsKt$OptionNameOrEmpty() {
        super(1);
    }

    @Override
    @NotNull
    public final String invoke(@NotNull CalreDexProductDetailOptionResult option) {
        Intrinsics.checkNotNullParameter(option, "option");
        String groupName = option.getOptionGroupName();
        // Null and "" become the same value, so distinct keeps at most one of them and the next
        // filter drops it.
        return groupName == null ? "" : groupName;
    }
}
