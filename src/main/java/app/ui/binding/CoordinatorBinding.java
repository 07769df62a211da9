/*
 * Binds the coordinator layout, giving typed access to its player container and loading view.
 * inflate builds the tree and defers to bind, which looks both children up by ID and throws a
 * NullPointerException naming the first one absent. The root CoordinatorLayout is returned by
 * getRoot and also stored as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class CoordinatorBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Alias of the root: bind passes the same cast object for rootView and container.
     */
    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final View loading;

    @NonNull
    public final FrameLayout playerContainer;

    private CoordinatorBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout container, @NonNull FrameLayout playerContainer,
            @NonNull View loading) {
        this.rootView = rootView;
        this.container = container;
        this.playerContainer = playerContainer;
        this.loading = loading;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the view is added below only when attachToParent is set,
        // which then requires a non-null parent.
        View root = inflater.inflate(AppResources.Layout2.coordinator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoordinatorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast first, so a root of another type fails before any child lookup.
            CoordinatorLayout container = (CoordinatorLayout) rootView;
            id = AppResources.Id.coordinator_player_container;
            FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerContainer == null) {
                break missingId;
            }

            id = AppResources.Id.coordinator_loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            return new CoordinatorBinding((CoordinatorLayout) rootView, container, playerContainer, loading);
        }
        // Reached only by breaking out above; id still holds the ID that was not found, and
        // getResourceName makes it readable in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
