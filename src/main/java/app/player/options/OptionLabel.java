package app.player.options;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The text of an option row: the option's name and up to three side labels (empty when not given).
 */
public final class OptionLabel {
    @NotNull
    private final String text;
    @NotNull
    private final String label1;
    @NotNull
    private final String label2;
    @NotNull
    private final String label3;

    public OptionLabel(@NotNull String text, @NotNull String label1, @NotNull String label2, @NotNull String label3) {
        this.text = text;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    /** Kotlin's default arguments: bits 2, 4 and 8 of mask leave label1, label2 and label3 empty. */
    public OptionLabel(@NotNull String text, @Nullable String label1, @Nullable String label2, @Nullable String label3, int mask, @Nullable DefaultConstructorMarker marker) {
        this(text, (mask & 2) != 0 || label1 == null ? "" : label1, (mask & 4) != 0 || label2 == null ? "" : label2,
                (mask & 8) != 0 || label3 == null ? "" : label3);
    }

    @NotNull
    public String getText() {
        return text;
    }

    /** The option's name, as the option lists show it. */
    @NotNull
    public String getOptionText() {
        return text;
    }

    @NotNull
    public String getLabel1() {
        return label1;
    }

    @NotNull
    public String getLabel2() {
        return label2;
    }

    @NotNull
    public String getLabel3() {
        return label3;
    }
}
