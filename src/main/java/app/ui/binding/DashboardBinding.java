package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import go.R;
import j.o0_2;
import j.q0_2;
import p5.c_2;
import p5.d_2;

/**
 * Holds the views of R.layout.dashboard. Field names follow position, not ids: imageOne is
 * lead_image, imageTwo to imageFour are icon_one to icon_three, imageFive is extra_image and
 * imageSix is icon_four.
 */
public final class DashboardBinding implements c_2 {
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final ImageView imageOne;

  @o0_2
  public final ImageView imageTwo;

  @o0_2
  public final ImageView imageThree;

  @o0_2
  public final ImageView imageFour;

  @o0_2
  public final ImageView imageFive;

  @o0_2
  public final ImageView imageSix;

  @o0_2
  public final ConstraintLayout toolbarLayout;

  @o0_2
  public final TextView titleText;

  @o0_2
  public final TextView subtitleText;

  @o0_2
  public final LottieAnimationView animationView;

  @o0_2
  public final ConstraintLayout contentLayout;

  private DashboardBinding(@o0_2 ConstraintLayout rootView, @o0_2 ImageView imageOne,
      @o0_2 ImageView imageTwo, @o0_2 ImageView imageThree, @o0_2 ImageView imageFour,
      @o0_2 ImageView imageFive, @o0_2 ImageView imageSix,
      @o0_2 ConstraintLayout toolbarLayout, @o0_2 TextView titleText,
      @o0_2 TextView subtitleText, @o0_2 LottieAnimationView animationView,
      @o0_2 ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.toolbarLayout = toolbarLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.animationView = animationView;
    this.contentLayout = contentLayout;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static DashboardBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static DashboardBinding inflate(@o0_2 LayoutInflater inflater, @q0_2 ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached. addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static DashboardBinding bind(@o0_2 View rootView) {
    // Lookups run in field order. The first null stops the search, so later views are never
    // fetched once one is absent.
    int id;
    // Each lookup breaks out with the id of the first missing child view.
    missingId: {
      id = R.id.lead_image;
      ImageView imageOne = (ImageView) d_2.a(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.icon_one;
      ImageView imageTwo = (ImageView) d_2.a(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView imageThree = (ImageView) d_2.a(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView imageFour = (ImageView) d_2.a(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      // extra_image is checked between icon_three and icon_four. Reordering lookups changes which
      // missing id is reported first, not which field a view fills.
      id = R.id.extra_image;
      ImageView imageFive = (ImageView) d_2.a(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.icon_four;
      ImageView imageSix = (ImageView) d_2.a(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = (ConstraintLayout) d_2.a(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) d_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = (LottieAnimationView) d_2.a(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) d_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. toolbarLayout and contentLayout come from their own
      // id lookups, not from the root.
      return new DashboardBinding((ConstraintLayout) rootView, imageOne, imageTwo, imageThree,
          imageFour, imageFive, imageSix, toolbarLayout, titleText, subtitleText, animationView,
          contentLayout);
    }
    // A missing icon_four is reported by its resource name, ending in :id/icon_four, even though
    // its field is imageSix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
