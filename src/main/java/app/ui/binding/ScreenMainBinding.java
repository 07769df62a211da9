package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import go.AppResources;
import j.o0_2;
import j.q0_2;
import p5.c_2;
import p5.d_2;

/**
 * Binding for layout AppResources.Layout.f0, with twelve required children. Construction goes only
 * through bind or inflate, which keeps all thirteen fields non-null.
 */
public final class ScreenMainBinding implements c_2 {
  @o0_2
  private final ConstraintLayout rootLayout;

  @o0_2
  public final Group groupContent;

  @o0_2
  public final ImageView backgroundImage;

  @o0_2
  public final ImageView thumbnailImage;

  @o0_2
  public final AppBarLayout appBar;

  @o0_2
  public final RecyclerView recyclerView;

  @o0_2
  public final Space spacer;

  @o0_2
  public final TextView titleText;

  @o0_2
  public final TextView subtitleText;

  @o0_2
  public final TextView captionText;

  @o0_2
  public final View divider;

  @o0_2
  public final ConstraintLayout contentLayout;

  @o0_2
  public final LottieAnimationView loadingAnimation;

  private ScreenMainBinding(@o0_2 final ConstraintLayout rootLayout,
      @o0_2 final Group groupContent, @o0_2 final ImageView backgroundImage,
      @o0_2 final ImageView thumbnailImage, @o0_2 final AppBarLayout appBar,
      @o0_2 final RecyclerView recyclerView, @o0_2 final Space spacer,
      @o0_2 final TextView titleText, @o0_2 final TextView subtitleText,
      @o0_2 final TextView captionText, @o0_2 final View divider,
      @o0_2 final ConstraintLayout contentLayout,
      @o0_2 final LottieAnimationView loadingAnimation) {
    this.rootLayout = rootLayout;
    this.groupContent = groupContent;
    this.backgroundImage = backgroundImage;
    this.thumbnailImage = thumbnailImage;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Stops at the first required child that comes back null, in the order listed below. Later
   * children are never checked, so a layout missing several views reports only the first.
   */
  @o0_2
  public static ScreenMainBinding bind(@o0_2 final View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = AppResources.Id.G3;
      // Each cast below throws ClassCastException if the view under that id has another type. Only
      // a null result becomes the missing-view error.
      final Group groupContent = (Group) d_2.a(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = AppResources.Id.M4;
      final ImageView backgroundImage = (ImageView) d_2.a(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = AppResources.Id.Y5;
      final ImageView thumbnailImage = (ImageView) d_2.a(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = AppResources.Id.H6;
      final AppBarLayout appBar = (AppBarLayout) d_2.a(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResources.Id.Hb;
      final RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.Id.gd;
      final Space spacer = (Space) d_2.a(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = AppResources.Id.of;
      final TextView titleText = (TextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.pf;
      final TextView subtitleText = (TextView) d_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AppResources.Id.Rg;
      final TextView captionText = (TextView) d_2.a(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = AppResources.Id.Oh;
      // divider is taken as a plain View with no cast, so any view type under Oh is accepted.
      final View divider = d_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.Id.Wh;
      final ConstraintLayout contentLayout = (ConstraintLayout) d_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.Id.mi;
      final LottieAnimationView loadingAnimation = (LottieAnimationView) d_2.a(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. It is cast only here, after every child lookup
      // has passed.
      return new ScreenMainBinding((ConstraintLayout) rootView, groupContent, backgroundImage, thumbnailImage, appBar, recyclerView, spacer, titleText, subtitleText, captionText, divider, contentLayout, loadingAnimation);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @o0_2
  public static ScreenMainBinding inflate(@o0_2 final LayoutInflater inflater,
      @q0_2 final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so bind receives the inflated root and not parent. parent supplies
    // only layout params.
    final View root = inflater.inflate(AppResources.Layout.f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ScreenMainBinding inflate(@o0_2 final LayoutInflater inflater) {
    // With no parent, the inflater does not apply layout params declared on the layout's root
    // element.
    return inflate(inflater, null, false);
  }
}
