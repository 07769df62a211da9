/*
 * Maps a group name from null to "" for buildSimpleOptions. Each surviving value becomes an
 * OptionGroup header and is also the key that InGroup compares with getOptionGroupName.
 */
package app.fenviria.cart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ProductOptionsKt$OptionNameOrEmptyForSimple extends Lambda<String>
        implements Function1<CalreDexProductDetailOptionResult, String> {
    public static final ProductOptionsKt$OptionNameOrEmptyForSimple INSTANCE = new ProductOptionsKt$OptionNameOrEmptyForSimple();

    ProductOptionsKt$OptionNameOrEmptyForSimple() {
        super(1);
    }

    @Override
    @NotNull
    public final String invoke(@NotNull CalreDexProductDetailOptionResult option) {
        Intrinsics.checkNotNullParameter(option, "option");
        String groupName = option.getOptionGroupName();
        // A null name becomes "", and "" is filtered out, so options without a group name never
        // get a group and never appear in any group's items.
        return groupName == null ? "" : groupName;
    }
}
