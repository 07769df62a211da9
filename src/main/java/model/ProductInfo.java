package model;

import org.jetbrains.annotations.Nullable;

/**
 * One option group as the group list's diff callback sees it: two rows are the same group when
 * their ids match. options.OptionGroup implements it.
 */
public interface ProductInfo {
    @Nullable
    String getId();
}
