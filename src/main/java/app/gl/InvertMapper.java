/*
 * Singleton one-argument Kotlin function mapping a number x to 1 - x, e.g. 0.25 to 0.75, returned
 * boxed.
 */
package app.gl;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

final class InvertMapper extends Lambda implements Function1 {
    public static final InvertMapper INSTANCE = new InvertMapper();

    InvertMapper() {
        super(1);
    }

    public final float invert(float alpha) {
        return 1.0F - alpha;
    }

    @Override
    public Object invoke(Object object) {
        return invert(((Number) object).floatValue());
    }
}
