/*
 * Builds the AnimationSet behind a lazy holder. It is a stateless singleton zero-argument function
 * whose invoke returns a new, empty AnimationSet created with shareInterpolator set to true, so
 * the set's children follow the set's interpolator.
 */
package app.live.detail;

import android.view.animation.AnimationSet;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class AnimationSetFactory extends Lambda<AnimationSet> implements Function0<AnimationSet> {
    public static final AnimationSetFactory INSTANCE = new AnimationSetFactory();

    AnimationSetFactory() {
        super(0);
    }

    @NotNull
    @Override
    public AnimationSet invoke() {
        final AnimationSet animationSet = new AnimationSet(true);
        return animationSet;
    }
}
