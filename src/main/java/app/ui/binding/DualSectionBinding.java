/*
 * Binds a ConstraintLayout-rooted layout made of two nested sections. inflate inflates the layout,
 * optionally attaches it to a parent, and passes the root to bind. bind finds each section by id,
 * wraps it with that section's own binding, and keeps both with the root in final fields. A
 * section that cannot be found ends bind with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import go.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DualSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CalreDexDividerBinding sectionOne;

  @NonNull
  public final MultiViewBinding sectionTwo;

  private DualSectionBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final CalreDexDividerBinding sectionOne,
      @NonNull final MultiViewBinding sectionTwo) {
    this.rootLayout = rootLayout;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DualSectionBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = AppResources.Id.Bc;
      final View sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }
      // Each found view is bound at once, so the first section is wrapped before the second is
      // even looked up.
      final CalreDexDividerBinding binding_sectionOne = CalreDexDividerBinding.bind(sectionOne);

      id = AppResources.Id.Cc;
      final View sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }
      final MultiViewBinding binding_sectionTwo = MultiViewBinding.bind(sectionTwo);

      return new DualSectionBinding((ConstraintLayout) rootView, binding_sectionOne,
          binding_sectionTwo);
    }
    // Example: if the first section is found and the second is not, id was last set to the second
    // constant, so the message names that one.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DualSectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root rather than the parent;
    // a true attachToParent then needs a non-null parent.
    final View root = inflater.inflate(AppResources.Layout.f2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualSectionBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
