package model;

import org.jetbrains.annotations.Nullable;

/**
 * One choosable option value as the option list's diff callback sees it: two rows are the same
 * item when their ids match. options.OptionItem implements it.
 */
public interface CartItem {
    @Nullable
    String getId();
}
