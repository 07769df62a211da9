/*
 * Binds the live badge layout and exposes thirteen child views: four nested layouts, five images,
 * two texts and two animation views. bind looks up each one by id in the order the fields are
 * declared and stops at the first one absent, reporting its resource name. The inflate overloads
 * only create the view tree and then defer to bind, so every instance has all references non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import go.AppResources;

public final class LiveBadgeBinding implements ViewBinding {
  /**
   * Private, with getRoot narrowing the return type to ConstraintLayout, so callers get the root
   * without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutFirst;

  @NonNull
  public final ConstraintLayout layoutSecond;

  @NonNull
  public final ConstraintLayout layoutThird;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final AppCompatImageView imageThird;

  @NonNull
  public final AppCompatImageView imageFourth;

  @NonNull
  public final AppCompatImageView imageFifth;

  /**
   * Declared after the images to match the lookup order in bind, unlike the other three layouts
   * that come first.
   */
  @NonNull
  public final ConstraintLayout layoutFourth;

  @NonNull
  public final AppCompatTextView textFirst;

  @NonNull
  public final AppCompatTextView textSecond;

  /**
   * The two animation views are bound like the other children. Setting up or playing their
   * animations is left to whoever holds the binding.
   */
  @NonNull
  public final LottieAnimationView animationFirst;

  @NonNull
  public final LottieAnimationView animationSecond;

  /**
   * Thirteen child parameters plus the root, in the same order as the fields and the lookups in
   * bind. Adding a view means updating all three together.
   */
  private LiveBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutFirst, @NonNull ConstraintLayout layoutSecond,
      @NonNull ConstraintLayout layoutThird, @NonNull AppCompatImageView imageFirst,
      @NonNull AppCompatImageView imageSecond, @NonNull AppCompatImageView imageThird,
      @NonNull AppCompatImageView imageFourth, @NonNull AppCompatImageView imageFifth,
      @NonNull ConstraintLayout layoutFourth, @NonNull AppCompatTextView textFirst,
      @NonNull AppCompatTextView textSecond, @NonNull LottieAnimationView animationFirst,
      @NonNull LottieAnimationView animationSecond) {
    this.rootView = rootView;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.layoutFourth = layoutFourth;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.animationFirst = animationFirst;
    this.animationSecond = animationSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call, so attaching happens only through the
   * explicit addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LiveBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.liveBadge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBadgeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves it naming the missing view. For example, if
    // liveBadgeImageThird is absent, the two views after it are never looked up, and that id's
    // name appears in the message.
    int id;
    missingId: {
      id = AppResources.Id.liveBadgeLayoutFirst;
      ConstraintLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = AppResources.Id.liveBadgeLayoutSecond;
      ConstraintLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = AppResources.Id.liveBadgeLayoutThird;
      ConstraintLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = AppResources.Id.liveBadgeImageFirst;
      AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = AppResources.Id.liveBadgeImageSecond;
      AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = AppResources.Id.liveBadgeImageThird;
      AppCompatImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = AppResources.Id.liveBadgeImageFourth;
      AppCompatImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = AppResources.Id.liveBadgeImageFifth;
      AppCompatImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = AppResources.Id.liveBadgeLayoutFourth;
      ConstraintLayout layoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (layoutFourth == null) {
        break missingId;
      }

      id = AppResources.Id.liveBadgeTextFirst;
      AppCompatTextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = AppResources.Id.liveBadgeTextSecond;
      AppCompatTextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = AppResources.Id.liveBadgeAnimationFirst;
      // The declared type drives the generic lookup, so a view under this id that is not a
      // LottieAnimationView throws ClassCastException instead of reporting a missing view.
      LottieAnimationView animationFirst = ViewBindings.findChildViewById(rootView, id);
      if (animationFirst == null) {
        break missingId;
      }

      id = AppResources.Id.liveBadgeAnimationSecond;
      LottieAnimationView animationSecond = ViewBindings.findChildViewById(rootView, id);
      if (animationSecond == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all thirteen lookups succeed, so a wrong
      // root type is detected last.
      return new LiveBadgeBinding((ConstraintLayout) rootView, layoutFirst, layoutSecond,
          layoutThird, imageFirst, imageSecond, imageThird, imageFourth, imageFifth, layoutFourth,
          textFirst, textSecond, animationFirst, animationSecond);
    }
    // getResourceName converts the failing numeric id into its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
