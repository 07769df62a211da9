package app.options.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Rules of an option group row.
 */
public final class OptionGroupRules {
    private OptionGroupRules() {
    }

    /**
     * The "value required" mark shows on a starred (required) group while no value is chosen in it.
     */
    public static boolean isRequired(@NotNull OptionGroupInfo optionGroupInfo) {
        Intrinsics.checkNotNullParameter(optionGroupInfo, "optionGroupInfo");
        String subtitle = optionGroupInfo.getSubtitle();
        return optionGroupInfo.isStarMarked() && (subtitle == null || subtitle.length() == 0);
    }
}
