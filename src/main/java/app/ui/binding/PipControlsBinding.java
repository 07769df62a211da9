/*
 * Binds a ConstraintLayout-rooted layout from AppResources.Layout2.L0 holding a PipCloseButton, a
 * PipBackButton and a ReactiveSizeLayout, and exposes each as a typed field. inflate creates the
 * tree and delegates to bind. bind finds the three children by ID in the order close, back, size
 * layout and returns a binding only if all exist. Otherwise it throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.naver.prismplayer.ui.component.viewgroup.ReactiveSizeLayout;
import com.naver.prismplayer.ui.pip.component.PipBackButton;
import com.naver.prismplayer.ui.pip.component.PipCloseButton;

import go.AppResources;

public final class PipControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PipCloseButton closeButton;

  @NonNull
  public final PipBackButton backButton;

  /**
   * Held by its concrete ReactiveSizeLayout type, so its own methods are reachable without a cast.
   */
  @NonNull
  public final ReactiveSizeLayout sizeLayout;

  private PipControlsBinding(@NonNull ConstraintLayout rootView, @NonNull PipCloseButton closeButton,
      @NonNull PipBackButton backButton, @NonNull ReactiveSizeLayout sizeLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.backButton = backButton;
    this.sizeLayout = sizeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PipControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PipControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when given, while attaching happens only through addView.
    // A null parent with attachToParent true is not allowed.
    View root = inflater.inflate(AppResources.Layout2.L0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PipControlsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = AppResources.Id.w5;
      // If the view at this ID is a different class, the implicit cast on assignment throws
      // ClassCastException instead of taking the missing-ID path.
      PipCloseButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = AppResources.Id.x5;
      PipBackButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = AppResources.Id.ra;
      ReactiveSizeLayout sizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }

      // The root cast is the last check: a non-ConstraintLayout root passes all three lookups and
      // then fails here.
      return new PipControlsBinding((ConstraintLayout) rootView, closeButton, backButton,
          sizeLayout);
    }
    // For example, if only the back button is absent, id holds AppResources.Id.x5 at this point
    // and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
