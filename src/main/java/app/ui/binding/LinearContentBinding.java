/*
 * Wraps the linear_content layout, whose only checked child is the LinearLayout list_layout. bind
 * either returns a binding holding that child and the ConstraintLayout root, or throws naming
 * list_layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.navercorp.android.selective.livecommerceviewer.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout listLayout;

  private LinearContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout listLayout) {
    this.rootView = rootView;
    this.listLayout = listLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only and attaches afterwards, so bind receives the
    // new root.
    View root = inflater.inflate(R.layout.linear_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearContentBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the missing child view.
    missingId: {
      id = R.id.list_layout;
      // Throws ClassCastException if list_layout resolves to a view that is not a LinearLayout.
      LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LinearContentBinding((ConstraintLayout) rootView, listLayout);
    }
    // With a single lookup, id here is always R.id.list_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
