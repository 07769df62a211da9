/*
 * Predicate that buildOptionGroups applies to supplement group names after SupplementNameOrEmpty.
 * It rejects blank names, so "" and whitespace-only names such as "  " create no group.
 */
package app.fenviria.cart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

final class ProductOptionsKt$SupplementGroupNotBlank extends Lambda<Boolean>
        implements Function1<String, Boolean> {
    public static final ProductOptionsKt$SupplementGroupNotBlank INSTANCE = new ProductOptionsKt$SupplementGroupNotBlank();

    ProductOptionsKt$SupplementGroupNotBlank() {
        super(1);
    }

    @Override
    @NotNull
    public final Boolean invoke(@NotNull String groupName) {
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        // isBlank is true for "" as well, so this one check covers both the value mapped from null
        // and names made only of spaces.
        return !StringsKt.isBlank(groupName);
    }
}
