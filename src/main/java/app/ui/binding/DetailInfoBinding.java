/*
 * Binds the ten child views of the detail info layout (two images, a group, an inner layout and
 * six labels) and exposes each one under two field names. bind looks each child up in turn and
 * throws with the name of the first missing one. The constructor then assigns every found view to
 * its generic field and also to a second, purpose-named field. Both names refer to one view
 * object, so a change made through either is seen through the other. inflate builds the layout and
 * delegates to bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Group, found and held like any other child; it is also reachable as
   * grProductCountAndPrice.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final ConstraintLayout innerLayout;

  /**
   * Also exposed as tvProductCount. The labels map one to one in order: labelOne through labelSix
   * become tvProductCount, tvTotalPrice, tvOutOfStock, tvPurchase, tvCart and tvGift.
   */
  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final AppCompatTextView labelFive;

  @NonNull
  public final AppCompatTextView labelSix;

  /** The option sheet's purchase bar names of the same views (ProductDetail view controller). */
  @NonNull
  public final AppCompatTextView tvProductCount;
  @NonNull
  public final AppCompatTextView tvTotalPrice;
  @NonNull
  public final AppCompatTextView tvOutOfStock;
  @NonNull
  public final AppCompatTextView tvPurchase;
  @NonNull
  public final AppCompatTextView tvCart;
  @NonNull
  public final AppCompatTextView tvGift;
  /**
   * Same object as imageFirst, just as ivCartDivider below is imageSecond.
   */
  @NonNull
  public final AppCompatImageView ivTotalPriceInfo;
  @NonNull
  public final AppCompatImageView ivCartDivider;
  /**
   * Same object as group, just as layoutCartGift below is innerLayout.
   */
  @NonNull
  public final Group grProductCountAndPrice;
  @NonNull
  public final ConstraintLayout layoutCartGift;

  /**
   * Takes only the root and the ten found views. The aliased fields get no arguments of their own,
   * so they cannot differ from the views they copy.
   */
  private DetailInfoBinding(@NonNull ConstraintLayout root, @NonNull Group group,
      @NonNull AppCompatImageView imageFirst, @NonNull AppCompatImageView imageSecond,
      @NonNull ConstraintLayout innerLayout, @NonNull AppCompatTextView labelOne,
      @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree,
      @NonNull AppCompatTextView labelFour, @NonNull AppCompatTextView labelFive,
      @NonNull AppCompatTextView labelSix) {
    this.root = root;
    this.group = group;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.innerLayout = innerLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    // Aliases are assigned from the same parameters rather than looked up again. For example,
    // tvTotalPrice == labelTwo holds by reference, so text set through one shows through the
    // other.
    this.tvProductCount = labelOne;
    this.tvTotalPrice = labelTwo;
    this.tvOutOfStock = labelThree;
    this.tvPurchase = labelFour;
    this.tvCart = labelFive;
    this.tvGift = labelSix;
    this.ivTotalPriceInfo = imageFirst;
    this.ivCartDivider = imageSecond;
    this.grProductCountAndPrice = group;
    this.layoutCartGift = innerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // The ten lookups run in field order. If detail_label_four is absent, for example, the first
    // seven succeed, id is left at detail_label_four's value, and the message names that resource.
    missingId: {
      id = go.AppResources.Id.detail_group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = go.AppResources.Id.detail_image_first;
      AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = go.AppResources.Id.detail_image_second;
      AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = go.AppResources.Id.detail_inner_layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = go.AppResources.Id.detail_label_one;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = go.AppResources.Id.detail_label_two;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = go.AppResources.Id.detail_label_three;
      AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = go.AppResources.Id.detail_label_four;
      AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = go.AppResources.Id.detail_label_five;
      AppCompatTextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = go.AppResources.Id.detail_label_six;
      AppCompatTextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new DetailInfoBinding((ConstraintLayout) rootView, group, imageFirst, imageSecond,
          innerLayout, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, while parent still supplies layout params.
    View root = inflater.inflate(go.AppResources.Layout2.detail_info, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }
}
