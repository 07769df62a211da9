/*
 * Binds a ConstraintLayout-rooted item from AppResources.Layout2.M0 holding an image view, a title
 * text view, a Lottie animation view and an inner ConstraintLayout. inflate creates the tree and
 * hands it to bind. bind finds the four children in the order icon, title, animation, container
 * and constructs the binding only when all are present. Otherwise it throws naming the first ID it
 * missed.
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

import go.AppResources;

public final class MediaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  /**
   * A child ConstraintLayout found by ID, distinct from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private MediaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull ConstraintLayout container,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.animation = animation;
    this.container = container;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when given, and attaching is left to the explicit
    // addView.
    View root = inflater.inflate(AppResources.Layout2.M0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // For example, a layout that has the icon and title but no Lottie view reports
      // AppResources.Id.mi and never checks the container.
      id = AppResources.Id.n6;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.Id.mg;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.Id.mi;
      // If the view at this ID is not a LottieAnimationView, the generic return is cast on
      // assignment and throws ClassCastException, not the missing-ID exception.
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = AppResources.Id.zi;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Constructor order (animation, container, icon, title) differs from lookup order; arguments
      // are matched by name.
      return new MediaItemBinding((ConstraintLayout) rootView, animation, container, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
