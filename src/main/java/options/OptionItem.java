package options;

import java.util.Objects;

import app.options.model.OptionInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One choosable value of an option group: its name (matched against the selection), the text shown
 * (name plus price suffix; may be null), whether it is the selected value, the group level it
 * belongs to, whether it is sold out, and its usable flag. In the $default constructor bits 4, 8,
 * 0x10 and 0x20 take false, 0, false and null.
 */
public final class OptionItem implements OptionInfo {
    @NotNull
    private final String name;
    @Nullable
    private final String text;
    private final boolean selected;
    private final int level;
    private final boolean soldOut;
    @Nullable
    private final Boolean usable;

    public OptionItem(@NotNull String name, @Nullable String text, boolean selected, int level, boolean soldOut, @Nullable Boolean usable) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.text = text;
        this.selected = selected;
        this.level = level;
        this.soldOut = soldOut;
        this.usable = usable;
    }

    public OptionItem(String name, String text, boolean selected, int level, boolean soldOut, Boolean usable, int mask, DefaultConstructorMarker marker) {
        this(name, text, (mask & 4) != 0 ? false : selected, (mask & 8) != 0 ? 0 : level,
                (mask & 0x10) != 0 ? false : soldOut, (mask & 0x20) != 0 ? null : usable);
    }

    @NotNull
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getText() {
        return text;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final int getLevel() {
        return level;
    }

    public final boolean isSoldOut() {
        return soldOut;
    }

    @Nullable
    public final Boolean getUsable() {
        return usable;
    }

    /**
     * A value is told apart in its group by its name.
     */
    @NotNull
    @Override
    public final String getId() {
        return name;
    }

    /** The value as the option sheet's view model reads a tapped row. */
    @NotNull
    @Override
    public final String getValue() {
        return name;
    }

    /** The level as the option sheet's view model reads a tapped row. */
    @Override
    public final int getDepth() {
        return level;
    }

    @Override
    public final boolean isEnabled() {
        return !soldOut;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OptionItem)) {
            return false;
        }
        OptionItem item = (OptionItem) other;
        return name.equals(item.name) && Objects.equals(text, item.text) && selected == item.selected
                && level == item.level && soldOut == item.soldOut && Objects.equals(usable, item.usable);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, text, selected, level, soldOut, usable);
    }

    @NotNull
    @Override
    public String toString() {
        return "OptionItem(name=" + name + ", text=" + text + ", selected=" + selected + ", level=" + level
                + ", soldOut=" + soldOut + ", usable=" + usable + ")";
    }
}
