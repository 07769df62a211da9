/*
 * Binds the player controls layout. Six views are found directly by ID, and two included
 * sub-layouts are wrapped in their own binding classes, TitleDividerBinding and
 * SeekThumbnailBinding. bind walks the IDs in a fixed order, builds each nested binding as soon as
 * its container view is found, and throws naming the first missing ID. inflate expands the layout,
 * optionally adds it to a parent and calls bind. The root must be a ConstraintLayout, and it is
 * cast only after every lookup succeeds.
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

import go.AppResources;

import com.naver.prismplayer.ui.component.viewgroup.BottomOverlayLayout;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomDoubleTapView;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomOverlayLayout;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomPlayControlButton;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomSeekBar;
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomSubtitleTextview;

public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalreDexCustomPlayControlButton playButton;

  @NonNull
  public final BottomOverlayLayout bottomOverlay;

  /**
   * Holds the binding built from the view under player_progress_controls, not the view itself.
   */
  @NonNull
  public final TitleDividerBinding progressControls;

  @NonNull
  public final CalreDexCustomSeekBar seekBar;

  /**
   * Also a nested binding, built from the view found under player_right_controls; the view itself
   * is not stored.
   */
  @NonNull
  public final SeekThumbnailBinding rightControls;

  @NonNull
  public final CalreDexCustomSubtitleTextview subtitle;

  @NonNull
  public final CalreDexCustomOverlayLayout overlay;

  @NonNull
  public final CalreDexCustomDoubleTapView doubleTap;

  private PlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalreDexCustomPlayControlButton playButton,
      @NonNull BottomOverlayLayout bottomOverlay,
      @NonNull TitleDividerBinding progressControls,
      @NonNull CalreDexCustomSeekBar seekBar,
      @NonNull SeekThumbnailBinding rightControls,
      @NonNull CalreDexCustomSubtitleTextview subtitle,
      @NonNull CalreDexCustomOverlayLayout overlay,
      @NonNull CalreDexCustomDoubleTapView doubleTap) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.bottomOverlay = bottomOverlay;
    this.progressControls = progressControls;
    this.seekBar = seekBar;
    this.rightControls = rightControls;
    this.subtitle = subtitle;
    this.overlay = overlay;
    this.doubleTap = doubleTap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // Rewritten before each of the eight lookups, so at a break it names the view that was being
    // searched for.
    int id;
    missingId: {
      id = AppResources.Id.player_play_button;
      CalreDexCustomPlayControlButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = AppResources.Id.player_bottom_overlay;
      BottomOverlayLayout bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = AppResources.Id.player_progress_controls;
      // Looked up as a plain View, because only its existence is checked here; typed access comes
      // from the nested binding built next.
      View progressControls = ViewBindings.findChildViewById(rootView, id);
      if (progressControls == null) {
        break missingId;
      }
      // Built at once, before the remaining lookups, so anything this nested bind throws stops
      // binding before the seek bar is checked.
      TitleDividerBinding binding_progressControls = TitleDividerBinding.bind(progressControls);

      id = AppResources.Id.player_seek_bar;
      CalreDexCustomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = AppResources.Id.player_right_controls;
      View rightControls = ViewBindings.findChildViewById(rootView, id);
      if (rightControls == null) {
        break missingId;
      }
      // Same pattern as the progress controls: only the wrapping binding reaches the constructor.
      SeekThumbnailBinding binding_rightControls = SeekThumbnailBinding.bind(rightControls);

      id = AppResources.Id.player_subtitle;
      CalreDexCustomSubtitleTextview subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = AppResources.Id.player_overlay;
      CalreDexCustomOverlayLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the constructor call below means all eight required IDs
      // were found.
      id = AppResources.Id.player_double_tap;
      CalreDexCustomDoubleTapView doubleTap = ViewBindings.findChildViewById(rootView, id);
      if (doubleTap == null) {
        break missingId;
      }

      return new PlayerControlsBinding((ConstraintLayout) rootView, playButton, bottomOverlay,
          binding_progressControls, seekBar, binding_rightControls, subtitle, overlay, doubleTap);
    }
    // For example, if the subtitle view is absent, the five earlier lookups and both nested binds
    // have already run, and the message names player_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. Adding the view happens below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
