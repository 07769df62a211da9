package analytics2;

import px.j0_2;
import w20.l_2;

public enum ScreenMode {
    NORMAL,
    FULL,
    POPUP;

    /**
     * Each mode maps to a distinct one-letter code. A new constant without a case here reaches the
     * default branch and throws instead of returning.
     */
    @l_2
    public final String getCode() {
        switch (this) {
            case NORMAL:
                return "N";
            case FULL:
                return "F";
            case POPUP:
                return "P";
            default:
                throw new j0_2();
        }
    }

    @l_2
    public final String getLabel() {
        switch (this) {
            case NORMAL:
                return "NORMAL";
            case FULL:
                return "FULL";
            case POPUP:
                return "POPUP";
            default:
                throw new j0_2();
        }
    }
}
