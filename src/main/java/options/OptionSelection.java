package options;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Where the buyer is in the option sheet: the value chosen at each of the five option levels (null
 * when none yet) and the index of the step now open (null when no step is open). The option view
 * model also knew it as OptionSelectState. In the $default constructor bit 1 takes five empty
 * levels and bit 2 takes step 0.
 */
public class OptionSelection {
    private static final int LEVELS = 5;

    @NotNull
    private final List<String> values;
    @Nullable
    private final Integer currentIndex;

    public OptionSelection(@NotNull List<String> values, @Nullable Integer currentIndex) {
        Intrinsics.checkNotNullParameter(values, "values");
        this.values = values;
        this.currentIndex = currentIndex;
    }

    public OptionSelection(List<String> values, Integer currentIndex, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList<>(Collections.nCopies(LEVELS, (String) null)) : values,
                (mask & 2) != 0 ? Integer.valueOf(0) : currentIndex);
    }

    @NotNull
    public final List<String> getValues() {
        return values;
    }

    @Nullable
    public final Integer getCurrentIndex() {
        return currentIndex;
    }

    @NotNull
    public OptionSelection copy(@NotNull List<String> values, @Nullable Integer currentIndex) {
        return new OptionSelection(values, currentIndex);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OptionSelection)) {
            return false;
        }
        OptionSelection selection = (OptionSelection) other;
        return values.equals(selection.values) && Objects.equals(currentIndex, selection.currentIndex);
    }

    @Override
    public int hashCode() {
        return Objects.hash(values, currentIndex);
    }

    @NotNull
    @Override
    public String toString() {
        return "OptionSelection(values=" + values + ", currentIndex=" + currentIndex + ")";
    }
}
