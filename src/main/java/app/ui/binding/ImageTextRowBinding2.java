/*
 * Binds a ConstraintLayout-rooted row from AppResources.Layout2.m1 with four image views, three
 * text views and two ConstraintLayout fields. bind resolves the children by ID in a fixed order.
 * secondLayout is not looked up: it is the root itself, so secondLayout and getRoot() refer to the
 * same object. Any absent ID ends binding with a NullPointerException that names that ID.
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

import go.AppResources;

public final class ImageTextRowBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstLayout;

  /**
   * Same instance as rootView, so changes made through this field, such as padding or visibility,
   * apply to the whole row.
   */
  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView secondIcon;

  private ImageTextRowBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull ImageView fourthIcon, @NonNull ImageView firstIcon, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull ImageView thirdIcon, @NonNull TextView firstText,
      @NonNull ImageView secondIcon) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.fourthIcon = fourthIcon;
    this.firstIcon = firstIcon;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.thirdIcon = thirdIcon;
    this.firstText = firstText;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextRowBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given. Attaching happens only through the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.m1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextRowBinding2 bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Icons are checked first, then firstLayout, then the three texts. For example, with all
      // icons and firstLayout present but firstText missing, the message names AppResources.Id.Vf.
      id = AppResources.Id.i5;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = AppResources.Id.m5;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = AppResources.Id.u5;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = AppResources.Id.K5;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = AppResources.Id.I6;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because findChildViewById searches the root's
      // children and not the root itself. A root of another type throws ClassCastException here,
      // before any text view is checked.
      ConstraintLayout secondLayout = (ConstraintLayout) rootView;

      id = AppResources.Id.Vf;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.Id.qg;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = AppResources.Id.ah;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The first argument and secondLayout are the same object. Constructor order (fourthIcon
      // before firstIcon, secondText before firstText) differs from lookup order, so same-typed
      // arguments swapped here would compile unnoticed.
      return new ImageTextRowBinding2((ConstraintLayout) rootView, firstLayout, secondLayout,
          fourthIcon, firstIcon, secondText, thirdText, thirdIcon, firstText, secondIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
