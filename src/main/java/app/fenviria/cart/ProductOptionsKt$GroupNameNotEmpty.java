/*
 * Tests that an option group name is non-empty. buildCombinationOptions applies the single
 * INSTANCE after OptionNameOrEmpty has turned missing names into "", so those names drop out.
 */
package app.fenviria.cart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ProductOptionsKt$GroupNameNotEmpty extends Lambda<Boolean>
        implements Function1<String, Boolean> {
    public static final ProductOptionsKt$GroupNameNotEmpty INSTANCE = new ProductOptionsKt$GroupNameNotEmpty();

    ProductOptionsKt$GroupNameNotEmpty() {
        super(1);
    }

    @Override
    @NotNull
    public final Boolean invoke(@NotNull String groupName) {
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        // Only the length is checked, so a name made only of spaces still passes.
        return groupName.length() > 0;
    }
}
