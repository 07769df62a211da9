package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import go.R;
import j.o0_2;
import j.q0_2;
import p5.c_2;
import p5.d_2;

/**
 * Holds typed references to image_text_3. The root must be a ConstraintLayout with both children
 * present.
 */
public final class ImageTextBinding3 implements c_2 {
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final ImageView iconView;

  @o0_2
  public final TextView titleView;

  private ImageTextBinding3(@o0_2 ConstraintLayout rootView, @o0_2 ImageView iconView,
      @o0_2 TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires iconView, then titleView. The exception names whichever is missing first.
   */
  @o0_2
  public static ImageTextBinding3 bind(@o0_2 View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.iconView;
      ImageView iconView = (ImageView) d_2.a(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) d_2.a(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast runs after the lookups, so a root of the wrong type surfaces as
      // ClassCastException only when both children exist.
      return new ImageTextBinding3((ConstraintLayout) rootView, iconView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @o0_2
  public static ImageTextBinding3 inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ImageTextBinding3 inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added, so bind gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.image_text_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
