/*
 * Binds a ConstraintLayout-rooted layout with seven icons and two labels. inflate inflates the
 * layout and forwards the root to bind. bind searches for the children by id in a fixed order,
 * casts each to AppCompatImageView or AppCompatTextView, and builds an immutable holder around
 * them. The first id with no matching view ends the search with a NullPointerException naming its
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import go.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconGridBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final AppCompatImageView thirdIcon;

    @NonNull
    public final AppCompatImageView fourthIcon;

    @NonNull
    public final AppCompatImageView fifthIcon;

    @NonNull
    public final AppCompatImageView sixthIcon;

    @NonNull
    public final AppCompatImageView seventhIcon;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final AppCompatTextView secondLabel;

  /**
   * Private; bind calls it only once all nine views are in hand, so none of the NonNull fields is
   * ever null.
   */
  private IconGridBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final AppCompatImageView firstIcon, @NonNull final AppCompatImageView secondIcon,
      @NonNull final AppCompatImageView thirdIcon, @NonNull final AppCompatImageView fourthIcon,
      @NonNull final AppCompatImageView fifthIcon, @NonNull final AppCompatImageView sixthIcon,
      @NonNull final AppCompatImageView seventhIcon,
      @NonNull final AppCompatTextView firstLabel, @NonNull final AppCompatTextView secondLabel) {
    this.rootLayout = rootLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.seventhIcon = seventhIcon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IconGridBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = AppResources.Id.O1;
      // The result is cast before the null check; a null passes a cast, so an absent view is still
      // caught by the check below.
      final AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = AppResources.Id.z3;
      final AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = AppResources.Id.A3;
      final AppCompatImageView thirdIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = AppResources.Id.d4;
      final AppCompatImageView fourthIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = AppResources.Id.h5;
      final AppCompatImageView fifthIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = AppResources.Id.s6;
      final AppCompatImageView sixthIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = AppResources.Id.Bb;
      final AppCompatImageView seventhIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (seventhIcon == null) {
        break missingId;
      }

      // The label ids are also used by other layouts in this package; each bind searches only
      // under its own root, so the same constant picks a different view here.
      id = AppResources.Id.mh;
      final AppCompatTextView firstLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = AppResources.Id.th;
      final AppCompatTextView secondLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root cast happens here, so a root of the
      // wrong type fails last.
      return new IconGridBinding((ConstraintLayout) rootView, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, sixthIcon, seventhIcon, firstLabel, secondLabel);
    }
    // Example: with the third icon absent, the break leaves id at that lookup's constant, and the
    // later icons and labels are never searched.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IconGridBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's own root, not the parent;
    // when attaching, addView below adds it, and parent must then be non-null.
    final View root = inflater.inflate(AppResources.Layout.G0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconGridBinding inflate(@NonNull final LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }
}
