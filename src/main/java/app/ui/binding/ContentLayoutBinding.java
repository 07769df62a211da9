/*
 * Wraps the view tree of the content_layout resource and keeps a typed reference to each required
 * child, so callers need no id lookups of their own. Both inflate methods build the tree and pass
 * it to bind. bind finds every child under rootView, throws on the first one that is absent, and
 * hands them all to the private constructor. The two included sub-layouts become IconGridBinding
 * objects through that class's own bind. The root must be a ConstraintLayout, and it is stored
 * twice: once as the root and once as containerLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class ContentLayoutBinding implements ViewBinding {

    /**
     * Root returned by getRoot; bind sets it to rootView cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Sub-layout bindings built by IconGridBinding.bind on the views found under the includedOne
     * and includedTwo ids.
     */
    @NonNull
    public final IconGridBinding includedOne;

    @NonNull
    public final IconGridBinding includedTwo;

    /**
     * The same object as rootLayout: bind assigns rootView itself here rather than looking up an
     * id.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewTwo;

    /**
     * Only bind calls this, after every lookup has succeeded, so no field is null once an instance
     * exists.
     */
    private ContentLayoutBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull ConstraintLayout contentLayout,
                                 @NonNull FrameLayout frameLayout,
                                 @NonNull IconGridBinding includedOne,
                                 @NonNull IconGridBinding includedTwo,
                                 @NonNull ConstraintLayout containerLayout,
                                 @NonNull AppCompatImageView imageView,
                                 @NonNull View viewOne,
                                 @NonNull View viewTwo) {

        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.includedOne = includedOne;
        this.includedTwo = includedTwo;
        this.containerLayout = containerLayout;
        this.imageView = imageView;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {

        // false stops the inflater from attaching, while a non-null parent still supplies layout
        // params for the root. Attaching is done by addView, and attachToParent true with a null
        // parent throws NullPointerException there.
        View view = inflater.inflate(R.layout.content_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Checks each id in the order shown and throws on the first one missing, so later ids go
     * unchecked. It can also wrap a tree inflated elsewhere.
     */
    @NonNull
    public static ContentLayoutBinding bind(@NonNull View rootView) {

        int id = R.id.contentLayout;
        // findChildViewById searches the descendants of rootView, not rootView itself.
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw missingId(rootView, id);
        }

        id = R.id.frameLayout;
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
        if (frameLayout == null) {
            throw missingId(rootView, id);
        }

        id = R.id.includedOne;
        View includedOne = ViewBindings.findChildViewById(rootView, id);
        if (includedOne == null) {
            throw missingId(rootView, id);
        }

        IconGridBinding binding1;
        // Any failure inside the included sub-layout propagates from here, before includedTwo is
        // looked up.
        binding1 = IconGridBinding.bind(includedOne);

        id = R.id.includedTwo;
        View includedTwo = ViewBindings.findChildViewById(rootView, id);
        if (includedTwo == null) {
            throw missingId(rootView, id);
        }

        IconGridBinding binding2;
        binding2 = IconGridBinding.bind(includedTwo);

        ConstraintLayout containerLayout;
        // A root that is not a ConstraintLayout throws ClassCastException here, before imageView,
        // viewOne and viewTwo are checked.
        containerLayout = (ConstraintLayout) rootView;

        id = R.id.imageView;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.viewOne;
        View viewOne = ViewBindings.findChildViewById(rootView, id);
        if (viewOne == null) {
            throw missingId(rootView, id);
        }

        id = R.id.viewTwo;
        View viewTwo = ViewBindings.findChildViewById(rootView, id);
        if (viewTwo == null) {
            throw missingId(rootView, id);
        }

        return new ContentLayoutBinding((ConstraintLayout) rootView,
                contentLayout,
                frameLayout,
                binding1,
                binding2,
                containerLayout,
                imageView,
                viewOne,
                viewTwo);
    }

    /**
     * Returned rather than thrown, so each call site reads throw missingId(...). getResourceName
     * gives the full resource name for the message, or throws Resources.NotFoundException for an
     * id the resources lack.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
