/*
 * Maps a content scale factor to a screen mode: 1.0 or more is FULL, and anything less is NORMAL.
 */
package analytics2;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class ScaleToScreenMode extends Lambda<ScreenMode> implements kotlin.jvm.functions.Function1<Float, ScreenMode> {
    public static final ScaleToScreenMode INSTANCE = new ScaleToScreenMode();

    ScaleToScreenMode() {
        super(1);
    }

    @Override
    public ScreenMode invoke(Float f) {
        // Unboxes the argument, so a null Float throws instead of yielding a mode.
        return toScreenMode(f.floatValue());
    }

    @NotNull
    public final ScreenMode toScreenMode(float $this$toScreenMode) {
        // The three-way compare reduces to scale >= 1.0; for example, 1.0 gives FULL, 0.99 gives
        // NORMAL, and NaN compares as less, so it gives NORMAL.
        return (((double) $this$toScreenMode) >= 1.0d ? 1 : (((double) $this$toScreenMode) == 1.0d ? 0 : -1)) >= 0 ? ScreenMode.FULL : ScreenMode.NORMAL;
    }
}
