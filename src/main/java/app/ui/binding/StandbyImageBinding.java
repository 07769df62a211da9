package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * The page's standby image layer (standby_image, PlayerLayoutBinding.bottomBinding): the standby image, its shadow
 * layers and the stub of the warning's shadow layers (LiveStandbyController).
 */
public final class StandbyImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView standbyImage;

  @NonNull
  public final CalreDexDividerBinding dividerBinding;

  @NonNull
  public final ViewStub inflatedStub;

  private StandbyImageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.standbyImage = rootView.findViewById(R.id.standbyImage);
    this.dividerBinding = CalreDexDividerBinding.bind(rootView.findViewById(R.id.standbyDivider));
    this.inflatedStub = rootView.findViewById(R.id.standbyInflatedStub);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandbyImageBinding bind(@NonNull View rootView) {
    return new StandbyImageBinding((ConstraintLayout) rootView);
  }
}
