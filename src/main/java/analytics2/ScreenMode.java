/*
 * Screen modes for analytics, each with a one-letter code and an upper-case label.
 */
package analytics2;

import kotlin.NoWhenBranchMatchedException;
import org.jetbrains.annotations.NotNull;

public enum ScreenMode {
    NORMAL,
    FULL,
    POPUP;

    @NotNull
    public final String getCode() {
        // The default branch is unreachable for the three constants; a new constant needs a case
        // here and in getLabel, or these methods throw NoWhenBranchMatchedException.
        switch (this) {
            case NORMAL:
                return "N";
            case FULL:
                return "F";
            case POPUP:
                return "P";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public final String getLabel() {
        // Labels equal the constant names but come from this switch, so renaming a constant does
        // not change them.
        switch (this) {
            case NORMAL:
                return "NORMAL";
            case FULL:
                return "FULL";
            case POPUP:
                return "POPUP";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
