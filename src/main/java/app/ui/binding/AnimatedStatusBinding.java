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
 * Holds the eight required views of R.layout.animated_status. The constructor is private, so bind
 * and inflate are the only entry points.
 */
public final class AnimatedStatusBinding implements c_2 {
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final ImageView iconOne;

  @o0_2
  public final ImageView iconTwo;

  @o0_2
  public final ImageView iconThree;

  @o0_2
  public final ImageView iconFour;

  @o0_2
  public final TextView titleText;

  @o0_2
  public final TextView subtitleText;

  @o0_2
  public final LottieAnimationView animationView;

  @o0_2
  public final ConstraintLayout contentLayout;

  private AnimatedStatusBinding(@o0_2 ConstraintLayout rootView, @o0_2 ImageView iconOne,
      @o0_2 ImageView iconTwo, @o0_2 ImageView iconThree, @o0_2 ImageView iconFour,
      @o0_2 TextView titleText, @o0_2 TextView subtitleText,
      @o0_2 LottieAnimationView animationView, @o0_2 ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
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

  /**
   * Passes a null parent, so root-element layout params are ignored and nothing is attached.
   */
  @o0_2
  public static AnimatedStatusBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static AnimatedStatusBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. Attaching is done below by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.animated_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. rootView must be a ConstraintLayout for
   * the final cast.
   */
  @o0_2
  public static AnimatedStatusBinding bind(@o0_2 View rootView) {
    int id;
    // Each lookup breaks out with the id of the first missing child view.
    missingId: {
      id = R.id.icon_one;
      ImageView iconOne = (ImageView) d_2.a(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = (ImageView) d_2.a(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView iconThree = (ImageView) d_2.a(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_four;
      ImageView iconFour = (ImageView) d_2.a(rootView, id);
      if (iconFour == null) {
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

      // Each cast assumes the declared class. A view of another class under animation_view throws
      // ClassCastException instead of reaching the missing-id message.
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

      return new AnimatedStatusBinding((ConstraintLayout) rootView, iconOne, iconTwo, iconThree,
          iconFour, titleText, subtitleText, animationView, contentLayout);
    }
    // Builds the message from the last id tried, e.g. :id/icon_three when only the third icon is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
