/*
 * Builds player transitions from effects. combine pairs an out effect with an in effect in a
 * PlayerTransition. The fade helpers make VolumeEffect instances, sequential and parallel group
 * several effects, and createDelay makes a NoEffect that only takes time. The $default variants
 * supply 500 ms, an accelerating curve for fading out and a decelerating one for fading in.
 */
package app.player;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.Arrays;

import logging.Logger2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class TransitionUtilsKt {
    private static final String TAG = "Transition";

    @NotNull
    public static final Transition createTransition(long duration, @NotNull Interpolator outInterpolator, @NotNull Interpolator inInterpolator) {
        Intrinsics.checkNotNullParameter(outInterpolator, "outInterpolator");
        Intrinsics.checkNotNullParameter(inInterpolator, "inInterpolator");
        // Each half gets the full duration, so the defaults give 500 ms for the out effect and 500
        // ms for the in effect.
        return combine(createFadeOut(duration, outInterpolator), createFadeIn(duration, inInterpolator));
    }

    @NotNull
    public static final Transition.Effect createFadeIn(long duration, @NotNull Interpolator interpolator) {
        Intrinsics.checkNotNullParameter(interpolator, "interpolator");
        return new VolumeEffect(0.0f, 1.0f, duration, interpolator);
    }

    @NotNull
    public static final Transition.Effect createFadeOut(long duration, @NotNull Interpolator interpolator) {
        Intrinsics.checkNotNullParameter(interpolator, "interpolator");
        return new VolumeEffect(0.0f, 0.0f, duration, interpolator, 1, null);
    }

    // Logging hook; the block is not run
    private static final void noop(Function2<? super Logger2, ? super String, Unit> function2) {
    }

    private static final float interpolate(float f, float f2, float f3) {
        // Linear interpolation with f as the fraction: f=0 gives f2, f=1 gives f3, and f=0.25
        // between 0 and 200 gives 50. Values of f outside 0 to 1 extrapolate past either end.
        return f2 + ((f3 - f2) * f);
    }

    /**
     * Public entry point for interpolate, with the same argument order.
     */
    public static final float lerp(float f, float f2, float f3) {
        return interpolate(f, f2, f3);
    }

    public static final void applyScope(Function2 function2) {
        // The block is handed to noop and never invoked.
        noop(function2);
    }

    @NotNull
    public static final Transition.Effect sequential(@NotNull Transition.Effect... effects) {
        Intrinsics.checkNotNullParameter(effects, "effects");
        // The varargs array is copied, so later writes to the caller's array do not reach the
        // effect.
        return new SequentialEffect((Transition.Effect[]) Arrays.copyOf(effects, effects.length));
    }

    @NotNull
    public static final Transition.Effect parallel(@NotNull Transition.Effect... effects) {
        Intrinsics.checkNotNullParameter(effects, "effects");
        // Copies the array the same way as sequential before handing the effects to
        // ParallelEffect.
        return new ParallelEffect((Transition.Effect[]) Arrays.copyOf(effects, effects.length));
    }

    @NotNull
    public static final Transition.Effect createDelay(long duration) {
        return new NoEffect(duration);
    }

    @NotNull
    public static final Transition combine(@NotNull Transition.Effect outEffect, @NotNull Transition.Effect inEffect) {
        Intrinsics.checkNotNullParameter(outEffect, "outEffect");
        Intrinsics.checkNotNullParameter(inEffect, "inEffect");
        return new PlayerTransition(outEffect, inEffect);
    }

    /**
     * Bit 1 sets the duration to 500, bit 2 the out curve to AccelerateInterpolator and bit 4 the
     * in curve to DecelerateInterpolator. A new interpolator instance is made on each call.
     */
    public static Transition createTransition$default(long j, Interpolator interpolator, Interpolator interpolator2, int i, Object obj) {
        if ((i & 1) != 0) {
            j = 500;
        }
        if ((i & 2) != 0) {
            interpolator = new AccelerateInterpolator();
        }
        if ((i & 4) != 0) {
            interpolator2 = new DecelerateInterpolator();
        }
        return createTransition(j, interpolator, interpolator2);
    }

    public static Transition.Effect createFadeIn$default(long j, Interpolator interpolator, int i, Object obj) {
        if ((i & 1) != 0) {
            j = 500;
        }
        if ((i & 2) != 0) {
            interpolator = new DecelerateInterpolator();
        }
        return createFadeIn(j, interpolator);
    }

    public static Transition.Effect createFadeOut$default(long j, Interpolator interpolator, int i, Object obj) {
        if ((i & 1) != 0) {
            j = 500;
        }
        if ((i & 2) != 0) {
            interpolator = new AccelerateInterpolator();
        }
        return createFadeOut(j, interpolator);
    }

    public static Transition.Effect createDelay$default(long j, int i, Object obj) {
        if ((i & 1) != 0) {
            j = 0;
        }
        return createDelay(j);
    }

    /**
     * A side that is left out becomes Transition.DEFAULT_EFFECT.getInterpolator() (a NoEffect of 0 ms).
     */
    public static Transition combine$default(Transition.Effect effect, Transition.Effect effect2, int i, Object obj) {
        // Each side is replaced on its own bit, so mask 1 keeps the given in effect and defaults
        // only the out effect.
        if ((i & 1) != 0) {
            effect = Transition.DEFAULT_EFFECT.getInterpolator();
        }
        if ((i & 2) != 0) {
            effect2 = Transition.DEFAULT_EFFECT.getInterpolator();
        }
        return combine(effect, effect2);
    }
}
