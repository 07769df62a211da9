/*
 * Maps an option result to its isFlagged() value for a sequence map, and one shared INSTANCE
 * serves every call. The value may be null, and hasMatchingOption counts only TRUE, so null and
 * FALSE are treated alike.
 */
package app.fenviria.cart;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ProductFlagGetter extends Lambda<Boolean> implements Function1<CalreDexProductDetailOptionResult, Boolean> {
    public static final ProductFlagGetter INSTANCE = new ProductFlagGetter();

    @Override
    @Nullable
    public final Boolean invoke(@NotNull CalreDexProductDetailOptionResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isFlagged();
    }

    ProductFlagGetter() {
        super(1);
    }
}
