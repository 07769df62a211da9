package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import go.R;
import j.o0_2;
import j.q0_2;
import p5.c_2;

/**
 * Binds a layout with no required children, so bind checks only the root.
 */
public final class SimpleRootBinding implements c_2 {
  @o0_2
  private final ConstraintLayout rootView;

  private SimpleRootBinding(@o0_2 ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static SimpleRootBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static SimpleRootBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static SimpleRootBinding bind(@o0_2 View rootView) {
    // This explicit check stands in for the lookups the other bindings use. A root that is not a
    // ConstraintLayout still throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SimpleRootBinding((ConstraintLayout) rootView);
  }
}
