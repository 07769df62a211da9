/*
 * Wraps the badge layout: inflate and inflateWithParent inflate R.layout.badge and hand its root
 * to bind, which finds badge_icon, label_text and contents_badge in that order. The object is
 * built only when all three are found, so its public fields are never null.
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

import com.navercorp.android.selective.livecommerceviewer.ui.common.contents.CalreDexViewerContentsBadge;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class BadgeBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final CalreDexViewerContentsBadge badge;

    private BadgeBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView icon,
            @NonNull TextView label,
            @NonNull CalreDexViewerContentsBadge badge
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.badge = badge;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each ID is stored in id before its lookup, so a break leaves id naming the child that was
     * missing. A root that is not a ConstraintLayout passes the lookups and then fails at the cast
     * with ClassCastException.
     */
    @NonNull
    public static BadgeBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.badge_icon;

            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.label_text;

            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.contents_badge;

            CalreDexViewerContentsBadge badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            return new BadgeBinding2((ConstraintLayout) rootView, icon, label, badge);
        }

        // If badge_icon is found but label_text is not, id is still R.id.label_text here, so the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BadgeBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * attachToRoot is false so inflate returns the layout's own root, not parent, and bind gets
     * that root; the view is added to parent afterwards only when attachToParent is true, which
     * needs a non-null parent.
     */
    @NonNull
    public static BadgeBinding2 inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
