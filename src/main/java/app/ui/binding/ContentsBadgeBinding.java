/*
 * Gives typed access to the icon, the label and the custom contents badge view inside the
 * contents-badge layout. bind looks up the three children in that order under the root and throws
 * on the first missing ID. inflate expands the layout, optionally attaches it, and delegates to
 * bind. The root is expected to be a ConstraintLayout, and it is cast only after every child has
 * been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

import com.navercorp.android.selective.livecommerceviewer.ui.common.contents.CalreDexViewerContentsBadge;

public final class ContentsBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final CalreDexViewerContentsBadge badge;

  private ContentsBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull CalreDexViewerContentsBadge badge) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.badge = badge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentsBadgeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves it pointing at the view that was
    // absent.
    int id;
    missingId: {
      id = AppResources.Id.contents_badge_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.Id.contents_badge_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = AppResources.Id.contents_badge;
      // The custom badge view is matched by ID just like the platform widgets. If a different
      // class sits under this ID, the assignment throws ClassCastException.
      CalreDexViewerContentsBadge badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      return new ContentsBadgeBinding((ConstraintLayout) rootView, icon, label, badge);
    }
    // With the label missing, for instance, id still holds contents_badge_label, and that name is
    // what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContentsBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentsBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, parent may be null, and the inflated root is returned
    // unattached.
    View root = inflater.inflate(AppResources.Layout2.contents_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
