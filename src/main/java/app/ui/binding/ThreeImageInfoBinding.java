/*
 * Binds a constraint layout with six required children: three image views, an inner constraint
 * layout and two text views. The inflate overloads inflate the layout resource and pass its root
 * to bind. bind looks the children up one after another and either returns a binding with all of
 * them set or throws, naming the first id it could not find.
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

public final class ThreeImageInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView titleText;

  private ThreeImageInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ConstraintLayout container, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeImageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeImageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false so the root can be added by hand afterwards;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout.three_image_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeImageInfoBinding bind(@NonNull View rootView) {
    // The nested checks run in this order: first, second and third image, then container, title
    // and subtitle. Each check sets id first, so for a layout that lacks only title_text the
    // search stops there, the message names title_text, and subtitle_text is never looked up.
    int id;
    missingId: {
      id = AppResources.Id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage != null) {
        id = AppResources.Id.second_image;
        ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
        if (secondImage != null) {
          id = AppResources.Id.third_image;
          ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
          if (thirdImage != null) {
            id = AppResources.Id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
              id = AppResources.Id.title_text;
              TextView titleText = ViewBindings.findChildViewById(rootView, id);
              if (titleText != null) {
                id = AppResources.Id.subtitle_text;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                  // Arguments follow the lookup order, not the order in which the fields are
                  // declared. The cast requires the root view to be a ConstraintLayout.
                  return new ThreeImageInfoBinding((ConstraintLayout) rootView, firstImage,
                      secondImage, thirdImage, container, titleText, subtitleText);
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // getResourceName turns the stored numeric id into its full resource name for the message; the
    // method throws instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
