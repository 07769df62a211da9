/*
 * Per-group filter for buildOptionGroups: one instance is created for each distinct group name,
 * and it keeps the supplements whose getGroupName equals that name.
 */
package app.fenviria.cart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ProductOptionsKt$SupplementInGroup extends Lambda<Boolean>
        implements Function1<ProductDetailSupplementResult, Boolean> {
    /**
     * areEqual handles null, so a supplement whose group name is null never matches this non-null
     * name.
     */
    final String groupName;

    ProductOptionsKt$SupplementInGroup(String groupName) {
        super(1);
        this.groupName = groupName;
    }

    @Override
    @NotNull
    public final Boolean invoke(@NotNull ProductDetailSupplementResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Intrinsics.areEqual(it.getGroupName(), groupName);
    }
}
