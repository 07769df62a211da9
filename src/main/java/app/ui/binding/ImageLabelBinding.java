/*
 * Binds a small layout of a check image and a title text, exposing each under two names. bind
 * finds the two children by ID, then casts the root to ConstraintLayout; a missing child raises a
 * NullPointerException naming its ID. The label and icon fields are the same objects as title and
 * check, so either name reaches one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class ImageLabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView check;

    @NonNull
    public final TextView title;

    /** The title and the image under the names the notification banner (NotificationBannerHolder) reads them by. */
    @NonNull
    public final TextView label;

    /**
     * Same ImageView as check, assigned in the constructor.
     */
    @NonNull
    public final ImageView icon;

    private ImageLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView check,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.check = check;
        this.title = title;
        this.label = title;
        this.icon = check;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only shapes layout parameters. Attaching
        // happens afterwards and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.Layout2.image_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageLabelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.Id.image_label_check;
            ImageView check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = AppResources.Id.image_label_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast happens only after both lookups succeed, so a missing child is
            // reported ahead of a wrong root type.
            return new ImageLabelBinding((ConstraintLayout) rootView, check, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
