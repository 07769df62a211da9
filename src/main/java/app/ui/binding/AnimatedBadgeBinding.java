/*
 * Holds typed references to the views of the animated badge layout, so callers do not look them up
 * by id. inflate creates the layout and hands its root to bind. bind finds the icon, text, Lottie
 * animation and inner container, and fails with the resource name of the first one that is absent.
 * The binding keeps the root and those four views for as long as it lives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final LottieAnimationView animation;

  /**
   * Found by id among the root's descendants, so it is a separate view from the root even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout container;

  private AnimatedBadgeBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull TextView text, @NonNull LottieAnimationView animation,
      @NonNull ConstraintLayout container) {
    this.root = root;
    this.icon = icon;
    this.text = text;
    this.animation = animation;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AnimatedBadgeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // Lookups run in a fixed order, and id always holds the one just tried. When a lookup returns
    // null, the exception names exactly that view, and the views after it are not checked.
    missingId: {
      id = go.AppResources.Id.badge_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = go.AppResources.Id.badge_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = go.AppResources.Id.badge_animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = go.AppResources.Id.badge_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout; any other root type throws
      // ClassCastException at this cast.
      return new AnimatedBadgeBinding((ConstraintLayout) rootView, icon, text, animation,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AnimatedBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view. Attaching is then
    // done once, by addView below, and only when the caller asks for it.
    View root = inflater.inflate(go.AppResources.Layout2.animated_badge, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }
}
