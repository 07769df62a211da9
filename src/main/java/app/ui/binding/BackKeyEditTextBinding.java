/*
 * Holds direct references to the three required child views of the back-key edit text layout, so
 * callers skip repeated lookups. Both inflate overloads end in bind, which finds each view by id
 * and builds the only instance this class can create. The root must be a ConstraintLayout, and a
 * missing child stops binding with an exception naming its id.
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

import com.navercorp.android.selective.livecommerceviewer.ui.common.BackKeyEventEditText;

import go.AppResources;

public final class BackKeyEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackKeyEventEditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Private, so bind is the one place that constructs the binding, and only after all three views
   * have been found.
   */
  private BackKeyEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackKeyEventEditText editText, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackKeyEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToRoot false but with parent passed in, so the parent can
   * supply layout params for the root's layout attributes. Attaching is then done by hand. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static BackKeyEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.backKeyEditText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackKeyEditTextBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up. When a view is missing, the break leaves the block
    // with id still naming that view, and its resource name goes into the exception. Lookups run
    // in field order, so only the first missing view is reported.
    int id;
    missingId: {
      id = AppResources.Id.backKeyEditTextInput;
      BackKeyEventEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = AppResources.Id.backKeyEditTextImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.Id.backKeyEditTextText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new BackKeyEditTextBinding((ConstraintLayout) rootView, editText, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
