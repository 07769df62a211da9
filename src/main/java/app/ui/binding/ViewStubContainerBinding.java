/*
 * Binds a container layout that holds an included content view and a ViewStub. bind finds the
 * content view and binds it with LottieItemBinding, then finds the stub; it throws with the
 * resource name of the first view that is missing. inflate builds the layout and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewStubContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LottieItemBinding content;

  /**
   * Held as it was at bind time. A ViewStub removes itself from the hierarchy when inflated, so
   * bind must run before the stub is inflated, or this lookup fails.
   */
  @NonNull
  public final ViewStub stub;

  private ViewStubContainerBinding(@NonNull ConstraintLayout root,
      @NonNull LottieItemBinding content, @NonNull ViewStub stub) {
    this.root = root;
    this.content = content;
    this.stub = stub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewStubContainerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = go.AppResources.Id.stub_container_content;
      // Found as a plain View, because only the binding built from it is stored.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Runs before the stub lookup, so anything thrown by LottieItemBinding.bind propagates
      // before a missing stub would be reported.
      LottieItemBinding binding_content = LottieItemBinding.bind(content);

      id = go.AppResources.Id.stub_container_stub;
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type throws ClassCastException here.
      return new ViewStubContainerBinding((ConstraintLayout) rootView, binding_content, stub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStubContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the attach happens, if at all, in addView.
    View root = inflater.inflate(go.AppResources.Layout2.view_stub_container, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
