/*
 * Predicate that singleOptionCount uses to count only real group names. It takes the nullable name
 * straight from OptionNameOrNull and rejects both null and "".
 */
package app.fenviria.cart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ProductOptionsKt$NameNotNullOrEmpty extends Lambda<Boolean>
        implements Function1<String, Boolean> {
    public static final ProductOptionsKt$NameNotNullOrEmpty INSTANCE = new ProductOptionsKt$NameNotNullOrEmpty();

    ProductOptionsKt$NameNotNullOrEmpty() {
        super(1);
    }

    @Override
    @NotNull
    public final Boolean invoke(@Nullable String it) {
        // A string of spaces is accepted, because only the length is tested.
        return it != null && it.length() > 0;
    }
}
