/*
 * Binds a ConstraintLayout-rooted layout from AppResources.Layout2.k0 that holds an image view, a
 * RecyclerView and a CalreDexViewerToolTipView. inflate creates the tree and hands its root to
 * bind. bind resolves the three children in the order icon, list, tooltip and throws
 * NullPointerException naming the first absent ID. The constructor runs only after all three are
 * found, so every public field of a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.ui.common.tooltip.CalreDexViewerToolTipView;

import go.AppResources;

public final class CalreDexTooltipListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CalreDexViewerToolTipView tooltip;

  private CalreDexTooltipListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull RecyclerView list,
      @NonNull CalreDexViewerToolTipView tooltip) {
    this.rootView = rootView;
    this.icon = icon;
    this.list = list;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalreDexTooltipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalreDexTooltipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument overload the parent is null, so the root gets no layout params from a
    // parent and nothing is attached.
    View root = inflater.inflate(AppResources.Layout2.k0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalreDexTooltipListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Lookup order is icon, list, tooltip. If both list and tooltip are missing, the message
      // names the resource of AppResources.Id.ob, because the search stops at the first failure.
      id = AppResources.Id.e6;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.Id.ob;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = AppResources.Id.Fi;
      CalreDexViewerToolTipView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // The root's type is not checked until this cast: a root that is not a ConstraintLayout
      // passes all three lookups and then throws ClassCastException.
      return new CalreDexTooltipListBinding((ConstraintLayout) rootView, icon, list, tooltip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
