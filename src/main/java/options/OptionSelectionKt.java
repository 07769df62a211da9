package options;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/** Reading an option selection level by level. */
public final class OptionSelectionKt {
    private OptionSelectionKt() {
    }

    /**
     * The value chosen at level index, or null for no selection, an index out of range or a level
     * not chosen yet.
     */
    @Nullable
    public static final String getAt(@Nullable OptionSelection selection, int index) {
        if (selection == null) {
            return null;
        }
        List<String> values = selection.getValues();
        return index >= 0 && index < values.size() ? values.get(index) : null;
    }

    /**
     * A group can be opened when it is the first level, when it lies at or before the open step,
     * or when the level before it already has a value.
     */
    public static final boolean isEnabled(@Nullable OptionSelection selection, @Nullable Integer currentIndex, int index) {
        if (index == 0 || (currentIndex != null && index <= currentIndex.intValue())) {
            return true;
        }
        String previous = getAt(selection, index - 1);
        return previous != null && previous.length() > 0;
    }
}
