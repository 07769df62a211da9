/*
 * Wraps the animated_status layout so callers reach its four icons, two text views, Lottie
 * animation view and content layout through final fields instead of repeated lookups. Either
 * inflate overload creates the view tree and hands it to bind, which is also the entry point for a
 * tree inflated elsewhere. bind builds the object only when all eight children are present, and
 * otherwise throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import com.navercorp.android.selective.livecommerceviewer.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnimatedStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout contentLayout;

  private AnimatedStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout contentLayout) {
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

  /**
   * Returns the ConstraintLayout that bind received and cast once at construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // adding the view. The inflater then returns the new root rather than the parent, so bind
    // always gets the inflated tree, and attaching is done separately below.
    View root = inflater.inflate(R.layout.animated_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out with the id of the first missing child view.
    missingId: {
      // Lookups stop at the first absence. For example, if icon_one and icon_two are present but
      // icon_three is missing, id still holds R.id.icon_three at the break, so the message names
      // icon_three and later views are never searched.
      id = R.id.icon_one;
      ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_four;
      ImageView iconFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound root is not a ConstraintLayout. Each
      // child cast above fails the same way if the view at that id has another type.
      return new AnimatedStatusBinding((ConstraintLayout) rootView, iconOne, iconTwo, iconThree,
          iconFour, titleText, subtitleText, animationView, contentLayout);
    }
    // Reached only through a break, so id is the last value assigned before it. getResourceName
    // turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
