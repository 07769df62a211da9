package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import go.AppResources;
import j.o0_2;
import j.q0_2;
import p5.c_2;
import p5.d_2;

/**
 * Binding for layout AppResources.Layout.j4. Instances come only through bind or inflate, so the
 * image, title and subtitle are never null.
 */
public final class ImageTitleSubtitleBinding implements c_2 {
  @o0_2
  private final ConstraintLayout rootLayout;

  @o0_2
  public final ImageView imageView;

  @o0_2
  public final TextView titleView;

  @o0_2
  public final TextView subtitleView;

  private ImageTitleSubtitleBinding(@o0_2 final ConstraintLayout rootLayout,
      @o0_2 final ImageView imageView, @o0_2 final TextView titleView,
      @o0_2 final TextView subtitleView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @o0_2
  public static ImageTitleSubtitleBinding bind(@o0_2 final View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = AppResources.Id.s5;
      // A view under s5 that is not an ImageView throws ClassCastException here instead of being
      // reported as missing.
      final ImageView imageView = (ImageView) d_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.Id.dg;
      final TextView titleView = (TextView) d_2.a(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = AppResources.Id.gg;
      final TextView subtitleView = (TextView) d_2.a(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new ImageTitleSubtitleBinding((ConstraintLayout) rootView, imageView, titleView, subtitleView);
    }
    // Only the first absent child is reported by resource name, and the checks after it never run.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @o0_2
  public static ImageTitleSubtitleBinding inflate(@o0_2 final LayoutInflater inflater,
      @q0_2 final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(AppResources.Layout.j4, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException. The view
    // is added only after inflation succeeds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ImageTitleSubtitleBinding inflate(@o0_2 final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
