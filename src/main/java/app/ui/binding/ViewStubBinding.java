/*
 * Binds the stub_container layout, a ConstraintLayout root holding an included layout and a
 * ViewStub. bind first finds the include's root and hands it to DashboardBinding.bind, keeping the
 * returned binding as a field, then finds the stub. A failure in either step throws before any
 * instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

/**
 * View binding for go.AppResources.Layout2#stub_container
 */
public final class ViewStubBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is a nested binding rather than a raw view, built from the included layout's root.
     */
    @NonNull
    public final DashboardBinding includedLayout;

    @NonNull
    public final ViewStub viewStub;

    private ViewStubBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull DashboardBinding includedLayout,
            @NonNull ViewStub viewStub
    ) {
        this.rootView = rootView;
        this.includedLayout = includedLayout;
        this.viewStub = viewStub;
    }

    /** Binds a root-level View matching the provided R.layout definition */
    @NonNull
    public static ViewStubBinding bind(@NonNull View root) {
        // Iterate through all the IDs and try to bind them
        int id;

        id = AppResources.Id.included_layout;
        // Found as a plain View because it is only passed on to DashboardBinding.bind. An
        // exception thrown there propagates out of this method before view_stub is checked.
        View _includedLayout = ViewBindings.findChildViewById(root, id);
        if (_includedLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        DashboardBinding includedLayout = DashboardBinding.bind(_includedLayout);
        id = AppResources.Id.view_stub;
        // An inflated ViewStub replaces itself in its parent, so this lookup succeeds only if bind
        // runs before the stub is inflated.
        ViewStub viewStub = ViewBindings.findChildViewById(root, id);
        if (viewStub == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        return new ViewStubBinding((ConstraintLayout)root, includedLayout, viewStub);
    }

    /** Inflates views from the R.layout definition */
    @NonNull
    public static ViewStubBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so root is the layout's own root, then attaches on request; a true
        // flag needs a non-null parent.
        View root = inflater.inflate(AppResources.Layout2.stub_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ViewStubBinding.bind(root);
    }

    /** Inflates views from the R.layout definition */
    @NonNull
    public static ViewStubBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewStubBinding.inflateWithParent(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
