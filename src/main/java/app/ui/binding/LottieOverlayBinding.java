package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import go.R;

/**
 * Normal ViewBinding file 클래스
 */
public final class LottieOverlayBinding implements p5.c_2 {
    /**
     * The root is a FrameLayout, unlike the ConstraintLayout roots of the other bindings here.
     * bind casts to it without a check.
     */
    @j.o0_2
    private final FrameLayout rootFrame;

    @j.o0_2
    public final ConstraintLayout contentLayout;

    @j.o0_2
    public final ConstraintLayout overlayLayout;

    /**
     * Wraps the included web_view layout in its own binding instead of exposing the view.
     */
    @j.o0_2
    public final WebViewBinding includedBinding;

    @j.o0_2
    public final LottieAnimationView animationView;

    @j.o0_2
    public final ImageView imageFirst;

    @j.o0_2
    public final ImageView imageSecond;

    @j.o0_2
    public final ImageView imageThird;

    @j.o0_2
    public final ImageView imageFourth;

    private LottieOverlayBinding(@j.o0_2 FrameLayout rootFrame,
            @j.o0_2 ConstraintLayout contentLayout, @j.o0_2 ConstraintLayout overlayLayout,
            @j.o0_2 WebViewBinding includedBinding, @j.o0_2 LottieAnimationView animationView,
            @j.o0_2 ImageView imageFirst, @j.o0_2 ImageView imageSecond,
            @j.o0_2 ImageView imageThird, @j.o0_2 ImageView imageFourth) {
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
    @j.o0_2
    public FrameLayout getRoot() {
        return rootFrame;
    }

    @j.o0_2
    public static LottieOverlayBinding inflate(@j.o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @j.o0_2
    public static LottieOverlayBinding inflate(@j.o0_2 LayoutInflater inflater,
            @j.q0_2 ViewGroup parent, boolean attachToParent) {
        // parent only shapes layout params. Attaching happens separately below, so bind always
        // sees the inflated root.
        View root = inflater.inflate(R.layout.layout_lottie_overlay, parent, false);
        // True requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @j.o0_2
    public static LottieOverlayBinding bind(@j.o0_2 View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the exception below.
        int id;
        missingId: {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = p5.d_2.a(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.overlay_layout;
            ConstraintLayout overlayLayout = p5.d_2.a(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = R.id.web_view;
            View includedBinding = p5.d_2.a(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            // Built as soon as the include is found, so anything WebViewBinding.bind throws
            // propagates before animation_view and the four images are checked.
            WebViewBinding binding_includedBinding = WebViewBinding.bind(includedBinding);

            id = R.id.animation_view;
            LottieAnimationView animationView = p5.d_2.a(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.image_first;
            ImageView imageFirst = p5.d_2.a(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.image_second;
            ImageView imageSecond = p5.d_2.a(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.image_third;
            ImageView imageThird = p5.d_2.a(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = R.id.image_fourth;
            ImageView imageFourth = p5.d_2.a(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. Any root that is not a FrameLayout
            // throws ClassCastException here.
            return new LottieOverlayBinding((FrameLayout) rootView, contentLayout, overlayLayout,
                    binding_includedBinding, animationView, imageFirst, imageSecond, imageThird,
                    imageFourth);
        }
        // id still holds the lookup that failed, so the message names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
