package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import go.R;
import j.o0_2;
import j.q0_2;
import p5.c_2;
import p5.d_2;

/**
 * Holds the views of R.layout.linear_content: a ConstraintLayout root and one required
 * LinearLayout.
 */
public final class LinearContentBinding implements c_2 {
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final LinearLayout listLayout;

  private LinearContentBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 LinearLayout listLayout) {
    this.rootView = rootView;
    this.listLayout = listLayout;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static LinearContentBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static LinearContentBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.linear_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static LinearContentBinding bind(@o0_2 View rootView) {
    int id;
    // Breaks out with the id of the missing child view.
    missingId: {
      id = R.id.list_layout;
      LinearLayout listLayout = (LinearLayout) d_2.a(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new LinearContentBinding((ConstraintLayout) rootView, listLayout);
    }
    // Only reached when list_layout is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
