package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import go.R;
import j.o0_2;
import j.q0_2;
import p5.c_2;
import p5.d_2;

/**
 * Holds the views of R.layout.item_list. The constructor is private, so bind is the only way to
 * create one.
 */
public final class ItemListBinding implements c_2 {
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final ImageView primaryImage;

  @o0_2
  public final ImageView secondaryImage;

  @o0_2
  public final ConstraintLayout container;

  @o0_2
  public final RecyclerView recyclerView;

  @o0_2
  public final AppCompatTextView titleText;

  private ItemListBinding(@o0_2 ConstraintLayout rootView, @o0_2 ImageView primaryImage,
      @o0_2 ImageView secondaryImage, @o0_2 ConstraintLayout container,
      @o0_2 RecyclerView recyclerView, @o0_2 AppCompatTextView titleText) {
    this.rootView = rootView;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout params on the layout's root element are not applied.
   */
  @o0_2
  public static ItemListBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ItemListBinding inflate(@o0_2 LayoutInflater inflater, @q0_2 ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here; a given parent only supplies layout params. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must itself be a ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @o0_2
  public static ItemListBinding bind(@o0_2 View rootView) {
    int id;
    // Each lookup breaks out with the id of the first missing child view.
    missingId: {
      id = R.id.primary_image;
      ImageView primaryImage = (ImageView) d_2.a(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = R.id.secondary_image;
      ImageView secondaryImage = (ImageView) d_2.a(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) d_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.list_title;
      AppCompatTextView titleText = (AppCompatTextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemListBinding((ConstraintLayout) rootView, primaryImage, secondaryImage,
          container, recyclerView, titleText);
    }
    // id still holds the lookup that failed, so only the first missing view is named, e.g. one
    // ending in :id/secondary_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
