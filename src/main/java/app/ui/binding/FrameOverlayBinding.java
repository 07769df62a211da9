package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import go.R;
import j.o0_2;
import j.q0_2;
import p5.c_2;
import p5.d_2;

/**
 * Holds the views of R.layout.frame_overlay. Its root is a FrameLayout, and overlayPanel is a
 * nested binding rather than a view.
 */
public final class FrameOverlayBinding implements c_2 {
  @o0_2
  private final FrameLayout rootView;

  @o0_2
  public final ConstraintLayout contentLayout;

  @o0_2
  public final ModalWebViewBinding overlayPanel;

  @o0_2
  public final AppCompatImageView imageOne;

  @o0_2
  public final AppCompatImageView imageTwo;

  @o0_2
  public final AppCompatImageView imageThree;

  @o0_2
  public final AppCompatImageView imageFour;

  private FrameOverlayBinding(@o0_2 FrameLayout rootView,
      @o0_2 ConstraintLayout contentLayout, @o0_2 ModalWebViewBinding overlayPanel,
      @o0_2 AppCompatImageView imageOne, @o0_2 AppCompatImageView imageTwo,
      @o0_2 AppCompatImageView imageThree, @o0_2 AppCompatImageView imageFour) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.overlayPanel = overlayPanel;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
  }

  @Override
  @o0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static FrameOverlayBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static FrameOverlayBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frame_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static FrameOverlayBinding bind(@o0_2 View rootView) {
    int id;
    // Each lookup breaks out with the id of the first missing child view.
    missingId: {
      // The content layout comes from overlay_content, not from the root.
      id = R.id.overlay_content;
      ConstraintLayout contentLayout = (ConstraintLayout) d_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.overlay_panel;
      // Fetched as a plain View because it is handed to the nested binding, not cast.
      View overlayPanel = d_2.a(rootView, id);
      if (overlayPanel == null) {
        break missingId;
      }
      // The nested bind runs before the four image lookups, so anything it throws surfaces ahead
      // of a missing overlay image.
      ModalWebViewBinding binding_overlayPanel = ModalWebViewBinding.bind(overlayPanel);

      id = R.id.overlay_image_one;
      AppCompatImageView imageOne = (AppCompatImageView) d_2.a(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.overlay_image_two;
      AppCompatImageView imageTwo = (AppCompatImageView) d_2.a(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.overlay_image_three;
      AppCompatImageView imageThree = (AppCompatImageView) d_2.a(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.overlay_image_four;
      AppCompatImageView imageFour = (AppCompatImageView) d_2.a(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FrameOverlayBinding((FrameLayout) rootView, contentLayout, binding_overlayPanel,
          imageOne, imageTwo, imageThree, imageFour);
    }
    // Names the first missing id, e.g. one ending in :id/overlay_image_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
