/*
 * Binds the drawer layout, whose root is itself a custom drawer layout. The root is exposed twice:
 * as getRoot's result and as the drawerLayout field, both the same object. bind casts the root
 * first and then looks up six children (an image, a gesture layout, a content layout, a spacer, a
 * pager and a view stub) in a fixed order, failing on the first one missing. Inflation always
 * routes through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.navercorp.android.selective.livecommerceviewer.ui.common.CalreDexViewerGestureDetectLayout;
import com.navercorp.android.selective.livecommerceviewer.ui.common.contents.CalreDexViewerCustomDrawerLayout;

import go.AppResources;

public final class CalreDexViewerDrawerBinding implements ViewBinding {
  @NonNull
  private final CalreDexViewerCustomDrawerLayout rootView;

  /**
   * Same object as rootView. The root serves as the drawer, so no separate lookup is needed for
   * it.
   */
  @NonNull
  public final CalreDexViewerCustomDrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CalreDexViewerGestureDetectLayout gestureLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Space spacerView;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Holds the ViewStub as found at bind time. Once the stub inflates, the platform swaps it out of
   * the hierarchy, and this field still refers to the stub, not to the inflated view.
   */
  @NonNull
  public final ViewStub stub;

  private CalreDexViewerDrawerBinding(@NonNull CalreDexViewerCustomDrawerLayout rootView,
      @NonNull CalreDexViewerCustomDrawerLayout drawerLayout, @NonNull ImageView imageView,
      @NonNull CalreDexViewerGestureDetectLayout gestureLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull Space spacerView, @NonNull ViewPager2 pager,
      @NonNull ViewStub stub) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.imageView = imageView;
    this.gestureLayout = gestureLayout;
    this.contentLayout = contentLayout;
    this.spacerView = spacerView;
    this.pager = pager;
    this.stub = stub;
  }

  @Override
  @NonNull
  public CalreDexViewerCustomDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalreDexViewerDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params, because attachToRoot is false.
   * Adding to the parent happens afterwards, only when attachToParent is true, and then parent
   * must be non-null.
   */
  @NonNull
  public static CalreDexViewerDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.calreDexViewerDrawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalreDexViewerDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root of the wrong type therefore fails with
      // ClassCastException at once instead of with the missing-view exception.
      CalreDexViewerCustomDrawerLayout drawerLayout = (CalreDexViewerCustomDrawerLayout) rootView;

      id = AppResources.Id.drawerImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.Id.drawerGestureLayout;
      // The generic lookup returns whatever type is declared here. A view under this id that is
      // not a CalreDexViewerGestureDetectLayout throws ClassCastException.
      CalreDexViewerGestureDetectLayout gestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (gestureLayout == null) {
        break missingId;
      }

      id = AppResources.Id.drawerContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.Id.drawerSpacerView;
      Space spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = AppResources.Id.drawerPager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // A ViewStub is found only while it is still in the hierarchy. Binding a root whose stub has
      // already been inflated would take the missing-view path for this id.
      id = AppResources.Id.drawerStub;
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      return new CalreDexViewerDrawerBinding((CalreDexViewerCustomDrawerLayout) rootView,
          drawerLayout, imageView, gestureLayout, contentLayout, spacerView, pager, stub);
    }
    // id is set before every lookup, so it names the first child not found, in the order they are
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
