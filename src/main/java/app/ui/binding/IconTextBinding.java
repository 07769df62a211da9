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
 * Holds the views of R.layout.icon_text. Only icon_image and caption_text are looked up;
 * contentLayout is the root view itself.
 */
public final class IconTextBinding implements c_2 {
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final ImageView iconImage;

  @o0_2
  public final TextView captionText;

  @o0_2
  public final ConstraintLayout contentLayout;

  private IconTextBinding(@o0_2 ConstraintLayout rootView, @o0_2 ImageView iconImage,
      @o0_2 TextView captionText, @o0_2 ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.captionText = captionText;
    this.contentLayout = contentLayout;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static IconTextBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static IconTextBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static IconTextBinding bind(@o0_2 View rootView) {
    int id;
    // Each lookup breaks out with the id of the first missing child view.
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = (ImageView) d_2.a(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = (TextView) d_2.a(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // rootView is passed as both root and contentLayout, so both fields reference one object. A
      // root of another type throws ClassCastException.
      return new IconTextBinding((ConstraintLayout) rootView, iconImage, captionText,
          (ConstraintLayout) rootView);
    }
    // Names icon_image or caption_text, whichever was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
