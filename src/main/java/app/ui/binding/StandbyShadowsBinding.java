package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * Typed references to standby_shadows: the container over the page's player (the player
 * controller's touch target) and its portrait and landscape standby shadows.
 */
public final class StandbyShadowsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CalreDexDividerBinding standbyPortraitBinding;

  @NonNull
  public final CalreDexDividerBinding standbyLandscapeBinding;

  private StandbyShadowsBinding(@NonNull FrameLayout rootView,
      @NonNull CalreDexDividerBinding standbyPortraitBinding,
      @NonNull CalreDexDividerBinding standbyLandscapeBinding) {
    this.rootView = rootView;
    this.standbyPortraitBinding = standbyPortraitBinding;
    this.standbyLandscapeBinding = standbyLandscapeBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandbyShadowsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.standbyPortraitBinding;
      View standbyPortrait = ViewBindings.findChildViewById(rootView, id);
      if (standbyPortrait == null) {
        break missingId;
      }

      id = R.id.standbyLandscapeBinding;
      View standbyLandscape = ViewBindings.findChildViewById(rootView, id);
      if (standbyLandscape == null) {
        break missingId;
      }

      return new StandbyShadowsBinding((FrameLayout) rootView, CalreDexDividerBinding.bind(standbyPortrait),
          CalreDexDividerBinding.bind(standbyLandscape));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
