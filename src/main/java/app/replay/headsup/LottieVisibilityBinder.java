/*
 * Passes each observed value to setVisibility on the bound LottieAnimationView. The value must be
 * a Number and its intValue is used as the visibility constant, so a null or non-number value
 * fails.
 */
package app.replay.headsup;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class LottieVisibilityBinder extends FunctionReferenceImpl implements Function1 {
    LottieVisibilityBinder(Object obj) {
        super(1, obj, LottieAnimationView.class, "setVisibility", "setVisibility(I)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        applyVisibility(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    public final void applyVisibility(int i) {
        ((LottieAnimationView) this.receiver).setVisibility(i);
    }
}
