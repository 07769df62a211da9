/*
 * Binds the lottie overlay layout, whose root is a FrameLayout rather than a ConstraintLayout.
 * inflate inflates the layout and passes the root to bind. bind finds two constraint layouts, the
 * included web_view layout, a LottieAnimationView and four ImageViews under that root, in that
 * order. The web_view child is wrapped in a nested WebViewBinding, so callers reach its views
 * through includedBinding. A missing id ends binding with a NullPointerException that names the
 * first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * Normal ViewBinding file 클래스
 */
public final class LottieOverlayBinding implements androidx.viewbinding.ViewBinding {
    /**
     * getRoot returns this with its FrameLayout type, so callers need no cast.
     */
    @androidx.annotation.NonNull
    private final FrameLayout rootFrame;

    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout overlayLayout;

    /**
     * A binding, not a view: the view found by web_view is handed to WebViewBinding.bind, and only
     * the result is kept.
     */
    @androidx.annotation.NonNull
    public final WebViewBinding includedBinding;

    @androidx.annotation.NonNull
    public final LottieAnimationView animationView;

    @androidx.annotation.NonNull
    public final ImageView imageFirst;

    @androidx.annotation.NonNull
    public final ImageView imageSecond;

    @androidx.annotation.NonNull
    public final ImageView imageThird;

    @androidx.annotation.NonNull
    public final ImageView imageFourth;

    private LottieOverlayBinding(@androidx.annotation.NonNull FrameLayout rootFrame,
            @androidx.annotation.NonNull ConstraintLayout contentLayout, @androidx.annotation.NonNull ConstraintLayout overlayLayout,
            @androidx.annotation.NonNull WebViewBinding includedBinding, @androidx.annotation.NonNull LottieAnimationView animationView,
            @androidx.annotation.NonNull ImageView imageFirst, @androidx.annotation.NonNull ImageView imageSecond,
            @androidx.annotation.NonNull ImageView imageThird, @androidx.annotation.NonNull ImageView imageFourth) {
        this.rootFrame = rootFrame;
        this.contentLayout = contentLayout;
        this.overlayLayout = overlayLayout;
        this.includedBinding = includedBinding;
        this.animationView = animationView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }

    @androidx.annotation.NonNull
    public static LottieOverlayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root is neither given parent layout parameters nor attached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LottieOverlayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout parameters; addView below does the attaching
        // when asked.
        View root = inflater.inflate(R.layout.layout_lottie_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LottieOverlayBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the exception below.
        int id;
        missingId: {
            // For example, a layout without overlay_layout and image_third is reported as missing
            // overlay_layout, because it is checked first.
            id = R.id.content_layout;
            ConstraintLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.overlay_layout;
            ConstraintLayout overlayLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = R.id.web_view;
            // Despite its name, this local is the included root view; the binding built from it is
            // binding_includedBinding, which is what the constructor receives.
            View includedBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            // Runs before animation_view and the images are checked, so the included layout is
            // bound even if a later lookup then fails.
            WebViewBinding binding_includedBinding = WebViewBinding.bind(includedBinding);

            id = R.id.animation_view;
            LottieAnimationView animationView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.image_first;
            ImageView imageFirst = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.image_second;
            ImageView imageSecond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.image_third;
            ImageView imageThird = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = R.id.image_fourth;
            ImageView imageFourth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after all eight lookups succeed; another root type
            // throws ClassCastException here.
            return new LottieOverlayBinding((FrameLayout) rootView, contentLayout, overlayLayout,
                    binding_includedBinding, animationView, imageFirst, imageSecond, imageThird,
                    imageFourth);
        }
        // id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
