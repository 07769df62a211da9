package options;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.options.model.OptionGroupInfo;
import app.options.model.OptionInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One option group of the option sheet: its name, the value chosen in it (null when none), its
 * items, whether it can be opened, whether it is the open step, its index, and whether it is a
 * supplement-only group. In the $default constructor bit 2 takes a null selected value and bit
 * 0x40 takes false.
 */
public final class OptionGroup implements OptionGroupInfo, option.OptionItem {
    @NotNull
    private final String name;
    @Nullable
    private final String selectedValue;
    @NotNull
    private final List<OptionItem> items;
    private final boolean enabled;
    private final boolean expanded;
    private final int index;
    private final boolean supplement;

    public OptionGroup(@NotNull String name, @Nullable String selectedValue, @NotNull List<OptionItem> items, boolean enabled, boolean expanded, int index, boolean supplement) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(items, "items");
        this.name = name;
        this.selectedValue = selectedValue;
        this.items = items;
        this.enabled = enabled;
        this.expanded = expanded;
        this.index = index;
        this.supplement = supplement;
    }

    public OptionGroup(String name, String selectedValue, List<OptionItem> items, boolean enabled, boolean expanded, int index, boolean supplement, int mask, DefaultConstructorMarker marker) {
        this(name, (mask & 2) != 0 ? null : selectedValue, items, enabled, expanded, index, (mask & 0x40) != 0 ? false : supplement);
    }

    @NotNull
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getSelectedValue() {
        return selectedValue;
    }

    @NotNull
    public final List<OptionItem> getItems() {
        return items;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final int getIndex() {
        return index;
    }

    public final boolean isSupplement() {
        return supplement;
    }

    /**
     * A group is told apart in its list by its name.
     */
    @NotNull
    @Override
    public final String getId() {
        return name;
    }

    @NotNull
    @Override
    public final List<OptionInfo> getOptions() {
        return Collections.unmodifiableList(items);
    }

    @NotNull
    @Override
    public final String getGroupName() {
        return name;
    }

    @NotNull
    @Override
    public final String getTitle() {
        return name;
    }

    @Nullable
    @Override
    public final String getSubtitle() {
        return selectedValue;
    }

    /**
     * The open step shows its values.
     */
    @Override
    public final boolean isSelected() {
        return expanded;
    }

    /**
     * Option groups must be chosen before a line is added; supplement groups are optional.
     */
    @Override
    public final boolean isStarMarked() {
        return !supplement;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OptionGroup)) {
            return false;
        }
        OptionGroup group = (OptionGroup) other;
        return name.equals(group.name) && Objects.equals(selectedValue, group.selectedValue) && items.equals(group.items)
                && enabled == group.enabled && expanded == group.expanded && index == group.index && supplement == group.supplement;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, selectedValue, items, enabled, expanded, index, supplement);
    }

    @NotNull
    @Override
    public String toString() {
        return "OptionGroup(name=" + name + ", selectedValue=" + selectedValue + ", items=" + items + ", enabled=" + enabled
                + ", expanded=" + expanded + ", index=" + index + ", supplement=" + supplement + ")";
    }
}
