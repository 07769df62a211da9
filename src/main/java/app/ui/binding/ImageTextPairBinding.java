package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import go.R;
import j.o0_2;
import j.q0_2;
import p5.c_2;
import p5.d_2;

/**
 * Holds typed references to image_text_pair. innerLayout and rootView are the same object, and the
 * field names do not all match the layout IDs.
 */
public final class ImageTextPairBinding implements c_2 {
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final AppCompatImageView iconView;

  @o0_2
  public final AppCompatImageView iconViewEnd;

  @o0_2
  public final ConstraintLayout innerLayout;

  @o0_2
  public final AppCompatTextView primaryText;

  @o0_2
  public final AppCompatTextView secondaryText;

  private ImageTextPairBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 AppCompatImageView iconView, @o0_2 AppCompatImageView iconViewEnd,
      @o0_2 ConstraintLayout innerLayout, @o0_2 AppCompatTextView primaryText,
      @o0_2 AppCompatTextView secondaryText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.iconViewEnd = iconViewEnd;
    this.innerLayout = innerLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static ImageTextPairBinding bind(@o0_2 View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // The field iconView reads R.id.iconViewStart. A rename on either side must keep the two in
      // step.
      id = R.id.iconViewStart;
      AppCompatImageView iconView = (AppCompatImageView) d_2.a(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.iconViewEnd;
      AppCompatImageView iconViewEnd = (AppCompatImageView) d_2.a(rootView, id);
      if (iconViewEnd == null) {
        break missingId;
      }

      // There is no lookup here. The root itself serves as innerLayout, so it is never reported
      // missing.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      // primaryText reads R.id.primaryLabel, and secondaryText below reads R.id.secondaryLabel.
      id = R.id.primaryLabel;
      AppCompatTextView primaryText = (AppCompatTextView) d_2.a(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryLabel;
      AppCompatTextView secondaryText = (AppCompatTextView) d_2.a(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new ImageTextPairBinding((ConstraintLayout) rootView, iconView, iconViewEnd,
          innerLayout, primaryText, secondaryText);
    }
    // The message names the layout ID, such as the one for iconViewStart, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @o0_2
  public static ImageTextPairBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ImageTextPairBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so bind always receives the layout root. parent must
    // be non-null when attaching.
    View root = inflater.inflate(R.layout.image_text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
