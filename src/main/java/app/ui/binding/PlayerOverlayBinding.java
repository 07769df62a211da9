/*
 * Binds R.layout.player_overlay: bind finds overlay_frame, overlay_image, overlay_info and
 * overlay_title under the root and builds the object only when all are found. The container field
 * is not a child lookup but the root itself, so getRoot and container return the same
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class PlayerOverlayBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView image;

    /**
     * Same instance as rootView; bind sets it by casting the root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout info;

    @NonNull
    public final TextView title;

    private PlayerOverlayBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frame,
            @NonNull ImageView image,
            @NonNull ConstraintLayout container,
            @NonNull ConstraintLayout info,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.frame = frame;
        this.image = image;
        this.container = container;
        this.info = info;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerOverlayBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.overlay_frame;

            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.overlay_image;

            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root is cast here, after frame and image are found but before info and title, so
            // a root of another type fails with ClassCastException even if overlay_info or
            // overlay_title is also missing.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.overlay_info;

            // Must be a ConstraintLayout below the root; the lookup searches the root's children,
            // not the root itself.
            ConstraintLayout info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.overlay_title;

            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new PlayerOverlayBinding(
                    (ConstraintLayout) rootView,
                    frame,
                    image,
                    container,
                    info,
                    title
            );
        }

        // For example, with overlay_image missing, id holds R.id.overlay_image here, the cast is
        // never reached, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * attachToRoot is false so the player_overlay root, not parent, reaches bind; it is added to
     * parent afterwards only when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static PlayerOverlayBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.player_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
