/*
 * Binds a ConstraintLayout-rooted panel from AppResources.Layout2.L1 with an icon, four text
 * views, a divider and four ConstraintLayout fields. bind looks up the children in a fixed order
 * and throws naming the first missing ID. The root is not looked up; it is cast and used both as
 * rootView and as topLayout. So three of the layout fields come from the child tree and one is the
 * root. inflate only creates the tree and delegates to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class InfoPanelBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Same object as rootView and getRoot(); bind passes the root into both parameters.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  private InfoPanelBinding3(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout footerLayout, @NonNull ImageView icon,
      @NonNull ConstraintLayout middleLayout, @NonNull TextView priceView,
      @NonNull TextView descriptionView, @NonNull TextView subtitleView,
      @NonNull TextView titleView, @NonNull ConstraintLayout topLayout,
      @NonNull ConstraintLayout bottomLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.icon = icon;
    this.middleLayout = middleLayout;
    this.priceView = priceView;
    this.descriptionView = descriptionView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoPanelBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoPanelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given, but attaching happens only through the
    // explicit addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.L1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoPanelBinding3 bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Order is icon, root cast, middle, bottom, footer, title, subtitle, description, price,
      // divider. For example, if only the divider is missing, every other lookup succeeds and the
      // message names AppResources.Id.Nh.
      id = AppResources.Id.p4;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast comes after the icon lookup, so a missing icon is reported even when the root is
      // not a ConstraintLayout. Otherwise, a wrong root type throws ClassCastException here,
      // before any further lookup.
      ConstraintLayout topLayout = (ConstraintLayout) rootView;

      id = AppResources.Id.L6;
      ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = AppResources.Id.M6;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = AppResources.Id.N6;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = AppResources.Id.Ie;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = AppResources.Id.Je;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = AppResources.Id.Le;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = AppResources.Id.Me;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = AppResources.Id.Nh;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // topLayout fills both the rootView and the topLayout parameter. bottomLayout, though found
      // second among the layouts, is passed last, so argument positions follow the constructor and
      // not the lookup order.
      return new InfoPanelBinding3(topLayout, divider, footerLayout, icon,
          middleLayout, priceView, descriptionView, subtitleView, titleView, topLayout,
          bottomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
