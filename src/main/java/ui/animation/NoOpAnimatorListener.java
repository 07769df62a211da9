/*
 * Animator listener whose four callbacks only reject a null Animator, so subclasses can override
 * just the callbacks they need.
 */
package ui.animation;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class NoOpAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(@NotNull Animator animation) {
        // Throws if a Java caller passes null, enforcing the @NotNull contract. The other three
        // callbacks do the same and nothing else.
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationEnd(@NotNull Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationCancel(@NotNull Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationRepeat(@NotNull Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
