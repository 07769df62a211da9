/*
 * Binds the info panel layout, a ConstraintLayout holding five icons, five section containers, a
 * RecyclerView and nine text views, into one immutable holder. bind first takes the root itself as
 * container, then looks up the twenty children in a fixed order. It either passes all of them to
 * the constructor or throws naming the first missing ID. inflate expands the layout, optionally
 * adds it to a parent and hands the root to bind. The two root fields, rootView and container,
 * refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class InfoPanelBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, exposed as a public field; getRoot is the other way to
   * reach it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final ConstraintLayout firstSection;

  @NonNull
  public final ConstraintLayout secondSection;

  @NonNull
  public final ConstraintLayout thirdSection;

  @NonNull
  public final ConstraintLayout fourthSection;

  @NonNull
  public final ConstraintLayout fifthSection;

  /**
   * Only the RecyclerView itself is bound. bind sets no adapter or layout manager on it, so it
   * shows nothing until one is attached.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView deliveryText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView sellerText;

  @NonNull
  public final TextView badgeText;

  /**
   * Private, so instances come only from bind. It stores the references as given without checking
   * them, relying on bind having found each one.
   */
  private InfoPanelBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull ImageView fourthIcon, @NonNull ImageView fifthIcon,
      @NonNull ConstraintLayout firstSection, @NonNull ConstraintLayout secondSection,
      @NonNull ConstraintLayout thirdSection, @NonNull ConstraintLayout fourthSection,
      @NonNull ConstraintLayout fifthSection, @NonNull RecyclerView list,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText,
      @NonNull TextView discountText, @NonNull TextView reviewText,
      @NonNull TextView deliveryText, @NonNull TextView stockText, @NonNull TextView sellerText,
      @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.container = container;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.fourthSection = fourthSection;
    this.fifthSection = fifthSection;
    this.list = list;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.reviewText = reviewText;
    this.deliveryText = deliveryText;
    this.stockText = stockText;
    this.sellerText = sellerText;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoPanelBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup. A root of the wrong type therefore fails with
      // ClassCastException even when every child exists, and before any missing-ID message can be
      // produced.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is rewritten before each of the twenty lookups. At any break it names the view being
      // searched for.
      id = AppResources.Id.info_panel_first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = AppResources.Id.info_panel_second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = AppResources.Id.info_panel_third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = AppResources.Id.info_panel_fourth_icon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = AppResources.Id.info_panel_fifth_icon;
      ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      // The sections are typed as ConstraintLayout. If the layout declares one of these IDs on
      // another view class, the assignment throws ClassCastException rather than reporting a
      // missing view.
      id = AppResources.Id.info_panel_first_section;
      ConstraintLayout firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = AppResources.Id.info_panel_second_section;
      ConstraintLayout secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      id = AppResources.Id.info_panel_third_section;
      ConstraintLayout thirdSection = ViewBindings.findChildViewById(rootView, id);
      if (thirdSection == null) {
        break missingId;
      }

      id = AppResources.Id.info_panel_fourth_section;
      ConstraintLayout fourthSection = ViewBindings.findChildViewById(rootView, id);
      if (fourthSection == null) {
        break missingId;
      }

      id = AppResources.Id.info_panel_fifth_section;
      ConstraintLayout fifthSection = ViewBindings.findChildViewById(rootView, id);
      if (fifthSection == null) {
        break missingId;
      }

      // A missing list stops binding here, so none of the text views after it are checked, and the
      // message names only this ID.
      id = AppResources.Id.info_panel_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = AppResources.Id.info_panel_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.info_panel_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AppResources.Id.info_panel_price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = AppResources.Id.info_panel_discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = AppResources.Id.info_panel_review_text;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = AppResources.Id.info_panel_delivery_text;
      TextView deliveryText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryText == null) {
        break missingId;
      }

      id = AppResources.Id.info_panel_stock_text;
      TextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      id = AppResources.Id.info_panel_seller_text;
      TextView sellerText = ViewBindings.findChildViewById(rootView, id);
      if (sellerText == null) {
        break missingId;
      }

      id = AppResources.Id.info_panel_badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have returned a view. The root is passed twice: cast
      // again as rootView, and as the container obtained earlier.
      return new InfoPanelBinding2((ConstraintLayout) rootView, container, firstIcon, secondIcon,
          thirdIcon, fourthIcon, fifthIcon, firstSection, secondSection, thirdSection, fourthSection,
          fifthSection, list, titleText, subtitleText, priceText, discountText, reviewText,
          deliveryText, stockText, sellerText, badgeText);
    }
    // Because id was last set before the failing lookup, a panel missing both its price and stock
    // text reports the price ID, since price is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InfoPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the layout params. The view is added only when attachToParent
    // is true, and that case requires a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.info_panel_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
