package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import go.R;
import j.o0_2;
import j.q0_2;
import p5.c_2;
import p5.d_2;

/**
 * Holds the views of R.layout.detail_panel. contentLayout has no id lookup of its own; bind fills
 * it with the root view.
 */
public final class DetailPanelBinding implements c_2 {
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final ConstraintLayout contentLayout;

  @o0_2
  public final ImageView leftImage;

  @o0_2
  public final ImageView rightImage;

  @o0_2
  public final ConstraintLayout panelOne;

  @o0_2
  public final ConstraintLayout panelTwo;

  @o0_2
  public final RecyclerView listView;

  @o0_2
  public final TextView labelOne;

  @o0_2
  public final TextView labelTwo;

  @o0_2
  public final TextView labelThree;

  @o0_2
  public final TextView labelFour;

  private DetailPanelBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 ConstraintLayout contentLayout, @o0_2 ImageView leftImage,
      @o0_2 ImageView rightImage, @o0_2 ConstraintLayout panelOne,
      @o0_2 ConstraintLayout panelTwo, @o0_2 RecyclerView listView,
      @o0_2 TextView labelOne, @o0_2 TextView labelTwo, @o0_2 TextView labelThree,
      @o0_2 TextView labelFour) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.listView = listView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout params on the layout's root element are not applied.
   */
  @o0_2
  public static DetailPanelBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static DetailPanelBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. addView then needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.detail_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static DetailPanelBinding bind(@o0_2 View rootView) {
    // Nine lookups, leftImage through labelFour, run in field order. The first null leaves the
    // block with id still set to that lookup.
    int id;
    // Each lookup breaks out with the id of the first missing child view.
    missingId: {
      id = R.id.left_image;
      ImageView leftImage = (ImageView) d_2.a(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = (ImageView) d_2.a(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.panel_one;
      ConstraintLayout panelOne = (ConstraintLayout) d_2.a(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = R.id.panel_two;
      ConstraintLayout panelTwo = (ConstraintLayout) d_2.a(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = (RecyclerView) d_2.a(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = (TextView) d_2.a(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = (TextView) d_2.a(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = (TextView) d_2.a(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = (TextView) d_2.a(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      // rootView fills both the root and contentLayout, so both fields point at one
      // ConstraintLayout. A root of another type throws ClassCastException here.
      return new DetailPanelBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView,
          leftImage, rightImage, panelOne, panelTwo, listView, labelOne, labelTwo, labelThree,
          labelFour);
    }
    // Only the first missing id is named, e.g. one ending in :id/label_three when labels one and
    // two exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
