/*
 * Binds the lottie_anim layout, whose ConstraintLayout root holds one LottieAnimationView, to a
 * typed binding. inflate builds the tree and hands its root to bind, which looks up that single
 * child and builds the binding from it.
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

public final class LottieAnimBinding implements ViewBinding {
    /**
     * The root that was passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LottieAnimationView animationView;

    private LottieAnimBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView) {
        this.root = rootView;
        this.animationView = animationView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LottieAnimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LottieAnimBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params here. Attaching is the addView call below,
        // which needs a parent when attachToParent is true.
        View root = inflater.inflate(AppResources.Layout2.lottie_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieAnimBinding bind(@NonNull View rootView) {
        // With only one child there is no labeled block; the lookup and its failure are handled
        // inline. A missing animation_view ends bind with a NullPointerException naming that ID.
        int id = AppResources.Id.animation_view;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new LottieAnimBinding((ConstraintLayout) rootView, animationView);
    }
}
