/*
 * Binds an inflated product information layout, exposing one barrier, three constraint groups and
 * twelve text labels as typed fields. Both inflate overloads inflate the layout detached and pass
 * its root to bind, which looks up all sixteen views in a fixed order: barrier, groups, then
 * labels first to twelfth. The first absent view stops the lookup with a NullPointerException
 * naming its id. The constructor also copies three groups and six labels into a second set of
 * fields with longer names. These extra fields refer to the same view objects, not to separate
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

/**
 * The public fields are final and set only in the constructor, so each alias keeps pointing at the
 * same view as its numbered counterpart for the life of the binding.
 */
public final class ProductInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a layout helper rather than a drawn view, but bind still requires it, so a layout
   * without it cannot be bound.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * This and the other two groups are constraint layout helpers. Changing the visibility of one
   * group changes all of the views it references.
   */
  @NonNull
  public final Group groupFirst;

  @NonNull
  public final Group groupSecond;

  @NonNull
  public final Group groupThird;

  /**
   * The twelve labels are declared in alphabetical order, not numeric order. The constructor and
   * bind use the numeric order first to twelfth.
   */
  @NonNull
  public final AppCompatTextView labelEighth;

  @NonNull
  public final AppCompatTextView labelEleventh;

  @NonNull
  public final AppCompatTextView labelFifth;

  @NonNull
  public final AppCompatTextView labelFirst;

  @NonNull
  public final AppCompatTextView labelFourth;

  @NonNull
  public final AppCompatTextView labelNinth;

  @NonNull
  public final AppCompatTextView labelSecond;

  @NonNull
  public final AppCompatTextView labelSeventh;

  @NonNull
  public final AppCompatTextView labelSixth;

  @NonNull
  public final AppCompatTextView labelTenth;

  @NonNull
  public final AppCompatTextView labelThird;

  @NonNull
  public final AppCompatTextView labelTwelfth;

  /** The groupFirst view under its layout name (the option sheet holders read it so). */
  @NonNull
  public final Group groupDeliveryFeeCondition;

  /** The groupSecond view under its layout name (the option sheet holders read it so). */
  @NonNull
  public final Group groupInstallationFee;

  /** The groupThird view under its layout name (the option sheet holders read it so). */
  @NonNull
  public final Group groupPurchaseQuantity;

  /** The labelFirst view under its layout name (the option sheet holders read it so). */
  @NonNull
  public final AppCompatTextView tvDeliveryFee;

  /** The labelFourth view under its layout name (the option sheet holders read it so). */
  @NonNull
  public final AppCompatTextView tvDeliveryFeeDropboxValue;

  /** The labelFifth view under its layout name (the option sheet holders read it so). */
  @NonNull
  public final AppCompatTextView tvDeliveryFeeValue;

  /** The labelSixth view under its layout name (the option sheet holders read it so). */
  @NonNull
  public final AppCompatTextView tvDifferentialDeliveryFeeByArea;

  /** The labelEleventh view under its layout name (the option sheet holders read it so). */
  @NonNull
  public final AppCompatTextView tvRegionalDeliveryAreaFee;

  /** The labelTwelfth view under its layout name (the option sheet holders read it so). */
  @NonNull
  public final AppCompatTextView tvRegionalDeliveryAreaFeeDesc;

  /**
   * Arguments must come in lookup order: barrier, groups first to third, then labels first to
   * twelfth. Twelve same-typed label parameters mean that a reordering would compile and silently
   * mismatch views.
   */
  private ProductInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Group groupFirst, @NonNull Group groupSecond, @NonNull Group groupThird,
      @NonNull AppCompatTextView labelFirst, @NonNull AppCompatTextView labelSecond,
      @NonNull AppCompatTextView labelThird, @NonNull AppCompatTextView labelFourth,
      @NonNull AppCompatTextView labelFifth, @NonNull AppCompatTextView labelSixth,
      @NonNull AppCompatTextView labelSeventh, @NonNull AppCompatTextView labelEighth,
      @NonNull AppCompatTextView labelNinth, @NonNull AppCompatTextView labelTenth,
      @NonNull AppCompatTextView labelEleventh, @NonNull AppCompatTextView labelTwelfth) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.groupFirst = groupFirst;
    this.groupSecond = groupSecond;
    this.groupThird = groupThird;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.labelFifth = labelFifth;
    this.labelSixth = labelSixth;
    this.labelSeventh = labelSeventh;
    this.labelEighth = labelEighth;
    this.labelNinth = labelNinth;
    this.labelTenth = labelTenth;
    this.labelEleventh = labelEleventh;
    this.labelTwelfth = labelTwelfth;
    // Each alias receives the same reference as its numbered field, so for example tvDeliveryFee
    // and labelFirst are one view, and text set through either is seen through both. Labels
    // second, third, seventh, eighth, ninth and tenth get no alias.
    this.groupDeliveryFeeCondition = groupFirst;
    this.groupInstallationFee = groupSecond;
    this.groupPurchaseQuantity = groupThird;
    this.tvDeliveryFee = labelFirst;
    this.tvDeliveryFeeDropboxValue = labelFourth;
    this.tvDeliveryFeeValue = labelFifth;
    this.tvDifferentialDeliveryFeeByArea = labelSixth;
    this.tvRegionalDeliveryAreaFee = labelEleventh;
    this.tvRegionalDeliveryAreaFeeDesc = labelTwelfth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not applied and the caller must add the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so this call returns the layout root that bind expects. Any
    // requested attachment happens below and needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the sixteen lookups, so a break leaves it on the failing view.
    // For example, if the barrier and all groups are present but the fourth label is absent, the
    // error names product_info_label_fourth, and labels five to twelve are never searched.
    missingId: {
      id = AppResources.Id.product_info_barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = AppResources.Id.product_info_group_first;
      Group groupFirst = ViewBindings.findChildViewById(rootView, id);
      if (groupFirst == null) {
        break missingId;
      }

      id = AppResources.Id.product_info_group_second;
      Group groupSecond = ViewBindings.findChildViewById(rootView, id);
      if (groupSecond == null) {
        break missingId;
      }

      id = AppResources.Id.product_info_group_third;
      Group groupThird = ViewBindings.findChildViewById(rootView, id);
      if (groupThird == null) {
        break missingId;
      }

      id = AppResources.Id.product_info_label_first;
      AppCompatTextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = AppResources.Id.product_info_label_second;
      AppCompatTextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = AppResources.Id.product_info_label_third;
      AppCompatTextView labelThird = ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      id = AppResources.Id.product_info_label_fourth;
      AppCompatTextView labelFourth = ViewBindings.findChildViewById(rootView, id);
      if (labelFourth == null) {
        break missingId;
      }

      id = AppResources.Id.product_info_label_fifth;
      AppCompatTextView labelFifth = ViewBindings.findChildViewById(rootView, id);
      if (labelFifth == null) {
        break missingId;
      }

      id = AppResources.Id.product_info_label_sixth;
      AppCompatTextView labelSixth = ViewBindings.findChildViewById(rootView, id);
      if (labelSixth == null) {
        break missingId;
      }

      id = AppResources.Id.product_info_label_seventh;
      AppCompatTextView labelSeventh = ViewBindings.findChildViewById(rootView, id);
      if (labelSeventh == null) {
        break missingId;
      }

      id = AppResources.Id.product_info_label_eighth;
      AppCompatTextView labelEighth = ViewBindings.findChildViewById(rootView, id);
      if (labelEighth == null) {
        break missingId;
      }

      id = AppResources.Id.product_info_label_ninth;
      AppCompatTextView labelNinth = ViewBindings.findChildViewById(rootView, id);
      if (labelNinth == null) {
        break missingId;
      }

      id = AppResources.Id.product_info_label_tenth;
      AppCompatTextView labelTenth = ViewBindings.findChildViewById(rootView, id);
      if (labelTenth == null) {
        break missingId;
      }

      id = AppResources.Id.product_info_label_eleventh;
      AppCompatTextView labelEleventh = ViewBindings.findChildViewById(rootView, id);
      if (labelEleventh == null) {
        break missingId;
      }

      id = AppResources.Id.product_info_label_twelfth;
      AppCompatTextView labelTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (labelTwelfth == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all sixteen views are found. Any other
      // root type throws ClassCastException here.
      return new ProductInfoBinding((ConstraintLayout) rootView, barrier, groupFirst, groupSecond,
          groupThird, labelFirst, labelSecond, labelThird, labelFourth, labelFifth, labelSixth,
          labelSeventh, labelEighth, labelNinth, labelTenth, labelEleventh, labelTwelfth);
    }
    // The name comes in "package:type/entry" form, so the message shows the full id entry, such as
    // one ending in id/product_info_barrier when the barrier is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
