/*
 * Binds the overlay layout to typed fields for its inner group and its time bar. inflate builds
 * the tree and calls bind, which finds the two children by ID and throws a NullPointerException
 * naming the first missing one. The root ConstraintLayout is returned by getRoot.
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

public final class OverlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout group;

    /**
     * Held as a plain View, so callers need their own cast for anything type-specific.
     */
    @NonNull
    public final View timebar;

    private OverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout group,
            @NonNull View timebar) {
        this.rootView = rootView;
        this.group = group;
        this.timebar = timebar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so attaching is done by hand below, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(AppResources.Layout2.overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.Id.overlay_group;
            ConstraintLayout group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = AppResources.Id.overlay_timebar;
            View timebar = ViewBindings.findChildViewById(rootView, id);
            if (timebar == null) {
                break missingId;
            }

            // The root is cast only once both children are found.
            return new OverlayBinding((ConstraintLayout) rootView, group, timebar);
        }
        // id still holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
