/*
 * Supplies a fresh AnimationSet whose child animations keep their own interpolators, shared
 * through INSTANCE as a lazy initializer.
 */
package app.solrera.ui;

import android.view.animation.AnimationSet;

import kotlin.jvm.functions.Function0;

final class AnimationSetSupplier implements Function0<AnimationSet> {

    public static final AnimationSetSupplier INSTANCE = new AnimationSetSupplier();

    @Override
    public AnimationSet invoke() {
        return new AnimationSet(false);
    }
}
