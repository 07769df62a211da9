/*
 * Maps an option result to its getProductNo() value, reusing one shared INSTANCE. The value may be
 * null, and getSelectedProductNos drops nulls with filterNotNull before taking the first number.
 */
package app.fenviria.cart;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ProductNoGetter extends Lambda<Long> implements Function1<CalreDexProductDetailOptionResult, Long> {
    public static final ProductNoGetter INSTANCE = new ProductNoGetter();

    @Override
    @Nullable
    public final Long invoke(@NotNull CalreDexProductDetailOptionResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getProductNo();
    }

    ProductNoGetter() {
        super(1);
    }
}
