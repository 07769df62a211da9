/*
 * Binds a FrameLayout-rooted layout holding a LinearLayout and a plain divider View into final
 * fields. inflate reads the layout, and bind looks up both children by id, throwing with the
 * resource name of the first missing one. getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import go.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearContainerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout linearContent;

    /**
     * Kept as a plain View, so any view class with this id passes the lookup without a cast.
     */
    @NonNull
    public final View linearDivider;

    private LinearContainerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout linearContent, @NonNull View linearDivider) {
        this.rootView = rootView;
        this.linearContent = linearContent;
        this.linearDivider = linearDivider;
    }

    @NonNull
    public static LinearContainerBinding bind(@NonNull View view) {
        // id holds the view id being looked up, so a missing view can be named
        int id = AppResources.Id.linearContent;
        LinearLayout linearContent;
        View linearDivider;
        // If linearContent is missing, the && stops before linearDivider is searched, and id still
        // names linearContent in the exception.
        if (
            (linearContent = (LinearLayout) ViewBindings.findChildViewById(view, id = AppResources.Id.linearContent)) != null &&
            (linearDivider = ViewBindings.findChildViewById(view, id = AppResources.Id.linearDivider)) != null
        ) {
            // The cast to FrameLayout is checked only here, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            return new LinearContainerBinding(
                (FrameLayout) view,
                linearContent,
                linearDivider
            );
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LinearContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(AppResources.Layout2.layoutLinearContainer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LinearContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

}
