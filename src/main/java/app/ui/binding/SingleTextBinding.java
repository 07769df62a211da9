/*
 * Binds a layout whose only view is its TextView root. bind casts the root itself rather than
 * searching children, and the same view is exposed as root, text and tvOptions. inflate builds the
 * layout and binds its root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView text;

  /** The text view under its layout name (the option sheet holders read it so). */
  @NonNull
  public final TextView tvOptions;

  /**
   * Root, text and tvOptions all end up holding the same TextView object.
   */
  private SingleTextBinding(@NonNull TextView root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
    this.tvOptions = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // There is no id lookup here, so this explicit check is what makes a null root fail, with a
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the text view.
    TextView text = (TextView) rootView;
    // Both arguments are the same object; a root that is not a TextView has already failed with
    // ClassCastException on the line above.
    return new SingleTextBinding((TextView) rootView, text);
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(go.AppResources.Layout2.single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
