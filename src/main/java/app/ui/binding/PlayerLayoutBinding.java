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

import go.R;
import j.o0_2;
import j.q0_2;
import p5.c_2;
import p5.d_2;

/**
 * Holds typed references to the views of player_layout. Every field is set once in bind and never
 * reassigned. Four of the fields are nested bindings rather than views.
 */
public final class PlayerLayoutBinding implements c_2 {
  @o0_2
  private final PrismConstraintLayout rootView;

  @o0_2
  public final FrameLayout barrageContainer;

  @o0_2
  public final MediaItemBinding controlBottomPanel;

  @o0_2
  public final ConstraintLayout controlContainer;

  @o0_2
  public final StubContainerBinding controlTopPanel;

  /**
   * This is the same object as rootView. bind takes it from the root rather than looking it up by
   * ID.
   */
  @o0_2
  public final PrismConstraintLayout controllerContainer;

  @o0_2
  public final View coverView;

  @o0_2
  public final MultiViewBinding cuePointDelegate;

  @o0_2
  public final Space eventControllerSpace;

  @o0_2
  public final LottieAnimationView flexInfoView;

  @o0_2
  public final PrismPlayerView playerView;

  @o0_2
  public final DualSectionBinding progressControlPanel;

  @o0_2
  public final ViewStub stubContent;

  @o0_2
  public final ViewStub stubControlBottom;

  @o0_2
  public final ViewStub stubControlCenter;

  @o0_2
  public final ViewStub stubControlLeft;

  @o0_2
  public final ViewStub stubControlRight;

  @o0_2
  public final ViewStub stubOverlay;

  @o0_2
  public final VideoView videoView;

  @o0_2
  public final CalreDexCustomZoomLayout zoomLayout;

  private PlayerLayoutBinding(@o0_2 PrismConstraintLayout rootView,
      @o0_2 FrameLayout barrageContainer, @o0_2 MediaItemBinding controlBottomPanel,
      @o0_2 ConstraintLayout controlContainer, @o0_2 StubContainerBinding controlTopPanel,
      @o0_2 PrismConstraintLayout controllerContainer, @o0_2 View coverView,
      @o0_2 MultiViewBinding cuePointDelegate, @o0_2 Space eventControllerSpace,
      @o0_2 LottieAnimationView flexInfoView, @o0_2 PrismPlayerView playerView,
      @o0_2 DualSectionBinding progressControlPanel, @o0_2 ViewStub stubContent,
      @o0_2 ViewStub stubControlBottom, @o0_2 ViewStub stubControlCenter,
      @o0_2 ViewStub stubControlLeft, @o0_2 ViewStub stubControlRight,
      @o0_2 ViewStub stubOverlay, @o0_2 VideoView videoView,
      @o0_2 CalreDexCustomZoomLayout zoomLayout) {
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
  }

  @Override
  @o0_2
  public PrismConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a PrismConstraintLayout, or the casts throw ClassCastException. Children are
   * required in the order written, and the first missing one ends the lookup.
   */
  @o0_2
  public static PlayerLayoutBinding bind(@o0_2 View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Assign id before every lookup. On break it still holds the ID that failed, and the exception
    // message is built from it.
    missingId: {
      id = R.id.barrageContainer;
      FrameLayout barrageContainer = (FrameLayout) d_2.a(rootView, id);
      if (barrageContainer == null) {
        break missingId;
      }

      id = R.id.controlBottomPanel;
      View controlBottomPanel = d_2.a(rootView, id);
      if (controlBottomPanel == null) {
        break missingId;
      }
      // The nested binding is bound right after its view is found. A child missing inside it
      // throws from that binding before any later ID here is checked.
      MediaItemBinding binding_controlBottomPanel = MediaItemBinding.bind(controlBottomPanel);

      id = R.id.controlContainer;
      ConstraintLayout controlContainer = (ConstraintLayout) d_2.a(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.controlTopPanel;
      View controlTopPanel = d_2.a(rootView, id);
      if (controlTopPanel == null) {
        break missingId;
      }
      StubContainerBinding binding_controlTopPanel = StubContainerBinding.bind(controlTopPanel);

      // There is no lookup here. The root itself serves as controllerContainer, so the layout root
      // must be of this type.
      PrismConstraintLayout controllerContainer = (PrismConstraintLayout) rootView;

      id = R.id.coverView;
      View coverView = d_2.a(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.cuePointDelegate;
      View cuePointDelegate = d_2.a(rootView, id);
      if (cuePointDelegate == null) {
        break missingId;
      }
      MultiViewBinding binding_cuePointDelegate = MultiViewBinding.bind(cuePointDelegate);

      id = R.id.eventControllerSpace;
      Space eventControllerSpace = (Space) d_2.a(rootView, id);
      if (eventControllerSpace == null) {
        break missingId;
      }

      id = R.id.flexInfoView;
      LottieAnimationView flexInfoView = (LottieAnimationView) d_2.a(rootView, id);
      if (flexInfoView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PrismPlayerView playerView = (PrismPlayerView) d_2.a(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressControlPanel;
      View progressControlPanel = d_2.a(rootView, id);
      if (progressControlPanel == null) {
        break missingId;
      }
      DualSectionBinding binding_progressControlPanel = DualSectionBinding.bind(progressControlPanel);

      id = R.id.stubContent;
      ViewStub stubContent = (ViewStub) d_2.a(rootView, id);
      if (stubContent == null) {
        break missingId;
      }

      id = R.id.stubControlBottom;
      ViewStub stubControlBottom = (ViewStub) d_2.a(rootView, id);
      if (stubControlBottom == null) {
        break missingId;
      }

      id = R.id.stubControlCenter;
      ViewStub stubControlCenter = (ViewStub) d_2.a(rootView, id);
      if (stubControlCenter == null) {
        break missingId;
      }

      id = R.id.stubControlLeft;
      ViewStub stubControlLeft = (ViewStub) d_2.a(rootView, id);
      if (stubControlLeft == null) {
        break missingId;
      }

      id = R.id.stubControlRight;
      ViewStub stubControlRight = (ViewStub) d_2.a(rootView, id);
      if (stubControlRight == null) {
        break missingId;
      }

      id = R.id.stubOverlay;
      ViewStub stubOverlay = (ViewStub) d_2.a(rootView, id);
      if (stubOverlay == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = (VideoView) d_2.a(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      CalreDexCustomZoomLayout zoomLayout = (CalreDexCustomZoomLayout) d_2.a(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      // This is reached only when every lookup above returned non-null.
      return new PlayerLayoutBinding((PrismConstraintLayout) rootView, barrageContainer,
          binding_controlBottomPanel, controlContainer, binding_controlTopPanel,
          controllerContainer, coverView, binding_cuePointDelegate, eventControllerSpace,
          flexInfoView, playerView, binding_progressControlPanel, stubContent, stubControlBottom,
          stubControlCenter, stubControlLeft, stubControlRight, stubOverlay, videoView, zoomLayout);
    }
    // getResourceName throws Resources.NotFoundException for an unknown id. Otherwise the message
    // ends in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and stays detached.
   */
  @o0_2
  public static PlayerLayoutBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static PlayerLayoutBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by hand. inflate(..., true) would return the
    // parent, not the layout root that bind needs. Passing parent still lets the root take layout
    // params from it.
    View root = inflater.inflate(R.layout.player_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
