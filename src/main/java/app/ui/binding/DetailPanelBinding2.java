/*
 * Binds a FrameLayout-rooted layout from AppResources.Layout2.l0. Its children are a
 * ConstraintLayout container, five text views and two plain divider views. inflate creates the
 * tree and defers to bind, which searches eight IDs in a fixed order and builds the binding only
 * when all of them are present. The constructor's parameter order differs from that lookup order,
 * so arguments are matched by name at the single call site.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class DetailPanelBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Both dividers are typed as plain View, so only generic View operations such as visibility are
   * available without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView originalPriceView;

  @NonNull
  public final View topDivider;

  private DetailPanelBinding2(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container,
      @NonNull TextView descriptionView, @NonNull TextView priceView,
      @NonNull TextView subtitleView, @NonNull TextView titleView, @NonNull View bottomDivider,
      @NonNull TextView originalPriceView, @NonNull View topDivider) {
    this.rootView = rootView;
    this.container = container;
    this.descriptionView = descriptionView;
    this.priceView = priceView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.bottomDivider = bottomDivider;
    this.originalPriceView = originalPriceView;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given, but attaching happens only through the
    // explicit addView when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.l0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding2 bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Lookup order is container, title, subtitle, description, price, original price, top
      // divider, bottom divider. For example, a layout lacking both priceView and topDivider
      // reports AppResources.Id.cg, because the price view is checked first.
      id = AppResources.Id.X6;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.Id.Re;
      // findChildViewById returns a generic type. If the view at this ID is not a TextView, the
      // assignment throws ClassCastException instead of taking the missing-ID path.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = AppResources.Id.Qf;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = AppResources.Id.Rf;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = AppResources.Id.cg;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = AppResources.Id.th;
      TextView originalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceView == null) {
        break missingId;
      }

      id = AppResources.Id.Th;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = AppResources.Id.ei;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order: bottomDivider comes before
      // originalPriceView, and topDivider comes last. Swapping two same-typed arguments here would
      // still compile but would bind the wrong views.
      return new DetailPanelBinding2((FrameLayout) rootView, container, descriptionView, priceView,
          subtitleView, titleView, bottomDivider, originalPriceView, topDivider);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
