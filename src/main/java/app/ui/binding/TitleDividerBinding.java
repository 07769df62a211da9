/*
 * Binds the title_divider layout, which holds a title TextView and a divider View inside a
 * ConstraintLayout root. The static factories share one path: inflateWithParent inflates without
 * attaching, attaches on request, then calls bind. bind fails fast on the first missing child and
 * otherwise builds an instance whose fields are all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

/**
 * View binding for go.AppResources.Layout2#title_divider
 */
public final class TitleDividerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * Typed as plain View, so the binding imposes no widget type on the divider.
     */
    @NonNull
    public final View divider;

    private TitleDividerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull View divider
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.divider = divider;
    }

    /** Binds a root-level View matching the provided R.layout definition */
    @NonNull
    public static TitleDividerBinding bind(@NonNull View rootView) {
        // Iterate through all the IDs and try to bind them
        int id;

        // The title text is checked first, so a layout missing both children reports title_text.
        id = AppResources.Id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = AppResources.Id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // A ClassCastException results here if the root is not a ConstraintLayout.
        return new TitleDividerBinding((ConstraintLayout)rootView, titleText, divider);
    }

    /** Inflates views from the R.layout definition */
    @NonNull
    public static TitleDividerBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets inflate use it for layout parameters yet still return
        // the inflated root, which bind needs; true would return the parent itself.
        View root = inflater.inflate(AppResources.Layout2.title_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return TitleDividerBinding.bind(root);
    }

    /** Inflates views from the R.layout definition */
    @NonNull
    public static TitleDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return TitleDividerBinding.inflateWithParent(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
