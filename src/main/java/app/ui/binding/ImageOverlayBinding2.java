/*
 * Binds a ConstraintLayout-rooted layout with five images, an inner container, a title and a view
 * stub into final fields. inflate reads the layout and passes its root to bind, which finds each
 * child by id in the order the fields are declared. The private constructor runs only when all of
 * them are present; otherwise bind throws, naming the first id not found. getRoot hands back the
 * view that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import go.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageOverlayBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final ImageView imageThird;

    @NonNull
    public final ImageView imageFourth;

    @NonNull
    public final ImageView imageSixth;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * The ViewStub itself; after it is inflated it is out of the hierarchy, but this field still
     * refers to it.
     */
    @NonNull
    public final ViewStub stubViewHolder;

    private ImageOverlayBinding2(
        @NonNull ConstraintLayout rootView, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull ImageView imageThird, @NonNull ImageView imageFourth, @NonNull ImageView imageSixth,
        @NonNull ConstraintLayout container, @NonNull AppCompatTextView titleTextView, @NonNull ViewStub stubViewHolder
    ) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageSixth = imageSixth;
        this.container = container;
        this.titleTextView = titleTextView;
        this.stubViewHolder = stubViewHolder;
    }

    @NonNull
    public static ImageOverlayBinding2 bind(@NonNull View view) {
        // id holds the view id being looked up, so a missing view can be named
        int id = AppResources.Id.imageFirst;
        ImageView imageFirst;
        ImageView imageSecond;
        ImageView imageThird;
        ImageView imageFourth;
        ImageView imageSixth;
        ConstraintLayout container;
        AppCompatTextView titleTextView;
        ViewStub stubViewHolder;
        // Order matters for the error: if imageThird is absent the chain stops there with id at
        // AppResources.Id.imageThird, and later children are not searched even if they are missing
        // too.
        if (
            (imageFirst = (ImageView) ViewBindings.findChildViewById(view, id = AppResources.Id.imageFirst)) != null &&
            (imageSecond = (ImageView) ViewBindings.findChildViewById(view, id = AppResources.Id.imageSecond)) != null &&
            (imageThird = (ImageView) ViewBindings.findChildViewById(view, id = AppResources.Id.imageThird)) != null &&
            (imageFourth = (ImageView) ViewBindings.findChildViewById(view, id = AppResources.Id.imageFourth)) != null &&
            (imageSixth = (ImageView) ViewBindings.findChildViewById(view, id = AppResources.Id.imageSixth)) != null &&
            (container = (ConstraintLayout) ViewBindings.findChildViewById(view, id = AppResources.Id.container)) != null &&
            (titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id = AppResources.Id.titleTextView)) != null &&
            (stubViewHolder = (ViewStub) ViewBindings.findChildViewById(view, id = AppResources.Id.stubViewHolder)) != null
        ) {
            // A root that is not a ConstraintLayout throws ClassCastException here, and only after
            // every child was found.
            return new ImageOverlayBinding2(
                (ConstraintLayout) view,
                imageFirst,
                imageSecond,
                imageThird,
                imageFourth,
                imageSixth,
                container,
                titleTextView,
                stubViewHolder
            );
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageOverlayBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params; attachToRoot stays false, so the returned view is
        // the inflated root that bind expects.
        View view = inflater.inflate(AppResources.Layout2.layoutImageOverlay2, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here, before bind
            // runs.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageOverlayBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
