/*
 * Binds a small layout of one image and two text views under a ConstraintLayout root. inflate
 * creates the root and passes it to bind. bind finds the three children by id in order and wraps
 * them with the root in a holder; a missing child becomes a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import go.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTitleSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Private; reached only from bind after all three lookups succeed.
   */
  private ImageTitleSubtitleBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final ImageView imageView, @NonNull final TextView titleView,
      @NonNull final TextView subtitleView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImageTitleSubtitleBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = AppResources.Id.s5;
      // The image is looked up first, so when every child is absent the message names this id.
      final ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.Id.dg;
      final TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = AppResources.Id.gg;
      final TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root itself is cast here; a root that is not a ConstraintLayout throws
      // ClassCastException instead of yielding a binding.
      return new ImageTitleSubtitleBinding((ConstraintLayout) rootView, imageView, titleView, subtitleView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageTitleSubtitleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is passed only for layout params; attaching is left to the flag below, which requires
    // a non-null parent when true.
    final View root = inflater.inflate(AppResources.Layout.j4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTitleSubtitleBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
