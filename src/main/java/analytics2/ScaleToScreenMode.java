package analytics2;

import py.n0_2;
import w20.l_2;

final class ScaleToScreenMode extends n0_2<ScreenMode> implements oy.l_2<Float, ScreenMode> {
    public static final ScaleToScreenMode INSTANCE = new ScaleToScreenMode();

    ScaleToScreenMode() {
        super(1);
    }

    @Override
    public ScreenMode invoke(Float f) {
        return toScreenMode(f.floatValue());
    }

    @l_2
    public final ScreenMode toScreenMode(float $this$toScreenMode) {
        // A scale of 1.0 or more gives FULL, and anything lower, or NaN, gives NORMAL. For
        // example, 0.99 gives NORMAL.
        return (((double) $this$toScreenMode) >= 1.0d ? 1 : (((double) $this$toScreenMode) == 1.0d ? 0 : -1)) >= 0 ? ScreenMode.FULL : ScreenMode.NORMAL;
    }
}
