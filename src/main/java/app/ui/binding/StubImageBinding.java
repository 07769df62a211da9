/*
 * Binds a ConstraintLayout-rooted layout with seven images, an inner container, a Lottie animation
 * view, a title and two view stubs into final fields. inflate reads the layout and passes its root
 * to bind, which finds each child by id in declaration order and builds the binding only when all
 * are found. A missing child ends the search and raises a NullPointerException naming that id.
 * getRoot returns the root that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import go.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StubImageBinding implements ViewBinding {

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
    public final ImageView imageFifth;

    @NonNull
    public final ImageView imageSixth;

    @NonNull
    public final ImageView imageSeventh;

    @NonNull
    public final ConstraintLayout layoutContainer;

    /**
     * Only the view is held; this class loads no animation into it.
     */
    @NonNull
    public final LottieAnimationView lottieAnimation;

    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * Both stubs are captured before inflation; after a stub inflates it leaves the hierarchy, yet
     * stubFirst and stubSecond still point at the stub objects, not at what they produced.
     */
    @NonNull
    public final ViewStub stubFirst;

    @NonNull
    public final ViewStub stubSecond;

    private StubImageBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull ImageView imageThird, @NonNull ImageView imageFourth,
        @NonNull ImageView imageFifth, @NonNull ImageView imageSixth, @NonNull ImageView imageSeventh, @NonNull ConstraintLayout layoutContainer,
        @NonNull LottieAnimationView lottieAnimation, @NonNull AppCompatTextView titleTextView, @NonNull ViewStub stubFirst, @NonNull ViewStub stubSecond
    ) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.imageSixth = imageSixth;
        this.imageSeventh = imageSeventh;
        this.layoutContainer = layoutContainer;
        this.lottieAnimation = lottieAnimation;
        this.titleTextView = titleTextView;
        this.stubFirst = stubFirst;
        this.stubSecond = stubSecond;
    }

    /**
     * Each lookup goes through ViewBindings.findChildViewById, which searches the views below
     * view; a match of the wrong class throws ClassCastException at its cast.
     */
    @NonNull
    public static StubImageBinding bind(@NonNull View view) {
        // id holds the view id being looked up, so a missing view can be named
        int id = AppResources.Id.imageFirst;
        ImageView imageFirst;
        ImageView imageSecond;
        ImageView imageThird;
        ImageView imageFourth;
        ImageView imageFifth;
        ImageView imageSixth;
        ImageView imageSeventh;
        ConstraintLayout layoutContainer;
        LottieAnimationView lottieAnimation;
        AppCompatTextView titleTextView;
        ViewStub stubFirst;
        ViewStub stubSecond;
        // Twelve lookups run in field order; e.g. without imageFifth the chain stops after
        // imageFourth succeeded, id holds AppResources.Id.imageFifth, and the remaining seven
        // children are not checked.
        if (
            (imageFirst = (ImageView) ViewBindings.findChildViewById(view, id = AppResources.Id.imageFirst)) != null &&
            (imageSecond = (ImageView) ViewBindings.findChildViewById(view, id = AppResources.Id.imageSecond)) != null &&
            (imageThird = (ImageView) ViewBindings.findChildViewById(view, id = AppResources.Id.imageThird)) != null &&
            (imageFourth = (ImageView) ViewBindings.findChildViewById(view, id = AppResources.Id.imageFourth)) != null &&
            (imageFifth = (ImageView) ViewBindings.findChildViewById(view, id = AppResources.Id.imageFifth)) != null &&
            (imageSixth = (ImageView) ViewBindings.findChildViewById(view, id = AppResources.Id.imageSixth)) != null &&
            (imageSeventh = (ImageView) ViewBindings.findChildViewById(view, id = AppResources.Id.imageSeventh)) != null &&
            (layoutContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id = AppResources.Id.layoutContainer)) != null &&
            (lottieAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, id = AppResources.Id.lottieAnimation)) != null &&
            (titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id = AppResources.Id.titleTextView)) != null &&
            (stubFirst = (ViewStub) ViewBindings.findChildViewById(view, id = AppResources.Id.stubFirst)) != null &&
            (stubSecond = (ViewStub) ViewBindings.findChildViewById(view, id = AppResources.Id.stubSecond)) != null
        ) {
            return new StubImageBinding(
                (ConstraintLayout) view,
                imageFirst,
                imageSecond,
                imageThird,
                imageFourth,
                imageFifth,
                imageSixth,
                imageSeventh,
                layoutContainer,
                lottieAnimation,
                titleTextView,
                stubFirst,
                stubSecond
            );
        }
        // getResourceName gives the full resource name for id, so the message names the view
        // instead of a bare number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StubImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflated root, not the parent, is what reaches bind.
        View view = inflater.inflate(AppResources.Layout2.layoutStubImage, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException before
            // bind runs.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static StubImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // The same ConstraintLayout passed to bind, returned under a narrower type than the View
        // that ViewBinding declares.
        return rootView;
    }

}
