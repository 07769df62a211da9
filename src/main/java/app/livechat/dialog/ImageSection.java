/*
 * Shows a single drawable in a section: createView inflates this section's layout through the
 * shared helpers, and bindView then puts the stored drawable into the layout's image view.
 */
package app.livechat.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import androidx.annotation.DrawableRes;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class ImageSection implements Section {

  /**
   * Drawable resource to show; 0 means none, and the layout's image view keeps whatever it had
   * when inflated.
   */
  private final int imageResId;

  public ImageSection(@DrawableRes int imageResId) {
    this.imageResId = imageResId;
  }

  @Override
  public int getLayoutId() {
    return R.layout.abc_tooltip;
  }

  @Override
  @Nullable
  public View createView(@NotNull LayoutInflater inflater, @NotNull ViewGroup container) {
    return Section.SectionHelpers.createView(this, inflater, container);
  }

  @Override
  public void addTo(@NotNull List<Section> list) {
    Section.SectionHelpers.addTo(this, list);
  }

  @Override
  public void bindView(@NotNull View view, @NotNull LayoutInflater inflater) {
    Intrinsics.checkNotNullParameter(view, "rootView");
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Skipped both for id 0 and when the layout has no view with this id, so binding does not fail
    // on a missing image view.
    if (imageResId != 0) {
      ImageView ivImage = (ImageView) view.findViewById(R.id.hybrid_platform_indicator);
      if (ivImage != null) {
        ivImage.setImageResource(imageResId);
      }
    }
  }
}
