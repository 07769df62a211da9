/*
 * Shifts text vertically by a fixed amount, added to the paint's baselineShift both when measuring
 * and when drawing.
 */
package app.calredex.viewer;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>Custom baseline shift span.
 *
 */
public final class BaselineShiftSpan extends MetricAffectingSpan {

    private final int shift;

    public BaselineShiftSpan(int shift) {
        this.shift = shift;
    }

    @Override
    public void updateMeasureState(@NotNull TextPaint tp) {
        // Adding rather than assigning lets this stack with other spans; a positive shift moves
        // text down and a negative one moves it up.
        tp.baselineShift += shift;
    }

    @Override
    public void updateDrawState(@Nullable TextPaint paint) {
        if (paint == null) {
            return;
        }
        paint.baselineShift += shift;
    }
}
