/*
 * Binds the multi_view layout, whose ConstraintLayout root contains a nested ConstraintLayout, a
 * Space and four plain Views, all required. bind checks the six IDs one after another and builds
 * the binding only after all are found, so no field is null. The inflate methods send every newly
 * inflated root through the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

/**
 * View binding for go.AppResources.Layout2#multi_view
 */
public final class MultiViewBinding implements ViewBinding {

    /**
     * This is the outer root. contentLayout is a separate ConstraintLayout found beneath it, not
     * this same view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Space space;

    /**
     * This field and the three below are typed only as View, so callers get no widget-specific
     * methods without casting.
     */
    @NonNull
    public final View topView;

    @NonNull
    public final View middleView;

    @NonNull
    public final View bottomView;

    @NonNull
    public final View footerView;

    private MultiViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull Space space,
            @NonNull View topView,
            @NonNull View middleView,
            @NonNull View bottomView,
            @NonNull View footerView
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.space = space;
        this.topView = topView;
        this.middleView = middleView;
        this.bottomView = bottomView;
        this.footerView = footerView;
    }

    /** Binds a root-level View matching the provided R.layout definition */
    @NonNull
    public static MultiViewBinding bind(@NonNull View rootView) {
        // Iterate through all the IDs and try to bind them
        int id;

        // The six lookups run in a fixed order: content layout, space, top, middle, bottom,
        // footer. The first null aborts with a NullPointerException naming that ID. For example,
        // if only bottom_view is missing, the first four lookups succeed, the message names
        // bottom_view, and footer_view is never looked up.
        id = AppResources.Id.content_layout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = AppResources.Id.space;
        Space space = ViewBindings.findChildViewById(rootView, id);
        if (space == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = AppResources.Id.top_view;
        View topView = ViewBindings.findChildViewById(rootView, id);
        if (topView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = AppResources.Id.middle_view;
        View middleView = ViewBindings.findChildViewById(rootView, id);
        if (middleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = AppResources.Id.bottom_view;
        View bottomView = ViewBindings.findChildViewById(rootView, id);
        if (bottomView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = AppResources.Id.footer_view;
        View footerView = ViewBindings.findChildViewById(rootView, id);
        if (footerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Constructor arguments follow the field order. The root cast throws ClassCastException
        // for a root of any other type.
        return new MultiViewBinding((ConstraintLayout)rootView, contentLayout, space, topView, middleView, bottomView, footerView);
    }

    /** Inflates views from the R.layout definition */
    @NonNull
    public static MultiViewBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false here makes inflate return the inflated root instead of the parent,
        // which bind needs; the optional addView below then attaches it.
        View root = inflater.inflate(AppResources.Layout2.multi_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MultiViewBinding.bind(root);
    }

    /** Inflates views from the R.layout definition */
    @NonNull
    public static MultiViewBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the form with no parent: the root is neither attached nor given parent layout
        // parameters.
        return MultiViewBinding.inflateWithParent(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root that bind received.
        return this.rootView;
    }
}
