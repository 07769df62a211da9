/*
 * Wraps an inflated badge item layout in a typed holder that exposes its two images, its two texts
 * and its CalreDexViewerContentsBadge child. Callers either inflate the layout through one of the
 * inflate overloads, both of which end in bind, or pass an already inflated root straight to bind.
 * bind resolves each child by id in a fixed order and stops at the first id it cannot find,
 * throwing a NullPointerException that names it. A constructed binding therefore never holds a
 * null view.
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

import com.navercorp.android.selective.livecommerceviewer.ui.common.contents.CalreDexViewerContentsBadge;

import go.AppResources;

/**
 * Instances come only from bind, so each public field is set once and refers to a view inside the
 * root returned by getRoot.
 */
public final class ContentsBadgeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalreDexViewerContentsBadge badge;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  private ContentsBadgeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull CalreDexViewerContentsBadge badge) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.badge = badge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentsBadgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes are dropped and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentsBadgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so this call returns the layout root rather than
    // the parent, which is what bind needs. The parent is passed only so that layout params get
    // generated, and attaching is done by hand below. If attachToParent is true while parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(AppResources.Layout2.contents_badge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentsBadgeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a null result breaks out of this block,
    // id still names the missing view. Lookups after the first failure never run, and a layout
    // missing several views reports only the earliest one in this order.
    missingId: {
      id = AppResources.Id.contents_badge_image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = AppResources.Id.contents_badge_image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = AppResources.Id.contents_badge_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = AppResources.Id.contents_badge_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = AppResources.Id.contents_badge;
      CalreDexViewerContentsBadge badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view error.
      return new ContentsBadgeItemBinding((ConstraintLayout) rootView, imageFirst, imageSecond,
          textFirst, textSecond, badge);
    }
    // getResourceName yields the full "package:type/entry" name. For example, if only the first
    // text is absent, the message reads "Missing required view with ID: " followed by that
    // package-qualified name ending in id/contents_badge_text_first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
