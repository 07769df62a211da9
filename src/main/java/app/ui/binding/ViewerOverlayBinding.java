/*
 * Binds an inflated viewer overlay layout, exposing its icon, four nested ConstraintLayouts, four
 * text views and a divider. Both inflate overloads inflate the layout detached and pass its root
 * to bind. bind looks up the children in a fixed order and throws a NullPointerException naming
 * the first one absent. The root itself is exposed twice: through getRoot and through the public
 * root field.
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

public final class ViewerOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  /**
   * Typed as plain View, so the divider can be any view type in the layout without a cast failing.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final ConstraintLayout layoutMiddle;

  @NonNull
  public final TextView priceText;

  /**
   * Holds the same object as rootView, because bind casts the layout root and passes it for both,
   * so this is not a separate child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow bind's lookup order (icon, root, middle, bottom, content, footer, title,
   * subtitle, price, count, divider). Several adjacent parameters share a type, so reordering them
   * would compile and bind the wrong views.
   */
  private ViewerOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ConstraintLayout root, @NonNull ConstraintLayout layoutMiddle,
      @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutFooter, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull TextView countText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.root = root;
    this.layoutMiddle = layoutMiddle;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutFooter = layoutFooter;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.countText = countText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are ignored and the caller must
    // add the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation so that the returned view is the layout root. Requesting
    // it with a null parent throws at addView.
    View root = inflater.inflate(AppResources.Layout2.viewer_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerOverlayBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup so that a break leaves it naming the missing view. Later
    // lookups are skipped, so only the first absent child in this order is reported.
    missingId: {
      id = AppResources.Id.overlay_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast after the icon lookup but before the rest. A root of the wrong type
      // therefore throws ClassCastException here, ahead of any missing-layout error for the
      // remaining children.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = AppResources.Id.overlay_layout_middle;
      ConstraintLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = AppResources.Id.overlay_layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = AppResources.Id.overlay_layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = AppResources.Id.overlay_layout_footer;
      ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = AppResources.Id.overlay_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.overlay_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AppResources.Id.overlay_price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = AppResources.Id.overlay_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = AppResources.Id.overlay_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so both fields end up holding the same
      // ConstraintLayout.
      return new ViewerOverlayBinding((ConstraintLayout) rootView, icon, root, layoutMiddle,
          layoutBottom, layoutContent, layoutFooter, titleText, subtitleText, priceText, countText,
          divider);
    }
    // Only a child lookup can reach here, so id is always one of the child ids. If the footer is
    // missing, for example, the message ends in id/overlay_layout_footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
