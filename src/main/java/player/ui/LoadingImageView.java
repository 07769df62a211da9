/*
 * Spins while attached to a window and stops when detached. It uses one animation that
 * LoadingAnimationFactory builds on the first attach and that is reused after that.
 */
package player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.annotations.NotNull;

public final class LoadingImageView extends AppCompatImageView {
  private final Lazy loadingAnimation$delegate = LazyKt.lazy(
    LoadingAnimationFactory.INSTANCE);

  public LoadingImageView(@NotNull Context context, @NotNull AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  private Animation getLoadingAnimation() {
    return (Animation) this.loadingAnimation$delegate.getValue();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // This is skipped when the view is shown in a layout editor preview.
    if (!isInEditMode()) {
      startAnimation(getLoadingAnimation());
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (!isInEditMode()) {
      // Clearing on detach stops the endless rotation on a view that has left the window.
      clearAnimation();
    }
  }
}
