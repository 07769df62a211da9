/*
 * Binds the icon-and-text overlay layout: four image views and one text view under a
 * ConstraintLayout root. bind resolves them in order and throws naming the first missing one;
 * inflate builds the layout and passes its root to bind. LivePipPlayerBinding also calls this same
 * bind on its info bar view, so these ids must be present wherever this layout is included.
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

public final class IconTextOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The four icons are distinct views, each found by its own id; none is derived from another.
   */
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final TextView label;

  private IconTextOverlayBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour,
      @NonNull TextView label) {
    this.root = root;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IconTextOverlayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // The search covers all of the root's descendants, so an id nested inside an inner group still
    // resolves. If two children share an id, the first match in child order wins.
    missingId: {
      id = go.AppResources.Id.overlay_icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = go.AppResources.Id.overlay_icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = go.AppResources.Id.overlay_icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = go.AppResources.Id.overlay_icon_four;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = go.AppResources.Id.overlay_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This also holds when the view is the info bar bound
      // from LivePipPlayerBinding.
      return new IconTextOverlayBinding((ConstraintLayout) rootView, iconOne, iconTwo, iconThree,
          iconFour, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IconTextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the only attach is the optional addView below.
    View root = inflater.inflate(go.AppResources.Layout2.icon_text_overlay, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }
}
