/*
 * Inflates a layout whose root is a LinearLayout and exposes that same view twice, as the binding
 * root and as the linearLayout field. Both inflate overloads end in bind, which checks for null
 * and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class LinearLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout linearLayout;

  private LinearLayoutBinding(@NonNull LinearLayout root, @NonNull LinearLayout linearLayout) {
    this.root = root;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so a single root view reaches bind; the addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearLayoutBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unnoticed, so it is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same instance fills both fields; any non-LinearLayout root throws ClassCastException.
    LinearLayout linearLayout = (LinearLayout) rootView;

    return new LinearLayoutBinding(linearLayout, linearLayout);
  }
}
