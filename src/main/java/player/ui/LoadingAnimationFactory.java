/*
 * Builds a new endless spinning animation on each call, and one shared instance serves as the
 * factory for lazy holders.
 */
package player.ui;

import android.view.animation.RotateAnimation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class LoadingAnimationFactory extends Lambda<RotateAnimation> implements Function0<RotateAnimation> {
  public static final LoadingAnimationFactory INSTANCE = new LoadingAnimationFactory();

  @Override // kotlin.jvm.functions.Function0
  @NotNull
  public final RotateAnimation invoke() {
    // Relative-to-self pivots at 0.5 put the pivot at the view's center, so the view makes one
    // full turn from 0 to 360 degrees.
    RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
    rotateAnimation.setDuration(800);
    // A repeat count of -1 is Animation.INFINITE, and each turn takes 800 milliseconds.
    rotateAnimation.setRepeatCount(-1);
    return rotateAnimation;
  }

  LoadingAnimationFactory() {
    super(0);
  }
}
