package option;

import org.jetbrains.annotations.NotNull;

/**
 * One option group of the option sheet as its view model lists it (implemented by
 * options.OptionGroup, which ProductOptionsKt builds).
 */
public interface OptionItem extends app.options.model.OptionGroupInfo {
    /** The name of the group (the supplement group whose values the sheet lists). */
    @NotNull
    String getGroupName();
}
