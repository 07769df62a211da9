/*
 * Binds the list layout's frame, RecyclerView, title and two spacer views under a ConstraintLayout
 * root, and exposes three of them under a second set of names. bind looks the five views up in
 * order and throws on the first missing ID. inflate expands the layout, optionally adds it to a
 * parent and delegates to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class ListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSpacer;

  @NonNull
  public final View bottomSpacer;

  /** The coupon list's names of the same views (CouponListPresenter): the list, the download button and its label. */
  @NonNull
  public final RecyclerView rcvCouponList;
  @NonNull
  public final FrameLayout layoutBtnDownloadCoupons;
  @NonNull
  public final TextView tvBtnDownloadCoupons;

  private ListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
      @NonNull RecyclerView list, @NonNull TextView title, @NonNull View topSpacer,
      @NonNull View bottomSpacer) {
    this.rootView = rootView;
    this.frame = frame;
    this.list = list;
    this.title = title;
    this.topSpacer = topSpacer;
    this.bottomSpacer = bottomSpacer;
    // These aliases are assigned from the fields above; for example, rcvCouponList is the same
    // RecyclerView as list. The two spacers have no alias.
    this.rcvCouponList = list;
    this.layoutBtnDownloadCoupons = frame;
    this.tvBtnDownloadCoupons = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    // Set before each search, so the exception can name exactly the view that was absent.
    int id;
    missingId: {
      id = AppResources.Id.list_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = AppResources.Id.list_recycler;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = AppResources.Id.list_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.Id.list_top_spacer;
      // Typed as plain View, so any widget with this ID is accepted. No cast can fail here; only
      // absence stops binding.
      View topSpacer = ViewBindings.findChildViewById(rootView, id);
      if (topSpacer == null) {
        break missingId;
      }

      id = AppResources.Id.list_bottom_spacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      // rootView is cast only after every child is found, so a root that is not a ConstraintLayout
      // surfaces as ClassCastException at this point.
      return new ListBinding((ConstraintLayout) rootView, frame, list, title, topSpacer,
          bottomSpacer);
    }
    // For example, if only the bottom spacer is absent, all four earlier lookups pass, and the
    // message names list_bottom_spacer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent only for layout params. Adding the view is left to the following
    // branch, which needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
