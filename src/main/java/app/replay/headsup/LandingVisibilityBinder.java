/*
 * Adapts the brand-day landing visibility stream to the controller. Each value is unboxed and
 * passed through applyNudgeVisible to setLottieBrandDayLandingVisibility on the receiver, which
 * must be a CalreDexReplayController2; a null value fails on unboxing.
 */
package app.replay.headsup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class LandingVisibilityBinder extends FunctionReferenceImpl implements Function1 {
    LandingVisibilityBinder(Object obj) {
        super(1, obj, CalreDexReplayController2.class, "setLottieBrandDayLandingVisibility", "setLottieBrandDayLandingVisibility(Z)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        applyLottieVisible((Boolean) obj);
        return Unit.INSTANCE;
    }

    public final void applyLottieVisible(boolean visible) {
        CalreDexReplayController2.applyNudgeVisible((CalreDexReplayController2) this.receiver, visible);
    }
}
