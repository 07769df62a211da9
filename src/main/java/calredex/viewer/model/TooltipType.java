/*
 * Lists tooltip kinds, each with an int value annotated to fall between -1 and 10; several kinds
 * share a value.
 */
package calredex.viewer.model;

import androidx.annotation.IntRange;

public enum TooltipType {
    REBATE_KING(1),
    REBATE_ONLY_LIVE(1),
    ALARM(0),
    LANDSCAPE(0),
    RELATED_LIVE(0),
    RECOMMEND(-1);

    private final int value;

    TooltipType(@IntRange(from = -1, to = 10) int v) {
        this.value = v;
    }

    public final int getValue() {
        return this.value;
    }
}
