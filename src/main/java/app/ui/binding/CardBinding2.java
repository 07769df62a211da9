/*
 * Holds typed references to the six required views of the card layout, which bind finds under a
 * ConstraintLayout root, and exposes each of them under two names. inflate expands the layout,
 * optionally adds it to a parent, then calls bind. bind checks the views in a fixed order and
 * throws on the first one that is absent. The second set of fields is assigned in the constructor
 * from the first, so each pair points at one view object and a change made through either name
 * shows through both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

import com.airbnb.lottie.LottieAnimationView;

public final class CardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CardView card;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView caption;

  /**
   * A ViewStub removes itself from the hierarchy once it is inflated, so after that this reference
   * no longer stands for a view on screen.
   */
  @NonNull
  public final ViewStub stub;

  /** The replay top badge's names of the same views (CalreDexReplayController2 reads binding.layoutTopBadge.*). */
  @NonNull
  public final TextView tvViewerCount;

  @NonNull
  public final LottieAnimationView lottieBadge;

  @NonNull
  public final ImageView ivViewCount;

  @NonNull
  public final CardView layoutViewCountAndBadge;

  @NonNull
  public final AppCompatImageView ivDolby;

  @NonNull
  public final ViewStub stubBrandDay;

  private CardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView thumbnail, @NonNull ImageView icon, @NonNull CardView card,
      @NonNull LottieAnimationView animation, @NonNull TextView caption,
      @NonNull ViewStub stub) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.icon = icon;
    this.card = card;
    this.animation = animation;
    this.caption = caption;
    this.stub = stub;
    // From here on, each alias gets the same object as one of the fields above; for example,
    // tvViewerCount and caption are one TextView. No alias causes a second lookup.
    this.tvViewerCount = caption;
    this.lottieBadge = animation;
    this.ivViewCount = icon;
    this.layoutViewCountAndBadge = card;
    this.ivDolby = thumbnail;
    this.stubBrandDay = stub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding2 bind(@NonNull View rootView) {
    // Updated before every lookup. If the thumbnail is found but the icon is not, the exception
    // names card_icon.
    int id;
    missingId: {
      id = AppResources.Id.card_thumbnail;
      // The generic result is cast to the declared type on assignment. A view of another class
      // under this ID therefore throws ClassCastException instead of breaking out to the
      // missing-ID message.
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = AppResources.Id.card_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.Id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = AppResources.Id.card_animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = AppResources.Id.card_caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = AppResources.Id.card_stub;
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a missing child is reported
      // before a wrong root type.
      return new CardBinding2((ConstraintLayout) rootView, thumbnail, icon, card, animation, caption,
          stub);
    }
    // Reached only by a break. The message carries the full resource name of the first ID in
    // lookup order that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is done separately, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.card_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
