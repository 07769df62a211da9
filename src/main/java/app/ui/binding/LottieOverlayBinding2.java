/*
 * Binds the LottieAnimationView with ID animationView inside the lottie_overlay layout, under a
 * FrameLayout root. inflate builds the layout and passes its root to bind. bind performs the
 * single lookup and throws a NullPointerException naming the ID if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * Layout: R.layout.lottie_overlay
 * 역할: Lottie 애니메이션 뷰와 FrameLayout 루트를 바인딩.
 */
public final class LottieOverlayBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Stored as found; nothing here loads, configures or starts an animation.
     */
    @NonNull
    public final LottieAnimationView animationView;

    private LottieOverlayBinding2(@NonNull FrameLayout rootView,
            @NonNull LottieAnimationView animationView) {
        this.rootView = rootView;
        this.animationView = animationView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieOverlayBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LottieOverlayBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the FrameLayout root that bind casts. With
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.lottie_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieOverlayBinding2 bind(@NonNull View rootView) {
        // The lookup result is assigned as LottieAnimationView, so a view of a different class
        // under this ID throws a ClassCastException instead of the missing-view exception.
        int i = R.id.animationView;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, i);
        if (animationView == null) {
            String missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the root to be a FrameLayout.
        return new LottieOverlayBinding2((FrameLayout) rootView, animationView);
    }
}
