/*
 * Wraps the frame_overlay layout: a FrameLayout root, a content ConstraintLayout, a panel bound
 * through ModalWebViewBinding, and four AppCompatImageViews. bind resolves them in order. The
 * panel is first found as a plain View and then passed to ModalWebViewBinding.bind, and the field
 * stores that binding rather than the view. Any missing id ends binding with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.navercorp.android.selective.livecommerceviewer.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Stores the nested binding object produced from the overlay_panel view, not the view itself.
   */
  @NonNull
  public final ModalWebViewBinding overlayPanel;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageFour;

  private FrameOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ModalWebViewBinding overlayPanel,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
      @NonNull AppCompatImageView imageThree, @NonNull AppCompatImageView imageFour) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.overlayPanel = overlayPanel;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params at inflation. Attaching happens afterwards, so the
    // returned FrameLayout, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.frame_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out with the id of the first missing child view.
    missingId: {
      id = R.id.overlay_content;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.overlay_panel;
      // Taken as a plain View because only its presence is checked here before it is passed on.
      View overlayPanel = ViewBindings.findChildViewById(rootView, id);
      if (overlayPanel == null) {
        break missingId;
      }
      // Runs before the four images are looked up. Any exception from the nested bind therefore
      // propagates out unchanged and takes precedence over a missing overlay image.
      ModalWebViewBinding binding_overlayPanel = ModalWebViewBinding.bind(overlayPanel);

      id = R.id.overlay_image_one;
      AppCompatImageView imageOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.overlay_image_two;
      AppCompatImageView imageTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.overlay_image_three;
      AppCompatImageView imageThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.overlay_image_four;
      AppCompatImageView imageFour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout, the type that getRoot returns.
      return new FrameOverlayBinding((FrameLayout) rootView, contentLayout, binding_overlayPanel,
          imageOne, imageTwo, imageThree, imageFour);
    }
    // id still holds whichever lookup broke out, for example R.id.overlay_image_three when only
    // that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
