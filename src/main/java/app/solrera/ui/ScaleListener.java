/*
 * Accumulates pinch scale for LiveGestureDetector and forwards begin, change and end to its
 * GestureListener. ScaleGestureDetector calls onScaleBegin, then onScale repeatedly, then
 * onScaleEnd; currentScale is multiplied on each onScale and set back to 1.0 after the end is
 * reported.
 */
package app.solrera.ui;

import android.view.ScaleGestureDetector;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    @Override
    public boolean onScale(@NotNull ScaleGestureDetector detector) {
        Intrinsics.checkNotNullParameter(detector, "detector");
        // Running product: factors 1.1 then 1.2 give 1.0 × 1.1 × 1.2 = 1.32.
        this.currentScale *= detector.getScaleFactor();
        LiveGestureDetector.getListener(this.outer).onScaleChange(detector, this.currentScale);
        // True tells ScaleGestureDetector the step was consumed, so the next factor is measured
        // from this event rather than from the pinch start, which the multiplication relies on.
        return true;
    }

    @Override
    public boolean onScaleBegin(@NotNull ScaleGestureDetector detector) {
        Intrinsics.checkNotNullParameter(detector, "detector");
        LiveGestureDetector.getListener(this.outer).onScaleBegin(detector, this.currentScale);
        // True lets the detector continue the pinch; false would make it ignore the rest of the
        // gesture.
        return true;
    }

    @Override
    public void onScaleEnd(@NotNull ScaleGestureDetector detector) {
        Intrinsics.checkNotNullParameter(detector, "detector");
        LiveGestureDetector.getListener(this.outer).onScaleEnd(detector, this.currentScale);
        // Reset only after the listener has the final value, so the next pinch starts from 1.0.
        this.currentScale = 1.0F;
    }

    /**
     * 핀치 진행 중 누적 배율값, 스케일 종료 시 1로 초기화
     */
    private float currentScale = 1.0F;

    final LiveGestureDetector outer;

    ScaleListener(LiveGestureDetector owner) {
        super();
        this.outer = owner;
    }
}
