/*
 * Binds a constraint layout with three required children: a nested layout wrapped in its own
 * ImageLabelBinding, a spacer and a view stub. Both inflate overloads go through bind, which
 * checks the children in that order and throws on the first one it cannot find, so every field of
 * a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class SpaceStubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageLabelBinding contentLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ViewStub stub;

  private SpaceStubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageLabelBinding contentLayout, @NonNull Space spacer,
      @NonNull ViewStub stub) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.spacer = spacer;
    this.stub = stub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpaceStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind works on a detached root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(AppResources.Layout.space_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceStubBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a failed lookup it still holds the id that was
    // not found. For example, when only the spacer is absent, id holds spacer.
    int id;
    missingId: {
      id = AppResources.Id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout != null) {
        // The nested binding is built as soon as content_layout is found, before spacer and stub
        // are checked.
        ImageLabelBinding binding_contentLayout = ImageLabelBinding.bind(contentLayout);
        id = AppResources.Id.spacer;
        Space spacer = ViewBindings.findChildViewById(rootView, id);
        if (spacer != null) {
          id = AppResources.Id.stub;
          ViewStub stub = ViewBindings.findChildViewById(rootView, id);
          if (stub != null) {
            return new SpaceStubBinding((ConstraintLayout) rootView, binding_contentLayout, spacer,
                stub);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
