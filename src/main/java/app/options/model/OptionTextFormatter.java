package app.options.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Text of an option value row.
 */
public final class OptionTextFormatter {
    private OptionTextFormatter() {
    }

    /**
     * The display text built with the value (name, price suffix, sold-out mark); the bare name when
     * there is none.
     */
    @NotNull
    public static String format(@NotNull OptionInfo optionInfo) {
        Intrinsics.checkNotNullParameter(optionInfo, "optionInfo");
        String text = optionInfo.getText();
        return text == null || text.length() == 0 ? optionInfo.getName() : text;
    }
}
