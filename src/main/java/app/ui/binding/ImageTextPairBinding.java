/*
 * Binds the image_text_pair layout: two icons and two text views inside a ConstraintLayout root,
 * which is also exposed as innerLayout. inflate produces the tree and passes the root to bind.
 * bind resolves each child by ID in order and throws on the first absent one, so holders are only
 * built complete.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.navercorp.android.selective.livecommerceviewer.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the iconViewStart ID, not an ID matching the field name.
   */
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatImageView iconViewEnd;

  @NonNull
  public final ConstraintLayout innerLayout;

  /**
   * Filled from the primaryLabel ID; secondaryText likewise comes from secondaryLabel.
   */
  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  private ImageTextPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatImageView iconViewEnd,
      @NonNull ConstraintLayout innerLayout, @NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView secondaryText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.iconViewEnd = iconViewEnd;
    this.innerLayout = innerLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextPairBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // Layout IDs differ from the field names here, so a missing start icon is reported under
      // iconViewStart, not iconView.
      id = R.id.iconViewStart;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.iconViewEnd;
      AppCompatImageView iconViewEnd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconViewEnd == null) {
        break missingId;
      }

      // innerLayout is the root itself, since findChildViewById searches only below it. This cast
      // precedes the label lookups, so a wrong root type throws ClassCastException before those
      // are checked.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      id = R.id.primaryLabel;
      AppCompatTextView primaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryLabel;
      AppCompatTextView secondaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new ImageTextPairBinding((ConstraintLayout) rootView, iconView, iconViewEnd,
          innerLayout, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. addView attaches it only when requested, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.image_text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
