/*
 * Binds a ConstraintLayout-rooted layout from AppResources.Layout2.l2 holding an image view, a
 * nested sub-layout and a ViewStub. bind finds the icon, then the container view, and passes that
 * view to MultiViewBinding.bind, so the container field holds a nested binding rather than the raw
 * view. It then finds the stub. This class holds the stub but never inflates it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class StubContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the child view at AppResources.Id.Ac, not the view itself.
   */
  @NonNull
  public final MultiViewBinding container;

  @NonNull
  public final ImageView icon;

  /**
   * Once a caller inflates the stub, ViewStub replaces itself in its parent, but this field keeps
   * pointing at the stub object.
   */
  @NonNull
  public final ViewStub stub;

  private StubContainerBinding(@NonNull ConstraintLayout rootView, @NonNull MultiViewBinding container,
      @NonNull ImageView icon, @NonNull ViewStub stub) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.stub = stub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when given, and attaching happens only through the
    // explicit addView.
    View root = inflater.inflate(AppResources.Layout2.l2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = AppResources.Id.n6;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.Id.Ac;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // Runs before the stub lookup, so anything thrown by the nested bind surfaces ahead of a
      // missing-stub report.
      MultiViewBinding binding_container = MultiViewBinding.bind(container);

      id = AppResources.Id.ej;
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      // Constructed only after the icon, the nested binding and the stub are all in hand.
      return new StubContainerBinding((ConstraintLayout) rootView, binding_container, icon, stub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
