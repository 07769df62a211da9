/*
 * Holds the root and the one required image of the single_image layout. The inflate methods build
 * the tree and pass it to bind. bind finds the image under the root, throws NullPointerException
 * naming the id if it is absent, and casts the root to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class SingleImageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView image;

    private SingleImageBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull ImageView image) {

        this.rootLayout = rootLayout;
        this.image = image;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SingleImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleImageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {

        // false keeps the inflater from attaching, while parent, if given, supplies layout params.
        // A true attachToParent needs a non-null parent for addView.
        View view = inflater.inflate(R.layout.single_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static SingleImageBinding bind(@NonNull View rootView) {

        int id = R.id.image;
        // Searches descendants only, so an image id placed on the root itself is not found.
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw missingId(rootView, id);
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new SingleImageBinding((ConstraintLayout) rootView,
                image);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
