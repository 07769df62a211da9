/*
 * Kotlin zero-argument lambda singleton that makes a new AnimationSet on each call, built with
 * true so that all child animations share the set's interpolator.
 */
package app.jalvovan;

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
        return new AnimationSet(true);
    }
}
