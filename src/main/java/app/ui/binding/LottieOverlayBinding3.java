/*
 * Binds a ConstraintLayout-rooted layout with a Lottie animation view and a plain divider View
 * into final fields. inflate reads the layout and hands its root to bind, which requires both
 * children and throws naming the first missing id. getRoot returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import go.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LottieOverlayBinding3 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView lottieOverlay;

    /**
     * Typed as a plain View, so the lookup needs no cast and accepts any view class under this id.
     */
    @NonNull
    public final View overlayDivider;

    private LottieOverlayBinding3(
        @NonNull ConstraintLayout rootView, @NonNull LottieAnimationView lottieOverlay, @NonNull View overlayDivider
    ) {
        this.rootView = rootView;
        this.lottieOverlay = lottieOverlay;
        this.overlayDivider = overlayDivider;
    }

    @NonNull
    public static LottieOverlayBinding3 bind(@NonNull View view) {
        // id holds the view id being looked up, so a missing view can be named
        int id = AppResources.Id.lottieOverlay;
        LottieAnimationView lottieOverlay;
        View overlayDivider;
        // lottieOverlay is checked first; when it is absent the chain ends there, the divider is
        // not searched, and the message names only lottieOverlay.
        if (
            (lottieOverlay = (LottieAnimationView) ViewBindings.findChildViewById(view, id = AppResources.Id.lottieOverlay)) != null &&
            (overlayDivider = ViewBindings.findChildViewById(view, id = AppResources.Id.overlayDivider)) != null
        ) {
            return new LottieOverlayBinding3(
                (ConstraintLayout) view,
                lottieOverlay,
                overlayDivider
            );
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LottieOverlayBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater returns the new root and the
        // addView below does the attaching.
        View view = inflater.inflate(AppResources.Layout2.layoutLottieOverlay3, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LottieOverlayBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
