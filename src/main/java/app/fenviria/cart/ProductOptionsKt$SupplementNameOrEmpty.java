/*
 * Reads a supplement's group name and substitutes "" for null, as the first step of
 * buildOptionGroups. SupplementGroupNotBlank then discards the empty value.
 */
package app.fenviria.cart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ProductOptionsKt$SupplementNameOrEmpty extends Lambda<String>
        implements Function1<ProductDetailSupplementResult, String> {
    public static final ProductOptionsKt$SupplementNameOrEmpty INSTANCE = new ProductOptionsKt$SupplementNameOrEmpty();

    ProductOptionsKt$SupplementNameOrEmpty() {
        super(1);
    }

    @Override
    @NotNull
    public final String invoke(@NotNull ProductDetailSupplementResult option) {
        Intrinsics.checkNotNullParameter(option, "option");
        String groupName = option.getGroupName();
        // This value only chooses which groups exist. Supplements are later matched against their
        // own raw getGroupName.
        return groupName == null ? "" : groupName;
    }
}
