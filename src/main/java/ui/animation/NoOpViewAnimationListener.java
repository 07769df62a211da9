/*
 * View-animation listener whose three callbacks do nothing and accept null, so subclasses override
 * only the callbacks they use.
 */
package ui.animation;

import android.view.animation.Animation;

import org.jetbrains.annotations.Nullable;

public class NoOpViewAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(@Nullable Animation animation) {

    }

    @Override
    public void onAnimationEnd(@Nullable Animation animation) {

    }

    @Override
    public void onAnimationRepeat(@Nullable Animation animation) {
    }
}
