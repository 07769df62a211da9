package option;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import options.OptionSelection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The option sheet's selection under the name its view model uses: the same state as
 * options.OptionSelection (the value chosen at each level and the open step), with the open step
 * also read as the selected index.
 */
public final class OptionSelectState extends OptionSelection {
    public OptionSelectState(@NotNull List<String> values, @Nullable Integer currentIndex) {
        super(values, currentIndex);
    }

    public OptionSelectState(List<String> values, Integer currentIndex, int mask, DefaultConstructorMarker marker) {
        super(values, currentIndex, mask, marker);
    }

    @Nullable
    public final Integer getSelectedIndex() {
        return getCurrentIndex();
    }

    @NotNull
    @Override
    public final OptionSelectState copy(@NotNull List<String> values, @Nullable Integer currentIndex) {
        return new OptionSelectState(values, currentIndex);
    }
}
