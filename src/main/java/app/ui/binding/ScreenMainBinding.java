/*
 * Binds a screen layout whose ConstraintLayout root holds a Group, two images, an AppBarLayout, a
 * RecyclerView, a Space, three text views, a plain divider view, an inner ConstraintLayout and a
 * Lottie animation view. inflate inflates the layout, optionally attaches it, and hands the root
 * to bind. bind finds the twelve children by id in declaration order and stores them in final
 * fields. If any is absent, the lookups stop and a NullPointerException names the first missing
 * id.
 */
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * Private; only bind creates instances, after every lookup has returned a view.
   */
  private ScreenMainBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final Group groupContent, @NonNull final ImageView backgroundImage,
      @NonNull final ImageView thumbnailImage, @NonNull final AppBarLayout appBar,
      @NonNull final RecyclerView recyclerView, @NonNull final Space spacer,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final TextView captionText, @NonNull final View divider,
      @NonNull final ConstraintLayout contentLayout,
      @NonNull final LottieAnimationView loadingAnimation) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ScreenMainBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = AppResources.Id.G3;
      // Lookups run in field order; the Group is checked first, so a layout missing both it and
      // the animation view reports the Group's id.
      final Group groupContent = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = AppResources.Id.M4;
      final ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = AppResources.Id.Y5;
      final ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = AppResources.Id.H6;
      final AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResources.Id.Hb;
      final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.Id.gd;
      final Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = AppResources.Id.of;
      final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.pf;
      final TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AppResources.Id.Rg;
      final TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = AppResources.Id.Oh;
      // Unlike the other lookups this one has no cast, so only absence can fail this step.
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.Id.Wh;
      final ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.Id.mi;
      // LottieAnimationView comes from the Lottie library; the cast fails if the view under this
      // id is of another class.
      final LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // All twelve views were found; the root cast here throws ClassCastException if the inflated
      // root is not a ConstraintLayout.
      return new ScreenMainBinding((ConstraintLayout) rootView, groupContent, backgroundImage, thumbnailImage, appBar, recyclerView, spacer, titleText, subtitleText, captionText, divider, contentLayout, loadingAnimation);
    }
    // getResourceName maps the stored id to its full resource name for the message; id is always
    // assigned before each break, so it names the failing lookup.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScreenMainBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with parent but attachToRoot false returns the layout's own root, which bind
    // needs; attaching happens separately below.
    final View root = inflater.inflate(AppResources.Layout.f0, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenMainBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }
}
