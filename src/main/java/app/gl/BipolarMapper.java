/*
 * Maps a float either unchanged or, when bipolar is set, through alpha*2-1, which sends 0..1 onto
 * -1..1, as a one-argument Kotlin function.
 */
package app.gl;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

final class BipolarMapper extends Lambda implements Function1 {
    final boolean bipolar;

    BipolarMapper(boolean bipolar) {
        super(1);
        this.bipolar = bipolar;
    }

    public final float map(float alpha) {
        // Example with bipolar set: 0.25 gives 0.25*2-1 = -0.5.
        return bipolar ? alpha * 2 - 1 : alpha;
    }

    @Override
    public Object invoke(Object object) {
        return map(((Number) object).floatValue());
    }
}
