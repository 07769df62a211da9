package option;

import org.jetbrains.annotations.NotNull;

/**
 * A tapped option value as the option sheet's view model reads it (implemented by
 * options.OptionItem): the value and the level (depth) it was chosen at.
 */
public interface SelectedOption {
    @NotNull
    String getValue();

    int getDepth();
}
