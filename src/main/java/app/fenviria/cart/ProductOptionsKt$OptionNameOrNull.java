/*
 * Returns an option's group name unchanged, null included, for singleOptionCount.
 * NameNotNullOrEmpty then rejects the null value along with "".
 */
package app.fenviria.cart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ProductOptionsKt$OptionNameOrNull extends Lambda<String>
        implements Function1<CalreDexProductDetailOptionResult, String> {
    public static final ProductOptionsKt$OptionNameOrNull INSTANCE = new ProductOptionsKt$OptionNameOrNull();

    ProductOptionsKt$OptionNameOrNull() {
        super(1);
    }

    @Override
    @Nullable
    public final String invoke(@NotNull CalreDexProductDetailOptionResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getOptionGroupName();
    }
}
