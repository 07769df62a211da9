/*
 * Inflates a layout whose root view is itself an AsyncLayout and wraps it, so callers reach that
 * one view both through getRoot and through the asyncLayout field. Both inflate overloads end in
 * bind, which checks for null and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.naver.prismplayer.ui.component.viewgroup.AsyncLayout;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class AsyncLayoutBinding implements ViewBinding {
  @NonNull
  private final AsyncLayout root;

  @NonNull
  public final AsyncLayout asyncLayout;

  private AsyncLayoutBinding(@NonNull AsyncLayout root, @NonNull AsyncLayout asyncLayout) {
    this.root = root;
    this.asyncLayout = asyncLayout;
  }

  @Override
  @NonNull
  public AsyncLayout getRoot() {
    return root;
  }

  @NonNull
  public static AsyncLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsyncLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsyncLayoutBinding bind(@NonNull View rootView) {
    // This check is needed because casting null to AsyncLayout succeeds and would otherwise
    // produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point to the same view; a root of any other type throws ClassCastException here.
    AsyncLayout asyncLayout = (AsyncLayout) rootView;

    return new AsyncLayoutBinding(asyncLayout, asyncLayout);
  }
}
