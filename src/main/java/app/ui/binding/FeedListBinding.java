package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import go.AppResources;
import j.o0_2;
import j.q0_2;
import p5.c_2;
import p5.d_2;

/**
 * Binding for layout AppResources.Layout.g1, with twenty required children. rootLayout and
 * itemLayout refer to the same object.
 */
public final class FeedListBinding implements c_2 {
    @o0_2
    private final ConstraintLayout rootLayout;

    @o0_2
    public final ConstraintLayout itemLayout;

    @o0_2
    public final ImageView firstImage;

    @o0_2
    public final ImageView secondImage;

    @o0_2
    public final ImageView thirdImage;

    @o0_2
    public final ImageView fourthImage;

    @o0_2
    public final ImageView fifthImage;

    @o0_2
    public final ConstraintLayout firstPanel;

    @o0_2
    public final ConstraintLayout secondPanel;

    @o0_2
    public final ConstraintLayout thirdPanel;

    @o0_2
    public final ConstraintLayout fourthPanel;

    @o0_2
    public final ConstraintLayout fifthPanel;

    @o0_2
    public final RecyclerView itemList;

    @o0_2
    public final TextView firstText;

    @o0_2
    public final TextView secondText;

    @o0_2
    public final TextView thirdText;

    @o0_2
    public final TextView fourthText;

    @o0_2
    public final TextView fifthText;

    @o0_2
    public final TextView sixthText;

    @o0_2
    public final TextView seventhText;

    @o0_2
    public final TextView eighthText;

    @o0_2
    public final TextView ninthText;

  private FeedListBinding(@o0_2 final ConstraintLayout rootLayout,
      @o0_2 final ConstraintLayout itemLayout, @o0_2 final ImageView firstImage,
      @o0_2 final ImageView secondImage, @o0_2 final ImageView thirdImage,
      @o0_2 final ImageView fourthImage, @o0_2 final ImageView fifthImage,
      @o0_2 final ConstraintLayout firstPanel, @o0_2 final ConstraintLayout secondPanel,
      @o0_2 final ConstraintLayout thirdPanel, @o0_2 final ConstraintLayout fourthPanel,
      @o0_2 final ConstraintLayout fifthPanel, @o0_2 final RecyclerView itemList,
      @o0_2 final TextView firstText, @o0_2 final TextView secondText,
      @o0_2 final TextView thirdText, @o0_2 final TextView fourthText,
      @o0_2 final TextView fifthText, @o0_2 final TextView sixthText,
      @o0_2 final TextView seventhText, @o0_2 final TextView eighthText,
      @o0_2 final TextView ninthText) {
    this.rootLayout = rootLayout;
    this.itemLayout = itemLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.fourthPanel = fourthPanel;
    this.fifthPanel = fifthPanel;
    this.itemList = itemList;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Rejects the first required child that comes back null, in the order below, and reports only
   * that one. The children after it are not checked.
   */
  @o0_2
  public static FeedListBinding bind(@o0_2 final View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      // The root view itself also serves as the item layout.
      final ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      // The root was already cast above. A root of the wrong type therefore throws
      // ClassCastException before any child is looked up, and the cast at the return cannot fail.
      id = AppResources.Id.Q5;
      final ImageView firstImage = (ImageView) d_2.a(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = AppResources.Id.U5;
      final ImageView secondImage = (ImageView) d_2.a(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = AppResources.Id.X5;
      final ImageView thirdImage = (ImageView) d_2.a(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = AppResources.Id.k6;
      final ImageView fourthImage = (ImageView) d_2.a(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = AppResources.Id.p6;
      final ImageView fifthImage = (ImageView) d_2.a(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      // The five panels are cast to ConstraintLayout. A different container class under O7 through
      // e8 throws ClassCastException instead of the missing-view error.
      id = AppResources.Id.O7;
      final ConstraintLayout firstPanel = (ConstraintLayout) d_2.a(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = AppResources.Id.R7;
      final ConstraintLayout secondPanel = (ConstraintLayout) d_2.a(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = AppResources.Id.S7;
      final ConstraintLayout thirdPanel = (ConstraintLayout) d_2.a(rootView, id);
      if (thirdPanel == null) {
        break missingId;
      }

      id = AppResources.Id.U7;
      final ConstraintLayout fourthPanel = (ConstraintLayout) d_2.a(rootView, id);
      if (fourthPanel == null) {
        break missingId;
      }

      id = AppResources.Id.e8;
      final ConstraintLayout fifthPanel = (ConstraintLayout) d_2.a(rootView, id);
      if (fifthPanel == null) {
        break missingId;
      }

      // itemList is required like every other child, so a layout without Mb cannot be bound at
      // all.
      id = AppResources.Id.Mb;
      final RecyclerView itemList = (RecyclerView) d_2.a(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = AppResources.Id.Uf;
      final TextView firstText = (TextView) d_2.a(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.Id.Bg;
      final TextView secondText = (TextView) d_2.a(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = AppResources.Id.Cg;
      final TextView thirdText = (TextView) d_2.a(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = AppResources.Id.Lg;
      final TextView fourthText = (TextView) d_2.a(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = AppResources.Id.Pg;
      final TextView fifthText = (TextView) d_2.a(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = AppResources.Id.Qg;
      final TextView sixthText = (TextView) d_2.a(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = AppResources.Id.bh;
      final TextView seventhText = (TextView) d_2.a(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = AppResources.Id.mh;
      final TextView eighthText = (TextView) d_2.a(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = AppResources.Id.oh;
      final TextView ninthText = (TextView) d_2.a(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      return new FeedListBinding((ConstraintLayout) rootView, itemLayout, firstImage, secondImage, thirdImage, fourthImage, fifthImage, firstPanel, secondPanel, thirdPanel, fourthPanel, fifthPanel, itemList, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninthText);
    }
    // id is left at the failed lookup, so the reported name is the first absent child. For
    // example, oh is reported only when all nineteen earlier lookups succeeded.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @o0_2
  public static FeedListBinding inflate(@o0_2 final LayoutInflater inflater,
      @q0_2 final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not parent, is passed to bind. parent only
    // supplies layout params.
    final View root = inflater.inflate(AppResources.Layout.g1, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static FeedListBinding inflate(@o0_2 final LayoutInflater inflater) {
    // For parentless, unattached inflation, the inflater ignores layout attributes on the root
    // element, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }
}
