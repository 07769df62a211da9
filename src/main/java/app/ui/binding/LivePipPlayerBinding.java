/*
 * Binds the pip player layout, whose root is a PrismPlayerView, to its top layout, overlay layout,
 * play control, video view, Lottie animation and an info bar. The info bar is not kept as a raw
 * view: bind finds it and immediately binds it with IconTextOverlayBinding, so callers reach its
 * icons and label through infoBar. Lookups run in order and stop at the first missing id. inflate
 * creates the layout and hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.naver.prismplayer.ui.PrismPlayerView;
import com.naver.prismplayer.video.VideoView;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomPipOverlayLayout;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomPipPlayControlButton;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomPipTopLayout;

public final class LivePipPlayerBinding implements ViewBinding {
  @NonNull
  private final PrismPlayerView root;

  /**
   * A nested binding whose getRoot() is the view found under pip_info_bar.
   */
  @NonNull
  public final IconTextOverlayBinding infoBar;

  @NonNull
  public final CalreDexCustomPipTopLayout topLayout;

  @NonNull
  public final CalreDexCustomPipOverlayLayout overlayLayout;

  @NonNull
  public final CalreDexCustomPipPlayControlButton playControl;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final LottieAnimationView animationView;

  private LivePipPlayerBinding(@NonNull PrismPlayerView root,
      @NonNull IconTextOverlayBinding infoBar, @NonNull CalreDexCustomPipTopLayout topLayout,
      @NonNull CalreDexCustomPipOverlayLayout overlayLayout,
      @NonNull CalreDexCustomPipPlayControlButton playControl,
      @NonNull VideoView videoView, @NonNull LottieAnimationView animationView) {
    this.root = root;
    this.infoBar = infoBar;
    this.topLayout = topLayout;
    this.overlayLayout = overlayLayout;
    this.playControl = playControl;
    this.videoView = videoView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public PrismPlayerView getRoot() {
    return root;
  }

  @NonNull
  public static LivePipPlayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = go.AppResources.Id.pip_info_bar;
      // Found as a plain View, because only the nested binding built from it is stored.
      View infoBar = ViewBindings.findChildViewById(rootView, id);
      if (infoBar == null) {
        break missingId;
      }
      // Runs before the remaining pip ids are checked. A child missing inside the info bar
      // therefore throws from IconTextOverlayBinding.bind with that child's name, even if later
      // pip views are also absent. The info bar view must also be a ConstraintLayout, because that
      // bind casts it.
      IconTextOverlayBinding binding_infoBar = IconTextOverlayBinding.bind(infoBar);

      id = go.AppResources.Id.pip_top_layout;
      CalreDexCustomPipTopLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = go.AppResources.Id.pip_overlay_layout;
      CalreDexCustomPipOverlayLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = go.AppResources.Id.pip_play_control;
      CalreDexCustomPipPlayControlButton playControl = ViewBindings.findChildViewById(rootView, id);
      if (playControl == null) {
        break missingId;
      }

      id = go.AppResources.Id.pip_video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = go.AppResources.Id.pip_animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root must be a PrismPlayerView, or this cast throws ClassCastException. The lookups
      // above only needed it to be a ViewGroup.
      return new LivePipPlayerBinding((PrismPlayerView) rootView, binding_infoBar, topLayout,
          overlayLayout, playControl, videoView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LivePipPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView.
    View root = inflater.inflate(go.AppResources.Layout2.live_pip_player, parent, false);
    // parent must be non-null for this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePipPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached player layout with no parent-derived layout params.
    return inflate(inflater, null, false);
  }
}
