/*
 * Binds the stub_container2 layout, a ConstraintLayout root holding a content child and a
 * ViewStub. inflate builds the view tree and hands its root to bind. bind finds the content child,
 * wraps it in its own StubImageBinding, then finds the stub. A missing content or view_stub child
 * makes bind throw a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import go.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StubContainerBinding2 implements ViewBinding {
    /**
     * The root that was passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * A nested binding over the content child rather than a raw view, so its own fields reach into
     * that subtree.
     */
    @NonNull
    public final StubImageBinding contentBinding;

    /**
     * Holds the ViewStub as found at bind time. Once the stub is inflated it leaves the hierarchy,
     * but this field still refers to it.
     */
    @NonNull
    public final ViewStub viewStub;

    private StubContainerBinding2(@NonNull ConstraintLayout rootView,
            @NonNull StubImageBinding contentBinding, @NonNull ViewStub viewStub) {
        this.root = rootView;
        this.contentBinding = contentBinding;
        this.viewStub = viewStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StubContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StubContainerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params, and addView below needs a parent whenever
        // attachToParent is true.
        View root = inflater.inflate(AppResources.Layout2.stub_container2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StubContainerBinding2 bind(@NonNull View rootView) {
        // On a missing child, the block is left with id holding that child's ID.
        int id;
        missingId: {
            id = AppResources.Id.content;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // The nested binding is built before view_stub is checked, so any failure from
            // StubImageBinding.bind surfaces before a missing view_stub would be reported.
            StubImageBinding contentBinding = StubImageBinding.bind(contentView);

            id = AppResources.Id.view_stub;
            ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
            if (viewStub == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the root must be a ConstraintLayout for
            // this cast.
            return new StubContainerBinding2((ConstraintLayout) rootView, contentBinding, viewStub);
        }
        // id holds content or view_stub, whichever lookup broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
