/*
 * Wraps an inflated overlay layout whose root is a FrameLayout, exposing an icon, a text label and
 * a left, a center and a right image as typed fields. Both inflate overloads inflate the layout
 * detached and hand its root to bind, which looks up the five children in a fixed order. The first
 * child that is absent makes bind throw a NullPointerException carrying that child's resource
 * name, so no partial binding is ever built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class FrameOverlayBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageCenter;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final TextView textLabel;

  /**
   * Parameters follow bind's lookup order (icon, label, then left, center, right) rather than the
   * field declaration order, so a call that passes arguments by field order would silently swap
   * views of the same type.
   */
  private FrameOverlayBinding2(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull TextView textLabel, @NonNull ImageView imageLeft, @NonNull ImageView imageCenter,
      @NonNull ImageView imageRight) {
    this.rootView = rootView;
    this.icon = icon;
    this.textLabel = textLabel;
    this.imageLeft = imageLeft;
    this.imageCenter = imageCenter;
    this.imageRight = imageRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameOverlayBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameOverlayBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that the returned view is always this layout's
    // FrameLayout root. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(AppResources.Layout2.frame_overlay2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameOverlayBinding2 bind(@NonNull View rootView) {
    int id;
    // The id is reassigned before every lookup, so a break leaves it on the failing view. For
    // example, if the icon is present but the label is missing, the error names
    // frame_overlay_text_label and the three images are never searched.
    missingId: {
      id = AppResources.Id.frame_overlay_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.Id.frame_overlay_text_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = AppResources.Id.frame_overlay_image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = AppResources.Id.frame_overlay_image_center;
      ImageView imageCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageCenter == null) {
        break missingId;
      }

      id = AppResources.Id.frame_overlay_image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only once all five children exist. A root of any other type
      // fails with ClassCastException.
      return new FrameOverlayBinding2((FrameLayout) rootView, icon, textLabel, imageLeft,
          imageCenter, imageRight);
    }
    // The resource name is resolved only on failure, so the success path does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
