/*
 * Wraps a ConstraintLayout-rooted item layout holding three images, a text container with its text
 * view, a LottieAnimationView and a footer container, all required. inflate builds the tree
 * detached, attaches it on request, and passes the root to bind. bind resolves the seven children
 * in a fixed order and throws on the first absent one, naming it by resource name.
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

import com.navercorp.android.selective.livecommerceviewer.R;

public final class LottieItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView textView;

  /**
   * Constructor parameters follow the lookup order in bind, not the field order; changes must be
   * matched in the call at the end of bind.
   */
  private LottieItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ConstraintLayout container, @NonNull TextView textView,
      @NonNull LottieAnimationView animation, @NonNull ConstraintLayout footer) {
    this.root = root;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.container = container;
    this.textView = textView;
    this.animation = animation;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LottieItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets this layout's ConstraintLayout root; when
    // attachToParent is true the view is added just below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_recycler_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieItemBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here before searching, so after a break the value identifies the
    // child that was not found.
    int id;
    missingId: {
      // Order matters only for error reporting: if image_one and footer are both missing, the
      // message names image_one.
      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.text_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The animation view is found by the lottie ID and must be a LottieAnimationView.
      id = R.id.lottie;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Reached only when all seven children were found; the root must be a ConstraintLayout or
      // the cast throws.
      return new LottieItemBinding((ConstraintLayout) rootView, imageOne, imageTwo, imageThree, container, textView, animation, footer);
    }
    // Only runs after a break; the message carries the resolved name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
