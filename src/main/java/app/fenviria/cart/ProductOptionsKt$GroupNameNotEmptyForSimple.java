/*
 * Applies the same non-empty test as GroupNameNotEmpty, as a separate singleton for
 * buildSimpleOptions. That builder runs it after OptionNameOrEmptyForSimple, so group names that
 * were null, and then mapped to "", are left out of its group list.
 */
package app.fenviria.cart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ProductOptionsKt$GroupNameNotEmptyForSimple extends Lambda<Boolean>
        implements Function1<String, Boolean> {
    public static final ProductOptionsKt$GroupNameNotEmptyForSimple INSTANCE = new ProductOptionsKt$GroupNameNotEmptyForSimple();

    ProductOptionsKt$GroupNameNotEmptyForSimple() {
        super(1);
    }

    @Override
    @NotNull
    public final Boolean invoke(@NotNull String groupName) {
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        return groupName.length() > 0;
    }
}
