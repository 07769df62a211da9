package app.replay.headsup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to the controller's brand-day setter. Its receiver must be a
 * CalreDexReplayController2, and a null Boolean fails on unboxing.
 */
final class BrandDayVisibilityBinder extends FunctionReferenceImpl implements Function1 {
    BrandDayVisibilityBinder(Object obj) {
        super(1, obj, CalreDexReplayController2.class, "setIvBrandDayVisibility", "setIvBrandDayVisibility(Z)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        applyBrandDayVisibility((Boolean) obj);
        return Unit.INSTANCE;
    }

    public final void applyBrandDayVisibility(boolean visible) {
        CalreDexReplayController2.applyBrandDayVisible((CalreDexReplayController2) this.receiver, visible);
    }
}
