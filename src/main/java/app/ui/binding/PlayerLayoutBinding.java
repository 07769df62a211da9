/*
 * Binds the player_layout tree. Its PrismConstraintLayout root holds player and video views, a
 * zoom layout, view stubs, containers, and nested layouts wrapped in their own bindings. inflate
 * creates the tree and passes the root to bind. bind resolves eighteen children in a fixed order,
 * building each nested binding right after its view is found, and throws naming the first absent
 * ID. The constructor then resolves six more fields itself with findViewById, outside that
 * missing-ID check, and the root is also stored as controllerContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.naver.prismplayer.ui.PrismConstraintLayout;
import com.naver.prismplayer.ui.PrismPlayerView;
import com.naver.prismplayer.video.VideoView;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomZoomLayout;

import com.navercorp.android.selective.livecommerceviewer.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final PrismConstraintLayout rootView;

  @NonNull
  public final FrameLayout barrageContainer;

  @NonNull
  public final MediaItemBinding controlBottomPanel;

  @NonNull
  public final ConstraintLayout controlContainer;

  @NonNull
  public final StubContainerBinding controlTopPanel;

  /**
   * Same object as the root, not a separate child.
   */
  @NonNull
  public final PrismConstraintLayout controllerContainer;

  /**
   * Typed as plain View; bind applies no cast to it.
   */
  @NonNull
  public final View coverView;

  @NonNull
  public final MultiViewBinding cuePointDelegate;

  @NonNull
  public final Space eventControllerSpace;

  @NonNull
  public final LottieAnimationView flexInfoView;

  @NonNull
  public final PrismPlayerView playerView;

  @NonNull
  public final DualSectionBinding progressControlPanel;

  @NonNull
  public final ViewStub stubContent;

  @NonNull
  public final ViewStub stubControlBottom;

  @NonNull
  public final ViewStub stubControlCenter;

  @NonNull
  public final ViewStub stubControlLeft;

  @NonNull
  public final ViewStub stubControlRight;

  @NonNull
  public final ViewStub stubOverlay;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final CalreDexCustomZoomLayout zoomLayout;

  /** The player controller's views, looked up like the others (player_layout holds each). */
  @NonNull
  public final Space spacer;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Built in the constructor by StandbyShadowsBinding.bind on whatever findViewById returns for
   * R.id.controlsBinding.
   */
  @NonNull
  public final StandbyShadowsBinding controlsBinding;

  @NonNull
  public final CalreDexDividerBinding overlayBinding;

  @NonNull
  public final ViewStub fifthStub;

  /** The page's standby image layer (LiveStandbyController). */
  @NonNull
  public final StandbyImageBinding bottomBinding;

  private PlayerLayoutBinding(@NonNull PrismConstraintLayout rootView,
      @NonNull FrameLayout barrageContainer, @NonNull MediaItemBinding controlBottomPanel,
      @NonNull ConstraintLayout controlContainer, @NonNull StubContainerBinding controlTopPanel,
      @NonNull PrismConstraintLayout controllerContainer, @NonNull View coverView,
      @NonNull MultiViewBinding cuePointDelegate, @NonNull Space eventControllerSpace,
      @NonNull LottieAnimationView flexInfoView, @NonNull PrismPlayerView playerView,
      @NonNull DualSectionBinding progressControlPanel, @NonNull ViewStub stubContent,
      @NonNull ViewStub stubControlBottom, @NonNull ViewStub stubControlCenter,
      @NonNull ViewStub stubControlLeft, @NonNull ViewStub stubControlRight,
      @NonNull ViewStub stubOverlay, @NonNull VideoView videoView,
      @NonNull CalreDexCustomZoomLayout zoomLayout) {
    this.rootView = rootView;
    this.barrageContainer = barrageContainer;
    this.controlBottomPanel = controlBottomPanel;
    this.controlContainer = controlContainer;
    this.controlTopPanel = controlTopPanel;
    this.controllerContainer = controllerContainer;
    this.coverView = coverView;
    this.cuePointDelegate = cuePointDelegate;
    this.eventControllerSpace = eventControllerSpace;
    this.flexInfoView = flexInfoView;
    this.playerView = playerView;
    this.progressControlPanel = progressControlPanel;
    this.stubContent = stubContent;
    this.stubControlBottom = stubControlBottom;
    this.stubControlCenter = stubControlCenter;
    this.stubControlLeft = stubControlLeft;
    this.stubControlRight = stubControlRight;
    this.stubOverlay = stubOverlay;
    this.videoView = videoView;
    this.zoomLayout = zoomLayout;
    // These six fields are resolved here rather than in bind. findViewById searches the root
    // itself as well as its descendants, and its result is not checked, so no Missing required
    // view exception is raised for them at this point.
    this.spacer = rootView.findViewById(R.id.spacer);
    this.animationView = rootView.findViewById(R.id.animationView);
    this.controlsBinding = StandbyShadowsBinding.bind(rootView.findViewById(R.id.controlsBinding));
    this.overlayBinding = CalreDexDividerBinding.bind(rootView.findViewById(R.id.overlayBinding));
    this.fifthStub = rootView.findViewById(R.id.fifthStub);
    this.bottomBinding = StandbyImageBinding.bind(rootView.findViewById(R.id.bottomBinding));
  }

  @Override
  @NonNull
  public PrismConstraintLayout getRoot() {
    // Returns the same object also held as controllerContainer.
    return rootView;
  }

  @NonNull
  public static PlayerLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Lookups follow the constructor's parameter order, and id is reassigned before each. For
    // example, with barrageContainer and controlBottomPanel present but controlContainer absent,
    // the exception names controlContainer.
    missingId: {
      id = R.id.barrageContainer;
      FrameLayout barrageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (barrageContainer == null) {
        break missingId;
      }

      id = R.id.controlBottomPanel;
      // No cast here: the raw view is handed to MediaItemBinding.bind just below, and only after
      // the null check passed.
      View controlBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlBottomPanel == null) {
        break missingId;
      }
      // The nested binding is built immediately, so if its bind throws, it does so before any
      // later ID is checked.
      MediaItemBinding binding_controlBottomPanel = MediaItemBinding.bind(controlBottomPanel);

      id = R.id.controlContainer;
      ConstraintLayout controlContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.controlTopPanel;
      View controlTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlTopPanel == null) {
        break missingId;
      }
      StubContainerBinding binding_controlTopPanel = StubContainerBinding.bind(controlTopPanel);

      // Not looked up: findChildViewById searches only below the root, so controllerContainer is
      // the root cast to PrismConstraintLayout. A root of another type throws ClassCastException
      // here, before coverView and the rest are checked.
      PrismConstraintLayout controllerContainer = (PrismConstraintLayout) rootView;

      id = R.id.coverView;
      // coverView keeps the plain View type, so any view type under this ID is accepted.
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.cuePointDelegate;
      View cuePointDelegate = ViewBindings.findChildViewById(rootView, id);
      if (cuePointDelegate == null) {
        break missingId;
      }
      MultiViewBinding binding_cuePointDelegate = MultiViewBinding.bind(cuePointDelegate);

      id = R.id.eventControllerSpace;
      Space eventControllerSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (eventControllerSpace == null) {
        break missingId;
      }

      id = R.id.flexInfoView;
      LottieAnimationView flexInfoView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (flexInfoView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PrismPlayerView playerView = (PrismPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressControlPanel;
      View progressControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (progressControlPanel == null) {
        break missingId;
      }
      DualSectionBinding binding_progressControlPanel = DualSectionBinding.bind(progressControlPanel);

      id = R.id.stubContent;
      // The six stubs are held as ViewStub objects. Once a stub is inflated it is replaced in the
      // tree, but these fields keep pointing at the stub object itself.
      ViewStub stubContent = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubContent == null) {
        break missingId;
      }

      id = R.id.stubControlBottom;
      ViewStub stubControlBottom = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubControlBottom == null) {
        break missingId;
      }

      id = R.id.stubControlCenter;
      ViewStub stubControlCenter = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubControlCenter == null) {
        break missingId;
      }

      id = R.id.stubControlLeft;
      ViewStub stubControlLeft = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubControlLeft == null) {
        break missingId;
      }

      id = R.id.stubControlRight;
      ViewStub stubControlRight = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubControlRight == null) {
        break missingId;
      }

      id = R.id.stubOverlay;
      ViewStub stubOverlay = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubOverlay == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      // zoomLayout is the last check, so the return below is reached only with all eighteen
      // looked-up children non-null.
      CalreDexCustomZoomLayout zoomLayout = (CalreDexCustomZoomLayout) ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      // The wrapped bindings, not the raw views, are passed for the four nested panels.
      return new PlayerLayoutBinding((PrismConstraintLayout) rootView, barrageContainer,
          binding_controlBottomPanel, controlContainer, binding_controlTopPanel,
          controllerContainer, coverView, binding_cuePointDelegate, eventControllerSpace,
          flexInfoView, playerView, binding_progressControlPanel, stubContent, stubControlBottom,
          stubControlCenter, stubControlLeft, stubControlRight, stubOverlay, videoView, zoomLayout);
    }
    // getResourceName converts the last-tried ID to its package:type/entry name; an ID unknown to
    // these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching, so parent only shapes layout params. addView follows
    // when attachToParent is true, which then needs a non-null parent, and bind runs on the root
    // either way.
    View root = inflater.inflate(R.layout.player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
