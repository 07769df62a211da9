package app.player.options;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One row of an option list: its label, whether it is the current choice, and the value it stands for
 * (a track, a speed, a cast device ...), handed back when the row is chosen.
 */
public final class OptionItem {
    @NotNull
    private final OptionLabel label;
    private final boolean selected;
    @Nullable
    private final Object data;
    private final boolean enabled;

    public OptionItem(@NotNull OptionLabel label, boolean selected, @Nullable Object data, boolean enabled) {
        this.label = label;
        this.selected = selected;
        this.data = data;
        this.enabled = enabled;
    }

    /**
     * Kotlin's default arguments: bit 4 of mask leaves data null, bit 8 leaves the row enabled (every
     * caller takes that default).
     */
    public OptionItem(@NotNull OptionLabel label, boolean selected, @Nullable Object data, boolean flag, int mask, @Nullable DefaultConstructorMarker marker) {
        this(label, selected, (mask & 4) != 0 ? null : data, (mask & 8) != 0 || flag);
    }

    @NotNull
    public OptionLabel getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    @Nullable
    public Object getData() {
        return data;
    }

    /** A disabled row shows faded and takes no click. */
    public boolean isEnabled() {
        return enabled;
    }
}
