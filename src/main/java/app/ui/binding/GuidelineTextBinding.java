/*
 * Binds a ConstraintLayout-rooted layout holding three guidelines, three icons and three text
 * views. inflate produces the root and passes it to bind. bind fetches the nine children by id in
 * order (guidelines, then icons, then texts), casts each to its Guideline or AppCompat type, and
 * stores them in final fields of a holder whose getRoot returns the root. A missing child ends the
 * lookups with a NullPointerException naming that id's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import go.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidelineTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline middleGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final AppCompatImageView leadingIcon;

    @NonNull
    public final AppCompatImageView centerIcon;

    @NonNull
    public final AppCompatImageView trailingIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView detailText;

  /**
   * Private; reached only from bind once all nine lookups have returned views.
   */
  private GuidelineTextBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final Guideline startGuideline, @NonNull final Guideline middleGuideline,
      @NonNull final Guideline endGuideline, @NonNull final AppCompatImageView leadingIcon,
      @NonNull final AppCompatImageView centerIcon, @NonNull final AppCompatImageView trailingIcon,
      @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView subtitleText,
      @NonNull final AppCompatTextView detailText) {
    this.rootLayout = rootLayout;
    this.startGuideline = startGuideline;
    this.middleGuideline = middleGuideline;
    this.endGuideline = endGuideline;
    this.leadingIcon = leadingIcon;
    this.centerIcon = centerIcon;
    this.trailingIcon = trailingIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GuidelineTextBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = AppResources.Id.M3;
      // A guideline is a child view like any other, so a layout without it fails the same way as
      // one missing a text view.
      final Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = AppResources.Id.P3;
      final Guideline middleGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = AppResources.Id.Q3;
      final Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = AppResources.Id.w4;
      // A plain ImageView under this id would pass the null check but throw ClassCastException
      // here, because the field type is AppCompatImageView.
      final AppCompatImageView leadingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = AppResources.Id.F4;
      final AppCompatImageView centerIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = AppResources.Id.I4;
      final AppCompatImageView trailingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = AppResources.Id.jf;
      final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.mf;
      final AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AppResources.Id.th;
      final AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException only when no child is missing.
      return new GuidelineTextBinding((ConstraintLayout) rootView, startGuideline, middleGuideline, endGuideline, leadingIcon, centerIcon, trailingIcon, titleText, subtitleText, detailText);
    }
    // Example: if all three guidelines are found but the leading icon is not, id was last set to
    // the icon's constant, so the message names that id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuidelineTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is inflated with parent for layout params but not attached; the optional addView
    // attaches it, and a true flag needs a non-null parent.
    final View root = inflater.inflate(AppResources.Layout.G1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelineTextBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }
}
