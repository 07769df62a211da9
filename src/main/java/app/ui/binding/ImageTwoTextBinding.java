/*
 * Binds a layout of an image, a badge image and two texts, all on a ConstraintLayout root. bind
 * looks up four children by id in a fixed order and throws on the first one missing. The
 * contentLayout field is not a child but the root itself, cast directly, so it and getRoot return
 * the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class ImageTwoTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * AppCompat types are required here, so the badge and both texts must be AppCompat widgets (or
   * subclasses) in the layout, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView textFirst;

  @NonNull
  public final AppCompatTextView textSecond;

  private ImageTwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull AppCompatImageView badgeImage, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView textFirst, @NonNull AppCompatTextView textSecond) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.badgeImage = badgeImage;
    this.contentLayout = contentLayout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTwoTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching but with the parent's layout params, then adds the root by hand if
   * asked. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ImageTwoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.imageTwoText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTwoTextBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up. A break leaves it naming the missing one for the
    // exception message.
    int id;
    missingId: {
      id = AppResources.Id.imageTwoTextImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.Id.imageTwoTextBadgeImage;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The root doubles as the content layout, so it is cast instead of looked up. id is not
      // updated here, and this step cannot take the missing-view path; a non-ConstraintLayout root
      // throws ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = AppResources.Id.imageTwoTextFirst;
      AppCompatTextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = AppResources.Id.imageTwoTextSecond;
      AppCompatTextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor. rootView and contentLayout therefore
      // hold the same instance.
      return new ImageTwoTextBinding((ConstraintLayout) rootView, imageView, badgeImage,
          contentLayout, textFirst, textSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
