/*
 * Wraps a scrollable form layout rooted in a FrameLayout: three EditText inputs, a
 * ConstraintLayout container, a LinearLayout, a NestedScrollView and eight TextViews, all
 * required. inflate builds the tree detached, attaches it if asked, and passes the root to bind.
 * bind resolves the fourteen children one by one in a fixed order; the first that cannot be found
 * ends the search with a NullPointerException naming its resource, so a returned binding never has
 * a missing field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText inputOne;

  @NonNull
  public final EditText inputThree;

  @NonNull
  public final EditText inputTwo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  /**
   * Parameters follow the lookup order in bind (inputs, container, linearLayout, scrollView, then
   * texts), not the field declaration order; any change must be mirrored in the constructor call
   * at the end of bind.
   */
  private ScrollFormBinding(@NonNull FrameLayout root, @NonNull EditText inputOne,
      @NonNull EditText inputTwo, @NonNull EditText inputThree,
      @NonNull ConstraintLayout container, @NonNull LinearLayout linearLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView textEight) {
    this.root = root;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.inputThree = inputThree;
    this.container = container;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result unattached, so the caller must place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the View handed to bind is this layout's FrameLayout root; the
    // optional attach happens next, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_demo_scroll_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after any of the fourteen possible breaks it holds exactly
    // the ID that failed.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure; if input_02 and text_08 are both
      // absent, only input_02 is reported.
      id = R.id.input_01;
      EditText inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.input_02;
      EditText inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = R.id.input_03;
      EditText inputThree = ViewBindings.findChildViewById(rootView, id);
      if (inputThree == null) {
        break missingId;
      }

      // The container field is found by the form_container_demo ID; field names and IDs differ
      // here, so changing one does not change the other.
      id = R.id.form_container_demo;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The linearLayout field comes from the restoreContainer ID, and the view must be a
      // LinearLayout.
      id = R.id.restoreContainer;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // scrollView must be a NestedScrollView; findChildViewById returns null when nothing in the
      // tree carries this ID.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The eight text views use IDs text_01 to text_08 and map to textOne to textEight in the
      // same order.
      id = R.id.text_01;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_02;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_03;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_04;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_05;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_06;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_07;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.text_08;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; the root must be a FrameLayout or
      // the cast throws ClassCastException.
      return new ScrollFormBinding((FrameLayout) rootView, inputOne, inputTwo, inputThree, container, linearLayout, scrollView, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight);
    }
    // getResourceName turns the failing numeric ID into a name such as package:id/entry, so the
    // exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
