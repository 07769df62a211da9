/*
 * Binds the contents layout and exposes seventeen child views as final fields: four images, eight
 * texts, a badge, two nested layouts and a divider. The plain inflate overload delegates to the
 * parent-aware one, which inflates and then calls bind. bind does one id lookup per field in a
 * fixed order and fails on the first view it cannot find. Every reference is set once at
 * construction, and no other state is held.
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

public final class CalreDexViewerContentsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textEighth;

  /**
   * A custom view type, so the view under contentsBadge must be exactly this class or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CalreDexViewerContentsBadge badge;

  /**
   * Both nested ConstraintLayouts are looked up among the root's descendants by their own ids.
   * They are separate from rootView, which is the outer layout itself.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed as plain View, so any widget carrying the divider id is accepted without a type check.
   */
  @NonNull
  public final View dividerView;

  /**
   * Parameter order matches field order and lookup order in bind. A new view has to be added at
   * the same place in all three to keep them aligned.
   */
  private CalreDexViewerContentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull ImageView imageFourth, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird, @NonNull TextView textFourth, @NonNull TextView textFifth,
      @NonNull TextView textSixth, @NonNull TextView textSeventh, @NonNull TextView textEighth,
      @NonNull CalreDexViewerContentsBadge badge, @NonNull ConstraintLayout containerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull View dividerView) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
    this.badge = badge;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalreDexViewerContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while forcing attachToRoot false lets the root take layout params from the
   * parent without being added yet. If attachToParent is true, addView is called on parent, which
   * therefore must not be null.
   */
  @NonNull
  public static CalreDexViewerContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.calreDexViewerContents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalreDexViewerContentsBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so at any break it names the view that was not found. For
    // example, if every image exists but contentsTextFirst does not, the exception reports that
    // name.
    int id;
    missingId: {
      id = AppResources.Id.contentsImageFirst;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = AppResources.Id.contentsImageSecond;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = AppResources.Id.contentsImageThird;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = AppResources.Id.contentsImageFourth;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = AppResources.Id.contentsTextFirst;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = AppResources.Id.contentsTextSecond;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = AppResources.Id.contentsTextThird;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = AppResources.Id.contentsTextFourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = AppResources.Id.contentsTextFifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = AppResources.Id.contentsTextSixth;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = AppResources.Id.contentsTextSeventh;
      TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = AppResources.Id.contentsTextEighth;
      TextView textEighth = ViewBindings.findChildViewById(rootView, id);
      if (textEighth == null) {
        break missingId;
      }

      id = AppResources.Id.contentsBadge;
      // findChildViewById is generic, so the target type comes from this declaration. A view of
      // another class under this id throws ClassCastException rather than taking the missing-view
      // path.
      CalreDexViewerContentsBadge badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = AppResources.Id.contentsContainerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = AppResources.Id.contentsContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.Id.contentsDividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast only here, after all fourteen child lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only when every child is present.
      return new CalreDexViewerContentsBinding((ConstraintLayout) rootView, imageFirst,
          imageSecond, imageThird, imageFourth, textFirst, textSecond, textThird, textFourth,
          textFifth, textSixth, textSeventh, textEighth, badge, containerLayout, contentLayout,
          dividerView);
    }
    // Reached only through a break, so id is definitely assigned. getResourceName turns the
    // numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
