package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * Holds typed references to the lounge banner a ViewStub inflates (LoungeBannerView): a
 * ConstraintLayout root holding the event-name text textFirst.
 */
public final class ImageTextBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textFirst;

  private ImageTextBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView textFirst) {
    this.rootView = rootView;
    this.textFirst = textFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Throws NullPointerException naming the id when the banner has no textFirst view. */
  @NonNull
  public static ImageTextBinding2 bind(@NonNull View rootView) {
    int id = R.id.textFirst;
    TextView textFirst = ViewBindings.findChildViewById(rootView, id);
    if (textFirst == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new ImageTextBinding2((ConstraintLayout) rootView, textFirst);
  }
}
