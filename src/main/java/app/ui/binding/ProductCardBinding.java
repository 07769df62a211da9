/*
 * Binds the product card layout: three image views, a top and a bottom ConstraintLayout, and three
 * text views, all under a ConstraintLayout root. bind looks up all eight children in declaration
 * order and throws with the resource name of the first missing one. A binding is built only when
 * every lookup succeeds. inflate inflates the card and passes its root to bind.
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

public final class ProductCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageCenter;

  @NonNull
  public final ImageView imageRight;

  /**
   * A nested ConstraintLayout found among the root's descendants. The search is not limited to
   * direct children, so the views inside it are still reachable as fields of this binding.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  private ProductCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageLeft,
      @NonNull ImageView imageCenter, @NonNull ImageView imageRight,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird) {
    this.root = root;
    this.imageLeft = imageLeft;
    this.imageCenter = imageCenter;
    this.imageRight = imageRight;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // Worked case: if card_top_layout is missing, the three image lookups succeed, id becomes
    // card_top_layout's value, the break skips the remaining four lookups, and the message names
    // card_top_layout.
    missingId: {
      id = go.AppResources.Id.card_image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = go.AppResources.Id.card_image_center;
      ImageView imageCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageCenter == null) {
        break missingId;
      }

      id = go.AppResources.Id.card_image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = go.AppResources.Id.card_top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = go.AppResources.Id.card_bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = go.AppResources.Id.card_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = go.AppResources.Id.card_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // textThird is found by the generic id text rather than a card-specific id. Because the
      // search returns the first match among the root's descendants, a second view with that id
      // inside the card would make the result depend on child order.
      id = go.AppResources.Id.text;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new ProductCardBinding((ConstraintLayout) rootView, imageLeft, imageCenter, imageRight,
          topLayout, bottomLayout, textFirst, textSecond, textThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the card, so the only attach is the optional
    // addView.
    View root = inflater.inflate(go.AppResources.Layout2.product_card, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card comes back detached.
    return inflate(inflater, null, false);
  }
}
