/*
 * Label enum with a single constant, LIVE, whose label is "live"; getLabel satisfies LiveLabeled
 * and getText returns the same string.
 */
package live.model;

import org.jetbrains.annotations.NotNull;

public enum LiveLabelType implements LiveLabeled {
    LIVE("live");

    @NotNull
    private final String label;

    LiveLabelType(String label) {
        this.label = label;
    }

    @NotNull
    @Override
    public String getLabel() {
        return label;
    }

    @NotNull
    public final String getText() {
        return label;
    }
}
