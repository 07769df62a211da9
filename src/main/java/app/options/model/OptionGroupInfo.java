package app.options.model;

import java.util.List;

import model.ProductInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One option group row of the option sheet (implemented by options.OptionGroup): its index, its
 * values, its title (the group name) and subtitle (the value chosen in it), whether it can be
 * opened, whether it is the open step, and whether it carries the required star.
 */
public interface OptionGroupInfo extends ProductInfo {
    int getIndex();

    @NotNull
    List<OptionInfo> getOptions();

    @NotNull
    String getTitle();

    @Nullable
    String getSubtitle();

    boolean isEnabled();

    boolean isSelected();

    boolean isStarMarked();
}
