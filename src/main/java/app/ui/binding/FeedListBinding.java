/*
 * Binds a list item layout whose ConstraintLayout root holds five images, five panels, a
 * RecyclerView and nine text views. inflate reads the layout, optionally adds it to the parent,
 * and passes the root to bind. bind looks up all twenty children by id in a fixed order, casts
 * each to its declared type, and builds a holder whose public final fields expose them. The first
 * absent child stops the search and becomes a NullPointerException carrying that child's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import go.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final ImageView fifthImage;

    @NonNull
    public final ConstraintLayout firstPanel;

    @NonNull
    public final ConstraintLayout secondPanel;

    @NonNull
    public final ConstraintLayout thirdPanel;

    @NonNull
    public final ConstraintLayout fourthPanel;

    @NonNull
    public final ConstraintLayout fifthPanel;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView seventhText;

    @NonNull
    public final TextView eighthText;

    @NonNull
    public final TextView ninthText;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view, so the NonNull
   * markers hold for every field.
   */
  private FeedListBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final ConstraintLayout itemLayout, @NonNull final ImageView firstImage,
      @NonNull final ImageView secondImage, @NonNull final ImageView thirdImage,
      @NonNull final ImageView fourthImage, @NonNull final ImageView fifthImage,
      @NonNull final ConstraintLayout firstPanel, @NonNull final ConstraintLayout secondPanel,
      @NonNull final ConstraintLayout thirdPanel, @NonNull final ConstraintLayout fourthPanel,
      @NonNull final ConstraintLayout fifthPanel, @NonNull final RecyclerView itemList,
      @NonNull final TextView firstText, @NonNull final TextView secondText,
      @NonNull final TextView thirdText, @NonNull final TextView fourthText,
      @NonNull final TextView fifthText, @NonNull final TextView sixthText,
      @NonNull final TextView seventhText, @NonNull final TextView eighthText,
      @NonNull final TextView ninthText) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FeedListBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      // The root view itself also serves as the item layout.
      final ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      // The root was already cast above, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child could be reported.
      id = AppResources.Id.Q5;
      // If a view is found under this id but is of another type, the cast raises
      // ClassCastException rather than the missing-view message.
      final ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = AppResources.Id.U5;
      final ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = AppResources.Id.X5;
      final ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = AppResources.Id.k6;
      final ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = AppResources.Id.p6;
      final ImageView fifthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = AppResources.Id.O7;
      // Panels are checked only after all five images are found, so with one image and one panel
      // both absent, the image id is the one reported.
      final ConstraintLayout firstPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = AppResources.Id.R7;
      final ConstraintLayout secondPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = AppResources.Id.S7;
      final ConstraintLayout thirdPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdPanel == null) {
        break missingId;
      }

      id = AppResources.Id.U7;
      final ConstraintLayout fourthPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthPanel == null) {
        break missingId;
      }

      id = AppResources.Id.e8;
      final ConstraintLayout fifthPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fifthPanel == null) {
        break missingId;
      }

      id = AppResources.Id.Mb;
      // bind only locates the RecyclerView and sets no adapter or layout manager on it.
      final RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = AppResources.Id.Uf;
      // Nine text views follow, each under its own id; all twenty lookups must succeed before the
      // holder is built.
      final TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.Id.Bg;
      final TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = AppResources.Id.Cg;
      final TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = AppResources.Id.Lg;
      final TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = AppResources.Id.Pg;
      final TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = AppResources.Id.Qg;
      final TextView sixthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = AppResources.Id.bh;
      final TextView seventhText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = AppResources.Id.mh;
      final TextView eighthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = AppResources.Id.oh;
      final TextView ninthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root appears twice in the arguments,
      // as rootLayout and as itemLayout.
      return new FeedListBinding((ConstraintLayout) rootView, itemLayout, firstImage, secondImage, thirdImage, fourthImage, fifthImage, firstPanel, secondPanel, thirdPanel, fourthPanel, fifthPanel, itemList, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninthText);
    }
    // id holds the constant of the failed lookup, and getResourceName turns it into the
    // package:type/entry form, so a missing ninth text view yields a message ending in that id's
    // entry name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FeedListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params from parent
    // and returns the layout's own root; addView below then attaches it, so bind sees the same
    // root either way.
    final View root = inflater.inflate(AppResources.Layout.g1, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedListBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to derive layout params from, and the root is
    // never attached.
    return inflate(inflater, null, false);
  }
}
